/*
 * Switches the child type list in the filter popup to the tapped parent's sub-types and highlights
 * that parent; no reload happens until a child is chosen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;

/**
 * 筛选父类型点击响应事件
 */
class ParentTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PhysicalExaminationIndexActivity activity;

    ParentTypeItemClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 设置选中状态
        activity.parentAdapter.setSelectedPosition(position);
        // 刷新界面
        activity.parentAdapter.notifyDataSetChanged();

        activity.childItems.clear();
        // IndexResponseHandler keeps childLists index-aligned with parentTypes, so position picks
        // the matching children.
        activity.childItems.addAll((Collection) activity.childLists.get(position));
        activity.childAdapter.notifyDataSetChanged();
    }
}
