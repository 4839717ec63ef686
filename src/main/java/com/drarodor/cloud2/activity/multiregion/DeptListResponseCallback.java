/*
 * Turns the department-list reply into the two-pane model of SelectDeptByAreaHosActivity.
 * leftItems holds one entry per group, and deptGroups holds that group's children at the same
 * index. selectedDepts holds every child across all groups, for the search screen. Only request
 * code 1 with parseable JSON is handled. On success the three lists are rebuilt from scratch and
 * the first group is shown in the right pane.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ChoiceItemBean;
import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

class DeptListResponseCallback implements HttpCallbacks.ResponseCallback {
    final SelectDeptByAreaHosActivity activity;

    DeptListResponseCallback(SelectDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int code) {
        JSONObject response;
        if (code == 1 && (response = JsonUtils.parseObject(result)) != null) {
            if ("0".equals(JsonUtils.getString(response, "code"))) {
                JSONObject data = JsonUtils.getObject(response, "data");
                // These lists are cleared on every success, even when the reply holds no dataList.
                this.activity.leftItems.clear();
                this.activity.deptGroups.clear();
                this.activity.selectedDepts.clear();
                JSONArray groups;
                if (data != null && (groups = JsonUtils.getArray(data, "dataList")) != null && groups.length() > 0) {
                    for(int groupIndex = 0; groupIndex < groups.length(); ++groupIndex) {
                        JSONObject groupJson = JsonUtils.getObjectAt(groups, groupIndex);
                        // A null group entry is skipped for both leftItems and deptGroups, which
                        // keeps their indexes paired.
                        if (groupJson != null) {
                            ChoiceItemBean group = new ChoiceItemBean();
                            group.setCode(JsonUtils.getString(groupJson, "deptCode"));
                            group.setName(JsonUtils.getString(groupJson, "deptName"));
                            this.activity.leftItems.add(group);
                            JSONArray childArray;
                            ArrayList children;
                            if ((childArray = JsonUtils.getArray(groupJson, "deptlist")) != null && childArray.length() > 0) {
                                children = new ArrayList();

                                for(int childIndex = 0; childIndex < childArray.length(); ++childIndex) {
                                    JSONObject childJson;
                                    if ((childJson = JsonUtils.getObjectAt(childArray, childIndex)) != null) {
                                        DeptChildBean child = new DeptChildBean();
                                        // deptName is filled from the JSON deptId, and deptCode
                                        // from the JSON deptName. The click handlers read the
                                        // values back through those getters.
                                        child.setDeptName(JsonUtils.getString(childJson, "deptId"));
                                        child.setDeptCode(JsonUtils.getString(childJson, "deptName"));
                                        this.activity.selectedDepts.add(child);
                                        children.add(child);
                                    }
                                }

                                this.activity.deptGroups.add(children);
                            } else {
                                // A group without children still gets an empty list, so
                                // deptGroups.get(i) exists for every left item.
                                children = new ArrayList();
                                this.activity.deptGroups.add(children);
                            }
                        }
                    }
                }

                // The first group is preselected only when both lists are non-empty.
                if (this.activity.leftItems != null && this.activity.leftItems.size() > 0 && this.activity.deptGroups != null && this.activity.deptGroups.size() > 0) {
                    this.activity.leftAdapter.setSelectedPosition(0);
                    this.activity.leftAdapter.notifyDataSetChanged();
                    this.activity.rightItems.clear();
                    this.activity.rightItems.addAll((Collection)this.activity.deptGroups.get(0));
                    this.activity.rightAdapter.notifyDataSetChanged();
                }
            } else if (JsonUtils.getString(response, "code").equals("501")) {
                // A "501" code starts the captcha flow.
                BaseActivity.getCaptcha();
            } else {
                // Other failures show messageOut only when it is non-empty; otherwise nothing is
                // shown.
                String message = JsonUtils.getString(response, "messageOut");
                if (!TextUtils.isEmpty(message)) {
                    this.activity.alertMyDialog(message);
                }
            }
        }

        // Runs on every path, including other request codes and unparseable replies.
        this.activity.progressDialog.dismiss();
    }
}
