/*
 * Manages one ProgressDialog per helper. show creates the dialog, or reuses it while the same
 * activity owns it, updates the message, and installs a cancel listener that calls every
 * ProgressCallback method. dismiss closes the dialog without notifying the callback. Because
 * touches outside the dialog are ignored, the back key is the only way the user can cancel it.
 */
package com.drarodor.cloud2.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 加载对话框。用户按返回键取消对话框时通知 ProgressCallback。
 */
public class LoadingHelper {

    /**
     * 对话框被用户取消。各实现只重写自己用到的那个方法，取消时全部调用。
     */
    public interface ProgressCallback {
        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onConfirm() {
        }

        default void onRefresh() {
        }

        default void onDialogCancel() {
        }

        default void onComplete() {
        }

        default void onDialogClosed() {
        }

        default void onRetry() {
        }

        default void onRequestCancelled() {
        }

        default void cancelled() {
        }

        default void onProgressCancel(Object dialog) {
        }

        /**
         * LoadingHelper calls this overload; it forwards so that an implementation may override
         * the Object overload instead.
         */
        default void onProgressCancel(DialogInterface dialog) {
            onProgressCancel((Object) dialog);
        }
    }

    /**
     * The field is null while no dialog is open. dismiss resets it, so the next show creates a
     * fresh dialog.
     */
    private ProgressDialog dialog;

    /**
     * 显示加载对话框；已在显示时只更新文字和回调
     */
    public void show(Activity activity, String message, final ProgressCallback callback) {
        // Showing a dialog on a finishing activity would fail, so the call is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog belongs to the activity that created it, so switching activities closes the old
        // dialog before creating a new one.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismiss();
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        dialog.setCancelable(true);
        // This replaces any earlier listener, so only the callback from the most recent show is
        // notified.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    // Every method is called, in this order, on each cancel; any method the
                    // implementation did not override does nothing.
                    callback.onCancel();
                    callback.onDismiss();
                    callback.onConfirm();
                    callback.onRefresh();
                    callback.onDialogCancel();
                    callback.onComplete();
                    callback.onDialogClosed();
                    callback.onRetry();
                    callback.onRequestCancelled();
                    callback.cancelled();
                    callback.onProgressCancel(d);
                }
            }
        });
        // Skips show when the dialog is already visible and only the message changed.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoading(Activity activity, String message, ProgressCallback callback) {
        show(activity, message, callback);
    }

    public void showProgress(Activity activity, String message, ProgressCallback callback) {
        show(activity, message, callback);
    }

    /**
     * 关闭对话框，不通知回调
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtils.error(e.toString());
                }
            }
            dialog = null;
        }
    }

    public void hide() {
        dismiss();
    }

    public void cancel() {
        dismiss();
    }
}
