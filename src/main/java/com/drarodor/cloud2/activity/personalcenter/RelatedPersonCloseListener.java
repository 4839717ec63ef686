/*
 * Click handler that closes RelatedPersonActivity by calling finish on the activity supplied at
 * construction.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class RelatedPersonCloseListener implements View.OnClickListener {
    private final RelatedPersonActivity activity;

    RelatedPersonCloseListener(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
