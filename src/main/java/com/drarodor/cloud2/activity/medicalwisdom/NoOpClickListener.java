/*
 * Click listener for SlowHistoryActivity whose onClick body is empty, so taps do nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SlowHistoryActivity activity;
    NoOpClickListener(SlowHistoryActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        //不处理
    }
}
