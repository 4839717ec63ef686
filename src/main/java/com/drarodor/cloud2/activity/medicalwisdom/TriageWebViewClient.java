/*
 * WebView client for the intelligent triage page. It overrides only URL loading.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 分诊页面内的链接仍在本页 WebView 中打开
 */
class TriageWebViewClient extends WebViewClient {

    final IntelligenceTriageActivity activity;

    TriageWebViewClient(IntelligenceTriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the WebView the app has handled the URL, so the link
        // is not passed to an external browser.
        view.loadUrl(url);
        return true;
    }
}
