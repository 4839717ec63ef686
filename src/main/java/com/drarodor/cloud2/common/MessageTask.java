package com.drarodor.cloud2.common;

/**
 * 投递到 Handler 上执行的任务
 */
public interface MessageTask {
    void execute();
}
