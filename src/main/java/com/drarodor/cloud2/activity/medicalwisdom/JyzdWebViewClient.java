package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarodor.cloud2.common.StringUtils;

class JyzdWebViewClient extends WebViewClient {
	final JyzdHosWebActivity activity;


	JyzdWebViewClient(JyzdHosWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets this WebView load every link itself.
		return false;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isreload) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Off the home page, back shows and its spacer is hidden but keeps its space. On the home page
		// or with an empty url, both are removed.
		if (StringUtils.isNotEmpty(url) && !url.equals(activity.url)) {
			activity.backButton.setVisibility(View.VISIBLE);
			activity.backSpaceButton.setVisibility(View.INVISIBLE);
		} else {
			activity.backButton.setVisibility(View.GONE);
			activity.backSpaceButton.setVisibility(View.GONE);
		}
	}
}
