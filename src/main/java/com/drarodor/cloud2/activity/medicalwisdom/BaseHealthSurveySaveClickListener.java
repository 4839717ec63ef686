/*
 * Forwards each click on the bound view to the survey activity's submitSurvey method.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class BaseHealthSurveySaveClickListener implements View.OnClickListener{
	final EditBaseHealthSurveyActivity activity;
	BaseHealthSurveySaveClickListener(EditBaseHealthSurveyActivity i){
		activity = i;
	}
	@Override
	public void onClick(View view) {
		activity.submitSurvey();
	}
}
