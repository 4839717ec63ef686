package com.drarodor.cloud2.view;

import android.webkit.JavascriptInterface;

/**
 * 网页与本地之间的桥。页面调用JsBridge.send(data, callback)或JsBridge.callHandler(name, data, callback)，
 * 本地按名字交给BridgeRequestHandler，处理器用BridgeResponder把回复送到页面的callback
 */
public class JsBridge {
	/** 本地对象在页面里的名字 */
	static final String NAME = "_jsBridge";
	/** 页面加载完后注入，定义window.JsBridge */
	static final String SCRIPT = "(function(){if(window.JsBridge)return;var n=0,c={};window.JsBridge={"
			+ "send:function(d,f){this.callHandler('',d,f)},"
			+ "callHandler:function(h,d,f){var i='';if(f){i='cb'+(++n);c[i]=f}"
			+ NAME + ".receive(h,typeof d=='string'?d:JSON.stringify(d),i)},"
			+ "_reply:function(i,d){var f=c[i];delete c[i];if(f)f(d)}};"
			+ "document.dispatchEvent(new Event('JsBridgeReady'))})();";
	final BridgeWebViewClient client;

	JsBridge(BridgeWebViewClient client) {
		this.client = client;
	}

	/**
	 * 页面的请求（在WebView的JS线程上到达），转到主线程分发
	 */
	@JavascriptInterface
	public void receive(final String handlerName, final String data, final String callbackId) {
		client.webView.post(new Runnable() {
			@Override
			public void run() {
				client.dispatch(handlerName, data, callbackId);
			}
		});
	}

	public interface BridgeRequestHandler {
		void request(Object data, BridgeResponder responder);
	}

	/**
	 * 回复一次页面请求；页面没给callback时回复被丢弃
	 */
	public static class BridgeResponder {
		private final BridgeWebViewClient client;
		private final String callbackId;

		BridgeResponder(BridgeWebViewClient client, String callbackId) {
			this.client = client;
			this.callbackId = callbackId;
		}

		public void respond(String data) {
			client.reply(callbackId, data);
		}
	}
}
