package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Handler;
import android.os.Message;

import com.drarodor.cloud2.common.MessageTask;

/**
 * Handler that casts each message's obj to MessageTask and calls execute on the handler's thread.
 * Messages without an object are skipped, and any other object type throws ClassCastException.
 */
class CommonTaskHandler extends Handler {
    final CommonActivity activity;

    CommonTaskHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MessageTask task = (MessageTask) msg.obj;
        if (task != null) {
            task.execute();
        }
    }
}
