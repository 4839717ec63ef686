/*
 * Logs the user out from the account settings screen. It clears cached card and login data in
 * AppPrefs and exits the activities tracked by AppManager. It then restarts the background service
 * and opens LoginActivity, passing the stored "idcard" value as the "accountNumber" extra.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.prefs.AppPrefs;

class AccountSettingsLogoutClickListener implements View.OnClickListener {

    final AccountSettingsActivity activity;

    AccountSettingsLogoutClickListener(AccountSettingsActivity accountSettingsActivity) {
        this.activity = accountSettingsActivity;
    }
    @Override
    public void onClick(View v) {
        AppPrefs.clearCardInfo();
        // Read ahead of clearLoginInfo below and forwarded to the login screen; an empty string is
        // passed when nothing is stored.
        String accountNumber = AppPrefs.getString("idcard", "");
        AppPrefs.putBoolean("isFirst", false);
        AppManager.getInstance().exitApp(activity.getApplicationContext());
        AppPrefs.clearLoginInfo();
        ((RCApplication) activity.getApplication()).startBackgroundService();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("accountNumber", accountNumber);
        AppPrefs.putString("0000", "0001");
        activity.startActivity(intent);
        // Finishing removes the settings screen, so Back from the login screen does not return to
        // it.
        activity.finish();
    }
}
