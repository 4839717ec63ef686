/*
 * Runnable that opens HealthManagerActivity from SingleHosAutoHomeActivity, tagging the launch
 * with turnFrom set to "single".
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.HealthManagerActivity;

/*跳转到 健康管家 界面*/
class OpenHealthManagerRunnable implements Runnable {
    final SingleHosAutoHomeActivity activity;
    OpenHealthManagerRunnable(SingleHosAutoHomeActivity activity) {this.activity = activity;}
    public void run() {
        Intent intent = new Intent(activity, HealthManagerActivity.class);
        intent.putExtra("turnFrom", "single");
        activity.startActivity(intent);
    }
}
