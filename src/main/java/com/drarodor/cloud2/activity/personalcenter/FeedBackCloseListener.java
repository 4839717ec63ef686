/*
 * Click handler that only calls finish on the held FeedBackActivity, the same as
 * FeedBackBackListener.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
