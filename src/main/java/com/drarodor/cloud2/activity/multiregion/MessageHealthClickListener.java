/*
 * Opens HealthManagerActivity from the message screen; the message screen is not finished, so back
 * returns to it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

class MessageHealthClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageHealthClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthManagerActivity.class);
        activity.startActivity(intent);
    }
}
