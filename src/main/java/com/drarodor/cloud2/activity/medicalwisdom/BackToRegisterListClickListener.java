/*
 * Closes the registration detail screen when back is tapped. With an empty flag it returns result
 * code 1 to its caller; otherwise it first starts the single-register list screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class BackToRegisterListClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	BackToRegisterListClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// 带有标记时，返回跳转到我的挂号列表
		if (TextUtils.isEmpty(detailActivity.flag)) {
			// The result has to be set before finish() so the caller receives it.
			detailActivity.setResult(1);
			detailActivity.finish();
		} else {
			Intent intent = new Intent(detailActivity, MyRegisterSingleActivity.class);
			detailActivity.startActivityForResult(intent, 45);
			detailActivity.finish();
		}
	}
}
