/*
 * Opens MyServiceActivity on top of the message screen when clicked; the message screen stays
 * open, so back navigation returns to it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

class MessageServiceClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageServiceClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyServiceActivity.class);
        activity.startActivity(intent);
    }
}
