/*
 * Records "1018" under the "0000" preference and then opens the login screen for a result. The
 * outcome returns to the home activity under a request code different from the 1017 listener's.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class SingleHosHomeLogin1018ResultClickListener implements View.OnClickListener {
    /**
     * The home activity that starts login and receives its result. Its onActivityResult tells this
     * flow apart by request code 69.
     */
    private final SingleHosAutoHomeActivity activity;

    SingleHosHomeLogin1018ResultClickListener(SingleHosAutoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Writes "1018" under "0000". The login result returns to the home activity under request
        // code 69.
        AppPrefs.putString("0000", "1018");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 69);
    }
}
