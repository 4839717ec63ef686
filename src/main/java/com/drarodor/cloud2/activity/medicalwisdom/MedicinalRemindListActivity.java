/*
 * Lists the user's medication reminders from the local database and asks the server for prescribed
 * drugs with request 101601. onCreate sets up the list with an empty view and item clicks, then
 * calls loadReminders. loadReminders sends sysCode, hosId and psnId under a loading dialog, and
 * RemindListResponseHandler receives the reply. showReminders refills reminderList from
 * MedicinalRemindDao and notifies the adapter. It runs on every onResume, including the first one,
 * before any reply has arrived.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.adapter.MedicinalRemindAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药提醒列表: the reminders kept in the app's database, merged with the prescribed drugs the
 * server reports (101601). A row opens its times; its switch turns the reminder on or off.
 */
public class MedicinalRemindListActivity extends BaseActivity {

    private static final int REQUEST_LIST = 1;
    /**
     * Static, so one client is shared by all instances, while replies still go to this instance's
     * responseCallback.
     */
    static HttpClient requestHelper = new HttpClient();
    final LoadingHelper loadingHelper = new LoadingHelper();
    private final HttpCallbacks.ResponseCallback responseCallback = new RemindListResponseHandler(this);
    /**
     * showReminders clears and refills this one list object in place, then notifies the adapter
     * that was built over it.
     */
    List<ExamItemDetailBean> reminderList = new ArrayList<>();
    private MedicinalRemindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_remind_list);
        setTitle("用药提醒");
        ListView listView = (ListView) findViewById(R.id.lv_medicinal_remind);
        // no_data shows whenever the adapter has no rows, for example before the database holds
        // any reminder.
        listView.setEmptyView(findViewById(R.id.no_data));
        adapter = new MedicinalRemindAdapter(this, reminderList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RemindItemClickListener(this));
        // Runs once per creation; coming back from the detail screen only triggers onResume's
        // reread, not a new request.
        loadReminders();
    }

    /**
     * Shows the stored reminders again, so times set on the detail screen appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showReminders();
    }

    private void loadReminders() {
        // Without a network only a toast shows, and the list still displays whatever the database
        // holds.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("sysCode", AppPrefs.getString("sysCode", ""));
                params.put("hosId", AppPrefs.getString("hosId", ""));
                params.put("psnId", AppPrefs.getString("psnId", ""));
                // The dialog opens only after all three parameters are put, so a JSON failure
                // leaves no dialog up and sends nothing.
                loadingHelper.show(this, "正在加载...", new RemindListConfirmCallback(this));
                requestHelper.request("101601", params.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_LIST);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }

    /**
     * Reads the reminders from the database under the same user key RemindListResponseHandler
     * saves them with.
     */
    final void showReminders() {
        // Clearing first means reminders removed from the database disappear, instead of staying
        // next to the freshly read rows.
        reminderList.clear();
        reminderList.addAll(MedicinalRemindDao.queryReminders(this, AppPrefs.getString("", "")));
        adapter.notifyDataSetChanged();
    }
}
