/*
 * Defines the callback interface used by HttpClient and a dispatcher that fans one raw response
 * out to many optional callback styles. HttpClient calls onResponse(String,int), whose default
 * calls dispatch. dispatch runs the raw-text hooks and the byte-level callback first. Then,
 * depending on whether the response is null, unparsable, or carries code "0", it runs the failure,
 * parse-error, or success/error hooks. Implementers override only the hooks they use; every other
 * hook is an empty default.
 */
package com.drarodor.cloud2.common;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 网络请求回调及状态码。HttpClient 只调用 onResponse(String,int)；没有重写它的回调由默认实现
 * 转给自己实际实现的那一种方法。
 */
public class HttpCallbacks {
    /** 回调类型：收到了服务器应答 */
    public static final int ST_RESPONSE_GOOD = 0;
    /**
     * These ST_ values are the type argument of callback(...); dispatch passes only
     * ST_RESPONSE_GOOD or ST_CONNECTION_FAILED.
     */
    public static final int ST_CONNECTION_FAILED = 1;
    public static final int ST_CONNECTION_TIMEOUT = 2;
    public static final int ST_CONNECTION_IO_ERROR = 3;
    public static final int ST_CONNECTION_BUSY = 4;
    public static final int ST_CONNECTION_APP_ERROR = 5;
    /** 服务器返回的 HTTP 状态码 */
    public static final int RC_ERROR_FAILED_TO_CONNECT_TO_SERVER = 502;
    public static final int RC_ERROR_REQUEST_TIMED_OUT = 504;

    public interface ResponseCallback {

        /**
         * 应答到达主线程。response 为应答正文，连接失败或非 200 应答时为 null。
         */
        default void onResponse(String response, int requestCode) {
            // An implementer that overrides this method replaces the whole dispatch, so none of
            // the other hooks in this interface are called for it.
            dispatch(this, response, requestCode);
        }

        default void handleResponse(String response, int requestCode) {
        }

        default void onRegisterListResponse(String response, int requestCode) {
        }

        default void onResponse(int requestCode, String response) {
        }

        /** code 为 "0" 时收到整个应答报文 */
        default void onResultOK(int requestCode, JSONObject resultBody) {
        }

        default void onResultError(int requestCode, String errorCode, String errorMsg) {
        }

        /** 连接失败 */
        default void onRequestFailure(int requestCode, String error) {
        }

        /** 应答无法解析 */
        default void onRequestError(int requestCode, String errorMsg) {
        }

        /**
         * tag receives the requestCode from dispatch, boxed as an Integer.
         */
        default void onSuccess(MedicalWisdomResponse response, Object tag) {
        }

        default void onError(MedicalWisdomResponse response, Object tag) {
        }

        default void onFailure(Exception error, Object tag) {
        }

        /** code 为 "0" 时收到报文头（整个应答）与 data 对象 */
        default void onSuccess(JSONObject head, JSONObject body, String msg, int flag) {
        }

        /**
         * resp holds the UTF-8 bytes of the body, or null. returnCode is HttpClient.RC_OK when a
         * body arrived and 502 when the response is null.
         */
        default void callback(int type, int returnCode, byte[] resp, int reqCode) {
        }
    }

    /**
     * The raw-text hooks and callback run for every response, null included. A null response then
     * stops at the failure hooks, and unparsable text stops at the error hooks. Otherwise "code"
     * picks the success or error branch. Every hook of the chosen outcome runs, so an implementer
     * overriding two of them gets both calls.
     */
    static void dispatch(ResponseCallback cb, String response, int rc) {
        cb.handleResponse(response, rc);
        cb.onRegisterListResponse(response, rc);
        cb.onResponse(rc, response);
        cb.callback(response == null ? ST_CONNECTION_FAILED : ST_RESPONSE_GOOD,
                response == null ? RC_ERROR_FAILED_TO_CONNECT_TO_SERVER : HttpClient.RC_OK,
                response == null ? null : response.getBytes(UTF_8), rc);
        if (response == null) {
            cb.onRequestFailure(rc, "请求失败");
            cb.onFailure(new java.io.IOException("请求失败"), rc);
            return;
        }
        JSONObject json = JsonUtils.parse(response);
        if (json == null) {
            cb.onRequestError(rc, "数据解析异常");
            cb.onError(new MedicalWisdomResponse(null), rc);
            return;
        }
        // getString returns "" for a missing or null code, so such a response takes the error
        // branch with an empty code.
        String code = JsonUtils.getString(json, "code");
        String msg = JsonUtils.getString(json, "messageOut");
        if ("0".equals(code)) {
            cb.onResultOK(rc, json);
            cb.onSuccess(new MedicalWisdomResponse(json), rc);
            // The parameter named flag receives the requestCode. If the response has no "data"
            // object, body is null.
            cb.onSuccess(json, JsonUtils.getJSONObject(json, "data"), msg, rc);
        } else {
            cb.onResultError(rc, code, msg);
            cb.onError(new MedicalWisdomResponse(json), rc);
        }
    }
}
