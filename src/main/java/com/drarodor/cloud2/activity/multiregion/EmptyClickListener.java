/*
 * Click listener whose onClick does nothing; it reads neither the view nor the stored activity.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final AreaHomepageActivity activity;

    EmptyClickListener(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
