package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final SpecialArrangementActivity activity;
    FinishClickListener3(SpecialArrangementActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        // Closes the arrangement screen without setting a result.
        activity.finish();
    }
}
