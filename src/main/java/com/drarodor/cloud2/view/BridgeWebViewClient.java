package com.drarodor.cloud2.view;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带JsBridge的WebViewClient：页面加载完注入桥脚本，按名字把页面请求交给注册的处理器，
 * 名字为空或未注册时交给构造时给的处理器
 */
public class BridgeWebViewClient extends WebViewClient {
	final WebView webView;
	private final JsBridge.BridgeRequestHandler defaultHandler;
	private final Map<String, JsBridge.BridgeRequestHandler> handlers = new HashMap<String, JsBridge.BridgeRequestHandler>();
	private boolean logging;

	public BridgeWebViewClient(WebView webView, JsBridge.BridgeRequestHandler defaultHandler) {
		this.webView = webView;
		this.defaultHandler = defaultHandler;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsBridge(this), JsBridge.NAME);
	}

	/**
	 * 把收发的消息写到日志
	 */
	public void enableLogging() {
		logging = true;
	}

	public void registerHandler(String handlerName, JsBridge.BridgeRequestHandler handler) {
		handlers.put(handlerName, handler);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.evaluateJavascript(JsBridge.SCRIPT, null);
	}

	final void dispatch(String handlerName, String data, String callbackId) {
		log("receive " + handlerName + ": " + data);
		JsBridge.BridgeRequestHandler handler = handlers.get(handlerName);
		(handler != null ? handler : defaultHandler).request(data, new JsBridge.BridgeResponder(this, callbackId));
	}

	final void reply(String callbackId, String data) {
		log("respond " + callbackId + ": " + data);
		if (callbackId != null && callbackId.length() > 0)
			webView.evaluateJavascript("JsBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(data) + ")", null);
	}

	private void log(String message) {
		if (logging)
			Log.d("JsBridge", message);
	}
}
