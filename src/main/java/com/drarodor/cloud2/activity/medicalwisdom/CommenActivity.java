/*
 * Hosts the web page named by the url intent extra in a WebView with JavaScript, DOM storage,
 * databases and geolocation on. It also wires a JavaScript bridge whose goBack handler lets the
 * page act on the activity. The Back key walks the WebView history first and finishes the activity
 * only when no history is left.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.view.BridgeWebViewClient;

public class CommenActivity extends BaseActivity {

    ProgressBar progressBar;
    private WebView webView;

    private BridgeWebViewClient webClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.comment_webView);
        String url = getIntent().getStringExtra("url");
        final WebSettings s = webView.getSettings();

        // 激活启动插件
        s.setPluginState(WebSettings.PluginState.ON);

        // 允许JS执行window.open();
        s.setJavaScriptCanOpenWindowsAutomatically(true);

        // 把图片调整到适合WebView的大小
        s.setUseWideViewPort(true);
        // Together with wide-viewport mode, this lays the page out at its own viewport width and
        // zooms out to fit the screen.
        s.setLoadWithOverviewMode(true);
        // 5 * 1024 * 1024 = 5242880 bytes.
        s.setAppCacheMaxSize(5 * 1024 * 1024);  //设置 缓存的 最大值
        s.setAppCacheEnabled(true);
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setDatabaseEnabled(true);
        s.setBlockNetworkImage(false);//判断是否没有图片加载，true的时候为没有图片加载，false为加载出图片
        // Context.getDir creates this private app directory if it is missing; the WebView database
        // files are kept there.
        final String dir = this.getApplicationContext().getDir("database",0).getPath();


        s.setDatabasePath(dir);
        s.setDomStorageEnabled(true);
        s.setGeolocationEnabled(true);
        // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the guard; it lets an HTTPS
        // page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new CommenWebChromeClient(this));
        webView.loadUrl(url);
        webClient = new CommentWebViewClient(webView);
        webClient.enableLogging();
        webView.setWebViewClient(webClient);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isBack = false;
        // Back with history steps back and consumes the key. Back without history finishes the
        // activity and still passes the key to super. Any other key goes straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 如果webview堆栈里面有过客
            // 返回到上一页面
            webView.goBack();
            isBack = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && !webView.canGoBack()) {
            finish();
        }
        return isBack ? isBack : super.onKeyDown(keyCode, event);

    }


    class CommentWebViewClient extends BridgeWebViewClient {

        /**
         * The base client gets CommenBridgeHandler as its default handler, and "goBack" is
         * registered by name so pages can call it.
         */
        public CommentWebViewClient(WebView webView) {
            super(webView, new CommenBridgeHandler(CommenActivity.this));
            enableLogging();
            registerHandler("goBack", new CommenBridgeFinisher(this,CommenActivity.this));
        }
    }


}
