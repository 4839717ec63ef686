/*
 * Keeps navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true marks it as handled here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DoctorInfoWebViewClient extends WebViewClient {

    final DoctorInfoResponseListener listener;
    DoctorInfoWebViewClient(DoctorInfoResponseListener owner) {this.listener = owner;}


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
