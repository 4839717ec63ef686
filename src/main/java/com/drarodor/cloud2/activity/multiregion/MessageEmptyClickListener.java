/*
 * Click listener tied to a MyMessageActivity whose click handler takes no action.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class MessageEmptyClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageEmptyClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
