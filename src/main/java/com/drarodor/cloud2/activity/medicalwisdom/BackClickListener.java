/*
 * On a back click in PhysicalOrderListActivity, the activity just finishes if fromWhere is
 * non-empty; otherwise it delegates to the activity's goBack.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class BackClickListener implements View.OnClickListener {

	final PhysicalOrderListActivity activity;

	BackClickListener(PhysicalOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isNotEmpty(activity.fromWhere)) {
			activity.finish();
		} else {
			activity.goBack();
		}
	}

}
