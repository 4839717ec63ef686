/*
 * Handles taps on LoginActivity's account arrow. Once the activity reports itself initialized, it
 * flips the arrow to its up icon and opens the saved-account popup.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.R;

class AccountArrowClickListener implements View.OnClickListener {
    final LoginActivity activity;

    AccountArrowClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.initialized) {
            activity.selectAccountIcon.setImageResource(R.drawable.group_up);
            activity.showAccountPopup();
        }
    }
}
