/*
 * Hands the click straight to UserVerifyActivity.finishWithResult, with no checks of its own.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class UserVerifyNextClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    UserVerifyNextClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
