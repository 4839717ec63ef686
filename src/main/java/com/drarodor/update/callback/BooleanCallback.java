/*
 * One-method callback that receives its result as a single boolean.
 */
package com.drarodor.update.callback;

/**
 * 检查更新结果回调：true 表示用户选择了更新，false 表示没有新版本、检查失败或用户暂不更新
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
