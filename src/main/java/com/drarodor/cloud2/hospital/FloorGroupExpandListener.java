/*
 * Collapses the other floor groups in the fragment's expandable list whenever one group expands.
 */
package com.drarodor.cloud2.hospital;

import android.widget.ExpandableListView;

class FloorGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

            final HospitalFloorsFragment fragment;

            FloorGroupExpandListener(HospitalFloorsFragment fragment){
                this.fragment = fragment;
            }

            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < fragment.floors.size(); i++) {
                    if (groupPosition != i) {
                        // The test is on the group that just opened, not on i, so once it is
                        // expanded every other index from 0 to floors.size()-1 is collapsed,
                        // whether it was open or not; for example, opening group 2 of 4 collapses
                        // groups 0, 1 and 3.
                        if (fragment.floorList.isGroupExpanded(groupPosition)) {
                            fragment.floorList.collapseGroup(i);
                        }
                    }
                }
            }
        }
