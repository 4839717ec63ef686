/*
 * Expert-schedule screen built on a TabActivity. loadData posts a schedule query for the stored
 * hospital through refreshHelper, using the static request id app. The reply reaches showData
 * through SpecialArrangementResponseListener. On its first non-null list, showData builds one tab
 * per entry, each hosting a CommonArrangeActivity. Only after the tabs exist is the tab-change
 * listener attached, and every later tab switch calls loadData again. The loading dialog is shared
 * by every query and dismissed in onDestroy.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家排班：排班数据缓存后按排班分组建标签，每个标签是一页 CommonArrangeActivity（科室 → 医生）
 */
public class SpecialArrangementActivity extends TabActivity {
    /** 专家排班请求标识 */
    static int app = 1;
    /** 排班缓存的键，与 CommonArrangeActivity 读取的相同 */
    String submitView;
    View emptyView;
    View retryView;
    final LoadingHelper loadingHelper = new LoadingHelper();
    final HttpClient refreshHelper = new HttpClient();
    private TabHost tabHost;
    /**
     * Set once the tabs have been added, so later replies only update the empty view. It stays
     * false while replies carry no list, which lets a later reply still build the tabs.
     */
    private boolean tabsBuilt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_arrangement);
        tabHost = getTabHost();
        findViewById(R.id.btn_back).setOnClickListener(new SpecialArrangementFinishClickListener(this));
        emptyView = findViewById(R.id.tv_nodata);
        retryView = findViewById(R.id.tv_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        submitView = "specialarrange" + AppPrefs.getString("", null) + "";
        loadData();
    }

    /** 查询本院的专家排班（交易码 100509） */
    final void loadData() {
        // With no network only a toast is shown. No dialog appears and no request is sent, so the
        // retry view keeps whatever visibility it had.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingHelper.show(this, "正在查询中...", new SpecialArrangementRefreshListener(this));
        refreshHelper.request("100509", json.toString(), AppPrefs.getString("token", null),
                new SpecialArrangementResponseListener(this), app);
    }

    /**
     * 首次取得排班时建标签；之后切换标签只刷新缓存，新打开的标签页读到最新排班
     */
    final void showData(JSONObject data) {
        JSONArray list = JsonUtils.getJSONArray(data, "list");
        retryView.setVisibility(View.GONE);
        // A null list and an empty list both show the no-data view. The retry view is hidden for
        // any reply that reaches here.
        emptyView.setVisibility(list == null || list.length() == 0 ? View.VISIBLE : View.GONE);
        // A null list returns before tabsBuilt is set. An empty list still marks the tabs as
        // built, adds none, and attaches the change listener.
        if (list == null || tabsBuilt) {
            return;
        }
        tabsBuilt = true;
        // For example, a three-item list gives tabs "tab0" to "tab2", with indicator labels taken
        // from each item's weekday and the position passed as "index".
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = JsonUtils.getJSONObjectAt(list, i);
            Intent intent = new Intent(this, CommonArrangeActivity.class);
            intent.putExtra("index", i);
            intent.putExtra("", JsonUtils.getString(item, ""));
            tabHost.addTab(tabHost.newTabSpec("tab" + i)
                    .setIndicator(JsonUtils.getString(item, "weekday")).setContent(intent));
        }
        // 建好标签后再监听，避免添加第一个标签时触发重新查询
        tabHost.setOnTabChangedListener(new SpecialArrangementTabChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing from an unfinished query, so it does not outlive the
        // activity.
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
