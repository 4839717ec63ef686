/*
 * On every tab switch, asks the hospitalization info activity to recolour its tabs through
 * updateTabColors; the tab id is not used.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	final HospitalizationInfoActivity activity;
	TabChangeListener(HospitalizationInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		activity.updateTabColors() ;
	}

}
