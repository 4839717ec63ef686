/*
 * Recolors the selected allergen item's text to deep gray. The chosen item is read later from the
 * spinner by the save listener, so nothing else happens here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

/**
 * 变应原选择侦听器
 *
 */
class AllergenItemSelectListener implements AdapterView.OnItemSelectedListener {
    final EditAllergicHistoryActivity activity;

    AllergenItemSelectListener(EditAllergicHistoryActivity i) {
        activity = i;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view;
        // The view passed in may be null, so it is checked before recoloring.
        if (tv != null) {
            tv.setTextColor(activity.getResources().getColor(R.color.deep_gray));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
