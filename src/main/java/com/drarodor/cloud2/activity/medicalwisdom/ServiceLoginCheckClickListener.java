/*
 * Click handler that gates the service behind login. A logged-out user gets a dialog whose button
 * leads to the login screen, and a logged-in user goes on to activity.checkSignStatus.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.view.AlertDialogBuilder;

/**
 * 进行登录状态校验
 */
class ServiceLoginCheckClickListener implements View.OnClickListener {
    final MedicinalServiceActivity activity;

    ServiceLoginCheckClickListener(MedicinalServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin()) {
            new AlertDialogBuilder(activity).create()
                    .setMessage("")
                    .setNegativeButton("", new ServiceLoginDialogClickListener(this))
                    .show();

            // Returning here keeps the sign-status check from running while the user is logged
            // out.
            return;
        }
        activity.checkSignStatus();
    }
}
