/*
 * Turns the schedule response into ScheduleInfoExpand groups, one per dataList category, each
 * holding the ScheduleInfo entries that the activity builds from its schemeList. On success the
 * groups replace scheduleGroups and are sorted by numeric category code. The list or the empty
 * view is then shown before the adapter is refreshed. Code 501 asks for a captcha, and any other
 * failure shows the empty view.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ScheduleInfo;
import com.drarodor.cloud2.activity.bean.ScheduleInfoExpand;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FutureScheduleResponseCallback implements HttpCallbacks.ResponseCallback {

    final FutureScheduleActivity activity;

    FutureScheduleResponseCallback(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr, int what) {
        // The loading indicator is hidden first, before the response is checked, so it disappears
        // for every response.
        activity.requestHelper.hide();
        if (what == 1) {
            JSONObject json = JsonUtils.parse(responseStr);
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                // Old groups are dropped only on success; a failed response leaves scheduleGroups
                // untouched.
                if (activity.scheduleGroups != null && activity.scheduleGroups.size() > 0){
                    activity.scheduleGroups.clear();
                }
                JSONObject dataObject = JsonUtils.getObject(json, "data");
                if (dataObject != null) {
                    JSONArray resDataListArray = JsonUtils.getArray(dataObject, "dataList");
                    if (resDataListArray != null && resDataListArray.length() > 0) {
                        int resDataListArrayLength = resDataListArray.length();
                        for (int i = 0; i < resDataListArrayLength; i++) {
                            JSONObject resDataListObject = JsonUtils.getArrayItem(resDataListArray, i);
                            String categorName = JsonUtils.getString(resDataListObject, "categorName");
                            String categorCode = JsonUtils.getString(resDataListObject, "categorCode");
                            JSONArray resSchemeListArray = JsonUtils.getArray(resDataListObject, "schemeList");
                            // Each category always yields a group, so a category with an empty
                            // schemeList still appears with an empty child list.
                            ScheduleInfoExpand item = new ScheduleInfoExpand();
                            List<ScheduleInfo> itemList = ListUtils.newArrayList();
                            if (resSchemeListArray != null && resSchemeListArray.length() > 0) {
                                int resScheduleListArrayLength = resSchemeListArray.length();
                                for (int j = 0; j < resScheduleListArrayLength; j++) {
                                    JSONObject resScheduleListObject = JsonUtils.getArrayItem(resSchemeListArray, j);
                                    // Each schedule entry is converted by the activity's
                                    // getScheduleInfo.
                                    itemList.add(activity.getScheduleInfo(resScheduleListObject));
                                }
                            }
                            item.setCategor(categorCode);
                            item.setCategorName(categorName);
                            item.setListSchedule(itemList);
                            activity.scheduleGroups.add(item);
                        }
                    }else {
                        // An empty or missing dataList shows a dialog, and the code then goes on
                        // to sort and to show the empty view.
                        activity.alertMyDialog("该科室下暂无排班");
                    }
                    // 对排班科目排序
                    Collections.sort(activity.scheduleGroups, new FutureScheduleCategoryComparator(this));

                    if (activity.scheduleGroups != null && activity.scheduleGroups.size() > 0) {
                        activity.setViewVisiableBySynchronization(activity.listView);
                        activity.setViewGoneBySynchronization(activity.emptyView);
                    } else {
                        activity.setViewVisiableBySynchronization(activity.emptyView);
                        activity.setViewGoneBySynchronization(activity.listView);
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // A success with no data object shows the empty view without refreshing the
                    // adapter.
                    activity.setViewVisiableBySynchronization(activity.emptyView);
                    activity.setViewGoneBySynchronization(activity.listView);
                }
            } else {
                // Code 501 asks for a captcha and leaves the views as they are; other codes show
                // the empty view.
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    activity.setViewVisiableBySynchronization(activity.emptyView);
                    activity.setViewGoneBySynchronization(activity.listView);
                }
            }
        }
    }
}
