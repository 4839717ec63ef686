package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.update.callback.UpdateCallback;

/**
 * 
 * 更新检测结果回调
 * 
 */
class HomeVersionUpdateCallback implements UpdateCallback {
	private final SingleHosAutoHomeActivity activity;

	HomeVersionUpdateCallback(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(boolean isForce, String updateDesc) {
		// A forced update offers only the update action. Otherwise the user may also defer through
		// cancelClickListener.
		if (isForce) {
			DialogUtils.showForceUpdateDialog(activity, "发现新版本", updateDesc, "立即去更新", activity.updater.downloadClickListener);
		} else {
			DialogUtils.showUpdateDialog(activity, "发现新版本", updateDesc, "立即去更新", "稍后再说", activity.updater.downloadClickListener, activity.updater.cancelClickListener);
		}
	}
}
