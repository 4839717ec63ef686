/*
 * Extends the app's LoadingHelper. DismissListener's default onCancel forwards to onCancelled, so
 * implementers need only write onCancelled.
 */
package com.drarodor.update.ui;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 更新检查时的等待框（应用的加载对话框），用户按返回键取消时通知监听者
 */
public class ProgressDialogHelper extends LoadingHelper {

    public interface DismissListener extends ProgressCallback {

        void onCancelled();

        @Override
        default void onCancel() {
            onCancelled();
        }
    }
}
