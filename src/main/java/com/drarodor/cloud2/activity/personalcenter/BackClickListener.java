/*
 * Finishes MyServiceActivity when the bound view is clicked, so the screen beneath it on the back
 * stack shows again.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    BackClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
