/*
 * Sends JSON POST requests to the configured server, or GET requests to the map service, on a
 * shared pool of daemon threads, and delivers each result on the main thread. execute registers a
 * marker in this instance's pending set, and load performs the blocking HTTP exchange. The
 * main-thread step delivers the result only if it can still remove that marker. cancel clears the
 * set, so responses to earlier requests are dropped. The request, post, send, sendRequest and
 * cancel variants all forward to request/execute or cancel.
 */
package com.drarodor.cloud2.common;

import android.os.Handler;
import android.os.Looper;

import com.drarodor.cloud2.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：把 JSON 报文 POST 到 服务器地址/交易码，应答在主线程交给回调。
 * 连接失败或应答不是 200 时回调收到 null。
 */
public class HttpClient {
    public static final int RC_OK = HttpURLConnection.HTTP_OK;
    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s for each read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /** 后台线程（守护线程），ImageLoader 共用 */
    static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpClient");
            t.setDaemon(true);
            return t;
        }
    });

    /** 尚未送达的请求；取消时清空，清掉的请求不再回调 */
    private final Set<Object> pending = new HashSet<>();

    /**
     * 发送请求
     *
     * @param code 交易码，拼在服务器地址后面
     * @param json 请求报文
     * @param token 为空时不带 token 头
     */
    public void request(String code, String json, String token, HttpCallbacks.ResponseCallback callback, int requestCode) {
        // The trade code is appended as a path segment: server address A and code C give the URL A
        // + "/" + C.
        execute(AppConfig.getServerAddress() + "/" + code, json, token, callback, requestCode);
    }

    public void post(String code, String json, String token, HttpCallbacks.ResponseCallback callback, int requestCode) {
        request(code, json, token, callback, requestCode);
    }

    public void send(String code, String json, String token, HttpCallbacks.ResponseCallback callback, int requestCode) {
        request(code, json, token, callback, requestCode);
    }

    public void sendRequest(String code, String json, String token, HttpCallbacks.ResponseCallback callback, int requestCode) {
        request(code, json, token, callback, requestCode);
    }

    /**
     * 地图接口 GET 请求：地图服务地址 + path + "?" + query
     */
    public void request(String path, String query, MapUrlBuilder.MapResponseCallback callback, int requestCode) {
        // The body is null, so load skips the POST setup and the URL is fetched with the default
        // GET method. The token is also null, so no token header is sent.
        execute(AppConfig.getMapApiUrl() + path + "?" + query, null, null, callback, requestCode);
    }

    private void execute(final String url, final String body, final String token,
                         final HttpCallbacks.ResponseCallback callback, final int requestCode) {
        // A unique marker for each call lets cancel invalidate requests that are already running
        // without interrupting their threads.
        final Object call = new Object();
        synchronized (pending) {
            pending.add(call);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This call blocks the pool thread and returns null on any exception or on a
                // non-200 status.
                final String response = load(url, body, token);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        boolean live;
                        synchronized (pending) {
                            // remove returns false if cancel ran after the request started, and
                            // the callback is then skipped. Removing the marker also keeps the set
                            // from growing.
                            live = pending.remove(call);
                        }
                        if (live && callback != null) {
                            // This runs on the main thread, so callbacks may update views
                            // directly.
                            callback.onResponse(response, requestCode);
                        }
                    }
                });
            }
        });
    }

    private static String load(String url, String body, String token) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // isNotEmpty treats null and "" alike, so neither adds the header.
            if (StringUtils.isNotEmpty(token)) {
                conn.setRequestProperty("token", token);
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                // The body must be written before getResponseCode, because that call completes the
                // request and reads the status.
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, including other 2xx codes, reaches the callback as null.
            if (conn.getResponseCode() != RC_OK) {
                LogUtils.error("HTTP " + conn.getResponseCode() + " " + url);
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 regardless of any charset named in the response
            // headers.
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.error("request failed " + url + ": " + e);
            return null;
        } finally {
            // This releases the connection on every path, including the early non-200 return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 取消本对象发出的所有请求：已发出的请求不再回调
     */
    public void cancel() {
        // Only this instance's requests are affected; every other HttpClient keeps its own pending
        // set.
        synchronized (pending) {
            pending.clear();
        }
    }

    public void cancelAll() {
        cancel();
    }

    public void cancelAllTask() {
        cancel();
    }

    public void cancelRequests() {
        cancel();
    }

    public void cancelRequest() {
        cancel();
    }

    public void killAssignedRequest() {
        cancel();
    }
}
