/*
 * Opens LoginActivity's account popup on click. It skips the initialized check and arrow-icon
 * change that AccountArrowClickListener performs.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class ShowAccountsClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ShowAccountsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAccountPopup();
    }
}
