/*
 * A click listener for the card list screen whose onClick does nothing; the stored activity is
 * never read.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class VisitCardListEmptyClickListener implements View.OnClickListener {
    final VisitCardListActivity activity;

    VisitCardListEmptyClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {}
}
