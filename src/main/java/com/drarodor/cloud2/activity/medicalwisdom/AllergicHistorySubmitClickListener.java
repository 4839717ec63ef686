/*
 * Sends a new allergy record when the submit view is clicked. With a network it gathers the
 * activity's record time, category and allergen spinners and symptom text into JSON, then posts it
 * through the activity's networkRequester, whose reply goes to responseListener as type 1. Without
 * a network it only shows a toast.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AllergicHistorySubmitClickListener implements View.OnClickListener {

    final AddAllergicHistoryActivity activity;

    AllergicHistorySubmitClickListener(AddAllergicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {

            activity.showToast(activity.getString(R.string.no_network));

        } else {

            final JSONObject json = new JSONObject();
            try {
                json.put("psnId", AppPrefs.getString("psnId", ""));
                json.put("recordTime", activity.recordTimeView.getText().toString());
                // The selected category is the key into categoryMap, which gives a map from
                // allergen name to code; the code for the selected allergen name is read from that
                // map.
                HashMap map = (HashMap) activity.categoryMap.get(activity.categorySpinner.getSelectedItem().toString());
                json.put("anaphylactogenCode", map.get(activity.nameSpinner.getSelectedItem().toString()));
                json.put("anaphylactogenName", activity.nameSpinner.getSelectedItem().toString());
                json.put("symptom", activity.descriptionEdit.getText().toString());
                json.put("recordSource", activity.recordSource);
                activity.networkRequester.request("101502", json.toString(), AppPrefs.getString("token", ""), activity.responseListener, 1);

            } catch (JSONException e) {
                // On a JSONException nothing is sent; the error is only logged.
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }
}
