/*
 * Parses the server reply to a paged doctor search and feeds it into the expert search screen. A
 * successful page 1 replaces the doctor list, later pages append to it, and the pager total
 * decides whether the list footer offers more. An error on a later page rolls currentPage back,
 * and code 501 requests a captcha. For request type 1, the empty view or the list is then shown to
 * match the doctor count.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchExpertResponseCallback implements HttpCallbacks.ResponseCallback {
    final SearchExpertActivity activity;

    SearchExpertResponseCallback(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestType) {
        JSONObject repObj = JsonUtils.parseObject(response);
        // Only request type 1, the doctor search, updates the list; other types only dismiss the
        // loader at the end.
        if (requestType == 1) {
            if (repObj != null) {
                if ("0".equals(JsonUtils.getString(repObj, "code"))) {
                    // 清除之前查询的结果
                    if (activity.currentPage == 1)
                        activity.doctors.clear();

                    JSONObject dataObj = JsonUtils.getJsonObject(repObj, "data");
                    if (dataObj != null) {
                        JSONObject pager = JsonUtils.getJsonObject(dataObj, "pager");
                        if (pager != null) {
                            activity.totalPages = JsonUtils.getInt(pager, "totalPages");
                            // Example: page 2 of 3 leaves more to load, while page 3 of 3 marks
                            // the list as showing all.
                            if (activity.currentPage < activity.totalPages) {
                                activity.doctorListView.setIsShowAll(false);
                            } else {
                                activity.doctorListView.setIsShowAll(true);
                            }
                        }

                        JSONArray deptList = JsonUtils.getJsonArray(dataObj, "docList");
                        if (deptList != null && deptList.length() > 0) {
                            // Each docList entry goes into a ClinicInfo through unrelated setter
                            // names, for example hosId into status and docName into email.
                            // SearchExpertItemClickListener reads the same fields back, so both
                            // mappings must change together.
                            for (int i = 0; i < deptList.length(); i++) {
                                JSONObject deptObj = JsonUtils.getJsonObjectAt(deptList, i);
                                if (deptObj != null) {
                                    ClinicInfo c = new ClinicInfo();
                                    c.setClinicCode(JsonUtils.getString(deptObj, "deptId"));
                                    c.setAddress(JsonUtils.getString(deptObj, "docEdu"));
                                    c.setPhone(JsonUtils.getString(deptObj, "docId"));
                                    c.setFax(JsonUtils.getString(deptObj, "docJob"));
                                    c.setEmail(JsonUtils.getString(deptObj, "docName"));
                                    c.setZipCode(JsonUtils.getString(deptObj, "docPhoto"));
                                    c.setWebsite(JsonUtils.getString(deptObj, "docSex"));
                                    c.setManager(JsonUtils.getString(deptObj, "docTitle"));
                                    c.setLevel(JsonUtils.getString(deptObj, "goodat"));
                                    c.setType(JsonUtils.getString(deptObj, "hosDocId"));
                                    c.setStatus(JsonUtils.getString(deptObj, "hosId"));
                                    c.setCreateTime(JsonUtils.getString(deptObj, "intro"));
                                    c.setUpdateTime(JsonUtils.getString(deptObj, "source"));
                                    c.setCreator(JsonUtils.getString(deptObj, "weibo"));
                                    c.setUpdater(JsonUtils.getString(deptObj, "weixin"));
                                    c.setClinicName(JsonUtils.getString(deptObj, "deptName"));
                                    c.setRemark(JsonUtils.getString(deptObj, "hosName"));
                                    activity.doctors.add(c);
                                }
                            }
                        }
                    }
                    activity.doctorAdapter.notifyDataSetChanged();

                    // Ends the footer's loading state only for later pages, matching the failure
                    // branch below.
                    if (activity.currentPage != 1)
                        activity.doctorListView.finishLoad();
                } else if (JsonUtils.getString(repObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
                // A failed load-more steps the page back and ends the footer's loading state.
                if (!"0".equals(JsonUtils.getString(repObj, "code")) && activity.currentPage != 1) {
                    // Example: a failed request for page 3 steps currentPage back to 2, so the
                    // next load-more asks for page 3 again.
                    activity.currentPage--;
                    activity.doctorListView.finishLoad();
                }
            }

            // 显示结果或空视图
            if (activity.doctors != null && activity.doctors.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.doctorListView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.doctorListView.setVisibility(View.GONE);
            }
        }
        // Dismissed for every reply, including other request types and replies that could not be
        // parsed.
        activity.loadingHelper.dismiss();
    }
}
