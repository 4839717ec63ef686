/*
 * Runnable that opens the personal "my service" screen from the area homepage. It marks the launch
 * with turnFrom "area".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

class AreaHomepageOpenMyServiceTask implements Runnable {
    final AreaHomepageActivity activity;

    AreaHomepageOpenMyServiceTask(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MyServiceActivity.class);
        // Tells MyServiceActivity it was reached from the area homepage, so the target can adjust
        // to that entry point.
        intent.putExtra("turnFrom", "area");
        this.activity.startActivity(intent);
    }
}
