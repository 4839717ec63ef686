/*
 * Login action for item ANDROIDXT005 while logged out: it saves code 1014 under preference key
 * 0000 and opens LoginActivity with the item's title as the activityNextTitle extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class LoginNextTitleClickListener implements View.OnClickListener {

	final MoreServiceItemHandler outer;
	final String title;

	LoginNextTitleClickListener(MoreServiceItemHandler outer, String title) {
		this.outer = outer;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// 设置登录请求操作
		AppPrefs.putString("0000", "1014");

		Intent intent = new Intent(outer.activity, LoginActivity.class);
		// The title is the one captured when MoreServiceItemHandler built this listener.
		intent.putExtra("activityNextTitle", title);
		outer.activity.startActivity(intent);
	}
}
