/*
 * Web checkout screen for a registration order. onCreate builds a payBank.do URL from the caller's
 * payAskUrl and orderId, the stored psnId and an MD5 signature, and loads it in a
 * JavaScript-enabled WebView. AlipayChromeClient receives the page's progress along with the
 * progress bar. The title back button and the hardware back key both go through
 * CloseAlipayClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 挂号订单的网页支付（payBank.do），关闭时返回结果码48让订单详情重新查询
 */
public class ToAlipayActivity extends BaseActivity {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_alipay_layout);
        setTitle("支付台");
        String orderId = getIntent().getStringExtra("orderId");
        String psnId = AppPrefs.getString("psnId", "");
        // The signed text joins orderId, the literal "1" (the same value sent as joinType) and the
        // stored authPsw. For order 42 it is "421" followed by authPsw.
        String md5Sign = EncryptUtils.encrypt(orderId + "1" + AppPrefs.getString("authPsw", ""));
        String payUrl = getIntent().getStringExtra("payAskUrl") + "payBank.do?orderId=" + orderId
                + "&joinType=1&psnId=" + psnId + "&MD5sign=" + md5Sign;

        findViewById(R.id.iv_backtitle).setOnClickListener(new CloseAlipayClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progress);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new AlipayChromeClient(this));
        webView.loadUrl(payUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted, so a held key cannot trigger the close
        // logic repeatedly. Returning true keeps the default finish from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new CloseAlipayClickListener(this).onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
