/*
 * Shows a "New version found" dialog with the server's update message. Both variants wire the
 * "Update now" button to the update checker's downloadClickListener.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.DialogUtils;

class VersionUpdateCallback implements com.drarodor.update.callback.UpdateCallback {

    VersionUpdateCallback(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    final JyzdAreaHomeActivity activity;

    @Override
    public void onUpdate(boolean force, String updateMsg) {
        // A forced update gets a single-button dialog, so it offers no option to put the update
        // off.
        if (force) {
            DialogUtils.showSingleButtonDialog(this.activity, "发现新版本", updateMsg, "立即去更新", activity.updateChecker.downloadClickListener);

        } else {
            // A non-forced update also offers "稍后再说", which is handled by cancelClickListener.
            DialogUtils.showTwoButtonDialog(activity, "发现新版本", updateMsg, "立即去更新", "稍后再说", activity.updateChecker.downloadClickListener, activity.updateChecker.cancelClickListener);
        }
    }
}
