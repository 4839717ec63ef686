package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeUpdateWebChromeClient extends WebChromeClient {
    private final NoticeUpdateResponseHandler handler;

    NoticeUpdateWebChromeClient(NoticeUpdateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress bar is reached through the handler's activity; it hides at 100 and shows
        // again while a later load is in progress.
        handler.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            handler.activity.progressBar.setVisibility(View.GONE);
        } else {
            handler.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
