/*
 * Opens LoginActivity from MyServiceActivity on click without finishing MyServiceActivity, which
 * stays on the back stack beneath the login screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class LoginNavigateClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    LoginNavigateClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
