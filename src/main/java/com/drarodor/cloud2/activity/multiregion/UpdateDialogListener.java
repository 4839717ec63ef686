/*
 * Shows the new-version dialog when an update is found. A forced update gets a single-button alert
 * wired to apkUpdater's download listener. An optional one gets a confirm dialog that also offers
 * apkUpdater's cancel listener.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.update.callback.UpdateCallback;

class UpdateDialogListener implements UpdateCallback {
    final AreaHomepageActivity activity;

    UpdateDialogListener(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(boolean forced, String message) {
        if (forced) {
            DialogUtils.showAlert(this.activity, "发现新版本", message, "立即去更新", this.activity.apkUpdater.downloadClickListener);
        } else {
            DialogUtils.showConfirm(this.activity, "发现新版本", message, "立即去更新", "稍后再说", this.activity.apkUpdater.downloadClickListener, this.activity.apkUpdater.cancelClickListener);
        }

    }
}
