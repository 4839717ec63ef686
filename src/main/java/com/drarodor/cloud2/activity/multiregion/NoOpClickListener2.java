package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

/**
 * Click handler that has no effect, so clicks on its view do nothing.
 */
class NoOpClickListener2 implements View.OnClickListener {
    final JyzdAreaHomeActivity activity;

    NoOpClickListener2(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {

    }
}
