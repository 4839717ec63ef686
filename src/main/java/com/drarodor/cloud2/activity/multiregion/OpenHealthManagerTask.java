/*
 * Runnable that opens HealthManagerActivity from the area home screen, marking the intent with
 * "turnFrom" set to "area".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;

class OpenHealthManagerTask implements Runnable {
    final JyzdAreaHomeActivity activity;

    OpenHealthManagerTask(JyzdAreaHomeActivity act) {
        activity = act;
    }

    @Override
    public void run() {

        Intent intent = new Intent(activity, HealthManagerActivity.class);
        intent.putExtra("turnFrom", "area");
        activity.startActivity(intent);
    }
}
