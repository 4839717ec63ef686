/*
 * Checks the rating choice, then builds the satisfaction submission as JSON and sends it with
 * msgWhat 1. A dissatisfied rating is held as an empty selectedLevel and needs at least one chosen
 * reason. Those reasons are sent as rateInfoList entries.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SatisfactionSubmitListener implements View.OnClickListener {

    final SatisfactionActivity activity;

    SatisfactionSubmitListener(SatisfactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stops only when no level is set and no reason is chosen: e.g. selectedLevel "" with an
        // empty selectedChoices shows the alert.
        if (activity.selectedLevel.equals("") && activity.selectedChoices.size() <= 0) {
            activity.alertMyDialog("你必须选择一项不满意的内容！");
        } else {

            // 就诊不满意，加入选择
            activity.choiceArray = new JSONArray();
            // choiceArray is rebuilt on every click. It stays empty for a level rating; otherwise
            // it holds one {rateUnsatisfy: key} object per selected reason key.
            if (activity.selectedLevel.equals("") && activity.selectedChoices.size() > 0) {
                JSONObject choiceObj;
                try {
                    for (Iterator iterator = activity.selectedChoices.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Object key = entry.getKey();
                        choiceObj = new JSONObject();
                        choiceObj.put("rateUnsatisfy", key.toString());
                        activity.choiceArray.put(choiceObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // With no network a toast is shown and nothing is sent, although choiceArray has
            // already been rebuilt.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showToast(activity.getString(R.string
                        .no_network));
            } else {
                // 发送评价接口
                JSONObject submitJsonObject = new JSONObject();
                try {
                    submitJsonObject.put("psnId", AppPrefs.getString("psnId", ""));
                    // A docInfo that is present must hold hosId and orderId. After a JSONException
                    // the request is still sent with whatever was put before it.
                    if (activity.docInfo != null) {
                        submitJsonObject.put("hosId", activity.docInfo.get("hosId").toString());
                        submitJsonObject.put("numId", activity.docInfo.get("orderId").toString());
                    }

                    // Both branches send rateInfoList. rateVisit is "" for a dissatisfied rating
                    // and the chosen position otherwise, e.g. position 1 sends "1".
                    if (activity.selectedLevel.equals("")) {
                        submitJsonObject.put("rateInfoList", activity.choiceArray);
                        submitJsonObject.put("rateVisit", "");
                    } else {
                        submitJsonObject.put("rateInfoList", activity.choiceArray);
                        submitJsonObject.put("rateVisit", activity.selectedLevel);
                    }

                    // 其他建议
                    submitJsonObject.put("otherSuggestions", activity.suggestionEdit.getText().toString());
                    submitJsonObject.put("satisfyDoc", activity.goodDoctorEdit.getText().toString());
                    submitJsonObject.put("unsatisfyDoc", activity.badDoctorEdit.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loader is shown with loadingCallback before the request goes out; the token
                // comes from AppPrefs and defaults to an empty string.
                activity.requestLoader.show(activity, "提交中...",
                        activity.loadingCallback);
                SatisfactionActivity.httpClient.sendRequest("101801", submitJsonObject.toString(), AppPrefs.getString("token", ""), activity.networkCallback, 1);
            }
        }
    }
}
