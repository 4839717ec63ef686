/*
 * Keeps the allergen item spinner in step with the chosen category. On each category selection it
 * recolors the shown text and looks up that category's item names in the activity's categoryMap.
 * It then rebuilds the item spinner's adapter, unless the activity's selectionReady flag asks for
 * one rebuild to be skipped.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;

/**
 * 变应原分类选择侦听器
 *
 */

class AllergenCategorySelectListener implements AdapterView.OnItemSelectedListener {
    final EditAllergicHistoryActivity activity;

    AllergenCategorySelectListener(EditAllergicHistoryActivity i) {
        activity = i;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view;
        if (tv != null) {
            tv.setTextColor(activity.getResources().getColor(R.color.deep_gray));
        }
        //处理变应原类型下拉列表
        activity.itemNames = activity.categoryMap.get(activity.categoryNames[position]).keySet().toArray(new String[0]);
        // When selectionReady is true, the existing item adapter is kept for this one selection
        // and the flag is cleared, so the next category change rebuilds it. itemNames is refreshed
        // in both cases.
        if (!activity.selectionReady) {
            activity.itemAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.itemNames);
            activity.itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.itemSpinner.setAdapter(activity.itemAdapter);
        } else {
            activity.selectionReady = false;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
