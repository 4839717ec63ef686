/*
 * Keeps link clicks on the registration notice page inside its WebView by loading each requested
 * URL in place and returning true.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
    private final RegisterNoticeActivity activity;

    NoticeWebViewClient(RegisterNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
