/*
 * Handles the save button on the allergy edit screen. It checks that a symptom description was
 * entered and that a network is available. It then builds a JSON body from the form fields and the
 * stored psnId, and sends it as request 101503 with the saved token. The reply goes to the
 * activity's resultCallback with result type 1.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存按钮侦听器
 *
 */
class AllergicHistorySaveListener implements View.OnClickListener {
    final EditAllergicHistoryActivity activity;

    AllergicHistorySaveListener(EditAllergicHistoryActivity i) {
        activity = i;
    }

    @Override
    public void onClick(View v) {

        // The checks run in order and stop at the first failure, so an empty description is
        // reported even when offline.
        if (activity.descriptionEdit.getText().length() == 0) {
            Toast.makeText(activity, "症状描述不能为空", Toast.LENGTH_LONG).show();
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject jb = new JSONObject();
            try {
                jb.put("psnId", AppPrefs.getString("psnId", ""));
                jb.put("id", activity.anaphylactogenId);
                jb.put("recordTime", activity.recordTimeView.getText().toString());
                // The code is found in two steps: first the category spinner's selected name, then
                // the item spinner's selected name. Both spinners need a selection, or
                // getSelectedItem returns null and toString throws.
                jb.put("anaphylactogenCode", activity.categoryMap
                        .get(activity.categorySpinner.getSelectedItem().toString()).get(activity.itemSpinner.getSelectedItem().toString()));
                jb.put("anaphylactogenName", activity.itemSpinner.getSelectedItem().toString());
                jb.put("symptom", activity.descriptionEdit.getText().toString());
                jb.put("recordSource", activity.typeCode);
                activity.requestManager.sendRequest("101503",
                        jb.toString(), AppPrefs.getString("token", ""), activity.resultCallback, 1);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }
}
