/*
 * Keeps link navigation inside the notes WebView: every URL the page tries to open is loaded into
 * the same view instead of being handed to another app.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用药提醒注意事项页面：链接在当前WebView中打开
 * 
 */
class MedicinalNoteWebViewClient extends WebViewClient {
    
    final MedicinalRemindNotesActivity activity;

    MedicinalNoteWebViewClient(MedicinalRemindNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that this client has handled the load itself.
        return true;
    }
}
