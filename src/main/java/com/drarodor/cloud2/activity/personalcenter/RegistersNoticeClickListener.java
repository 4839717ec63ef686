/*
 * Opens RegisterNoticeActivity with the protocol text and title that RegistersResponseHandler
 * fills in from the request-code-3 reply; before that reply arrives, the extras carry whatever
 * those fields held.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 点击协议
 */

class RegistersNoticeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent registerNotice = new Intent(activity, RegisterNoticeActivity.class);
        registerNotice.putExtra("content", activity.registerProtocol);
        registerNotice.putExtra("title", activity.verifyKey);
        activity.startActivity(registerNotice);
    }

    final UserRegistersActivity activity;

    RegistersNoticeClickListener(UserRegistersActivity activity) {
        this.activity = activity;
    }
}
