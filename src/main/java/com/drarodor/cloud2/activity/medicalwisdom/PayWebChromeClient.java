/*
 * Mirrors the WebView's load progress, 0 to 100, into the activity's progressBar, hiding the bar
 * once a page reports 100 and showing it again for any lower value.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 支付台加载进度，加载完成后隐藏进度条
 */
class PayWebChromeClient extends WebChromeClient {
    final ToPayWebActivity activity;

    PayWebChromeClient(ToPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
