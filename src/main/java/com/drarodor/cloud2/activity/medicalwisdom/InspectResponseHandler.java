/*
 * Dispatches replies for the inspect-and-check screen by request id. Ids 1 and 2 fill the check
 * and inspect lists and expand all their groups. Id 3 stores one check report in DataCache under
 * reportInfo and opens CheckReportActivity, and id 4 stores the data object under pacsInfo and
 * starts the report activity. For ids 1 to 3, code 501 fetches a captcha; other failure codes show
 * the matching no-report image with both lists hidden (ids 1 and 2) or a no-details dialog (id 3).
 * Id 4 ignores failures, and every reply ends by dismissing the shared progress dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InspectResponseHandler implements HttpCallbacks.ResponseCallback {
    final InspectAndCheckActivity activity;

    InspectResponseHandler(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject respJson = JsonUtils.parse(response);
        if (id == 1) {
            if (respJson != null) {
                if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(respJson, "data");
                    // Both the full reply and its data object go to showCheckResult. Expanding
                    // afterwards opens every group of the check adapter.
                    activity.showCheckResult(respJson, data);
                    activity.expandAllGroups(activity.checkAdapter, activity.checkList);
                } else {
                    if(JsonUtils. getString(respJson,"code").equals("501")){
                        BaseActivity.getCaptcha();
                    }else {
                        // On failure the image is shown and both lists are hidden, whichever tab
                        // is active.
                        activity.noDataImage.setBackgroundResource(R.drawable.no_testreport);
                        activity.noDataImage.setVisibility(View.VISIBLE);
                        activity.inspectList.setVisibility(View.GONE);
                        activity.checkList.setVisibility(View.GONE);
                    }
                }
            }
        } else if (id == 2) {
            if (respJson != null) {
                if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(respJson, "data");
                    activity.showInspectResult(respJson, data);
                    activity.expandAllGroups(activity.inspectAdapter, activity.inspectList);
                } else {
                    if(JsonUtils. getString(respJson,"code").equals("501")){
                        BaseActivity.getCaptcha();
                    }else {
                        activity.noDataImage.setBackgroundResource(R.drawable.no_check_report);
                        activity.noDataImage.setVisibility(View.VISIBLE);
                        activity.inspectList.setVisibility(View.GONE);
                        activity.checkList.setVisibility(View.GONE);
                    }
                }
            }
        } else if (id == 3) {
            if (respJson != null) {
                if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(respJson, "data");
                    // The list supplies the report rows and scheme supplies an optional repId
                    // override. Only the first row is used below.
                    JSONArray bloodList = JsonUtils.getJSONArray(data, "list");
                    JSONObject blood = JsonUtils.getJSONObject(data, "scheme");
                    if (bloodList != null && bloodList.length() > 0) {
                        JSONObject bloodDetail;
                        try {
                            bloodDetail = bloodList.getJSONObject(0);
                            String checkScheme = JsonUtils.getString(blood, "repId");
                            String checkDepartment = JsonUtils.getString(bloodDetail, "repName");
                            String checkSpecimen = JsonUtils.getString(data, "specimen");
                            // inspectItem is read again from index 0 of the same list through
                            // JsonUtils, and the fields below are put into it.
                            JSONObject inspectItem = JsonUtils.getJSONObject(bloodList, 0);
                            try {
                                // The scheme's repId wins unless it is null, empty or the literal
                                // text "null". In those cases the repId saved by the item click is
                                // used instead, so a scheme repId of "null" falls back to
                                // selectedRepId.
                                if (checkScheme != null
                                        && StringUtils.isNotEmpty(checkScheme)
                                        && !checkScheme.equals("null")) {
                                    inspectItem.put("repId", checkScheme);
                                } else {
                                    inspectItem.put("repId", activity.selectedRepId);
                                }
                                // These times come from the row tapped in ReportItemClickListener,
                                // which set them before sending the request.
                                inspectItem.put("regTime", activity.selectedRegTime);
                                inspectItem.put("repTime", activity.selectedRepTime);
                                inspectItem.put("repName", checkDepartment);
                                inspectItem.put("specimen", checkSpecimen);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The item is cached even if a put above failed, because the inner
                            // catch only logs.
                            DataCache.put(inspectItem, "reportInfo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // CheckReportActivity opens for any code-"0" reply, even when the list is
                    // empty and nothing was cached.
                    activity.startActivity(new Intent(activity, CheckReportActivity.class));
                } else {
                    if(JsonUtils. getString(respJson,"code").equals("501")){
                        BaseActivity.getCaptcha();
                    }else {
                        activity.alertMyDialog("暂无详情数据！");
                    }
                }
            }
        } else if (id == 4) {
            if (respJson != null) {
                if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(respJson, "data");
                    if (data != null) {
                        // The report activity starts only when data is present. A failing code or
                        // missing data does nothing except the dismiss below.
                        DataCache.put(data, "pacsInfo");
                        activity.startReportActivity();
                    }
                }
            }
        }

        // This runs for every id, including unknown ones and replies that fail to parse.
        activity.progressDialog.dismiss();
    }
}
