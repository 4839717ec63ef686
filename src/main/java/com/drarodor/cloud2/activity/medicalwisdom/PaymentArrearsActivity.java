/*
 * Loads the first page of pending payments, 15 entries, through transaction 120101, once in
 * onCreate. PaymentArrearsResponseCallback receives the reply tagged REQUEST_CODE. The adapter
 * shares the records list and gets a PaymentArrearsPayCallback for its pay action, while row
 * clicks and the history button have their own listeners. The loading dialog is given
 * refreshCallback.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;
import com.drarodor.cloud2.adapter.PaymentArrearsPendingAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待缴费列表：点击一行看账单明细，右上角进入历史缴费纪录
 */
public class PaymentArrearsActivity extends BaseActivity {

    ListView listView;// 列表
    TextView emptyView;// 空view
    /**
     * The list is passed to the adapter in onCreate, so both refer to the same list.
     */
    List<PaymentArrearsBean> records = new ArrayList<PaymentArrearsBean>();
    PaymentArrearsPendingAdapter adapter;
    final LoadingHelper loadingHelper = new LoadingHelper();

    private static final int REQUEST_CODE = 1;
    private final HttpCallbacks.ResponseCallback responseCallback = new PaymentArrearsResponseCallback(this);
    private final LoadingHelper.ProgressCallback refreshCallback = new PaymentArrearsRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_arrears);
        setTitle("待缴费");
        listView = (ListView) findViewById(R.id.lv_payment_arrears);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        adapter = new PaymentArrearsPendingAdapter(this, records, new PaymentArrearsPayCallback(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PaymentArrearsItemClickListener(this));
        findViewById(R.id.btn_history).setOnClickListener(new PaymentArrearsHistoryClickListener(this));
        // This is the only request sent here, so coming back to this screen does not reload the
        // list.
        requestArrears();
    }

    /**
     * 请求待缴费列表
     */
    private void requestArrears() {
        // Offline, the method returns before the dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("hosId", AppPrefs.getString("hosId", ""));
            data.put("psnId", AppPrefs.getString("psnId", ""));
            // The idcard pref is sent under the key idCard; missing prefs go as empty strings.
            data.put("idCard", AppPrefs.getString("idcard", ""));
            data.put("cardType", AppPrefs.getString("cardType", ""));
            data.put("cardNumber", AppPrefs.getString("cardNumber", ""));
            // Page and size are fixed, and nothing here asks for a later page.
            data.put("currentPage", 1);
            data.put("pageSize", 15);
        } catch (JSONException e) {
        }
        loadingHelper.show(this, "获取数据中...", refreshCallback);
        httpClient.request("120101", data.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_CODE);
    }
}
