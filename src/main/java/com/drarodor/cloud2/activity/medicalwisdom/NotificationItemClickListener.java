/*
 * Tapping any row of the notification list opens MedicinalRemindListActivity. The position and id
 * are ignored, and the notification screen stays on the back stack because it is not finished.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 事件监听者：点击提醒通知，打开用药提醒列表 MedicinalRemindListActivity
 * 
 */
 class NotificationItemClickListener implements AdapterView.OnItemClickListener{
	 
	final MedicinalRemindNotificationActivity activity;

	 NotificationItemClickListener(MedicinalRemindNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MedicinalRemindListActivity.class);
		activity.startActivity(intent);
	}
}
