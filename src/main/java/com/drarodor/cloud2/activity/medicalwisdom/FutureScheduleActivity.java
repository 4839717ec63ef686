/*
 * Loads the chosen department's schedule from the server and lists it, optionally limited to days
 * picked in a calendar popup. onCreate resolves the request code, builds the fourteen-day
 * selection list and requests all schedules. Picked dates can later be passed to submitDates. Both
 * paths meet in requestSchedules, which sends the request under functionCode and hands the reply
 * to responseCallback. scheduleGroups is the list given to the ScheduleAdapter, so whatever fills
 * it must notify the adapter. A result code of 1 from a child screen closes this screen and passes
 * 1 on to its caller.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ScheduleInfoExpand;
import com.drarodor.cloud2.activity.bean.Selection;
import com.drarodor.cloud2.adapter.CalendarAdapter;
import com.drarodor.cloud2.adapter.ScheduleAdapter;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室排班：按挂号类型的功能码查询所选科室的排班（按门诊类别分组），可在日历中选日期筛选，点医生进入医生排班
 */
public class FutureScheduleActivity extends BaseActivity {
    /** 日历可选的天数，从今天起 */
    private static final int CALENDAR_DAYS = 14;
    /**
     * Given to the ScheduleAdapter in onCreate as the list it displays.
     */
    final List<ScheduleInfoExpand> scheduleGroups = new ArrayList<ScheduleInfoExpand>();
    ListView listView;
    View emptyView;
    ScheduleAdapter adapter;
    final LoadingHelper requestHelper = new LoadingHelper();
    /**
     * Holds the popup from the latest clickChooseDate call; each call replaces it.
     */
    PopupWindow popupWindow;
    /** 日历中的日子：当日挂号只能选今天，预约类只能选今天以后 */
    final List<Selection> selections = new ArrayList<Selection>();
    /** 100701 预约挂号、100703 当日挂号、100705 实时挂号、100716 预约 */
    private String functionCode;
    /**
     * Both callbacks are created once, built with this activity, and reused for every request.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new FutureScheduleResponseCallback(this);
    private final LoadingHelper.ProgressCallback progressCallback = new FutureScheduleRetryListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_schedule);
        setTitle(AppPrefs.getString("departName", ""));
        // The extra names the server function the request is sent under; when it is missing or
        // empty, the syscode extra is used instead.
        functionCode = getIntent().getStringExtra("functionCode");
        if (TextUtils.isEmpty(functionCode)) {
            functionCode = getIntent().getStringExtra("syscode");
        }
        // 上次留下的日期不带入本次
        CalendarAdapter.selectedDates.clear();
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new FutureScheduleCloseListener(this));
        Button dateButton = (Button) findViewById(R.id.btn_choose_date);
        dateButton.setOnClickListener(new FutureScheduleChooseDateListener(this));
        // The date button is left alone only when the hospital-keyed IF_SHOW_CALENDARS value is
        // exactly "0". Any other value, including the empty default when nothing is stored, sends
        // it to setViewGoneBySynchronization.
        if (!"0".equals(AppPrefs.getStringKeyed("IF_SHOW_CALENDARS", AppPrefs.getString("hosId", ""), ""))) {
            setViewGoneBySynchronization(dateButton);
        }
        listView = (ListView) findViewById(R.id.lv_schedule);
        emptyView = findViewById(R.id.tv_nodata);
        adapter = new ScheduleAdapter(this, scheduleGroups);
        listView.setAdapter(adapter);
        // Codes 100703 and 100705 count as same-day; every other code, including a null one,
        // counts as advance booking.
        boolean sameDay = "100703".equals(functionCode) || "100705".equals(functionCode);
        long today = System.currentTimeMillis();
        for (int i = 0; i < CALENDAR_DAYS; i++) {
            // Days step in whole 24-hour units from the current instant, and 24L keeps the product
            // in long arithmetic: i = 3 gives now plus 259,200,000 ms.
            Date day = new Date(today + i * 24L * 3600 * 1000);
            // The third argument is sameDay != (i == 0). For a same-day code it is false for today
            // and true for the other 13 days; for any other code it is true for today and false
            // for the rest. Each entry keeps the day of month for the grid and the full
            // DateUtils.DATE_FORMAT date.
            selections.add(new Selection(DateUtils.format(day, "d"), DateUtils.format(day, DateUtils.DATE_FORMAT), sameDay != (i == 0)));
        }
        // The first load passes no dates, so every schedule of the department is requested.
        loadSchedules();
    }

    /** 弹出日历选择就诊日期 */
    final void clickChooseDate(View anchor) {
        // A fresh layout and CalendarAdapter are built on each open, and the adapter works on the
        // activity's own selections list.
        View content = getLayoutInflater().inflate(R.layout.popup_schedule_calendar, null);
        GridView grid = (GridView) content.findViewById(R.id.gv_calendar);
        grid.setAdapter(new CalendarAdapter(selections, this));
        content.findViewById(R.id.btn_select_all).setOnClickListener(new FutureScheduleSelectAllListener(this));
        content.findViewById(R.id.btn_confirm).setOnClickListener(new FutureScheduleConfirmListener(this));
        // The last argument makes the popup focusable. Together with the background set next, this
        // lets a touch outside or the back key dismiss it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new FutureScheduleDismissListener(this));
        popupWindow.showAsDropDown(anchor);
    }

    /** 全部排班 */
    final void loadSchedules() {
        // Passing null leaves schDateList out of the request.
        requestSchedules(null);
    }

    /** 所选日期的排班 */
    final void submitDates(List<String> dates) {
        // The dates go into schDateList as given; an empty list is sent as an empty array, not
        // treated like null.
        requestSchedules(dates);
    }

    private void requestSchedules(List<String> dates) {
        // Without a network only a toast is shown: no loading dialog appears and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("hosId", AppPrefs.getString("hosId", ""));
            // With no stored sysCode the value is null, and JSONObject.put with a null value
            // leaves the key out.
            json.put("sysCode", AppPrefs.getString("sysCode", null));
            json.put("deptId", AppPrefs.getString("deptid", ""));
            if (dates != null) {
                json.put("schDateList", new JSONArray(dates));
            }
        } catch (JSONException e) {
            // If a put fails, the exception is printed and the request below is still sent with
            // whatever keys were added.
            e.printStackTrace();
        }
        // The loading dialog is shown before the request goes out; progressCallback is the retry
        // listener created with the fields.
        requestHelper.show(this, "正在查询中...", progressCallback);
        // Sent under functionCode with the stored token; the reply is delivered to
        // responseCallback.
        httpClient.request(functionCode, json.toString(), AppPrefs.getString("token", ""), responseCallback, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 医生排班页完成挂号后返回 1，逐级关闭
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the loading dialog is not left attached to a
        // destroyed window.
        requestHelper.dismiss();
        super.onDestroy();
    }
}
