/*
 * Back-button handler for the expert schedule screen. A click only finishes the activity it was
 * given.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SpecialArrangementFinishClickListener implements View.OnClickListener {
    final SpecialArrangementActivity activity;
    SpecialArrangementFinishClickListener(SpecialArrangementActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        // Closes the arrangement screen without setting a result.
        activity.finish();
    }
}
