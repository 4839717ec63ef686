package com.drarodor.cloud2.view;

/**
 * 执行JavaScript的结果回调的宿主类型（JsResultCallback 把WebView的结果交给 ResultCallback）
 */
public class JsEvaluator {

	public interface ResultCallback {
		void onResult(String result);
	}
}
