/*
 * Request helper whose clear and prepareExit both call the inherited cancel.
 */
package com.drarodor.cloud2.common;

/**
 * 首页等页面的请求助手：退出前丢弃经它发出、尚未送达的请求
 */
public class ActivityStack extends HttpClient {

    public void clear() {
        cancel();
    }

    public void prepareExit() {
        cancel();
    }
}
