/*
 * When an allergen category is picked in the first spinner, this rebuilds the second spinner's
 * choices from that category's entry in the activity's category map. The names array and the
 * adapter are both replaced on every selection.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;

import java.util.HashMap;

class SubCategorySelectListener implements AdapterView.OnItemSelectedListener {

    SubCategorySelectListener(AddAllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 改变字体颜色
        if (view != null) {
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.deep_gray));
        }

        // 动态改变数据源
        HashMap map = (HashMap) activity.categoryMap.get(activity.categories[position]);
        // The names come from a HashMap key set, whose iteration order is unspecified, so they may
        // not follow the order in which the map was filled.
        activity.names = (String[]) map.keySet().toArray(new String[0]);
        activity.nameAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.names);
        activity.nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.nameSpinner.setAdapter(activity.nameAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    final AddAllergicHistoryActivity activity;
}
