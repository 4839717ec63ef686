/*
 * Click handler that only finishes FeedBackActivity; it cancels no pending request or timer first.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
