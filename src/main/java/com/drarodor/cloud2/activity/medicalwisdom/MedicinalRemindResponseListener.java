/*
 * Handles server replies whose requestType is 1 and ignores all others. A reply with code "0" and
 * a data object opens a screen chosen by its ifSign field, and the notes screen gets the content
 * and mimeType. Any other reply opens nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

/**
 * 用药提醒请求响应监听器
 * 
 *
 */
class MedicinalRemindResponseListener implements HttpCallbacks.ResponseCallback {

	final MoreServiceActivity activity;

	MedicinalRemindResponseListener(MoreServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int requestType) {
		JSONObject json = JsonUtils.parse(response);
		if (requestType == 1) {
			if (json != null && "0".equals(JsonUtils.getString(json, "code"))) {
				String remindContent = "";
				String mimeType = "";
				String ifSign = "";
				JSONObject data = JsonUtils.getObject(json, "data");
				if (data != null) {
					JsonUtils.getString(data, "title");
					remindContent = JsonUtils.getString(data, "content");
					mimeType = JsonUtils.getString(data, "mimeType");
					ifSign = JsonUtils.getString(data, "ifSign");
					// 判断用户是否已签署用药提醒服务协议
					if (StringUtils.isNotEmpty(ifSign) && ifSign.equals("1")) {// 已经签署
						// Signed: the notes screen opens only when both mimeType and content are
						// non-empty, otherwise nothing opens.
						if (StringUtils.isNotEmpty(mimeType) && StringUtils.isNotEmpty(remindContent)) {
							Intent intent = new Intent(activity, MedicinalRemindNotesActivity.class);
							intent.putExtra("medicinalRemindNotesMimeType", mimeType);
							intent.putExtra("medicinalRemindNotesContent", remindContent);
							activity.startActivity(intent);
						}
					} else {// 还没签署
						// Any ifSign other than "1", empty included, opens the reminder list
						// instead.
						Intent intent = new Intent(activity, MedicinalRemindListActivity.class);
						activity.startActivity(intent);
					}

				}
			}
			// Runs for every type-1 reply, failed or not, so the loading view closes even when no
			// screen opens.
			activity.loadingHelper.dismiss();
		}
	}
}
