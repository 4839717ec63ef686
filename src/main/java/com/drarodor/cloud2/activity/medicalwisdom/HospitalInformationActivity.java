/*
 * Shows hospital information as one tab per notice type. onCreate requests function 100402 with
 * the type extra, sysCode and hosId while loadingHelper shows progress, and
 * HospitalInformationResponseListener receives the reply. bindHealthData rebuilds the TabHost from
 * typeList, and each tab runs a CommonActivity that gets the type's id, name, position and JSON
 * text. When no types come back, the no-message text is shown instead. updateTabContent styles the
 * current tab after each rebuild and on tab changes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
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
 * 医院信息（医院介绍、健康资讯等）：按 type 取公告类型，每个类型一个标签，标签页为 CommonActivity
 */
public class HospitalInformationActivity extends TabActivity {
    /**
     * Passed as the request id of the type-list request.
     */
    static final int REQUEST_HEALTH_LIST = 1;
    final LoadingHelper loadingHelper = new LoadingHelper();
    final HttpClient httpClient = new HttpClient();
    private TabHost tabHost;
    private TextView noMessageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_information);
        tabHost = getTabHost();
        noMessageText = (TextView) findViewById(R.id.tv_no_message);
        // Without a title extra, the title view keeps the layout's text.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_titlebar)).setText(title);
        }
        findViewById(R.id.iv_backtitle).setOnClickListener(new HospitalInformationCloseClickListener(this));
        requestHealthList(getIntent().getStringExtra("type"));
    }

    private void requestHealthList(String type) {
        // Without a network only a toast is shown; no request is sent and no tabs are built.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("sysCode", AppPrefs.getString("sysCode", ""));
            object.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request goes out, with HospitalInformationRefreshCallback
        // as its progress callback.
        loadingHelper.show(this, "正在获取数据...", new HospitalInformationRefreshCallback(this));
        httpClient.request("100402", object.toString(), AppPrefs.getString("token", null),
                new HospitalInformationResponseListener(this), REQUEST_HEALTH_LIST);
    }

    /**
     * 按 typeList 重建标签，每个标签带上类型的 JSON
     */
    static void bindHealthData(HospitalInformationActivity activity, JSONObject data) {
        // A missing typeList counts as zero entries, so every tab is removed and the no-message
        // text is shown.
        JSONArray typeList = JsonUtils.getJSONArray(data, "typeList");
        TabHost tabHost = activity.tabHost;
        // Old tabs are cleared first so a repeated reply does not add a second set.
        tabHost.clearAllTabs();
        int count = typeList != null ? typeList.length() : 0;
        for (int i = 0; i < count; i++) {
            JSONObject object = JsonUtils.getJSONObject(typeList, i);
            View tabView = LayoutInflater.from(activity).inflate(R.layout.meeting_tab_head, null);
            ((TextView) tabView.findViewById(R.id.tv_text)).setText(JsonUtils.getString(object, "typeName"));
            // Each tab runs CommonActivity inside the TabHost. index is its position, and
            // tabObjStr is the whole type entry as JSON text, or null when entry i is not an
            // object.
            Intent intent = new Intent(activity, CommonActivity.class);
            intent.putExtra("typeId", JsonUtils.getString(object, "typeId"));
            intent.putExtra("typeName", JsonUtils.getString(object, "typeName"));
            intent.putExtra("index", i);
            intent.putExtra("tabObjStr", object != null ? object.toString() : null);
            // Tab tags run tab0, tab1 and so on in typeList order.
            tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator(tabView).setContent(intent));
        }
        activity.noMessageText.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        // The listener is set after the tabs exist, and updateTabContent is called directly so the
        // current tab is styled right after the rebuild.
        tabHost.setOnTabChangedListener(new HospitalInformationTabChangeListener(activity));
        activity.updateTabContent();
    }

    /**
     * 当前标签显示指示条和选中色
     */
    final void updateTabContent() {
        int current = tabHost.getCurrentTab();
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View tabView = tabHost.getTabWidget().getChildAt(i);
            // INVISIBLE rather than GONE keeps the indicator's space, so switching tabs does not
            // change a tab's layout. With no tabs, the loop runs zero times.
            tabView.findViewById(R.id.iv_image).setVisibility(i == current ? View.VISIBLE : View.INVISIBLE);
            ((TextView) tabView.findViewById(R.id.tv_text)).setTextColor(
                    getResources().getColor(i == current ? R.color.titlebar_green : R.color.title_normal));
        }
    }
}
