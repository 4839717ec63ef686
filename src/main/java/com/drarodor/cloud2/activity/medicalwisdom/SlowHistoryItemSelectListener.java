/*
 * Recolors the selected text of a spinner on the EditSlowHistoryActivity screen to deep gray.
 * Nothing else changes on selection.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

class SlowHistoryItemSelectListener implements AdapterView.OnItemSelectedListener {
    final EditSlowHistoryActivity activity;

    SlowHistoryItemSelectListener(EditSlowHistoryActivity i) {
        activity = i;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        TextView tv = (TextView) view;
        // The view passed in may be null, so it is checked before its color is set.
        if (tv != null) {
            tv.setTextColor(activity.getResources().getColor(
                    R.color.deep_gray));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
