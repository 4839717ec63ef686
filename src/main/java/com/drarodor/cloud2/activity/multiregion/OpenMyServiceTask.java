/*
 * Runnable that launches MyServiceActivity from the area home screen when run.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

class OpenMyServiceTask implements Runnable {

    final JyzdAreaHomeActivity activity;

    OpenMyServiceTask(JyzdAreaHomeActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MyServiceActivity.class);
        // The "turnFrom" extra is set to "area" here, the same value OpenHealthManagerTask sends.
        intent.putExtra("turnFrom", "area");
        activity.startActivity(intent);
    }
}
