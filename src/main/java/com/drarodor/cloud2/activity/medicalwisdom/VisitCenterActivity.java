/*
 * Follow-up center menu: it sets the layout and title and attaches a click listener to each of two
 * rows, satisfaction rating and hospitalization registration; each listener is built with this
 * activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

public class VisitCenterActivity extends BaseActivity {
	private RelativeLayout satisfactionLayout, hospitalizationLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_center);
		// Title
		setTitle("随访中心");
		//评价和住院登记
		satisfactionLayout = (RelativeLayout) findViewById(R.id.satisfaction_layout);
		hospitalizationLayout = (RelativeLayout) findViewById(R.id.hospitalization_layout);
		
		hospitalizationLayout.setOnClickListener(new HospitalizationClickListener(this));
		
		satisfactionLayout.setOnClickListener(new SatisfactionClickListener(this));
	}
}
