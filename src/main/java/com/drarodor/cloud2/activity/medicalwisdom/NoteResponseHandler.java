/*
 * Handles the reply to the notes agreement request. Only requestCode 2 with parseable JSON is
 * acted on. Code "0" opens the reminder list and closes the notes screen, "501" calls
 * BaseActivity.getCaptcha, and any other code shows the server's messageOut in a dialog when it is
 * non-empty.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

/**
 * 用药提醒注意事项同意请求的回调
 * 
 */
class NoteResponseHandler implements HttpCallbacks.ResponseCallback {
    
	final MedicinalRemindNotesActivity activity;

	NoteResponseHandler(MedicinalRemindNotesActivity activity) {
      
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseText, int requestCode) {

        JSONObject responseJson = JsonUtils.parseJson(responseText);
        if (requestCode == 2 && responseJson != null) {
            if ("0".equals(JsonUtils.getString(responseJson, "code"))) {
                Intent intent = new Intent(activity,
                        MedicinalRemindListActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }else if (JsonUtils.getString(responseJson,"code").equals("501")){
                  BaseActivity.getCaptcha();
            }else {
                String messageOut = JsonUtils.getString(responseJson, "messageOut");
                if (messageOut != null && !messageOut.equals("")) {
                    activity.alertMyDialog(messageOut);
                }
            }
        }
        // This sits outside the request check, so the loading dialog closes for every reply,
        // including other request codes and unparseable text.
        activity.loadingHelper.dismiss();
    }
}
