/*
 * Closes the visit card list screen on click without setting a result itself.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class VisitCardListCloseClickListener implements View.OnClickListener {
    final VisitCardListActivity activity;
    VisitCardListCloseClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
