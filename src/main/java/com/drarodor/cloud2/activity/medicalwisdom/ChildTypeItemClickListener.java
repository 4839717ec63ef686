/*
 * Applies a tapped package sub-type in the filter popup, then closes the popup and reloads the
 * packages filtered by it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.ExamPackageType;

/**
 * 筛选子类型点击响应事件
 */
class ChildTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PhysicalExaminationIndexActivity activity;

    ChildTypeItemClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes childItems, which ParentTypeItemClickListener fills with the chosen
        // parent's children.
        activity.selectedChildType = ((ExamPackageType) activity.childItems.get(position)).getCode();
        activity.filterPopup.closeMenu();
        activity.reloadPackages();
    }
}
