package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeWebChromeClient extends WebChromeClient {
    private final RegisterNoticeActivity activity;

    NoticeWebChromeClient(RegisterNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden only at 100 and nothing here shows it again, so later page loads show
        // no progress.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
