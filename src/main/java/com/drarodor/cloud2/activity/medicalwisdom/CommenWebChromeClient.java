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
        // The bar is only hidden here. Nothing in this class makes it visible again.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        }
    }
}
