/*
 * Parses every network reply for the expert screen and chooses the branch by requestId. Request 1
 * is a page of doctors, request 2 is districts with their hospitals, and request 3 is a dictionary
 * of terms chosen by dictCode. Replies drive the load order: a DOC_TITLE dictionary reply triggers
 * loadHosLevels, a HOS_LEVEL reply triggers loadNearbyDoctors and refreshSelectTags, and a
 * district reply triggers refreshData. Every branch writes straight into the activity's shared
 * lists and then notifies its adapters. The loading dialog is dismissed after any requestId.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.activity.bean.DistrictBean;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpertListResponseHandler implements HttpCallbacks.ResponseCallback {

    final ExpertIntroductionActivity activity;

    ExpertListResponseHandler(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestId) {
        // jsonObject may be null; each branch checks for that, and the follow-up steps after each
        // branch still run.
        JSONObject jsonObject = JsonUtils.parseObject(result);
        // Doctor list page, merged into doctors according to currentPage.
        if (requestId == 1) {
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // Page 1 replaces the list and later pages append to it. The list is cleared
                    // only after code "0" arrives, so a failed first load keeps the old rows.
                    if (activity.currentPage == 1) {
                        activity.doctors.clear();
                    }
                    JSONObject item = JsonUtils.getObject(jsonObject, "data");
                    if (item != null) {
                        JSONObject pager = JsonUtils.getObject(item, "pager");
                        if (pager != null) {
                            // setIsShowAll(true) marks the last page. For example, currentPage 2
                            // with totalPages 3 passes false, and currentPage 3 passes true. With
                            // no pager object, totalPages and the flag keep their previous values.
                            activity.totalPages = JsonUtils.getInt(pager, "totalPages");
                            if (activity.currentPage < activity.totalPages) {
                                activity.doctorListView.setIsShowAll(false);
                            } else {
                                activity.doctorListView.setIsShowAll(true);
                            }
                        }
                        // A null or empty docList adds nothing, but the adapter is still notified
                        // below.
                        JSONArray array = JsonUtils.getArray(item, "docList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = JsonUtils.getObjectAt(array, i);
                                if (obj != null) {
                                    ClinicInfo docInfo = new ClinicInfo();
                                    docInfo.setDeptId(JsonUtils.getString(obj, "deptId"));
                                    docInfo.setDocEdu(JsonUtils.getString(obj, "docEdu"));
                                    docInfo.setDocId(JsonUtils.getString(obj, "docId"));
                                    docInfo.setDocJob(JsonUtils.getString(obj, "docJob"));
                                    docInfo.setDocName(JsonUtils.getString(obj, "docName"));
                                    docInfo.setDocPhoto(JsonUtils.getString(obj, "docPhoto"));
                                    docInfo.setDocSex(JsonUtils.getString(obj, "docSex"));
                                    docInfo.setDocTitle(JsonUtils.getString(obj, "docTitle"));
                                    docInfo.setGoodat(JsonUtils.getString(obj, "goodat"));
                                    docInfo.setHosDocId(JsonUtils.getString(obj, "hosDocId"));
                                    docInfo.setHosId(JsonUtils.getString(obj, "hosId"));
                                    docInfo.setIntro(JsonUtils.getString(obj, "intro"));
                                    docInfo.setSource(JsonUtils.getString(obj, "source"));
                                    docInfo.setWeibo(JsonUtils.getString(obj, "weibo"));
                                    docInfo.setWeixin(JsonUtils.getString(obj, "weixin"));
                                    docInfo.setDeptName(JsonUtils.getString(obj, "deptName"));
                                    docInfo.setHosName(JsonUtils.getString(obj, "hosName"));
                                    activity.doctors.add(docInfo);
                                }
                            }
                        }
                    }
                    // onLoadComplete ends the load-more state only for pages after the first,
                    // because the first page is not loaded through that footer.
                    activity.doctorAdapter.notifyDataSetChanged();
                    if (activity.currentPage != 1) {
                        activity.doctorListView.onLoadComplete();
                    }
                } else {
                    // A failed load-more steps the page back and ends the footer's loading state.
                    if (activity.currentPage != 1) {
                        activity.currentPage--;
                        activity.doctorListView.onLoadComplete();
                    }
                    // Code "501" starts a captcha fetch through BaseActivity in every branch.
                    if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    }
                }
            }
            // Runs whether or not the reply parsed. The list is shown when doctors has rows and
            // the empty view is shown otherwise.
            if (activity.doctors != null && activity.doctors.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.doctorListView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.doctorListView.setVisibility(View.GONE);
            }
        } else if (requestId == 2) {
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    activity.leftItems.clear();
                    activity.hospitalGroups.clear();
                    activity.hospitals.clear();
                    JSONObject item = JsonUtils.getObject(jsonObject, "data");
                    if (item != null) {
                        JSONArray districtArray = JsonUtils.getArray(item, "districtList");
                        if (districtArray != null && districtArray.length() > 0) {
                            for (int i = 0; i < districtArray.length(); i++) {
                                JSONObject districtObj = JsonUtils.getObjectAt(districtArray, i);
                                if (districtObj != null) {
                                    DistrictBean district = new DistrictBean();
                                    district.setDistrictCode(JsonUtils.getString(districtObj, "districtCode"));
                                    district.setDistrictName(JsonUtils.getString(districtObj, "districtName"));
                                    // Each non-null district adds one entry to leftItems and
                                    // exactly one group to hospitalGroups, even an empty group.
                                    // This keeps both lists index-aligned for the district click
                                    // handler.
                                    activity.leftItems.add(district);
                                    JSONArray hospitalArray = JsonUtils.getArray(districtObj, "hosList");
                                    List<HospitalBean> hospitals = new ArrayList<HospitalBean>();
                                    if (hospitalArray != null && hospitalArray.length() > 0) {
                                        for (int j = 0; j < hospitalArray.length(); j++) {
                                            JSONObject hospitalObj = JsonUtils.getObjectAt(hospitalArray, j);
                                            if (hospitalObj != null) {
                                                HospitalBean hospital = new HospitalBean();
                                                hospital.setHosId(JsonUtils.getString(hospitalObj, "hosId"));
                                                hospital.setHosName(JsonUtils.getString(hospitalObj, "hosName"));
                                                hospital.setHosPhoto(JsonUtils.getString(hospitalObj, "hosPhoto"));
                                                hospital.setHosLevelCode(JsonUtils.getString(hospitalObj, "hosLevelCode"));
                                                hospital.setHosLevelName(JsonUtils.getString(hospitalObj, "hosLevelName"));
                                                hospital.setDistance(JsonUtils.getString(hospitalObj, "distance"));
                                                hospital.setIfClick(JsonUtils.getString(hospitalObj, "ifClick"));
                                                hospitals.add(hospital);
                                            }
                                        }
                                    }
                                    activity.hospitalGroups.add(hospitals);
                                }
                            }
                        }
                    }
                    // The right list starts on district 0. updateHeaderView(-1, 0) passes -1 as
                    // the previous selection.
                    if (activity.leftItems != null && activity.leftItems.size() > 0 && activity.hospitalGroups != null && activity.hospitalGroups.size() > 0) {
                        activity.hospitals.addAll((Collection) activity.hospitalGroups.get(0));
                        activity.leftAdapter.notifyDataSetChanged();
                        activity.rightAdapter.notifyDataSetChanged();
                        activity.updateHeaderView(-1, 0);
                    }
                } else {
                    if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    }
                }
            }
            // refreshData runs even when this reply failed or was null.
            activity.refreshData();
        } else if (requestId == 3) {
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // The reset call for the current dictCode runs before the new terms are
                    // appended.
                    if (activity.dictCode.equals("DOC_TITLE")) {
                        activity.resetTitleOptions();
                    } else if (activity.dictCode.equals("HOS_LEVEL")) {
                        activity.resetLevelOptions();
                    }
                    JSONObject item = JsonUtils.getObject(jsonObject, "data");
                    if (item != null) {
                        JSONArray array = JsonUtils.getArray(item, "terms");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = JsonUtils.getObjectAt(array, i);
                                if (obj != null) {
                                    LocationInfo info = new LocationInfo();
                                    // meaning is stored via setPhone and is the text the tab
                                    // listeners match against tab labels. code is stored via
                                    // setName and is the value the filter confirm sends as
                                    // docTitle or hosLevel.
                                    info.setPhone(JsonUtils.getString(obj, "meaning"));
                                    info.setName(JsonUtils.getString(obj, "code"));
                                    // DOC_TITLE terms go to levelOptions and HOS_LEVEL terms go to
                                    // titleOptions. FilterConfirmClickListener reads docTitle and
                                    // hosLevel from these same lists.
                                    if (activity.dictCode.equals("DOC_TITLE")) {
                                        activity.levelOptions.add(info);
                                    } else if (activity.dictCode.equals("HOS_LEVEL")) {
                                        activity.titleOptions.add(info);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    }
                }
            }
            // Chains the startup loads: DOC_TITLE is followed by the hospital levels, and
            // HOS_LEVEL is followed by the doctor list and the tag refresh. Any other dictCode
            // stops the chain.
            if (activity.dictCode.equals("DOC_TITLE")) {
                activity.loadHosLevels();
            } else if (activity.dictCode.equals("HOS_LEVEL")) {
                activity.loadNearbyDoctors();
                activity.refreshSelectTags();
            }
        }
        // Reached for every requestId, including unknown ones, so the loading dialog never stays
        // open after a reply.
        activity.loadingHelper.dismiss();
    }
}
