/*
 * Switches the right-hand department list to the group tapped in the left list.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;

class DeptGroupItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDeptByAreaHosActivity activity;

    DeptGroupItemClickListener(SelectDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped group, then replaces rightItems in place with that group's
        // children. The lookup only matches if deptGroups shares its indexes with the left list.
        this.activity.leftAdapter.setSelectedPosition(position);
        this.activity.leftAdapter.notifyDataSetChanged();
        this.activity.rightItems.clear();
        this.activity.rightItems.addAll((Collection)this.activity.deptGroups.get(position));
        this.activity.rightAdapter.notifyDataSetChanged();
    }
}
