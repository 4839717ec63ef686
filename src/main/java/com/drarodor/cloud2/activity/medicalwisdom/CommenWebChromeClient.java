package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommenWebChromeClient extends WebChromeClient {
    final CommenActivity activity;

    CommenWebChromeClient(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);//设置进度值
        // The bar is hidden at 100 and shown again while a later load is in progress.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
