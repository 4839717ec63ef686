/*
 * Shows a web page whose URL and title arrive as the extras link_url and link_title, with
 * JavaScript on and the page fitted to the screen width. Back presses walk back through the
 * WebView's history before closing the screen. The activity's pause and resume are passed on to
 * the WebView.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

public class FreeDiagnosisActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_diagnosis);
        //获取传递参数
        title = getIntent().getStringExtra("link_title");
        setTitle(title);

        // A missing link_url reaches loadUrl as null.
        url = getIntent().getStringExtra("link_url");
        //初始化控件
        webView = (WebView) findViewById(R.id.site_view);
        webView.setVerticalScrollBarEnabled(false);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        //配置WebView
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持JS开启新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl(url);
        //监听页面加载
        webView.setWebViewClient(new FreeDiagnosisWebViewClient(FreeDiagnosisActivity.this));
        //WebChromeClient辅助WebView处理网页事件
        webView.setWebChromeClient(new FreeDiagnosisWebChromeClient(this));
        // rightButton is an inherited field. Here it is bound to the iv_backtitle view and given
        // FreeDiagnosisBackClickListener.
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new FreeDiagnosisBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 处理后退按键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 当有页面历史访问的时，允许返回到前一页面
            if (webView.getUrl() != null
                    && webView.canGoBack()) {
                // Only the first back event is handled; repeats from a held key fall through to
                // super. With history the WebView goes back one page, otherwise the activity
                // finishes. True is returned either way, so the default back handling is skipped.
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause is looked up by reflection and invoked with no arguments. Any exception, such as
        // a missing method, is printed and ignored, so the activity's own pause still completes.
        try {
            //暂停WebView
            webView.getClass().getMethod("onPause").invoke(webView,
                    (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause, resuming the WebView with the activity. Failures are printed and
        // ignored.
        try {
            // 恢复WebView
            webView.getClass().getMethod("onResume").invoke(webView,
                    (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
