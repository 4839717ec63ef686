/*
 * Click handler on the related-person list screen that opens AddRelationPersonActivity. It passes
 * no extras, so the new screen starts without person data.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class RelatedPersonAddListener implements View.OnClickListener {
    private final RelatedPersonActivity activity;

    RelatedPersonAddListener(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddRelationPersonActivity.class));
    }
}
