/*
 * TimerTask that asks the input method service to show the soft keyboard for the activity's phone
 * field and then for its captcha field. When it is scheduled on a java.util.Timer, it runs on that
 * timer's background thread. Each call is skipped if the service lookup returns null.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘定时任务
 * 功能：为手机号和验证码输入框显示输入法键盘
 */
class ShowKeyboardTask extends TimerTask {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    ShowKeyboardTask(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取输入法管理器并显示手机号输入框键盘
        InputMethodManager phoneImm = (InputMethodManager) activity.phoneEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (phoneImm != null) {
            phoneImm.showSoftInput(activity.phoneEdit, 0);
        }

        // 获取输入法管理器并显示验证码输入框键盘
        InputMethodManager captchaImm = (InputMethodManager) activity.captchaEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (captchaImm != null) {
            captchaImm.showSoftInput(activity.captchaEdit, 0);
        }
    }
}
