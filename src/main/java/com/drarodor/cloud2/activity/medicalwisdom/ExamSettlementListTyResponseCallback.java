/*
 * Turns the settlement list response into ExamDetailBean rows and updates the screen's paging and
 * empty-state views. On code "0" it reads the page count from data.pager and flattens every
 * difDeptList entry of every medicalCostList group into the activity's items. Any other code rolls
 * back a load-more page and then asks for a captcha or shows the server message. After either
 * branch, the list or the empty view is shown depending on items, and the loading indicator is
 * hidden for every response.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ExamSettlementListTyResponseCallback implements HttpCallbacks.ResponseCallback {

    final ExamSettlementListTyActivity activity;

    ExamSettlementListTyResponseCallback(ExamSettlementListTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr, int what) {
        JSONObject json = JsonUtils.parse(responseStr);
        // Only a response with what equal to 1 that parses to JSON is handled; anything else goes
        // straight to hiding the indicator.
        if (what == 1 && json != null) {
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                // Page 1 replaces the list, while later pages append to the rows that earlier
                // pages loaded.
                if (activity.currentPage == 1){
                    activity.items.clear();
                }
                JSONObject dataObject = JsonUtils.getObject(json, "data");
                if (dataObject != null){
                    JSONObject pagerObject = JsonUtils.getObject(dataObject, "pager");
                    if (pagerObject != null){
                        activity.totalPages = JsonUtils.getInt(pagerObject,"totalPages");
                        // setIsShowAll gets false while pages remain: page 2 of 3 passes false,
                        // and page 3 of 3 passes true.
                        if (activity.currentPage < activity.totalPages){
                            activity.listView.setIsShowAll(false);
                        }else{
                            activity.listView.setIsShowAll(true);
                        }
                    }
                    JSONObject resultObject = JsonUtils.getObject(dataObject, "result");
                    if (resultObject != null){
                        // lastDate stays on the activity until the radio listener resets it to an
                        // empty string on a tab switch.
                        activity.lastDate =JsonUtils.getString(resultObject,"lastDate");
                        JSONArray medicalCostListArray = JsonUtils.getArray(resultObject, "medicalCostList");
                        if (medicalCostListArray != null && medicalCostListArray.length() > 0){
                            for (int i = 0; i < medicalCostListArray.length(); i++){
                                JSONObject medicalCostObject = JsonUtils.getArrayItem(medicalCostListArray, i);
                                if (medicalCostObject != null){
                                    JSONArray difDeptListArray = JsonUtils.getArray(medicalCostObject, "difDeptList");
                                    if (difDeptListArray != null && difDeptListArray.length() > 0){
                                        for (int k = 0; k < difDeptListArray.length(); k++){
                                            JSONObject difDeptObject = JsonUtils.getArrayItem(difDeptListArray,k);
                                            if (difDeptObject != null){
                                                // Server fields go into bean fields with other
                                                // names: platOrderId into sortOrder, visitNo into
                                                // patientId, costTypeName into deptName, hosId into
                                                // reportStatus, hosName into reportTime and paySeq
                                                // into remark. The item click listener reads them
                                                // back through the same getters.
                                                ExamDetailBean bean = new ExamDetailBean();
                                                bean.setSortOrder(JsonUtils.getInt(difDeptObject,"platOrderId"));
                                                bean.setPatientId(JsonUtils.getString(difDeptObject,"visitNo"));
                                                bean.setPatientName(JsonUtils.getString(difDeptObject,"visitDate"));
                                                bean.setExamNo(JsonUtils.getString(difDeptObject,"deptId"));
                                                bean.setExamType(JsonUtils.getString(difDeptObject,"deptName"));
                                                bean.setExamDate(JsonUtils.getString(difDeptObject,"costTypeCode"));
                                                bean.setDeptName(JsonUtils.getString(difDeptObject,"costTypeName"));
                                                bean.setDoctorName(JsonUtils.getString(difDeptObject,"totalCost"));
                                                bean.setReportStatus(JsonUtils.getString(difDeptObject,"hosId"));
                                                bean.setReportTime(JsonUtils.getString(difDeptObject,"hosName"));
                                                bean.setRemark(JsonUtils.getString(difDeptObject,"paySeq"));
                                                activity.items.add(bean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                activity.adapter.notifyDataSetChanged();
                // Only pages after the first end the list's load-more state here.
                if (activity.currentPage != 1){
                    activity.listView.onLoadMoreComplete();
                }
            }else {
                // A failed load-more steps the page back, so the next pull-up asks for it again.
                if (activity.currentPage != 1){
                    activity.currentPage--;
                    activity.listView.onLoadMoreComplete();
                }
                // Code 501 calls BaseActivity.getCaptcha instead of showing a dialog; other codes
                // show messageOut only when it is non-empty.
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(json, "messageOut");
                    if (messageOut != null && !(messageOut.equals(""))) {
                        activity.alertMyDialog(messageOut);
                    }
                }
            }

            // This check runs after both success and error codes, so a failed load-more keeps the
            // rows that are already loaded on screen.
            if (activity.items != null && activity.items.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // A new item click listener is attached on every non-empty result, and it reaches
                // the rows through this callback's activity reference.
                activity.listView.setOnItemClickListener(new ExamSettlementListTyItemClickListener(this));
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        }
        // This call sits outside the what and JSON check, so it also runs for unparseable
        // responses.
        activity.requestHelper.hide();
    }
}
