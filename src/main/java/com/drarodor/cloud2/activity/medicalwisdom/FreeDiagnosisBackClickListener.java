/*
 * Back button for the web screen: it steps back in the WebView history when possible and closes
 * the activity when no page is loaded or no history exists.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FreeDiagnosisBackClickListener implements View.OnClickListener {

    final FreeDiagnosisActivity activity;

    FreeDiagnosisBackClickListener(FreeDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.getUrl() == null || !activity.webView.canGoBack()) {
            activity.finish();
        } else {
            activity.webView.goBack();
        }
    }
}
