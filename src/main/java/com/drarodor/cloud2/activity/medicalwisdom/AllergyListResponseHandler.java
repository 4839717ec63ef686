/*
 * Handles server replies for the allergy history screen. Request type 1 refills the activity's
 * shared history list from the response and refreshes its adapter. Request type 2 reports the
 * result of a delete and reloads the list on success. A code of "0" means success, "501" triggers
 * a new captcha, and other codes show the server's message in a dialog. The activity's loading
 * indicator is dismissed after every reply, whatever its type or outcome.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.AllergicHistoryBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class AllergyListResponseHandler implements HttpCallbacks.ResponseCallback {

    AllergyListResponseHandler(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String responseText, int requestType) {
        JSONObject responseJson = JsonUtils.parse(responseText);
        if (requestType == 1 && "0".equals(JsonUtils.getString(responseJson, "code"))) {
            // Clearing before refilling keeps records from an earlier load from appearing twice.
            if (activity.historyList != null && activity.historyList.size() > 0) {
                activity.historyList.clear();
            }

            // With a missing or empty data array, the list stays cleared and the adapter is still
            // notified.
            JSONArray historyArray = JsonUtils.getJSONArray(responseJson, "data");
            if (historyArray != null && historyArray.length() > 0) {
                for (int index = 0; index < historyArray.length(); index++) {
                    try {
                        JSONObject history = historyArray.getJSONObject(index);
                        // 每一项过敏原信息
                        AllergicHistoryBean allergyBean = new AllergicHistoryBean();
                        String id = JsonUtils.getString(history, "id"); // 主键
                        String recordTime = JsonUtils.getString(history, "recordTime"); // 日期
                        String categoryCode = JsonUtils.getString(history, "anaphylactogenCode"); // 分类代码
                        String categoryName = JsonUtils.getString(history, "anaphylactogenName"); // 分类名称
                        String symptoms = JsonUtils.getString(history, "symptom"); // 症状
                        String recordSource = JsonUtils.getString(history, "recordSource"); // 数据来源

                        allergyBean.setId(id);
                        allergyBean.setRecordSource(recordSource);
                        allergyBean.setAnaphylactogenCode(categoryCode);
                        allergyBean.setAnaphylactogenName(categoryName);
                        allergyBean.setSymptom(symptoms);
                        allergyBean.setRecordTime(recordTime);

                        activity.historyList.add(allergyBean);
                    } catch (Exception exception) {
                        exception.getStackTrace();
                        break;
                    }
                }

                // 按照日期倒序排列
                Collections.sort(activity.historyList, new AllergyDateComparator(this));
                activity.historyAdapter.notifyDataSetChanged();
            } else {
                activity.historyAdapter.notifyDataSetChanged();
            }
        } else if (requestType == 1) {
            // List errors show the "messageOut" field, while delete errors below show the
            // "message" field.
            if (JsonUtils.getString(responseJson, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // 异常提示
                activity.alertMyDialog(JsonUtils.getString(responseJson, "messageOut"));
            }
        }

        if (requestType == 2) {
            if ("0".equals(JsonUtils.getString(responseJson, "code"))) {
                activity.showQuickToast("当前项已经成功删除");
                // On success the list is loaded again, so the deleted record no longer appears.
                activity.loadHistoryList();
            } else {
                if (JsonUtils.getString(responseJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // "异常提示"
                    activity.alertMyDialog(JsonUtils.getString(responseJson, "message"));
                }
            }
        }

        // This runs for any request type, including types that neither branch above handles.
        activity.loadingHelper.dismiss();
    }

    final AllergicHistoryActivity activity;
}
