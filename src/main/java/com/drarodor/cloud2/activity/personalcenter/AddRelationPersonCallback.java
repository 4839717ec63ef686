/*
 * Handles the server responses for the add-relation-person screen and picks the branch by request
 * tag. Tag 1 answers the add request: a non-empty "data" object shows a success dialog and closes
 * the activity. Tag 2 loads the card types: when "code" is "0" and "data" holds a non-empty
 * "terms" array, the shared RCApplication.cardInfoList is refilled with one CardInfo per term, and
 * the activity's card type adapter is then refreshed. Every response ends by dismissing the
 * activity's progress helper, whatever its tag or content.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.bean.CardInfo;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @类描述：添加关系人http请求的回调接口实现
 *
 */
class AddRelationPersonCallback implements HttpCallbacks.ResponseCallback {
    /**
     * Activity whose dialog, adapter and progress helper this callback updates.
     */
    final AddRelationPersonActivity activity;

    AddRelationPersonCallback(AddRelationPersonActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(String result, int requestTag) {
        JSONObject json = JsonUtils.parse(result);
        switch (requestTag) {
            case 1:
                JSONObject dataJson = JsonUtils.getJSONObject(json, "data");
                // A missing or empty "data" object is treated as no success, and the screen stays
                // open with no message.
                if (dataJson != null && dataJson.length() > 0) {
                    if (dataJson != null) {
                        activity.alertMyDialog("添加成功");
                        activity.finish();
                    }
                }
                break;
            case 2:
                String code = JsonUtils.getString(json, "code");
                // A non-zero code skips both the list rebuild and the adapter refresh, so the
                // dialog keeps showing the old card types.
                if (!"0".equals(code)) {
                    break;
                }
                dataJson = JsonUtils.getJSONObject(json, "data");
                if (dataJson == null) {
                    break;
                }
                JSONArray arr = JsonUtils.getJSONArray(dataJson, "terms");
                if (arr != null && arr.length() > 0) {
                    // The old entries are cleared only when new terms arrived, so a missing or
                    // empty "terms" array keeps the previous list.
                    if (RCApplication.cardInfoList != null && RCApplication.cardInfoList.size() > 0) {
                        RCApplication.cardInfoList.clear();
                    }
                    for (int i = 0, size = arr.length(); i < size; i++) {
                        JSONObject object;
                        try {
                            object = arr.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                        CardInfo ci = new CardInfo();
                        // Server fields map onto CardInfo as follows: "id" to card number, "code"
                        // to card type, "domainId" to bank name, "invalidFlag" to status and
                        // "meaning" to card name. For example, a term with code X and meaning Y
                        // shows as Y in the dialog and gives X as the selected type.
                        ci.setCardNo(JsonUtils.getString(object, "id"));
                        ci.setCardType(JsonUtils.getString(object, "code"));
                        ci.setBankName(JsonUtils.getString(object, "domainId"));
                        ci.setStatus(JsonUtils.getString(object, "invalidFlag"));
                        ci.setCardName(JsonUtils.getString(object, "meaning"));
                        RCApplication.cardInfoList.add(ci);
                    }
                }
                // The refresh also runs when the code is "0" but no terms came back.
                activity.cardTypeAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every branch, including unknown tags, so the loading spinner closes for any
        // response this callback receives.
        activity.progressHelper.dismiss();
    }

}
