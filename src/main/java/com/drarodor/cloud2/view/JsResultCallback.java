package com.drarodor.cloud2.view;

import android.webkit.ValueCallback;

/**
 * Adapts a WebView evaluation callback to JsEvaluator.ResultCallback. A null callback drops the
 * result.
 */
class JsResultCallback implements ValueCallback<Object> {
	final JsEvaluator.ResultCallback callback;
	final JsEvaluator owner;

	JsResultCallback(JsEvaluator paramOwner, JsEvaluator.ResultCallback paramCallback) {
		this.owner = paramOwner;
		this.callback = paramCallback;
	}

	// 去掉结果两端的引号及转义用的反斜杠
	public void deliverResult(String paramString) {
		if (this.callback == null)
			return;
		String result;
		if ((paramString == null) || (!paramString.startsWith("\""))
				|| (!paramString.endsWith("\""))) {
			result = paramString;
		} else {
			// Strips one pair of surrounding quotes and removes every backslash, e.g. "a\"b"
			// becomes a"b. Null or unquoted values pass through as they are.
			String unquoted = paramString.substring(1, paramString.length() - 1);
			result = unquoted.replaceAll("\\\\", "");
		}
		this.callback.onResult(result);
	}

	@Override
	public void onReceiveValue(Object paramObject) {
		// The value must be a String or null; any other type throws ClassCastException.
		deliverResult((String) paramObject);
	}
}
