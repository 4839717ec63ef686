/*
 * Queries today's queue numbers, either the user's own or each department's calls, for a
 * pull-to-refresh list. Both queries go through requestCalls, which runs sendCallRequest on the
 * main thread and shows the loading dialog only for callers already on it. sendCallRequest sends
 * the same JSON body for both queries and tags the request REQUEST_MY_CALL or
 * REQUEST_DEPARTMENT_CALL, so MyCallNumberResponseListener can tell the replies apart.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamReportHeader;
import com.drarodor.cloud2.adapter.CallNumberAdapter;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排队叫号：我的排队号和科室叫号，下拉刷新
 */
public class MyCallNumberActivity extends BaseActivity {
    /**
     * Request types are passed as the last argument of httpClient.request and handed back with the
     * response.
     */
    static final int REQUEST_MY_CALL = 1;
    static final int REQUEST_DEPARTMENT_CALL = 2;
    /** 1 科室叫号，2 我的叫号 */
    int callType = 2;
    /**
     * Each call type keeps its own final list, so the list objects never change and only their
     * contents do.
     */
    final List<ExamReportHeader> departmentCalls = new ArrayList<ExamReportHeader>();
    final List<ExamReportHeader> myCalls = new ArrayList<ExamReportHeader>();
    CallNumberAdapter adapter;
    RefreshListView listView;
    View emptyView;
    final LoadingHelper loadingHelper = new LoadingHelper();
    final LoadingHelper progressHelper = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_call_number);
        // A null or empty activityTitle extra falls back to the default title, because
        // TextUtils.isEmpty treats both the same.
        String title = getIntent().getStringExtra("activityTitle");
        setTitle(TextUtils.isEmpty(title) ? "排队叫号" : title);
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new MyCallNumberCloseListener(this));
        emptyView = findViewById(R.id.tv_nodata);
        listView = (RefreshListView) findViewById(R.id.lv_call_number);
        listView.setOnRefreshListener(new MyCallNumberRefreshListener(this));
        RadioGroup callTypeGroup = (RadioGroup) findViewById(R.id.rg_call_type);
        callTypeGroup.setOnCheckedChangeListener(new MyCallNumberCheckedChangeListener(this));
        // 选中“我的叫号”时由监听器装上适配器并查询
        callTypeGroup.check(R.id.rb_my_call);
    }

    /** 本人今日的排队号（101101、101102 为叫号查询的交易码） */
    final void requestMyCalls() {
        requestCalls("101102", REQUEST_MY_CALL);
    }

    /** 本院今日各科室的叫号 */
    final void requestDepartmentCalls() {
        requestCalls("101101", REQUEST_DEPARTMENT_CALL);
    }

    // 下拉刷新在后台线程调用，转到主线程发请求；此时由列表表头显示进度，不弹加载框
    private void requestCalls(final String code, final int requestType) {
        // Only the main thread's looper matches here. A worker thread without a looper gets null
        // and also takes the else branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendCallRequest(code, requestType, true);
        } else {
            // runOnUiThread queues the Runnable on the main thread, so from a worker thread the
            // request goes out after this method has returned.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendCallRequest(code, requestType, false);
                }
            });
        }
    }

    private void sendCallRequest(String code, int requestType, boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Absent prefs are sent as empty strings, so the three keys are always present in the
            // body.
            json.put("sysCode", AppPrefs.getString("sysCode", ""));
            json.put("hosId", AppPrefs.getString("hosId", ""));
            json.put("psnId", AppPrefs.getString("psnId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (showLoading) {
            loadingHelper.show(this, "正在查询中...", new MyCallNumberRetryCallback(this));
        }
        // A missing token pref is passed on as null rather than as an empty string.
        httpClient.request(code, json.toString(), AppPrefs.getString("token", null),
                new MyCallNumberResponseListener(this), requestType);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
