/*
 * Login action for item ANDROIDXT030 while logged out: it saves code 1018 under preference key
 * 0000, then starts LoginActivity for a result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class ReportLoginForResultClickListener implements View.OnClickListener {

	final MoreServiceItemHandler outer;

	ReportLoginForResultClickListener(MoreServiceItemHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		// 设置登录请求操作
		AppPrefs.putString("0000", "1018");

		Intent intent = new Intent(outer.activity, LoginActivity.class);
		// Request code 69 identifies this launch when the login result returns to the activity's
		// onActivityResult.
		outer.activity.startActivityForResult(intent, 69);
	}
}
