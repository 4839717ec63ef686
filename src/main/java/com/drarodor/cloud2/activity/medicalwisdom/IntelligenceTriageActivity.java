/*
 * Opens the page named by the Intent's "url" extra in a WebView with JavaScript, DOM storage, zoom
 * and wide-viewport fitting enabled. TriageWebViewClient handles page loading, and TriageJsBridge
 * is exposed to the page's scripts. The WebView cache is cleared on every resume.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

/**
 * 智慧导诊
 */
@SuppressLint("JavascriptInterface")
public class IntelligenceTriageActivity extends BaseActivity {

	WebView webView;
	private String url;
	Handler handler = new Handler();
	
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inteligencce_layout);
		initWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing true also removes disk-cached files; the page already shown stays loaded.
		webView.clearCache(true);
	}

	@SuppressLint("JavascriptInterface") 
	private void initWebView() {
		webView = (WebView) findViewById(R.id.inteligencce_webview);
		//支持缩放
		webView.getSettings().setSupportZoom(true);
		//启用DOM存储
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		//设置加载进来的页面自适应手机屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);        //此处不能设置为false，不然网页不能缩放
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebChromeClient(new WebChromeClient());
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setUseWideViewPort(true);
		// Together with wide viewport, this zooms out so a wide page first fits the screen width.
		webSettings.setLoadWithOverviewMode(true);
		
		url = this.getIntent().getStringExtra("url");	
		//设置页面加载处理
		webView.setWebViewClient(new TriageWebViewClient(IntelligenceTriageActivity.this));
		//启用javascript
		webSettings.setJavaScriptEnabled(true);
		// gb2312 is used only for pages that declare no character set.
		webSettings.setDefaultTextEncodingName("gb2312");
		//加载需要显示的网页
		webView.loadUrl(url);
		// Page scripts reach the bridge through the global name androidJs.
		webView.addJavascriptInterface(new TriageJsBridge(IntelligenceTriageActivity.this), "androidJs");
	}

}
