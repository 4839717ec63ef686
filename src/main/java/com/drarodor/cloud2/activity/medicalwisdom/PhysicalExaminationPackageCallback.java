/*
 * Parses the server reply to a paged physical examination package search and fills the activity's
 * shared packages list. Page 1 replaces the list and later pages append to it. totalPages from the
 * pager decides whether the list still offers load-more. A failed later page rolls currentPage
 * back so the same page can be requested again. Afterwards the no-data view or the list is shown
 * depending on whether packages holds anything, and the loading dialog is dismissed whatever the
 * reply index.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体检套餐回调
 */
class PhysicalExaminationPackageCallback implements HttpCallbacks.ResponseCallback {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationPackageCallback(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int index) {
        JSONObject respObj = JsonUtils.parse(response);
        // Only replies tagged with request index 1 are handled; any other index skips parsing and
        // view updates but still dismisses the loader.
        if (index == 1) {
            if (respObj != null) {
                String code = JsonUtils.getString(respObj, "code");
                if ("0".equals(code)) {
                    // Clearing on page 1 lets a fresh search replace old results instead of
                    // appending to them.
                    if (activity.currentPage == 1) {
                        activity.packages.clear();
                    }
                    JSONObject data = JsonUtils.getObject(respObj, "data");
                    if (data != null) {
                        JSONObject pager = JsonUtils.getObject(data, "pager");
                        if (pager != null) {
                            activity.totalPages = JsonUtils.getInt(pager, "totalPages");
                            // Example: currentPage 2 with totalPages 5 keeps load-more enabled;
                            // currentPage 5 with totalPages 5 marks the list as fully shown.
                            if (activity.currentPage < activity.totalPages) {// 没有到最后一页
                                activity.packageList.setIsShowAll(false);// 重新设置可以分页加载,设置加载按钮为可用状态
                            } else {// 到最后一页
                                activity.packageList.setIsShowAll(true);// 设置加载按钮禁用状态
                            }
                        }

                        JSONArray packageList = JsonUtils.getArray(data, "packageList");
                        if (packageList != null && packageList.length() > 0) {
                            for (int i = 0; i < packageList.length(); i++) {
                                JSONObject jsonPackage = JsonUtils.getItem(packageList, i);
                                if (jsonPackage != null) {
                                    PhysicalPackageBean packageBean = new PhysicalPackageBean();
                                    packageBean.setPackageCode(JsonUtils.getString(jsonPackage, "packageCode"));
                                    packageBean.setPackageName(JsonUtils.getString(jsonPackage, "packageName"));
                                    packageBean.setFitPeople(JsonUtils.getString(jsonPackage, "fitPeople"));
                                    packageBean.setPrice(JsonUtils.getString(jsonPackage, "price"));
                                    packageBean.setIntroduce(JsonUtils.getString(jsonPackage, "introduce"));
                                    activity.packages.add(packageBean);
                                }
                            }
                        }
                    }
                    activity.packageAdapter.notifyDataSetChanged();
                    if (activity.currentPage != 1) {
                        activity.packageList.onLoadComplete();
                    }
                } else if (JsonUtils.getString(respObj, "code").equals("501")) {
                    // Code 501 requests a new captcha through BaseActivity. It still counts as a
                    // failure in the check below, so a later page is also rolled back.
                    BaseActivity.getCaptcha();
                }
                // A failed load-more steps the page back and ends the footer's loading state.
                if (!"0".equals(code) && activity.currentPage != 1) {
                    activity.currentPage--;
                    activity.packageList.onLoadComplete();
                }
            }
            // This check also runs when the reply could not be parsed, so a failed first search
            // shows the no-data view.
            if (activity.packages == null || activity.packages.size() <= 0) {
                activity.noDataView.setVisibility(View.VISIBLE);
                activity.packageList.setVisibility(View.GONE);
            } else {// 数据不为空
                activity.noDataView.setVisibility(View.GONE);
                activity.packageList.setVisibility(View.VISIBLE);
            }
        }
        //关闭加载动画
        activity.requestLoader.dismiss();
    }
}
