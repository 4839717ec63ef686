/*
 * Click listener for MyServiceActivity whose onClick does nothing; this class never reads the
 * stored activity reference.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    private final MyServiceActivity activity;

    NoOpClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 空实现
    }
}
