/*
 * Shows the inpatient information page by loading the fee-list URL from AppConfig into a WebView
 * with JavaScript enabled, and closes through a listener on the back button.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.config.AppConfig;

/**
 * Description: 住院信息页面
 */
public class CheckListActivity extends BaseActivity {
    private WebView webView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        setTitle("住院信息");
        webView = (WebView) findViewById(R.id.checklist_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.getFeeListUrl());

        rightButton.setOnClickListener(new CheckListFinishClickListener(this));
    }




}
