package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.JavascriptInterface;

/**
 * 支付台页面以 androidJs 调用：支付结束后页面请求返回，按支付类型查询结果后退出
 */
class AndroidJsBridge {
    final ToPayWebActivity activity;

    AndroidJsBridge(ToPayWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goback() {
        // JavaScript calls arrive off the UI thread; the exit flow runs once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.canQueryOnExit) {
                    activity.onExitRequested();
                }
            }
        });
    }
}
