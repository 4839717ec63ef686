/*
 * Click handler for the WeChat timeline button: it alerts and stops when the WeChat package is
 * missing. Otherwise it shares the download URL with the title and content, using scene 1, which
 * selects the timeline.
 */
package com.drarodor.cloud2.wxapi;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;

class WeixinFriendClickListener implements View.OnClickListener {

	final WXEntryActivity activity;
	
	WeixinFriendClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!BaseActivity.isAvilible(activity, "com.tencent.mm")){
			activity.alertMyDialog("您未安装相应软件，请先安装软件!");
			return;
		}
		activity.shareWebpageWithThumbnail(1,activity.title,activity.downloadUrl,activity.content);
	}
}
