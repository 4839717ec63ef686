/*
 * Click handler for one registration reminder row. It holds six values captured when the row was
 * bound. On a click it passes them as intent extras to the registration detail screen, which it
 * starts from the adapter's context.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.RegistrationDetailActivity;

class RegistrationRemindDetailClickListener implements View.OnClickListener {

	final RegistrationRemindAdapter adapter;
	final String orderNum;
	final String orderId;
	final String orderState;
	final String registerType;
	final String hosId;
	final String hosName;

	/**
	 * The values are captured once per bind, so each listener refers to a single order even after
	 * its row view is recycled.
	 */
	RegistrationRemindDetailClickListener(RegistrationRemindAdapter adapter,
							  String orderNum, String orderId, String orderState, String registerType,
							  String hosId, String hosName) {

		this.adapter = adapter;
		this.orderNum = orderNum;
		this.orderId = orderId;
		this.orderState = orderState;
		this.registerType = registerType;
		this.hosId = hosId;
		this.hosName = hosName;


	}

	@Override
	public void onClick(View v) {
		// Uses the adapter's context field, which this class can reach because both classes are in
		// the same package.
		Intent intent = new Intent(adapter.context,
				RegistrationDetailActivity.class);
		intent.putExtra("orderNum", this.orderNum);
		intent.putExtra("orderId", this.orderId);
		intent.putExtra("orderState", this.orderState);
		intent.putExtra("registerType", this.registerType);
		intent.putExtra("hosId", this.hosId);
		intent.putExtra("hosName", this.hosName);
		adapter.context.startActivity(intent);
	}

}
