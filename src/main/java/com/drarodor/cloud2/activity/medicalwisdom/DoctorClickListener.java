/*
 * Passes a tapped doctor from the schedule grid to the doctor schedule page through shared
 * AppPrefs keys rather than intent extras. It then starts that page for a result with request code
 * 15, casting the adapter's context to Activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 排班表中点击医生：经 AppPrefs 交出医生和科室，进入医生排班页
 */
class DoctorClickListener implements View.OnClickListener {
    final CommonArrangeActivity.DoctorGridAdapter adapter;
    final DoctorBean doctor;

    DoctorClickListener(CommonArrangeActivity.DoctorGridAdapter adapter, DoctorBean doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        // These keys are overwritten on each tap, so the schedule page reads the last doctor
        // tapped.
        AppPrefs.putString("docId", doctor.getDocId());
        AppPrefs.putString("doctorname", doctor.getDocName());
        AppPrefs.putString("deptid", doctor.getDeptId());
        AppPrefs.putString("departName", doctor.getDeptName());
        // 排班表不分门诊类别，也没有排班ID
        AppPrefs.putString("categor", "");
        AppPrefs.putString("categorName", "");
        AppPrefs.putString("schemeId", "");
        // 排班页按挂号类型查询；未选过类型时按预约挂号
        if (StringUtils.isEmpty(AppPrefs.getString("sign", null))) {
            // A sign saved earlier is left as it is, so the registration type chosen before
            // carries over.
            AppPrefs.putString("sign", CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode());
        }
        ((Activity) adapter.context).startActivityForResult(new Intent(adapter.context, DoctorSchemeAndMemo.class), 15);
    }
}
