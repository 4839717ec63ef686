/*
 * Opens RegistrationDetailActivity for one registration, carrying the values captured when the row
 * was bound as intent extras. It holds the adapter only to use its context for building the intent
 * and starting the activity.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.RegistrationDetailActivity;

/**
 * 点击查看预约挂号详情
 */
class RegistrationClickListener implements View.OnClickListener {
	final MedicalReminderAdapter adapter;
	final String orderNum;
	final String orderId;
	final String orderState;
	final String registerType;
	final String extraValue1;
	final String extraValue2;

	RegistrationClickListener(MedicalReminderAdapter adapter, String orderNum, String orderId, String orderState,
			String registerType, String extraValue1, String extraValue2) {
		this.adapter = adapter;
		this.orderNum = orderNum;
		this.orderId = orderId;
		this.orderState = orderState;
		this.registerType = registerType;
		this.extraValue1 = extraValue1;
		this.extraValue2 = extraValue2;
	}

	@Override
	public void onClick(View view) {
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is
		// not set here, so the adapter must have been built with an Activity context.
		Intent rdIntent = new Intent(adapter.context, RegistrationDetailActivity.class);
		rdIntent.putExtra("orderNum", orderNum);
		rdIntent.putExtra("orderId", orderId);
		rdIntent.putExtra("orderState", orderState);
		rdIntent.putExtra("registerType", registerType);
		rdIntent.putExtra("", extraValue1);
		rdIntent.putExtra("", extraValue2);
		adapter.context.startActivity(rdIntent);
	}
}
