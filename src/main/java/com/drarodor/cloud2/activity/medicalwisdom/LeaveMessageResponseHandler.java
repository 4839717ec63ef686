/*
 * Handles the leave-message screen's two requests. Id 0 loads earlier messages into the activity's
 * messageList and fills up to five edit boxes with their content. Id 1 submits, and on success
 * shows a toast and closes the screen. Failure code 501 fetches a captcha, and other failure codes
 * show messageOut or a generic retry-later dialog. The loading helper is dismissed after every
 * reply.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveMessageResponseHandler implements HttpCallbacks.ResponseCallback {
    final LeaveMessageActivity activity;

    LeaveMessageResponseHandler(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        // The reply is parsed once, and each branch reads its code from this same object.
        JSONObject respJson = JsonUtils.parse(response);
        if (id == 1) {
            if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                activity.showToast("留言成功！");
                // On success the screen closes right after the toast.
                activity.finish();
            } else {
                if(JsonUtils.getString(respJson,"code").equals("501")){
                    BaseActivity.getCaptcha();
                }else {
                    String resultReason = JsonUtils.getString(respJson, "messageOut");
                    // When messageOut has text, the screen is also finished right after the dialog
                    // is shown.
                    if (StringUtils.isNotEmpty(resultReason)) {
                        activity.alertMyDialog(resultReason);
                        activity.finish();
                    } else {
                        if (StringUtils.isNotEmpty(resultReason)) {
                            activity.alertMyDialog(resultReason);
                        } else {
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                        }
                    }
                }
            }
        } else if (id == 0) {
            if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                JSONObject data = JsonUtils.getJSONObject(respJson, "data");
                if (data != null) {
                    JSONArray responseRecords = JsonUtils.getJSONArray(data, "list");
                    // Each record becomes a map of three strings: question number, question and
                    // content.
                    if (responseRecords != null && responseRecords.length() > 0) {
                        int length = responseRecords.length();
                        JSONObject tempObject;
                        // Records are appended to whatever messageList already holds, since this
                        // handler never clears it.
                        for (int i = 0; i < length; i++) {
                            try {
                                tempObject = responseRecords.getJSONObject(i);
                                // A new map is created for each record, so no two entries share a
                                // map.
                                HashMap<String, Object> responseMap = new HashMap<String, Object>();
                                responseMap.put("messageQuestionNum", JsonUtils.getString(tempObject, "messageQuestionNum"));
                                responseMap.put("messageQuestion", JsonUtils.getString(tempObject,
                                        "messageQuestion"));
                                responseMap.put("messageContent", JsonUtils.getString(tempObject,
                                        "messageContent"));
                                activity.messageList.add(responseMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A record that fails to read stops the loop. Records before it
                                // stay in the list, and later ones are dropped.
                                break;
                            }
                        }
                    }
                    // Edit boxes are filled from list positions 0 to 4 in order. With three
                    // entries, boxes 1 to 3 get content and boxes 4 and 5 are not touched. Entries
                    // past the fifth are not shown.
                    if (activity.messageList.size() > 0) {

                        // Each box gets the content text, with the cursor placed at the end of it.
                        activity.messageEdit1.setText(activity.messageList.get(0).get("messageContent").toString());
                        activity.messageEdit1.setSelection(activity.messageEdit1.length());//设置光标位置
                        if (activity.messageList.size() > 1) {
                            activity.messageEdit2.setText(activity.messageList.get(1).get("messageContent").toString());
                            activity.messageEdit2.setSelection(activity.messageEdit2.length());
                        }
                        if (activity.messageList.size() > 2) {
                            activity.messageEdit3.setText(activity.messageList.get(2).get("messageContent").toString());
                            activity.messageEdit3.setSelection(activity.messageEdit3.length());
                        }
                        if (activity.messageList.size() > 3) {
                            activity.messageEdit4.setText(activity.messageList.get(3).get("messageContent").toString());
                            activity.messageEdit4.setSelection(activity.messageEdit4.length());
                        }
                        if (activity.messageList.size() > 4) {
                            activity.messageEdit5.setText(activity.messageList.get(4).get("messageContent").toString());
                            activity.messageEdit5.setSelection(activity.messageEdit5.length());
                        }
                    }
                }
            } else {
                // The failure path for the load request matches the submit one, except that it
                // never finishes the screen.
                if(JsonUtils. getString(respJson,"code").equals("501")){
                    BaseActivity.getCaptcha();
                }else {
                    String resultReason = JsonUtils.getString(respJson, "messageOut");
                    if (StringUtils.isNotEmpty(resultReason)) {
                        activity.alertMyDialog(resultReason);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
        // The dismiss runs for both ids and for any other id as well.
        activity.loadingHelper.dismiss();
    }
}
