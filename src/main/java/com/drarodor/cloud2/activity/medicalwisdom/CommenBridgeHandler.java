/*
 * Bridge request handler that ignores the incoming data and answers every request with the same
 * fixed text through the responder.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.JsBridge;

class CommenBridgeHandler implements JsBridge.BridgeRequestHandler {
    final CommenActivity activity;

    CommenBridgeHandler(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void request(Object data, JsBridge.BridgeResponder responder) {
        responder.respond("Response for message from ObjC!");
    }
}
