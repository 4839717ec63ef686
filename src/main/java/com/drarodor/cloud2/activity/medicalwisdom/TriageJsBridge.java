/*
 * Exposes guahao and goback to the triage page's JavaScript. Each method posts a runnable to the
 * activity's handler, so the work runs on that handler's thread rather than on the calling one.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.JavascriptInterface;

class TriageJsBridge {
    final IntelligenceTriageActivity activity;

    TriageJsBridge(IntelligenceTriageActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void guahao(final String deptId, final String departName) {
        activity.handler.post(new RegisterRunnable(this, deptId, departName));
    }


    @JavascriptInterface
    public void goback() {
        activity.handler.post(new GoBackRunnable(this));
    }
}
