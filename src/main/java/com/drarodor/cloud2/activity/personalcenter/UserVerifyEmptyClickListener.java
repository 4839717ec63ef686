/*
 * A click listener for the verify screen whose onClick does nothing; the stored activity is never
 * read.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class UserVerifyEmptyClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    UserVerifyEmptyClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
