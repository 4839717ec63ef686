/*
 * Opens SearchExpertActivity from the expert introduction screen, passing the activity's
 * fromTriage value as the isFromIntelligentTriage extra.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

class ExpertSearchClickListener implements View.OnClickListener {
    final ExpertIntroductionActivity activity;

    ExpertSearchClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchExpertActivity.class);
        intent.putExtra("isFromIntelligentTriage", this.activity.fromTriage);
        this.activity.startActivity(intent);
    }
}
