/*
 * Handles HTTP responses for the visit center detail screen, branching on request code once the
 * server "code" field is "0". Code 1 reloads the questionnaire, code 2 reports the result of an
 * evaluation submit, and code 3 loads contract entries, then shows a picker or a no-contract
 * dialog. A "501" code calls BaseActivity.getCaptcha, and other codes show messageOut as a quick
 * toast when it is present. Results are written straight into the activity's lists, adapter and
 * views, and the loading dialog is dismissed after whichever branch runs.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ContactInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

class VisitCenterDetailCallback implements HttpCallbacks.ResponseCallback {

    final VisitCenterDetailActivity activity;

    VisitCenterDetailCallback(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The "0" test calls equals on the constant, so that test does not throw if getString
        // yields null.
        JSONObject reqResult = JsonUtils.parseObject(response);
        //服务端返回标识：0 成功
        if ("0".equals(JsonUtils.getString(reqResult, "code"))) {
            //查询问卷信息
            if (requestCode == 1) {
                //清除之前查询的数据
                activity.questionBeans.clear();
                // Both lists are cleared before parsing, so a repeated query replaces the earlier
                // questionnaire instead of appending to it.
                activity.answerLists.clear();
                // parseQuestions receives flattenCategories' result for the data object. The
                // adapter is notified even when data is absent, which leaves an empty list on
                // screen.
                JSONObject jsonData = JsonUtils.getJSONObject(reqResult, "data");
                if (jsonData != null) {
                    //解析服务端返回的问题对象
                    activity.parseQuestions(activity.flattenCategories(jsonData));
                }
                activity.questionnaireAdapter.notifyDataSetChanged();
                // Each group index from 0 to size-1 is expanded; three questions open groups 0, 1
                // and 2. With no questions, submitView becomes INVISIBLE, which keeps its layout
                // space, unlike GONE.
                if (activity.questionBeans != null && activity.questionBeans.size() > 0) {
                    activity.submitView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < activity.questionBeans.size(); i++) {
                        activity.questionList.expandGroup(i);//问卷展开
                    }
                } else {//如果该问卷的内容没有就隐藏提交按钮
                    activity.submitView.setVisibility(View.INVISIBLE);
                }
                //评价提交
            } else if (requestCode == 2) {
                // Request 2 only surfaces the server's messageOut and changes no list.
                String message = JsonUtils.getString(reqResult, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.showQuickToast(message);
                }
                //获取合同列表----主要是没有合同号不给评价
            } else if (requestCode == 3) {
                //清除之前查询的数据
                activity.categoryBeans.clear();
                // categoryBeans and deptNames are cleared together and filled in step, so index i
                // in one matches index i in the other, which the picker relies on.
                activity.deptNames.clear();
                JSONObject data = JsonUtils.getJSONObject(reqResult, "data");
                if (data != null) {
                    JSONArray jsonArray = JsonUtils.getJSONArray(data, "list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
                            if (jsonObject != null) {
                                ContactInfo obj = new ContactInfo();
                                // ContactInfo serves as a holder here: name holds deptId, email
                                // holds deptName and phone holds transactNo.
                                obj.setName(JsonUtils.getString(jsonObject, "deptId"));
                                obj.setEmail(JsonUtils.getString(jsonObject, "deptName"));
                                obj.setPhone(JsonUtils.getString(jsonObject, "transactNo"));
                                // Entries with an empty transactNo are dropped, so only entries
                                // with a contract number reach the picker. deptNames holds those
                                // transactNo values, not department names.
                                if (!TextUtils.isEmpty(obj.getPhone())) {
                                    activity.categoryBeans.add(obj);
                                    activity.deptNames.add(obj.getPhone());
                                }
                            }
                        }
                    }
                }
                // With at least one contract, the value picker opens. With none, a dialog says
                // there is no contract number and follow-up evaluation is not possible.
                if (!activity.deptNames.isEmpty()) {
                    activity.showValuePicker();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.create().setMessage("您暂无合同号，无法进行随访评价！")
                        .setPositiveButton("确定", new NoContractDialogClickListener(this)).show();
                }
            }
        } else if (JsonUtils.getString(reqResult, "code").equals("501")) {
            // Code "501" calls the static BaseActivity.getCaptcha and shows no message.
            BaseActivity.getCaptcha();
        } else {
            String message = JsonUtils.getString(reqResult, "messageOut");
            if (StringUtils.isNotEmpty(message)) {
                activity.showQuickToast(message);
            }
        }
        // 关闭加载对话框
        activity.loadingHelper.dismiss();
    }

}
