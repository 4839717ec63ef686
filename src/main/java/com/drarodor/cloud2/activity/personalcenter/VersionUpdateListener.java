/*
 * Shows a "发现新版本" (new version found) dialog with the updater's message when MoreInfoActivity
 * learns of an update. A forced update offers only the "立即去更新" (update now) button, wired to
 * apkUpdater.downloadClickListener. Otherwise a second "稍后再说" (later) button, wired to
 * cancelClickListener, lets the user skip.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.update.callback.UpdateCallback;
import com.drarodor.cloud2.common.DialogUtils;

class VersionUpdateListener implements UpdateCallback {
    final MoreInfoActivity activity;

    VersionUpdateListener(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(boolean ifForcedUpdate, String updateMessage) {
        if (ifForcedUpdate) {
            DialogUtils.showDialog(activity,
                    "发现新版本", updateMessage,
                    "立即去更新", activity.apkUpdater.downloadClickListener);
        } else {
            DialogUtils.showDialog(activity,
                    "发现新版本", updateMessage,
                    "立即去更新", "稍后再说",
                    activity.apkUpdater.downloadClickListener, activity.apkUpdater.cancelClickListener);
        }
    }
}
