/*
 * Thread that posts a single message, with what 0 and a CommonMessageTask as obj, to the
 * activity's uiHandler, so the handler processes it on its own looper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Message;

class CommonMessageThread extends Thread {
    final CommonActivity activity;

    CommonMessageThread(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.uiHandler.obtainMessage(0, new CommonMessageTask(this));
        activity.uiHandler.sendMessage(message);
    }
}
