package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "呼叫" button of the customer service dialog: opens the dialer with the service number.
 */
class FeedBackCancelListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCancelListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000-000")));
    }
}
