/*
 * Opens MyServiceActivity from SingleHosAutoHomeActivity with turnFrom set to "single", the same
 * key and value that OpenHealthManagerRunnable uses.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

/*跳转到 我的服务 界面*/
class OpenMyServiceRunnable implements Runnable {
    final SingleHosAutoHomeActivity activity;
    OpenMyServiceRunnable(SingleHosAutoHomeActivity activity) {this.activity =activity;}
    public void run() {
        Intent intent = new Intent(activity, MyServiceActivity.class);
        intent.putExtra("turnFrom", "single");
        activity.startActivity(intent);
    }
}
