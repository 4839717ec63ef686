package com.drarodor.cloud2.view;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONTokener;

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
			// Decodes the quoted JSON string, e.g. "a\"b\\n" becomes a"b and a newline. Null or
			// unquoted values pass through as they are.
			try {
				result = (String) new JSONTokener(paramString).nextValue();
			} catch (JSONException e) {
				result = paramString;
			}
		}
		this.callback.onResult(result);
	}

	@Override
	public void onReceiveValue(Object paramObject) {
		// The value must be a String or null; any other type throws ClassCastException.
		deliverResult((String) paramObject);
	}
}
