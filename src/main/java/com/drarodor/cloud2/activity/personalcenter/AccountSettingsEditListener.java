/*
 * Click handler for the account settings screen whose only action is to call showLogoutDialog on
 * the activity given at construction.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class AccountSettingsEditListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;

    AccountSettingsEditListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog();
    }
}
