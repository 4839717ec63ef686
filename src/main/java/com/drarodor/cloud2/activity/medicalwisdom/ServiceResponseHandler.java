/*
 * Routes the user after the medication service status request. For requestCode 1 with code "0" and
 * a data object, the ifSign field decides the target. A value of "1" opens the notes screen with
 * the content and its MIME type, and anything else opens the reminder list directly. The loading
 * dialog closes for every requestCode 1 reply, whether or not it succeeded.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class ServiceResponseHandler implements HttpCallbacks.ResponseCallback{
    final MedicinalServiceActivity activity;
    ServiceResponseHandler(MedicinalServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseText, int requestCode) {
        JSONObject responseJson = JsonUtils.parseJson(responseText);
        if (requestCode == 1) {
            if(responseJson!=null&&"0".equals(JsonUtils.getString(responseJson, "code"))) {
                JSONObject dataObj = JsonUtils.getJsonObject(responseJson, "data");

                if (dataObj != null) {
                    JsonUtils.getString(dataObj, "title");
                    String content = JsonUtils.getString(dataObj, "content");
                    String mimeType = JsonUtils.getString(dataObj, "mimeType");

                    // Only the exact string "1" counts as signed. A null, empty or other value
                    // takes the reminder-list branch.
                    String ifSign = JsonUtils.getString(dataObj, "ifSign");

                    // 已签署时展示注意事项，否则直接进入提醒列表
                    if (StringUtils.isNotEmpty(ifSign) && ifSign.equals("1")) {
                        // When ifSign is "1" but either mimeType or content is empty, no screen
                        // opens and only the loading dialog is closed.
                        if (StringUtils.isNotEmpty(mimeType) && StringUtils.isNotEmpty(content)) {
                            Intent intent = new Intent(activity, MedicinalRemindNotesActivity.class);
                            intent.putExtra("medicinalRemindNotesMimeType", mimeType);
                            intent.putExtra("medicinalRemindNotesContent",
                                    content);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity,
                                MedicinalRemindListActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
            // Replies with any other request code skip this line, so the loading dialog stays open
            // for them.
            activity.loadingHelper.dismiss();
        }
    }
}
