/*
 * Handles the pay tap for a registration order. When the hospital's PAY_MODE preference is "2" and
 * the order state flag is set and not "2", it queries the order status instead of paying.
 * Otherwise it opens the payment web screen with the order id, the hospital id and the hospital's
 * pay URL, and expects a result under request code 45.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.common.StringUtils;

class PayClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	PayClickListener(final RegistrationDetailActivity activity){
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// For example, PAY_MODE "2" with flag "1" queries the status, while an empty flag or flag
		// "2" goes to the payment page.
		if (AppPrefs.getStringKeyed("PAY_MODE", detailActivity.hosId, "").equals("2") && StringUtils.isNotEmpty(detailActivity.orderStateFlag) && !"2".equals(detailActivity.orderStateFlag)) {
			detailActivity.queryOrderStatus(detailActivity.orderId);
		} else {
			Intent intent = new Intent(detailActivity, ToPayWebActivity.class);
			intent.putExtra("orderId", detailActivity.orderId);
			intent.putExtra("hosId", detailActivity.hosId);
			intent.putExtra("payAskUrl", AppPrefs.getStringKeyed("HRREN_PAYFOR_URL", detailActivity.hosId, ""));
			detailActivity.startActivityForResult(intent, 45);
		}
	}
}
