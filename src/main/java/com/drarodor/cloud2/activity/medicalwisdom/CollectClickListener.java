/*
 * Decides what a tap on the doctor page's collect button does, using the activity's login check
 * and the button's tag, and calls back into the activity for the work.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 收藏按钮：未登录先登录（功能码 1006，登录后回到本页），否则按按钮标记收藏或取消收藏
 */
class CollectClickListener implements View.OnClickListener {
    final DoctorSchemeAndMemo activity;

    CollectClickListener(DoctorSchemeAndMemo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin()) {
            AppPrefs.saveFunctionCode("0000", "1006");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else if ("add".equals(activity.collectButton.getTag())) {
            activity.addCollection();
        } else {
            activity.cancelCollection();
        }
    }
}
