/*
 * Closes AddRelationPersonActivity on click, without setting a result.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AddRelationPersonActivity activity;

    FinishClickListener(AddRelationPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
