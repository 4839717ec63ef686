/*
 * Click listener whose onClick is empty, so a view given it takes taps and nothing happens.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class ClinicReportPromptNoOpClickListener implements View.OnClickListener {
    final JyzdAreaHomeActivity activity;

    ClinicReportPromptNoOpClickListener(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {

    }
}
