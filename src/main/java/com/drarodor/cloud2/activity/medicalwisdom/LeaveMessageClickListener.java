/*
 * Opens the leave-message screen for the current order. It passes the order id, hospital id, order
 * state code and the message button's current text as extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class LeaveMessageClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	LeaveMessageClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {// 去留言
		Intent intent = new Intent(detailActivity, LeaveMessageActivity.class);
		intent.putExtra("numId", detailActivity.orderId);
		intent.putExtra("hosPlatCode", detailActivity.hosId);
		intent.putExtra("orderState", detailActivity.orderStateCode);
		intent.putExtra("registrationMessageStr", detailActivity.messageButton.getText().toString());
		// If a leave-message screen is already in the task, the screens above it are cleared
		// rather than a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		detailActivity.startActivity(intent);
	}

}
