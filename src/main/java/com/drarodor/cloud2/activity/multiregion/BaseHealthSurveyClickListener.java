/*
 * Click listener that opens the base health survey editor, prefilled with the body values the
 * health manager screen last loaded.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.EditBaseHealthSurveyActivity;

class BaseHealthSurveyClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    BaseHealthSurveyClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(healthManager, EditBaseHealthSurveyActivity.class);
        // The extras are taken from these activity fields: Height from lastQueryDate, Weight from
        // lastPsnId, BloodType from lastToken and BloodTypeRH from lastImei, which
        // HealthDataResponseCallback fills from the response.
        intent.putExtra("Height", healthManager.lastQueryDate);
        intent.putExtra("Weight", healthManager.lastPsnId);
        intent.putExtra("BloodType", healthManager.lastToken);
        intent.putExtra("BloodTypeRH", healthManager.lastImei);
        healthManager.startActivity(intent);
    }
}
