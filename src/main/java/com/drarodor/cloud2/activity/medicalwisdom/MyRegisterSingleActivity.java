/*
 * Lists the user's registration records and fetches them again through transaction 100901 on every
 * resume. The adapter is built on the same records list and gets this activity as its
 * SatisfactionCallback, so a tap on an evaluation entry comes back to onSatisfactionClick.
 * loadRecords shows loadingDialog, then sends through the HttpClient field named loadingHelper.
 * MyRegisterListCallback takes the reply tagged REQUEST_CODE.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.adapter.RegistrationAdapter;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的挂号：本人的挂号记录，点击进入挂号详情，已就诊的可做满意度评价
 */
public class MyRegisterSingleActivity extends BaseActivity implements RegistrationAdapter.SatisfactionCallback {
    /** 挂号记录查询 (100901) */
    static final int REQUEST_CODE = 1;
    /**
     * The list is final and is handed to the adapter, so the adapter and onSatisfactionClick
     * always see the same instance.
     */
    final ArrayList<RegistrationBean> records = new ArrayList<RegistrationBean>();
    ListView listView;
    View emptyView;
    RegistrationAdapter adapter;
    final LoadingHelper loadingDialog = new LoadingHelper();
    /** 发送列表请求；加载框取消时 cancel */
    final HttpClient loadingHelper = new HttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_register_single);
        setTitle("我的挂号");
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new MyRegisterBackClickListener(this));
        listView = (ListView) findViewById(R.id.lv_my_register);
        emptyView = findViewById(R.id.tv_nodata);
        adapter = new RegistrationAdapter(this, records, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从挂号详情回来时订单状态可能已变（取消、退号），每次回到本页都重新查询
        loadRecords();
    }

    private void loadRecords() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // With null defaults a missing pref drops its key, because JSONObject.put with a null
            // value removes the mapping. The deviceId pref is sent as appImei.
            json.put("sysCode", AppPrefs.getString("sysCode", null));
            json.put("psnId", AppPrefs.getString("psnId", null));
            json.put("appImei", AppPrefs.getString("deviceId", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show(this, "正在查询中...", new MyRegisterRefreshCallback(this));
        loadingHelper.request("100901", json.toString(), AppPrefs.getString("token", null),
                new MyRegisterListCallback(this), REQUEST_CODE);
    }

    /**
     * 满意度评价：tag 中补上该挂号的医院 ID 后打开评价页
     */
    @Override
    public void onSatisfactionClick(HashMap<String, String> tag) {
        // The loop does not stop at a match, so with duplicate order numbers the last record's
        // hosId wins. With no match, tag keeps whatever hosId it already had. Records with a null
        // order number are skipped.
        for (RegistrationBean record : records) {
            if (record.getOrderNum() != null && record.getOrderNum().equals(tag.get("orderId"))) {
                tag.put("hosId", record.getHosId());
            }
        }
        Intent intent = new Intent(this, SatisfactionActivity.class);
        // HashMap is Serializable, so the whole map travels as one extra.
        intent.putExtra("docInfoMap", tag);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
