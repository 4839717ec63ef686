/*
 * Keeps link clicks on the notice-update page inside the same WebView. Each requested URL is
 * loaded in place, and true is returned to mark it as handled.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeUpdateWebViewClient extends WebViewClient {
    private final NoticeUpdateResponseHandler handler;

    NoticeUpdateWebViewClient(NoticeUpdateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
