/*
 * Turns the reminder-list reply into local records. For requestCode 1 with code "0", each object
 * in data.drugReminderList is mapped onto an ExamItemDetailBean. Its frequency, day count, display
 * start date and up to three dose times are derived, and the bean is saved through
 * MedicinalRemindDao. The activity then redraws from the stored records via showReminders. Code
 * "501" calls BaseActivity.getCaptcha instead, and any other code just calls showReminders without
 * adding records.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用药提醒列表请求的回调：保存提醒记录并展示
 * 
 */
class RemindListResponseHandler implements HttpCallbacks.ResponseCallback {
    
    final MedicinalRemindListActivity activity;
    
    RemindListResponseHandler(MedicinalRemindListActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String responseText, int requestCode) {
        JSONObject responseJson = JsonUtils.parseJson(responseText);
        // The dialog is dismissed before any checks, so it closes for every reply, including other
        // request codes and unparseable text.
        activity.loadingHelper.dismiss();
        
        if (requestCode == 1 && responseJson != null) {
            if ("0".equals(JsonUtils.getString(responseJson, "code"))) {
                JSONObject dataObj = JsonUtils.getJsonObject(responseJson, "data");

                if (dataObj != null) {
                    JSONArray listArray = JsonUtils.getJsonArray(dataObj,
                            "drugReminderList");

                    // A missing or empty list saves nothing, but the flow still reaches
                    // showReminders below.
                    if (listArray != null && listArray.length() > 0) {
                        for (int i = 0; i < listArray.length(); i++) {
                            JSONObject listObj = JsonUtils.getJsonObjectAt(listArray, i);

                            // Null entries in the array are skipped rather than saved.
                            if (listObj != null) {
                                ExamItemDetailBean drugReminder = new ExamItemDetailBean();
                                drugReminder.setDeptName(JsonUtils.getString(
                                        listObj, "deptName"));
                                drugReminder.setDrugReminderId(JsonUtils.getString(
                                        listObj, "drugReminderId"));
                                drugReminder.setDrugName(JsonUtils.getString(listObj, "drugName"));
                                drugReminder.setUsage(JsonUtils.getString(listObj, "usage"));
                                drugReminder.setDosage(JsonUtils.getString(listObj, "dosage"));
                                String frequency = JsonUtils.getString(listObj,
                                        "frequency");
                                if (StringUtils.isNotEmpty(frequency)) {
                                    // Frequency arrives as a fraction "a/b" and is stored as a
                                    // divided by b. For example, "3/1" becomes 3.0 and "1/2"
                                    // becomes 0.5. A value without exactly one slash leaves
                                    // frequency unset, and a non-numeric part makes parseFloat
                                    // throw NumberFormatException.
                                    String[] strArr = frequency.split("/");
                                    if (strArr.length == 2) {
                                        drugReminder
                                                .setFrequency(Float.parseFloat(strArr[0])
                                                        / Float.parseFloat(strArr[1]));
                                    }
                                }
                                String startDate = JsonUtils.getString(listObj, "startDate");
                                // The +1 counts both the start and the end date, so when
                                // daysBetween yields 0 for the same day the stored count is 1.
                                drugReminder
                                        .setDayCount(DateUtils.daysBetween(
                                                        JsonUtils.getString(listObj, "endDate"),
                                                        startDate, DateUtils.DATE_FORMAT) + 1);
                                // The start date is converted from DATE_FORMAT to
                                // DISPLAY_DATE_FORMAT, so the bean holds the display form rather
                                // than the server form.
                                drugReminder
                                        .setStartDate(DateUtils.formatDate(
                                                        startDate,
                                                        DateUtils.DATE_FORMAT,
                                                        DateUtils.DISPLAY_DATE_FORMAT));
                                drugReminder.setMemo(JsonUtils.getString(listObj, "memo"));
                                drugReminder.setExtraInfo(JsonUtils.getString(listObj, ""));
                                JSONArray drugTimeList = JsonUtils.getJsonArray(listObj,
                                        "drugTimeList");
                                // Server dose times are used only when the frequency is at most 3
                                // and drugTimeList has entries. In that case the flag is set to 1.
                                if (drugReminder.getFrequency() <= 3f
                                        && drugTimeList != null
                                        && drugTimeList.length() > 0) {
                                    drugReminder.setDefaultTimeFlag(1);
                                    // Only indexes 0, 1 and 2 fill time1, time2 and time3. Later
                                    // entries are read but ignored, and null entries or empty
                                    // times leave their slot unset. For example, drug times of
                                    // "08:00", "" and "20:00" set only time1 and time3.
                                    for (int k = 0; k < drugTimeList.length(); k++) {
                                        JSONObject timeListObj = JsonUtils.getJsonObjectAt(drugTimeList, k);
                                        if (k == 0 && timeListObj != null) {
                                            String time = JsonUtils.getString(timeListObj, "drugTime");
                                            if (StringUtils.isNotEmpty(time)) {
                                                drugReminder.setTime1(time);
                                            }
                                        }
                                        if (k == 1 && timeListObj != null) {
                                            String time = JsonUtils.getString(timeListObj, "drugTime");
                                            if (StringUtils.isNotEmpty(time)) {
                                                drugReminder.setTime2(time);
                                            }
                                        }
                                        if (k == 2 && timeListObj != null) {
                                            String time = JsonUtils.getString(timeListObj, "drugTime");
                                            if (StringUtils.isNotEmpty(time)) {
                                                drugReminder.setTime3(time);
                                            }
                                        }
                                    }
                                } else {// 表示不是默认时间或者默认时间点不足
                                    drugReminder.setDefaultTimeFlag(0);
                                }
                                // Each bean is saved as soon as it is built, inside the loop,
                                // before the next array entry is read.
                                MedicinalRemindDao
                                        .saveReminder(activity, drugReminder, AppPrefs.getString("", ""));

                            }
                        }
                    }
                }
                // 展示数据
                activity.showReminders();

            } else if (JsonUtils.getString(responseJson, "code").equals("501")) {
                // There is no showReminders call on this path, so the list is not redrawn after
                // this reply.
                BaseActivity.getCaptcha();
            } else {
                // Other codes still redraw the list from whatever records are already stored.
                activity.showReminders();
            }
        }
    }
}
