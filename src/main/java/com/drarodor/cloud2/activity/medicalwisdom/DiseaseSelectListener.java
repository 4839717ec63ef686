/*
 * Handles spinner selection on the add chronic-disease form only to restyle the chosen row's text;
 * no value is stored here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

/**
 * Recolours the chosen disease of the add form; the save reads the spinner itself.
 */
class DiseaseSelectListener implements AdapterView.OnItemSelectedListener {
    final AddSlowHistoryActivity activity;

    DiseaseSelectListener(AddSlowHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The view can arrive null, so it is checked first; the cast that follows assumes each
        // spinner row view is a TextView.
        if (view != null) {
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.deep_gray));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
