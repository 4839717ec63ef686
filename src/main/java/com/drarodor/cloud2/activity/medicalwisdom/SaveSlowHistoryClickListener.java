/*
 * Sends an edited slow-disease history entry when the save control is tapped. It stops early with
 * a toast when no network is available, and with an alert when the description is empty. Otherwise
 * it builds a JSON body from stored preferences and the form fields. That body goes with the
 * stored token to the activity's requestManager.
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
 * Validates the form and sends the slow-disease record as request "101506". Its reply reaches
 * resultCallback with request code 1.
 */
class SaveSlowHistoryClickListener implements View.OnClickListener {
    final EditSlowHistoryActivity activity;

    SaveSlowHistoryClickListener(final EditSlowHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.showToast(this.activity.getString(R.string.no_network));
            return;
        }
        // Only an empty description is refused. Text made only of spaces has a length above zero
        // and passes.
        if (this.activity.descriptionEdit.getText().length() == 0) {
            this.activity.alertMyDialog("慢病描述不能为空");
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
            jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
            jsonObject.put("recordTime", this.activity.recordTimeView.getText().toString());
            // When keepDiseaseName is set, the code and name stored on the activity are sent
            // unchanged. Otherwise both come from the spinner's current selection, with the code
            // looked up in diseaseTypes by the displayed name.
            if (this.activity.keepDiseaseName) {
                jsonObject.put("diseaseCode", this.activity.diseaseCode);
                jsonObject.put("diseaseName", this.activity.diseaseName);
            }
            else {
                jsonObject.put("diseaseCode", this.activity.diseaseTypes.get(this.activity.diseaseNameSpinner.getSelectedItem().toString()));
                jsonObject.put("diseaseName", this.activity.diseaseNameSpinner.getSelectedItem().toString());
            }
            jsonObject.put("description", this.activity.descriptionEdit.getText().toString());
            jsonObject.put("recordSource", this.activity.typeCode);
            this.activity.requestManager.request("101506", jsonObject.toString(), AppPrefs.getString("token", ""), this.activity.resultCallback, 1);
        }
        catch (JSONException ex) {
            LogUtils.error("获取数据失败" + ex.getMessage());
        }
    }
}
