/*
 * Mirrors the WebView's page-load progress onto ToAlipayActivity's progress bar.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlipayChromeClient extends WebChromeClient {
    final ToAlipayActivity activity;
    AlipayChromeClient(ToAlipayActivity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        activity.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100, and only the final value hides the bar; nothing here shows
        // it again.
        if(newProgress == 100)
        {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
