/*
 * Click listener that opens InspectAndCheckActivity on its check view. It passes the card number
 * stored under cardNumber, or an empty string when none is stored.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.InspectAndCheckActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class InspectCheckClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    InspectCheckClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(healthManager, InspectAndCheckActivity.class);
        // firstload picks the view the target opens on; InspectExamineClickListener sends examine
        // to the same activity.
        intent.putExtra("firstload", "check");
        intent.putExtra("str_cardNum", AppPrefs.getString("cardNumber", ""));
        healthManager.startActivity(intent);
    }
}
