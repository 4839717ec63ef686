/*
 * Click handler for the QQ share button: if the QQ package is not installed it shows an alert
 * dialog and stops; otherwise it starts the activity's QQ share.
 */
package com.drarodor.cloud2.wxapi;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;

class QqClickListener implements View.OnClickListener {

	final WXEntryActivity activity;
	
	QqClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!BaseActivity.isAvilible(activity, "com.tencent.mobileqq")){
			activity.alertMyDialog("您未安装相应软件，请先安装软件!");
			return;
		}
		activity.shareToQq();
	}
}
