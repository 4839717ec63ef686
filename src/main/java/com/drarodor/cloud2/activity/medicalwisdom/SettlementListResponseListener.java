/*
 * Parses one page of the settlement list for request type 1 into parallel lists on the activity:
 * settlements holds one MedicalRecordBean per visit group, and details holds that group's
 * ExamDetailBean list. Page 1 replaces both lists and later pages append. Paging state
 * (totalPages, lastDate, currentPage) lives on the activity and is shared with the tab listener
 * and the load-more footer. On success the list is shown and expanded if any group has children,
 * and otherwise the empty view is shown.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.activity.bean.MedicalRecordBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SettlementListResponseListener implements HttpCallbacks.ResponseCallback {

    final ExamSettlementListActivity activity;

    SettlementListResponseListener(ExamSettlementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int type) {
        JSONObject json = JsonUtils.parse(response);
        if (type == 1) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    // 先判断是否是首页，如果是的话，先清空所有数据，重新加载。如果不是首页，则只需要加载更多即可。
                    if (activity.currentPage == 1) {
                        activity.settlements.clear();
                        activity.details.clear();
                    }
                    JSONObject arr = JsonUtils.getJSONObject(json, "data");
                    if (arr != null) {
                        // 获取分页信息
                        JSONObject pagerObj = JsonUtils.getJSONObject(arr, "pager");
                        if (pagerObj != null) {
                            // Example: with currentPage 1 and totalPages 3 the footer allows
                            // loading more; at page 3 setIsShowAll(true) stops it.
                            activity.totalPages = JsonUtils.getInt(pagerObj, "totalPages");
                            if (activity.currentPage < activity.totalPages) {// 有更多
                                activity.listView.setIsShowAll(false);
                            } else {// 隐藏
                                activity.listView.setIsShowAll(true);
                            }
                        }
                        JSONObject resultObj = JsonUtils.getJSONObject(arr, "result");
                        if (resultObj != null) {
                            // lastDate is kept on the activity for later page requests, and the
                            // tab listener resets it to empty.
                            activity.lastDate = JsonUtils.getString(resultObj, "lastDate");
                            JSONArray array = JsonUtils.getJSONArray(resultObj, "medicalCostList");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject tmpObj = JsonUtils.getJSONObject(array, i);
                                    if (tmpObj != null) {
                                        MedicalRecordBean bean = new MedicalRecordBean();
                                        bean.setVisitDate(JsonUtils.getString(tmpObj, "visitDate"));
                                        bean.setWeekday(JsonUtils.getString(tmpObj, "weekday"));
                                        bean.setHosId(JsonUtils.getString(tmpObj, "hosId"));
                                        bean.setHosName(JsonUtils.getString(tmpObj, "hosName"));
                                        activity.settlements.add(bean);

                                        // A child list is added for every group, even when
                                        // difDeptList is empty, which keeps details aligned index
                                        // for index with settlements.
                                        List<ExamDetailBean> docs = new ArrayList<>();

                                        JSONArray childsArr = JsonUtils.getJSONArray(tmpObj, "difDeptList");
                                        if (childsArr != null && childsArr.length() > 0) {
                                            for (int j = 0; j < childsArr.length(); j++) {
                                                JSONObject childJsonObj = JsonUtils.getJSONObject(childsArr, j);
                                                if (childJsonObj != null) {
                                                    ExamDetailBean deptDetail = new ExamDetailBean();
                                                    // The setters receive differently named keys:
                                                    // platOrderId as an int into sortOrder, visitNo into
                                                    // patientId, and so on down to hosName into
                                                    // reportTime. Readers of these beans must follow
                                                    // this mapping.
                                                    deptDetail.setSortOrder(JsonUtils.getInt(childJsonObj, "platOrderId"));// 平台订单id
                                                    deptDetail.setPatientId(JsonUtils.getString(childJsonObj, "visitNo"));// 就诊标识
                                                    deptDetail.setPatientName(JsonUtils.getString(childJsonObj, "visitDate"));
                                                    deptDetail.setExamNo(JsonUtils.getString(childJsonObj, "deptId"));
                                                    deptDetail.setExamType(JsonUtils.getString(childJsonObj, "deptName"));
                                                    deptDetail.setExamDate(JsonUtils.getString(childJsonObj, "costTypeCode"));
                                                    deptDetail.setDeptName(JsonUtils.getString(childJsonObj, "costTypeName"));
                                                    deptDetail.setDoctorName(JsonUtils.getString(childJsonObj, "totalCost"));
                                                    deptDetail.setReportStatus(JsonUtils.getString(childJsonObj, "hosId"));// 医院id
                                                    deptDetail.setReportTime(JsonUtils.getString(childJsonObj, "hosName"));// 就诊医院名称
                                                    docs.add(deptDetail);
                                                }
                                            }

                                        }
                                        activity.details.add(docs);
                                    }
                                }
                            }
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Only pages after the first end the footer's load-more state here.
                    if (activity.currentPage != 1) {
                        activity.listView.onLoadComplete();
                    }
                    // The list is shown only when at least one group has at least one child.
                    if (activity.settlements != null && activity.details != null && activity.settlements.size() > 0 && activity.details.size() > 0 && hasAnyChild()) {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        // Every group is expanded so all children are visible without tapping.
                        for (int k = 0; k < activity.settlements.size(); k++) {
                            activity.listView.expandGroup(k);
                        }
                        // The child click listener is replaced on each successful load.
                        activity.listView.setOnChildClickListener(new SettlementListChildClickListener(this));
                    } else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msgOut = JsonUtils.getString(json, "messageOut");
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.alertMyDialog(msgOut);
                    }
                }
                // A failed load-more steps the page back and ends the footer's loading state.
                if (!"0".equals(JsonUtils.getString(json, "code")) && activity.currentPage != 1) {
                    // Example: a failed request for page 3 sets currentPage back to 2, so the next
                    // load-more asks for page 3 again. This also runs for code "501".
                    activity.currentPage--;
                    activity.listView.onLoadComplete();
                }
            }
        }
        // Runs for every type and outcome, closing the request dialog.
        activity.requestHelper.dismiss();
    }

    /**
     * Returns true at the first non-empty child list. Example: [[], [a]] gives true, but [[], []]
     * gives false, so the empty view shows even though groups exist.
     */
    private boolean hasAnyChild() {
        for (Object group : activity.details) {
            if (group instanceof List && !((List) group).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
