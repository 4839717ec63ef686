/*
 * Opens the details screen for a tapped package, passing its code plus the applied sex, marriage
 * and pregnancy filter codes as intent extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;

/**
 * 套餐列表点击事件
 */
class PackageItemClickListener implements AdapterView.OnItemClickListener {

    final PhysicalExaminationIndexActivity activity;

    PackageItemClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入体检套餐详情
        Intent intent = new Intent(activity, PhysicalExaminationDetailsActivity.class);
        intent.putExtra("packageCode", ((PhysicalPackageBean) activity.packages.get(position)).getPackageCode());
        // These are the committed values from FilterConfirmClickListener, not the pending tab
        // choices, and they are empty strings when no filter applies.
        intent.putExtra("packageSex", activity.sexValue);
        intent.putExtra("packageMarriage", activity.marriageValue);
        intent.putExtra("packagePregnant", activity.conceiveValue);
        activity.startActivity(intent);
    }
}
