/*
 * Fills MyCollectActivity's list of collected doctors from JSON replies. For request 3 with code
 * "0", each non-null entry in data.doctorList becomes a DoctorCollectBean appended to
 * collectItems, and then the adapter is notified. Other request ids only show messageOut. After
 * each reply, collectItems decides whether the empty view is shown, and the loading helper is
 * dismissed.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.DoctorCollectBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MyCollectResponseHandler implements HttpCallbacks.ResponseCallback {
    final MyCollectActivity activity;

    MyCollectResponseHandler(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        JSONObject json = JsonUtils.parse(response);
        if (requestId == 3) {
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    JSONArray doctorList = JsonUtils.getJSONArray(data, "doctorList");
                    // Items are appended and never cleared here, so successive pages accumulate in
                    // collectItems. A page with zero doctors adds nothing but still refreshes the
                    // adapter.
                    if (doctorList != null && doctorList.length() > 0) {
                        for (int i = 0; i < doctorList.length(); i++) {
                            // An entry for which getObjectAt returns null is skipped and adds no
                            // bean.
                            JSONObject item = JsonUtils.getObjectAt(doctorList, i);
                            if (item != null) {
                                String docId = JsonUtils.getString(item, "docId");
                                String docName = JsonUtils.getString(item, "docName");
                                String docTitle = JsonUtils.getString(item, "docTitle");
                                String docPhoto = JsonUtils.getString(item, "docPhoto");
                                String collectId = JsonUtils.getString(item, "collectId");
                                String hospitalName = JsonUtils.getString(item, "hosName");
                                String hospitalId = JsonUtils.getString(item, "hosId");
                                String deptName = JsonUtils.getString(item, "deptName");
                                String deptId = JsonUtils.getString(item, "deptId");
                                String goodAt = JsonUtils.getString(item, "goodat");
                                DoctorCollectBean collect = new DoctorCollectBean();
                                collect.setCollectId(collectId);
                                collect.setDocId(docId);
                                collect.setDocName(docName);
                                collect.setDocTitle(docTitle);
                                collect.setHosName(hospitalName);
                                collect.setHosId(hospitalId);
                                collect.setDeptName(deptName);
                                collect.setDeptId(deptId);
                                collect.setDocPhoto(docPhoto);
                                collect.setGoodAt(goodAt);
                                activity.collectItems.add(collect);
                            }
                        }
                    }
                    // The adapter is notified once per code "0" reply, after every item of that
                    // page has been added.
                    activity.collectAdapter.notifyDataSetChanged();
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
            }
        } else {
            // For request ids other than 3, only messageOut is read and shown when it is
            // non-empty, and the list is left as it was.
            String code = JsonUtils.getString(json, "messageOut");
            if (!TextUtils.isEmpty(code)) {
                activity.alertMyDialog(code);
            }
        }
        // The empty-view state is recomputed from collectItems after every reply. With 0 items,
        // the view shows "You have not collected any doctors yet"; with 1 or more items, it is
        // hidden.
        if (activity.collectItems != null && activity.collectItems.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setText("您还没有收藏过医生");
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // The loader is dismissed last, after the list and the empty view are updated.
        activity.loadingHelper.dismiss();
    }
}
