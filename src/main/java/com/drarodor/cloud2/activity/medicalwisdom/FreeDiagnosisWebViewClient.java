/*
 * Keeps link navigation inside the activity's WebView by loading every URL a page opens into the
 * same view and returning true to mark it as handled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FreeDiagnosisWebViewClient extends WebViewClient {

    final FreeDiagnosisActivity activity;

    FreeDiagnosisWebViewClient(FreeDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url)// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
    {
        view.loadUrl(url);
        return true;
    }
}
