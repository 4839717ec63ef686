/*
 * Click listener that does nothing when clicked; it keeps the health manager reference but never
 * reads it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    NoOpClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
