/*
 * Bridge request handler that finishes the activity whenever the page sends it a request. The data
 * and responder are ignored, so no reply is sent.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.JsBridge;

class CommenBridgeFinisher implements JsBridge.BridgeRequestHandler {
    final CommenActivity.CommentWebViewClient listener;
    final CommenActivity activity;

    CommenBridgeFinisher(CommenActivity.CommentWebViewClient listener, CommenActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void request(Object data, JsBridge.BridgeResponder responder) {
        activity.finish();
    }
}
