/*
 * Holds NetworkCallback, the update module's name for HttpCallbacks.ResponseCallback; it
 * redeclares onResponse without changing it.
 */
package com.drarodor.update.net;

import com.drarodor.cloud2.common.HttpCallbacks;

/**
 * 更新模块的网络接口
 */
public final class NetworkApi {

    private NetworkApi() {
    }

    /**
     * 应答回调，在主线程收到应答正文（失败时为 null）
     */
    public interface NetworkCallback extends HttpCallbacks.ResponseCallback {

        @Override
        void onResponse(String response, int requestCode);
    }
}
