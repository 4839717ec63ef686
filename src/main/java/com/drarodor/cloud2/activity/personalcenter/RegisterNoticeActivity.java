/*
 * Shows a web page inside the app. The intent's "content" extra is the URL to load, and its
 * "title" extra becomes the screen title. Loading and the web clients are set up only when the URL
 * is non-empty. The WebView's own onPause and onResume are invoked through reflection alongside
 * the activity's lifecycle.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.StringUtils;

import java.lang.reflect.Method;

public class RegisterNoticeActivity extends BaseActivity {

	private WebView webView;

	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_notice_layout);
		
		webView = (WebView) findViewById(R.id.web_register_notice);

		progressBar = (ProgressBar) findViewById(R.id.progress);		

        // 获取需要加载的URL
		String registerNotice = getIntent().getStringExtra("content");
		String titleString = getIntent().getStringExtra("title");
		setTitle(titleString);	
		
		webView.setVerticalScrollBarEnabled(false);
		
		WebSettings webSettings = webView.getSettings();
		// JavaScript and script-opened windows are enabled, and the wide viewport combined with
		// overview mode fits the page to the screen width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		// 设置网页的缩放比例根据屏幕的宽度调整,就是缩放成我们手机屏幕合适的宽度。
		webSettings.setLoadWithOverviewMode(true);
		
		// With an empty or missing URL the WebView stays blank and no clients are attached.
		if (StringUtils.isNotEmpty(registerNotice)) {
			webView.loadUrl(registerNotice);
			webView.setWebViewClient(new NoticeWebViewClient(
					RegisterNoticeActivity.this));
			webView.setWebChromeClient(new NoticeWebChromeClient(
					this));
		}
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		rightButton
				.setOnClickListener(new NoticeCloseListener(
						RegisterNoticeActivity.this));
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// getMethod finds the public onPause by name. Any lookup or invocation failure is only
			// printed, so the activity still pauses.
			Class webViewClass = webView.getClass();
			Method m = webViewClass.getMethod("onPause");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Mirrors onPause: the WebView's own onResume is invoked after the activity's, and
			// failures are only printed.
			Class webViewClass = webView.getClass();
			Method m = webViewClass.getMethod("onResume");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
