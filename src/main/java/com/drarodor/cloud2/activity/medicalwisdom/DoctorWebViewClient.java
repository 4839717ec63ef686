/*
 * Loads every clicked link into the same WebView and returns true, so the app itself handles each
 * URL.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DoctorWebViewClient extends WebViewClient {

    final SpecialDoctorInfoActivity activity;
    DoctorWebViewClient(SpecialDoctorInfoActivity activity) {this.activity = activity;}


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
