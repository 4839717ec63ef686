/*
 * Launches HealthManagerActivity from MyServiceActivity on click, through an explicit intent whose
 * class is set with setClass. MyServiceActivity is not finished, so pressing back returns to it.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.multiregion.HealthManagerActivity;

class HealthManagerClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    HealthManagerClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthManagerActivity.class);
        activity.startActivity(intent);
    }
}
