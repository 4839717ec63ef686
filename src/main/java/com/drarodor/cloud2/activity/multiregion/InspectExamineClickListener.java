/*
 * Click listener that opens InspectAndCheckActivity on its examine view. It passes the stored card
 * number, which is empty when no cardNumber preference exists.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.InspectAndCheckActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class InspectExamineClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    InspectExamineClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(healthManager, InspectAndCheckActivity.class);
        intent.putExtra("str_cardNum", AppPrefs.getString("cardNumber", ""));
        intent.putExtra("", "");
        // The examine value of firstload is what separates this entry from the check entry, which
        // sends check instead.
        intent.putExtra("firstload", "examine");
        healthManager.startActivity(intent);
    }
}
