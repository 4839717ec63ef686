/*
 * Opens UpdatePhoneNumberActivity from AccountSettingsActivity when the bound view is clicked. The
 * settings screen is not finished, so it stays on the back stack beneath the new screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class AccountSettingsPhoneClickListener implements View.OnClickListener {
    final AccountSettingsActivity activity;

    AccountSettingsPhoneClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UpdatePhoneNumberActivity.class);
        activity.startActivity(intent);
    }
}
