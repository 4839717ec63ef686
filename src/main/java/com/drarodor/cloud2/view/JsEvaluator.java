package com.drarodor.cloud2.view;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * 在一个不显示的WebView里执行JavaScript，把结果（去掉引号的字符串）交给ResultCallback
 */
public class JsEvaluator {
	private final WebView webView;

	public JsEvaluator(Context context) {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void evaluate(String script, ResultCallback callback) {
		webView.evaluateJavascript(script, (ValueCallback) new JsResultCallback(this, callback));
	}

	public interface ResultCallback {
		void onResult(String result);
	}
}
