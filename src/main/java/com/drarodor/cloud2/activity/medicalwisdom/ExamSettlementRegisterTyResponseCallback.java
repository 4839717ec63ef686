/*
 * Builds the grouped register list from the server response. Each dateList entry becomes a
 * CodeInfo group in settlements, and its resList entries become a DoctorInfo list at the same
 * index in details. On code "0" both lists are rebuilt and the adapter is refreshed, then the
 * expandable list is shown with every group expanded, or the empty view is shown instead. Other
 * codes roll back a load-more page and ask for a captcha or show the server's message. The loading
 * indicator is hidden after every response.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CodeInfo;
import com.drarodor.cloud2.activity.bean.DoctorInfo;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ExamSettlementRegisterTyResponseCallback implements HttpCallbacks.ResponseCallback {

    final ExamSettlementRegisterTyActivity activity;

    ExamSettlementRegisterTyResponseCallback(ExamSettlementRegisterTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr, int what) {
        JSONObject json = JsonUtils.parse(responseStr);
        if (what == 1 && json != null) {
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                // Both lists are cleared together on every success, whatever the current page, so
                // groups and their child lists stay aligned by index.
                activity.settlements.clear();
                activity.details.clear();
                // The list is marked complete on every successful response; no page count is read.
                activity.listView.setIsShowAll(true);
                JSONObject dataObj = JsonUtils.getObject(json,"data");
                if (dataObj != null) {
                    JSONArray dateListArray = JsonUtils.getArray(dataObj, "dateList");
                    if (dateListArray != null && dateListArray.length() > 0) {
                        for (int i = 0; i < dateListArray.length(); i++) {
                            JSONObject resDateObj = JsonUtils.getArrayItem(dateListArray, i);
                            if (resDateObj != null) {
                                CodeInfo codeInfo = new CodeInfo();
                                String resDate = JsonUtils.getString(resDateObj,"resDate");
                                // If the conversion from the server pattern to the display pattern
                                // throws, the raw resDate string is stored instead.
                                try {
                                    resDate = DateUtils.convert(resDate ,DateUtils.SERVER_DATE_PATTERN,DateUtils.DISPLAY_DATE_PATTERN);
                                }catch (Exception e){}
                                codeInfo.setCode(resDate);
                                // Groups reuse CodeInfo slots: name holds hosId, type holds
                                // hosName and value holds patientId, and the child click listener
                                // reads them back through these getters.
                                codeInfo.setName(JsonUtils.getString(resDateObj,"hosId"));
                                codeInfo.setType(JsonUtils.getString(resDateObj,"hosName"));
                                codeInfo.setValue(JsonUtils.getString(resDateObj,"patientId"));
                                // lastDate takes the patientId field of the group at index 0 only.
                                if (i == 0){
                                    activity.lastDate = JsonUtils.getString(resDateObj,"patientId");
                                }
                                activity.settlements.add(codeInfo);
                                JSONArray resListArray = JsonUtils.getArray(resDateObj, "resList");
                                // A group with no resList still gets an empty child list, which
                                // keeps details the same length as settlements.
                                List<DoctorInfo> infos = new ArrayList<>();
                                if (resListArray != null && resListArray.length() > 0){
                                    for (int j = 0; j < resListArray.length();j++){
                                        JSONObject resListObject = JsonUtils.getArrayItem(resListArray,j);
                                        if (resListObject != null){
                                            DoctorInfo info = new DoctorInfo();
                                            info.setName(JsonUtils.getString(resListObject,"appointmentNumber"));
                                            info.setHospitalCode(JsonUtils.getString(resListObject,"transactNo"));
                                            info.setDeptName(JsonUtils.getString(resListObject, "deptName"));
                                            info.setDeptCode(JsonUtils.getString(resListObject, "deptCode"));
                                            info.setDocName(JsonUtils.getString(resListObject, "docName"));
                                            infos.add(info);
                                        }
                                    }
                                }
                                activity.details.add(infos);
                            }
                        }
                    }
                }
                activity.adapter.notifyDataSetChanged();
                // Only pages after the first end the list's load-more state here.
                if (activity.currentPage != 1){
                    activity.listView.onLoadMoreComplete();
                }
                // The list counts as non-empty only when the first group has a child. Two groups
                // whose first has no appointments show the empty view even if the second has some.
                if (activity.settlements != null && activity.details != null && activity.settlements.size() > 0 && activity.details.size() > 0 && activity.details.get(0) != null && ((List) activity.details.get(0)).size() > 0){
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    // Every group is expanded, so all appointments show without tapping the
                    // headers.
                    for (int i=0;i<activity.settlements.size();i++){
                        activity.listView.expandGroup(i);
                    }
                    activity.listView.setOnChildClickListener(new ExamSettlementRegisterTyChildClickListener(this));
                }else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }


            }else {
                // A failed load-more steps the page back and ends the footer's loading state.
                if (activity.currentPage != 1){
                    activity.currentPage--;
                    activity.listView.onLoadMoreComplete();
                }
                // Code 501 asks for a captcha; other codes show messageOut when it is non-empty.
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(json, "messageOut");
                    if (messageOut != null && !(messageOut.equals(""))) {
                        activity.alertMyDialog(messageOut);
                    }
                }
            }
        }
        // This call sits outside the what and JSON check, so it runs for every response.
        activity.requestHelper.hide();
    }
}
