/*
 * Counts down FeedBackActivity's countdownSeconds on each message whose what is 1. When the count
 * reaches zero it cancels the timer, dismisses a showing successDialog and finishes the activity;
 * other message codes are ignored.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Handler;
import android.os.Message;

class FeedBackCountdownHandler extends Handler {
    final FeedBackActivity activity;

    FeedBackCountdownHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.countdownSeconds--;
                // Only an exact zero ends the countdown; for example, a start of 3 finishes on the
                // third message.
                if (activity.countdownSeconds == 0) {
                    activity.timer.cancel();
                    if (activity.successDialog != null && activity.successDialog.isShowing()) {
                        activity.successDialog.dismiss();
                    }
                    activity.finish();
                }
                break;

            default:
                break;
        }
    }
}
