/*
 * Click listener kept for an AccountSettingsActivity; its onClick is empty, so a click on the view
 * it is set on does nothing.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class AccountSettingsLogoutCancelClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
    }
    final AccountSettingsActivity activity;
    AccountSettingsLogoutCancelClickListener(AccountSettingsActivity activity){
        this.activity=activity;
}
}
