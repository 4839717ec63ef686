/*
 * Handles the save tap on the add-slow-history screen. With no network it only shows a toast, and
 * with an empty description it shows a dialog. Otherwise it builds a JSON body from the activity's
 * views, fields and stored preferences. It then sends that body through the activity's
 * networkRequester with mark 1, and the reply goes to the activity's responseListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity so that its views and fields are read at click time, not copied when the
 * listener is built.
 */
class SlowHistoryClickListener implements View.OnClickListener {
    final AddSlowHistoryActivity activity;

    SlowHistoryClickListener(AddSlowHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            // 慢病描述不能为空
            int length = activity.descriptionEdit.getText().length();
            if (length == 0) {
                activity.alertMyDialog("慢病描述不能为空");
            } else {
                JSONObject addSlowParams = new JSONObject();
                try {
                    addSlowParams.put("psnId", AppPrefs.getString("psnId", ""));
                    addSlowParams.put("recordTime", activity.recordTimeView.getText().toString());
                    // When diseaseName is set, the text in diseaseNameView is sent as both code
                    // and name. Otherwise the spinner's selected label is the name and diseaseMap
                    // turns that label into the code. A label missing from the map gives a null
                    // code, which org.json's put leaves out of the body.
                    if (activity.diseaseName != null) {
                        addSlowParams.put("diseaseCode", activity.diseaseNameView.getText().toString());
                        addSlowParams.put("diseaseName", activity.diseaseNameView.getText().toString());// 疾病名称
                    } else {
                        addSlowParams.put("diseaseCode", activity.diseaseMap.get(activity.diseaseSpinner.getSelectedItem().toString()));
                        addSlowParams.put("diseaseName", activity.diseaseSpinner.getSelectedItem().toString());// 疾病名称
                    }
                    addSlowParams.put("description", activity.descriptionEdit.getText().toString());// 疾病描述
                    addSlowParams.put("recordSource", activity.recordSource);  // 来源
                    // The token falls back to an empty string when none is stored.
                    activity.networkRequester.request("101510", addSlowParams.toString(),
                            AppPrefs.getString("token", ""), activity.responseListener, 1);
                } catch (JSONException e) {
                    // A JSON failure is only logged, so no request is sent and the user sees
                    // nothing.
                    LogUtils.e("获取数据失败" + e.getMessage());
                }

            }
        }
    }
}
