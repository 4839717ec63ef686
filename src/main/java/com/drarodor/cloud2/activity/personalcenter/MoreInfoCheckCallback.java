/*
 * Adapts MoreInfoActivity to the updater's BooleanCallback. Its onResult leaves the activity
 * unchanged whatever value of isLatest it receives.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.update.callback.BooleanCallback;

class MoreInfoCheckCallback implements BooleanCallback {
    final MoreInfoActivity activity;

    MoreInfoCheckCallback(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLatest) {
    }
}
