/*
 * Consumes every group click by returning true, so tapping a group header never triggers the
 * list's default expand or collapse.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.ExpandableListView;

class InspectGroupClickBlocker implements ExpandableListView.OnGroupClickListener {

	final InspectAndCheckActivity activity;

	InspectGroupClickBlocker(InspectAndCheckActivity activity) {
		this.activity = activity;
	}
	// 拦截父项点击事件
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
