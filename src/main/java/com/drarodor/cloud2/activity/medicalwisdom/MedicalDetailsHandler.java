/*
 * Dispatches results posted by MedicalDetailsResponseHandler to MedicalDetailsActivity on the
 * handler's thread.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Handler;
import android.os.Message;

class MedicalDetailsHandler extends Handler {

    final MedicalDetailsActivity activity;

    /**
     * The implicit Handler() constructor binds this handler to the Looper of the thread that
     * creates it.
     */
    MedicalDetailsHandler(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    // 1: prescriptions loaded; 2: check reports loaded, so the worker thread is stopped
    @Override
    public void handleMessage(Message message) {
        // A what value without a case passes through the switch with no action.
        switch (message.what) {
            case 1:
                activity.showMedicalData();
                break;
            case 2:
                activity.finishLoading();
                activity.workerThread.interrupt();
                break;
        }
    }
}
