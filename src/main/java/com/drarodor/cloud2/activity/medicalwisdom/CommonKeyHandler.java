/*
 * Handler that, for a message whose what is 0, passes a right D-pad key code with a null event to
 * the activity's galleryFlow.onKeyDown. Messages with any other what value are ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class CommonKeyHandler extends Handler {
    final CommonActivity activity;

    CommonKeyHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        if (i == 0) {
            activity.galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }
}
