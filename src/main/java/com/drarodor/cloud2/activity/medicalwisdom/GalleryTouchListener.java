/*
 * Pauses banner auto-play while a finger is on the gallery and resumes it on release, sharing
 * autoPlaying and message 0 of mainHandler with GalleryItemSelectedListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按住轮播时暂停自动轮播，抬起后恢复
 */
class GalleryTouchListener implements View.OnTouchListener {
    final CommonActivity activity;

    GalleryTouchListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing autoPlaying also stops GalleryItemSelectedListener from posting new
            // switches.
            activity.autoPlaying = false;
            activity.mainHandler.removeMessages(0);
        } else if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) && activity.autoScroll) {
            // Resumes only when autoScroll is set, and a cancelled gesture resumes like a lift.
            // The next switch comes one scrollInterval after release.
            activity.autoPlaying = true;
            activity.mainHandler.sendEmptyMessageDelayed(0, activity.scrollInterval);
        }
        // not consumed, so the gallery still scrolls
        return false;
    }
}
