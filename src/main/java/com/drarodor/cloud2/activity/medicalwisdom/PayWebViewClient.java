/*
 * Keeps navigation inside one WebView: each link is loaded into the view passed in, and returning
 * true stops the system from handling the URL.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付台页面内的链接仍在本页的WebView中打开
 */
class PayWebViewClient extends WebViewClient {
    final ToPayWebActivity activity;

    PayWebViewClient(ToPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
