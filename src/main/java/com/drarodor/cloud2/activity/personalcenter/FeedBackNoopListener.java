/*
 * Click listener that ignores clicks; onClick never reads the FeedBackActivity it stores.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class FeedBackNoopListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackNoopListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // noop
    }
}
