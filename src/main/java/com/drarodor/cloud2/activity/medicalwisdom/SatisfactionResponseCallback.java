/*
 * Handles the satisfaction screen's server replies, keyed by msgWhat: 1 is the submit reply and 0
 * is the load of an existing rating. A loaded rating is written back into the choice list, the
 * reason checkboxes and the text fields. The loading dialog closes before either is handled, and
 * code "501" calls BaseActivity.getCaptcha(). Any other msgWhat shows the reply's messageOut or a
 * network warning.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SatisfactionResponseCallback implements HttpCallbacks.ResponseCallback {

    /**
     * Screen whose adapter, layouts and text fields this callback updates; it also owns the
     * requestLoader closed at the start.
     */
    final SatisfactionActivity activity;

    SatisfactionResponseCallback(SatisfactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String result, int msgWhat) {
        JSONObject jsonObject = JsonUtils.parse(result);
        activity.requestLoader.dismiss();
        // Submit reply: success shows a toast and closes the screen. Codes other than "0" and
        // "501" show the server message or the default warning.
        if (msgWhat == 1) {
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                activity.showToast("评价成功！");
                activity.finish();
            } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String sr = JsonUtils.getString(jsonObject, "messageOut");
                if (StringUtils.isNotEmpty(sr)) {
                    activity.alertMyDialog(sr);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        } else if (msgWhat == 0) {
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                JSONObject jsonObj = JsonUtils.getJSONObject(jsonObject, "data");
                String rateVisit = JsonUtils.getString(jsonObj, "rateVisit");
                JSONArray rateInfoList = JsonUtils.getJSONArray(jsonObj, "rateInfoList");
                String otherSuggestions = JsonUtils.getString(jsonObj, "otherSuggestions");
                String satisfyDoc = JsonUtils.getString(jsonObj, "satisfyDoc");
                String unsatisfyDoc = JsonUtils.getString(jsonObj, "unsatisfyDoc");

                // When alreadyEvaluated is false, rateVisit is parsed directly, so it must hold an
                // integer position. When it is true, an empty rateVisit marks an earlier
                // dissatisfied rating.
                if (!activity.alreadyEvaluated) {
                    activity.unsatisfactionLayout.setVisibility(View.GONE);
                    int selectPosition = Integer.parseInt(rateVisit);
                    activity.choiceAdapter.setSelectedPosition(selectPosition);
                    activity.choiceAdapter.notifyDataSetInvalidated();
                } else {
                    if (!rateVisit.equals("")) {
                        activity.unsatisfactionLayout.setVisibility(View.GONE);
                        int selectPosition = Integer.parseInt(rateVisit);
                        activity.choiceAdapter.setSelectedPosition(selectPosition);
                        activity.choiceAdapter.notifyDataSetInvalidated();
                    } else {
                        activity.setViewVisiableBySynchronization(activity.unsatisfactionLayout);
                        // Position 3 is the dissatisfied entry, as in RateItemClickListener. Each
                        // listed rateUnsatisfy value is checked as a reason, and entries with an
                        // empty value are skipped.
                        activity.choiceAdapter.setSelectedPosition(3);
                        activity.choiceAdapter.notifyDataSetInvalidated();
                        JSONObject item;
                        if (rateInfoList != null) {
                            try {
                                if (rateInfoList.length() > 0) {
                                    int length = rateInfoList.length();
                                    for (int i = 0; i < length; i++) {
                                        // A JSONException from get stops the loop; reasons already
                                        // checked stay checked.
                                        item = (JSONObject) rateInfoList.get(i);
                                        String rateUnsatisfy = JsonUtils.getString(item, "rateUnsatisfy");
                                        if (StringUtils.isNotEmpty(rateUnsatisfy)) {
                                            activity.checkChoiceItem(Integer.parseInt(rateUnsatisfy));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                // All three text fields are filled from the reply in every success case, whichever
                // rating branch ran.
                activity.suggestionEdit.setText(otherSuggestions);
                activity.goodDoctorEdit.setText(satisfyDoc);
                activity.badDoctorEdit.setText(unsatisfyDoc);
            } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                BaseActivity.getCaptcha();
            }
        } else {
            // Any msgWhat other than 0 or 1 is treated as an error reply.
            String sr = JsonUtils.getString(jsonObject, "messageOut");
            if (StringUtils.isNotEmpty(sr)) {
                activity.alertMyDialog(sr);
            } else {
                activity.alertMyDialog("网络不稳定，请稍后重试！");
            }
        }
    }
}
