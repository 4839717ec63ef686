/*
 * Runnable that opens the health manager screen from the area homepage. It marks the launch with
 * turnFrom "area".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;

class AreaHomepageOpenHealthManagerTask implements Runnable {
    final AreaHomepageActivity activity;

    AreaHomepageOpenHealthManagerTask(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, HealthManagerActivity.class);
        // Tells the opened screen it was reached from the area homepage rather than from another
        // entry point.
        intent.putExtra("turnFrom", "area");
        this.activity.startActivity(intent);
    }
}
