/*
 * Closes the detail selection screen when its back control is clicked, without setting a result
 * for the caller.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ChooseDetailBackListener implements View.OnClickListener {
    ChooseDetailBackListener(ChooseDetailActivity activity) { this.activity = activity; }
    final ChooseDetailActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
