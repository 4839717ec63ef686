/*
 * Recolors the selected spinner item's text in the allergic-history screen to the deep gray color
 * resource each time a selection is made.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

class AllergicHistorySpinnerListener implements AdapterView.OnItemSelectedListener {
    AllergicHistorySpinnerListener(AddAllergicHistoryActivity activity) { this.activity = activity; }
    final AddAllergicHistoryActivity activity;
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        TextView textView = (TextView) view;
        // The view passed in may be null, so it is checked before it is recolored.
        if (textView != null)
            textView.setTextColor(activity.getResources().getColor(R.color.deep_gray));
    }

    /**
     * Clearing the selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
