/*
 * Click listener that does nothing on click; onClick never reads the LoginActivity it stores.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class LoginNoopClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginNoopClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // noop!
    }
}
