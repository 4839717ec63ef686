/*
 * Lists the queue entries returned for the stored psnId as text lines, one per item in the reply's
 * data list. The ArrayAdapter is bound directly to queueLines, so the callback edits that list and
 * calls notifyDataSetChanged instead of building a new adapter. One query runs on creation, with
 * system code, hospital and person taken from preferences.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排队信息：本人今日各挂号的当前叫号和前面的等候人数
 */
public class QueueingInformationActivity extends BaseActivity {
    /**
     * Backing list of the adapter; cleared and refilled only on a successful reply.
     */
    private final List<String> queueLines = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private View emptyView;
    private final LoadingHelper loadingHelper = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queueing_information);
        setTitle("排队信息");
        listView = (ListView) findViewById(R.id.lv_queue);
        emptyView = findViewById(R.id.tv_nodata);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, queueLines);
        listView.setAdapter(adapter);
        loadQueue();
    }

    // 与排队叫号“我的叫号”同一查询（新设交易码 101102）
    private void loadQueue() {
        // Offline, it toasts and returns; the list and empty view keep their layout defaults
        // because visibility is set only in the callback.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("sysCode", AppPrefs.getString("sysCode", ""));
            json.put("hosId", AppPrefs.getString("hosId", ""));
            json.put("psnId", AppPrefs.getString("psnId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingHelper.show(this, "正在查询中...", null);
        httpClient.request("101102", json.toString(), AppPrefs.getString("token", null), queueCallback, 1);
    }

    private final HttpCallbacks.ResponseCallback queueCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response, int requestCode) {
            // Dismissed first, so the dialog closes for every reply.
            loadingHelper.dismiss();
            JSONObject json = JsonUtils.parse(response);
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                // Cleared only on success, so a failed reply leaves the previous lines on screen.
                queueLines.clear();
                JSONArray list = JsonUtils.getArray(JsonUtils.getObject(json, "data"), "list");
                // A missing list leaves queueLines empty, which shows the empty view below.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = JsonUtils.getObjectAt(list, i);
                    // Each entry has three lines: department and doctor; date, half-day and time
                    // slot; then the current number and how many people are ahead.
                    queueLines.add(JsonUtils.getString(item, "deptName") + "  " + JsonUtils.getString(item, "docName")
                            + "\n" + DateUtils.formatDate(JsonUtils.getString(item, "visitDate")) + " "
                            + TimeUtils.formatAmPm(JsonUtils.getString(item, "ampm")) + " " + JsonUtils.getString(item, "docTime")
                            + "\n当前叫号：" + JsonUtils.getString(item, "curNo")
                            + "    您前面还有" + JsonUtils.getString(item, "beforeNum") + "人");
                }
                adapter.notifyDataSetChanged();
            } else if ("501".equals(code)) {
                // 501 goes to the captcha flow without a toast.
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(json, "messageOut");
                // An empty messageOut is replaced by a generic failure text.
                showToast(message.isEmpty() ? "查询失败，请稍后重试" : message);
            }
            // Runs after every reply; the list shows only when it has lines, otherwise the empty
            // view shows.
            listView.setVisibility(queueLines.isEmpty() ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(queueLines.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Closing the dialog first keeps it from staying attached to the window of a destroyed
        // activity.
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
