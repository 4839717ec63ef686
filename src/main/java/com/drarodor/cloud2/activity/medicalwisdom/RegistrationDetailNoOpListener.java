/*
 * Click listener that does nothing when clicked; it only holds the registration detail screen
 * passed in.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class RegistrationDetailNoOpListener implements View.OnClickListener {

    final RegistrationDetailActivity activity;

    RegistrationDetailNoOpListener(RegistrationDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
    }
}
