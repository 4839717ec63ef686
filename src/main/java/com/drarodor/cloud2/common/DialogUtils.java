/*
 * Shows AlertDialogs on an activity through two private paths. The View.OnClickListener path sets
 * up the buttons with no listener and shows the dialog. It then replaces each button's click
 * handler so that a click dismisses the dialog and then calls the caller's listener; there is one
 * button when leftText is null and two otherwise. The DialogInterface path hands the listener to
 * the builder for the OK button only, and adds a plain Cancel button when confirm is true. Every
 * public method is an alias that routes into one of these paths.
 */
package com.drarodor.cloud2.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框。点击按钮先关闭对话框，再通知按钮的监听。
 */
public class DialogUtils {
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * 显示对话框；leftText 为 null 时只有一个按钮
     */
    private static void show(Activity activity, String title, String message, String leftText,
                                    final View.OnClickListener left, String rightText,
                                    final View.OnClickListener right, boolean cancelable) {
        // Nothing is shown for a null or finishing activity, because a dialog can't be attached to
        // a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(rightText, null);
        if (leftText != null) {
            builder.setNegativeButton(leftText, null);
        }
        // AlertDialog.getButton returns the buttons only after show, so bind runs here.
        final AlertDialog dialog = builder.show();
        bind(dialog, AlertDialog.BUTTON_POSITIVE, right);
        if (leftText != null) {
            bind(dialog, AlertDialog.BUTTON_NEGATIVE, left);
        }
    }

    private static void bind(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means that a listener which opens another dialog or finishes
                // the activity runs after this dialog has closed.
                dialog.dismiss();
                if (listener != null) {
                    // The listener receives the clicked button view, not the dialog.
                    listener.onClick(v);
                }
            }
        });
    }

    private static void show(Activity activity, String title, String message, boolean confirm,
                             DialogInterface.OnClickListener listener) {
        // Same guard as the other path: no dialog for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(OK, listener);
        if (confirm) {
            // The Cancel button has no listener, so it only closes the dialog.
            builder.setNegativeButton(CANCEL, null);
        }
        builder.show();
    }

    /** 单按钮提示 */
    public static void showAlert(Activity activity, String title, String message, String button,
                                 View.OnClickListener listener) {
        // The dialog is cancelable, so the back key closes it without calling the listener.
        show(activity, title, message, null, null, button, listener, true);
    }

    public static void showAlert(Activity activity, String title, String message, String button) {
        showAlert(activity, title, message, button, null);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String button) {
        showAlert(activity, title, message, button, null);
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        showAlert(activity, title, message, OK, null);
    }

    public static void showDialog(Activity activity, String title, String message) {
        showAlert(activity, title, message, OK, null);
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        showAlert(activity, title, message, OK, null);
    }

    public static void showDialog(Activity activity, String title, String message, String button) {
        showAlert(activity, title, message, button, null);
    }

    public static void showMessage(Activity activity, String title, String message, String button) {
        showAlert(activity, title, message, button, null);
    }

    public static void showDialog(Activity activity, String title, String message, String button,
                                  View.OnClickListener listener) {
        showAlert(activity, title, message, button, listener);
    }

    public static void showSingleButtonDialog(Activity activity, String title, String message, String button,
                                              View.OnClickListener listener) {
        showAlert(activity, title, message, button, listener);
    }

    /** 强制更新：不能用返回键关闭 */
    public static void showForceUpdateDialog(Activity activity, String title, String message, String button,
                                             View.OnClickListener listener) {
        // The same single-button dialog with cancelable set to false, so only the button closes
        // it.
        show(activity, title, message, null, null, button, listener, false);
    }

    /** 双按钮：左按钮 leftText/left，右按钮 rightText/right */
    public static void showConfirmDialog(Activity activity, String title, String message, String leftText,
                                         String rightText, View.OnClickListener left, View.OnClickListener right) {
        // The public argument order differs from the private one: both texts come first, then the
        // left and right listeners.
        show(activity, title, message, leftText, left, rightText, right, true);
    }

    public static void showConfirm(Activity activity, String title, String message, String leftText,
                                   String rightText, View.OnClickListener left, View.OnClickListener right) {
        showConfirmDialog(activity, title, message, leftText, rightText, left, right);
    }

    public static void showDialog(Activity activity, String title, String message, String leftText,
                                  String rightText, View.OnClickListener left, View.OnClickListener right) {
        showConfirmDialog(activity, title, message, leftText, rightText, left, right);
    }

    public static void showChoice(Activity activity, String title, String message, String leftText,
                                  String rightText, View.OnClickListener left, View.OnClickListener right) {
        showConfirmDialog(activity, title, message, leftText, rightText, left, right);
    }

    public static void showTwoButtonDialog(Activity activity, String title, String message, String leftText,
                                           String rightText, View.OnClickListener left, View.OnClickListener right) {
        showConfirmDialog(activity, title, message, leftText, rightText, left, right);
    }

    public static void showUpdateDialog(Activity activity, String title, String message, String leftText,
                                        String rightText, View.OnClickListener left, View.OnClickListener right) {
        showConfirmDialog(activity, title, message, leftText, rightText, left, right);
    }

    /** 单按钮提示，按钮点击交给 DialogInterface 监听 */
    public static void showAlert(Activity activity, String title, String message,
                                 DialogInterface.OnClickListener listener) {
        // A single OK button; the builder keeps the dialog cancelable by default.
        show(activity, title, message, false, listener);
    }

    public static void showDialog(Activity activity, String title, String message,
                                  DialogInterface.OnClickListener listener) {
        show(activity, title, message, false, listener);
    }

    /** 确认对话框：只有“确定”通知监听 */
    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener listener) {
        show(activity, title, message, true, listener);
    }
}
