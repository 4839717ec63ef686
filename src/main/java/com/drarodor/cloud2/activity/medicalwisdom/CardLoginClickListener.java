/*
 * Login action for the dialog MoreServiceItemHandler shows when item ANDROIDXT031 is tapped while
 * logged out: it saves code 1012 under preference key 0000, then opens LoginActivity from the
 * handler's activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 点击更多服务中的某个Item时，若判断未登录，则展示登录请求对话框，的登录执行动作
 */
class CardLoginClickListener implements View.OnClickListener {

	final MoreServiceItemHandler outer;

	CardLoginClickListener(MoreServiceItemHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		// 设置登录请求操作
		AppPrefs.putString("0000", "1012");

		// A plain startActivity, so no login result comes back to the activity.
		Intent intent = new Intent(outer.activity, LoginActivity.class);
		outer.activity.startActivity(intent);
	}
}
