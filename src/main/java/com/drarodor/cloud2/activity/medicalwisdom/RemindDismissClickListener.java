/*
 * Dialog button handler that only dismisses the dialog it was clicked in. onClick does not use the
 * stored activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

/**
 * 事件监听者：提醒关闭点击事件
 * 
 */
 class RemindDismissClickListener implements DialogInterface.OnClickListener {
	 
	 final MedicinalRemindInfoActivity activity;

	RemindDismissClickListener(MedicinalRemindInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
