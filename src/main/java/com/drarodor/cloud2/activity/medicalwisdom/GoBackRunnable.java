/*
 * Finishes the triage activity held by the bridge once the bridge posts this runnable to the
 * activity's handler.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

class GoBackRunnable implements Runnable {
    final TriageJsBridge bridge;

    GoBackRunnable(TriageJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.finish();
    }
}
