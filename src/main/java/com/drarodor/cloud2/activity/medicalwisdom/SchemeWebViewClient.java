/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true stops the WebView from handling it any other way.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView客户端
 */
class SchemeWebViewClient extends WebViewClient {
    final SchemeResponseHandler handler;

    SchemeWebViewClient(SchemeResponseHandler i) {
        handler = i;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {//在WebView中加载链接
        view.loadUrl(url);
        return true;
    }
}
