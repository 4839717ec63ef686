/*
 * Marks the tapped rating as selected in the choice adapter and stores its position in
 * selectedLevel. Position 3 is the exception: it shows the dissatisfaction section and clears
 * selectedLevel, so a submit then sends the chosen reasons instead of a level.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

class RateItemClickListener implements AdapterView.OnItemClickListener {

    final SatisfactionActivity activity;

    RateItemClickListener(SatisfactionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.choiceAdapter.setSelectedPosition(position);
        activity.choiceAdapter.notifyDataSetInvalidated();
        if (position == 3) {
            // 就诊不满意
            activity.unsatisfactionLayout.setVisibility(View.VISIBLE);
            activity.selectedLevel = "";
        } else {
            activity.unsatisfactionLayout.setVisibility(View.GONE);
            activity.selectedLevel = String.valueOf(position);
        }
    }
}
