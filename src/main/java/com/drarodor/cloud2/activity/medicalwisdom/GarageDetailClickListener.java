/*
 * Click listener that holds the garage detail info activity; its onClick changes no state when a
 * view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class GarageDetailClickListener implements View.OnClickListener {

    final GarageDetailInfoActivity activity;

    GarageDetailClickListener(GarageDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
