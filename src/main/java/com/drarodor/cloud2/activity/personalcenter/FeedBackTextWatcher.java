/*
 * Keeps the feedback screen's hint counting down the characters left, rebuilding it from the
 * feed_back string resource after every edit.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarodor.cloud2.R;

/**
 * Shows how many of the 200 characters are still left.
 */
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining is 200 minus the current length, so 35 characters typed gives 165; the value
        // is not clamped here and goes negative past 200 characters.
        activity.tipView.setText(activity.getString(R.string.feed_back, 200 - s.length()));
    }
}
