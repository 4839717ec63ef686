/*
 * Applies the row chosen in the activity's value picker; the picker value is used as an index into
 * categoryBeans, so the picker range must match that list's size.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

import com.drarodor.cloud2.activity.bean.ContactInfo;

/**
 * 交易号选择完成：带出科室并重新查询问卷
 */
class PickerConfirmListener implements DialogInterface.OnClickListener {
    final VisitCenterDetailActivity activity;

    PickerConfirmListener(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // name = deptId, email = deptName, phone = transactNo (see VisitCenterDetailCallback)
        ContactInfo info = activity.categoryBeans.get(activity.valuePicker.getValue());
        // All three fields are written before loadQuestionnaire is called, so the reload runs
        // after the new department is stored.
        activity.transactNumText.setText(info.getPhone());
        activity.deptNameText.setText(info.getEmail());
        activity.deptId = info.getName();
        activity.loadQuestionnaire();
    }
}
