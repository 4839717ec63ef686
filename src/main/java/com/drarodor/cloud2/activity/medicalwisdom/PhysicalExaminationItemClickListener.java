/*
 * Opens the detail screen for a tapped package, passing the package's code as the packageCode
 * extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;

/**
 * 体检套餐项选中监听器
 */
class PhysicalExaminationItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationItemClickListener(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes packages directly, so the list view must have no rows ahead of the
        // packages or the wrong package would open.
        PhysicalPackageBean bean = activity.packages.get(position);
        Intent intent = new Intent(activity, PhysicalExaminationDetailsActivity.class);
        intent.putExtra("packageCode", bean.getPackageCode());
        activity.startActivity(intent);
    }
}
