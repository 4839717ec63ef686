/*
 * Rebuilds the exam-report list from the request-1 answer and switches between the list and an
 * empty view depending on whether any reports came back. Code "501" leads to a captcha request.
 * Other failures show messageOut when it is non-empty and leave the current list and views as they
 * were.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamReportBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PhysicalExamReportListResponse  implements HttpCallbacks.ResponseCallback{
    final PhysicalExamReportListActivity activity;

    PhysicalExamReportListResponse(PhysicalExamReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        JSONObject response = JsonUtils.parseObject(result);
        if(requestCode == 1 && response != null) {
            if("0".equals(JsonUtils.getString(response, "code"))) {
                // Cleared on every success before parsing, so a success without data or with an
                // empty reportList ends with an empty list.
                this.activity.reports.clear();
                JSONObject data;
                JSONArray reportArray;
                if((data = JsonUtils.getJsonObject(response, "data")) != null && (reportArray = JsonUtils.getJsonArray(data, "reportList")) != null && reportArray.length() > 0) {
                    for(int i = 0; i < reportArray.length(); ++i) {
                        JSONObject item;
                        // Entries that are not objects are skipped, so the list can be shorter
                        // than reportList.
                        if((item = JsonUtils.getJsonObjectAt(reportArray, i)) != null) {
                            ExamReportBean bean;
                            (bean = new ExamReportBean()).setReportId(JsonUtils.getString(item, "reportId"));
                            bean.setPackageCode(JsonUtils.getString(item, "packageCode"));
                            bean.setPackageName(JsonUtils.getString(item, "packageName"));
                            bean.setCheckupDate(JsonUtils.getString(item, "checkupDate"));
                            this.activity.reports.add(bean);
                        }
                    }
                }

                this.activity.adapter.notifyDataSetChanged();
                if(this.activity.reports != null && this.activity.reports.size() > 0) {
                    // 0 and 8 are View.VISIBLE and View.GONE. With at least one report the list
                    // shows and the empty view is removed from layout; with none it is the
                    // reverse.
                    this.activity.reportListView.setVisibility(0);
                    this.activity.emptyView.setVisibility(8);
                } else {
                    this.activity.reportListView.setVisibility(8);
                    this.activity.emptyView.setVisibility(0);
                }
            } else if(JsonUtils.getString(response, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message;
                if((message = JsonUtils.getString(response, "messageOut")) != null && !message.equals("")) {
                    this.activity.alertMyDialog(message);
                }
            }
        }

        // The dialog closes for any request code and also for an unparsable body.
        this.activity.loadingDialog.dismiss();
    }
}
