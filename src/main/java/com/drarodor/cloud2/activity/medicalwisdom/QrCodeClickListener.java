package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	QrCodeClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	// 显示订单二维码
	@Override
	public void onClick(View v) {
		// Passes qrCodeContent and hosId unchanged, and an empty URL is not checked here.
		Intent intent = new Intent(detailActivity, OrderQrCodeActivity.class);
		intent.putExtra("qrCodeUrl", detailActivity.qrCodeContent);
		intent.putExtra("hosId", detailActivity.hosId);
		detailActivity.startActivity(intent);
	}

}
