/*
 * Closes the satisfaction screen on click by finishing the activity, with nothing saved or sent
 * first.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SatisfactionFinishListener implements View.OnClickListener {

    final SatisfactionActivity activity;

    SatisfactionFinishListener(SatisfactionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
