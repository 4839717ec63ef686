/*
 * Keeps at most one doctor group open: each expand collapses every other expanded group.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.ExpandableListView;

/**
 * 展开一个科室时收起其它科室
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final CommonArrangeActivity activity;

    GroupExpandListener(CommonArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The size of groupedDoctors is taken as the group count: expanding group 2 of 4 collapses
        // whichever of 0, 1 and 3 are open.
        for (int i = 0; i < activity.groupedDoctors.size(); i++) {
            if (i != groupPosition && activity.expandableList.isGroupExpanded(i)) {
                activity.expandableList.collapseGroup(i);
            }
        }
    }
}
