/*
 * Recolors a survey spinner's selected text with the gray_two_font color each time a selection is
 * made. No other state changes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

class BaseHealthSurveyItemSelectListener implements AdapterView.OnItemSelectedListener {
	final EditBaseHealthSurveyActivity activity;
	
	BaseHealthSurveyItemSelectListener(EditBaseHealthSurveyActivity i){
		activity = i;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tv = (TextView) view;
		// The view can be null, so the cast result is checked before recoloring.
		if (tv != null) {
			tv.setTextColor(activity.getResources().getColor(R.color.gray_two_font));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
