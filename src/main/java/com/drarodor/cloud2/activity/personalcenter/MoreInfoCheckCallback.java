package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.appupdate.callback.BooleanCallback;

class MoreInfoCheckCallback implements BooleanCallback {
    final MoreInfoActivity activity;

    MoreInfoCheckCallback(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckFinished(boolean isLatest) {
    }
}
