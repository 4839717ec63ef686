/*
 * Consumes every touch on the view it is attached to by returning true, so the event goes no
 * further.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

    final SatisfactionActivity activity;

    TouchBlockListener(SatisfactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //touch事件拦截
        return true;
    }
}
