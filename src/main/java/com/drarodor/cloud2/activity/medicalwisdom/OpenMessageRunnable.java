/*
 * Opens MyMessageActivity from SingleHosAutoHomeActivity. The origin marker goes under the key
 * "whereFrom", not the "turnFrom" key the other navigation runnables use.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.MyMessageActivity;

/*跳转到 消息中心 界面*/
class OpenMessageRunnable implements Runnable {
    final SingleHosAutoHomeActivity activity;
    OpenMessageRunnable(SingleHosAutoHomeActivity activity) {this.activity =activity;}
    public void run() {
        Intent intent = new Intent(activity, MyMessageActivity.class);
        intent.putExtra("whereFrom", "single");
        activity.startActivity(intent);
    }
}
