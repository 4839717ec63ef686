/*
 * Forwards the card list's refresh control to VisitCardListActivity.selectCard, with no checks
 * here.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class VisitCardRefreshClickListener implements View.OnClickListener {
    final VisitCardListActivity activity;

    VisitCardRefreshClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.selectCard();
    }
}
