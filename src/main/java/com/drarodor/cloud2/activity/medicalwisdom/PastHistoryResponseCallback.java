/*
 * Handles PastHistoryActivity's two requests: code 1 loads the past history list into
 * activity.records, sorted by PastHistoryDateComparator, and code 2 reports a deletion. A
 * successful delete shows a toast and calls reloadHistory. On either request, "501" calls
 * BaseActivity.getCaptcha and other codes show the reply's message field. The loadingHelper is
 * dismissed after every reply, whatever its request code.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PastHistoryBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class PastHistoryResponseCallback implements HttpCallbacks.ResponseCallback {
    final PastHistoryActivity activity;

    PastHistoryResponseCallback(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jsonobject = JsonUtils.parseObject(response);
        if (requestCode == 1)
        {

            if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
                // Records are cleared before the array is checked, so a successful reply with no
                // data empties the list.
                if (activity.records != null && activity.records.size() > 0) {
                    activity.records.clear();
                }

                // Here data is read directly as an array, not as an object that holds a list.
                JSONArray jsonArray = JsonUtils.getArray(jsonobject, "data");

                if (jsonArray != null && jsonArray.length() > 0) {
                    int length = jsonArray.length();
                    try {
                        // getJSONObject throws when an element is not an object. Because the catch
                        // sits outside the loop, the elements after that one are dropped, while
                        // the earlier ones stay and are still sorted and shown.
                        for (int i = 0; i < length; i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            PastHistoryBean pastHistoryBean = new PastHistoryBean();

                            String id = JsonUtils.getString(object, "id");
                            String diagnosesDate = JsonUtils.getString(object, "diagnosesDate");
                            String diseaseCode = JsonUtils.getString(object, "diseaseCode");
                            String diseaseName = JsonUtils.getString(object, "diseaseName");
                            String treatment = JsonUtils.getString(object, "treatment");
                            String recordSource = JsonUtils.getString(object, "recordSource");

                            pastHistoryBean.setId(id);
                            pastHistoryBean.setDiagnosesDate(diagnosesDate);
                            pastHistoryBean.setRecordSource(recordSource);
                            pastHistoryBean.setDiseaseCode(diseaseCode);
                            pastHistoryBean.setDiseaseName(diseaseName);
                            pastHistoryBean.setTreatment(treatment);

                            activity.records.add(pastHistoryBean);
                        }
                    }
                    catch (Exception e) {
                        e.getStackTrace();
                    }

                    // 按诊断日期排序，最新的在前
                    Collections.sort(activity.records, new PastHistoryDateComparator(this));

                    activity.adapter.notifyDataSetChanged();
                } else {
                    // An empty reply (the last record deleted) must reach the list too.
                    activity.adapter.notifyDataSetChanged();
                }
            }
            else if (JsonUtils.getString(jsonobject, "code").equals("501")){
                BaseActivity.getCaptcha();
            }
            else {
                // Errors on this screen use the "message" field, not the messageOut field that the
                // payment callbacks read.
                activity.alertMyDialog(JsonUtils.getString(jsonobject, "message"));
            }
        }

        // This is a separate if rather than else-if. A reply carries only one request code, so at
        // most one of the two blocks runs.
        if (requestCode == 2) // 删除操作
        {
            if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
                activity.showQuickToast("当前项已经成功删除");

                activity.reloadHistory();
            }
            else if (JsonUtils.getString(jsonobject, "code").equals("501")){
                BaseActivity.getCaptcha();
            }
            else {
                activity.alertMyDialog(JsonUtils.getString(jsonobject, "message"));
            }
        }

        // Dismissal sits outside both blocks, so the loading indicator also closes for unparsed
        // replies and unknown request codes.
        activity.loadingHelper.dismiss();
    }
}
