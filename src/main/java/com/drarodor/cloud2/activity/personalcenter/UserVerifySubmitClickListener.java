/*
 * Forwards the verify screen's submit click straight to UserVerifyActivity.submitVerifyInfo, with
 * no checks here.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class UserVerifySubmitClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    UserVerifySubmitClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitVerifyInfo();
    }
}
