/*
 * On click, opens MyCallNumberActivity from QueueRemindActivity using a plain Intent that carries
 * no extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class CallNumberClickListener implements View.OnClickListener {

	final QueueRemindActivity activity;

	CallNumberClickListener(QueueRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyCallNumberActivity.class);
		activity.startActivity(intent);
	}

}
