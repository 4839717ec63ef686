/*
 * Handles a tap on a hospital row. A row is usable when its id string is empty, equals the
 * ClickableFlag TURE code, or the screen was opened with formWhere "hospitalGuide". A usable row's
 * hospital is saved to AppPrefs, and formWhere then selects the next screen or a result. Otherwise
 * a non-cancelable dialog is shown and kept in the adapter's itemHelper so the action listener can
 * dismiss it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

class HospitalItemClickListener implements View.OnClickListener {
    final ChooseHospitalActivity.HospitalAdapter owner;
    final HospitalBean hospital;
    final String hospitalId;

    HospitalItemClickListener(ChooseHospitalActivity.HospitalAdapter owner, String hospitalId, HospitalBean hospital) {
        this.owner = owner;
        this.hospitalId = hospitalId;
        this.hospital = hospital;
    }

    @Override
    public void onClick(View v) {
        // && binds tighter than ||, so the hospitalGuide test is one whole operand. Example: id
        // "x", not equal to the code, with formWhere "hospitalGuide" still proceeds.
        if (StringUtils.isEmpty(hospitalId) || hospitalId.equals(CodeEnums.ClickableFlag.TURE.getCode())
                || StringUtils.isNotEmpty(owner.activity.formWhere) && owner.activity.formWhere.equals("hospitalGuide")){

            // The stored department is cleared first so a department chosen for an earlier
            // hospital does not carry over to the new one.
            AppPrefs.putString("deptid", null);
            AppPrefs.putString("departName", null);

            AppPrefs.putString("hosName", hospital.getHosName());
            AppPrefs.putString("hosAliasName", hospital.getHosAliasName());
            AppPrefs.putString("hosId", hospital.getHosId());
            if (StringUtils.isNotEmpty(owner.activity.formWhere) && owner.activity.formWhere.equals("hospitalGuide")) {
                Intent intent = new Intent(owner.activity, HospitalGuideTyActivity.class);
                owner.activity.startActivity(intent);
            } else if (StringUtils.isNotEmpty(owner.activity.formWhere) && owner.activity.formWhere.equals("visitCenter")) {
                Intent intent = new Intent(owner.activity, VisitCenterActivity.class);
                owner.activity.startActivity(intent);
            } else if (StringUtils.isNotEmpty(owner.activity.formWhere) && (owner.activity.formWhere.equals("addCheckAppointment") || owner.activity.formWhere.equals("examSettlementInput") || owner.activity.formWhere.equals("hospitalizationBill") || owner.activity.formWhere.equals("areaReport"))) {
                // These callers get RESULT_OK with no extras, so the choice reaches them only
                // through the AppPrefs values written above.
                owner.activity.setResult(Activity.RESULT_OK);
                owner.activity.finish();
            } else {
                // Any other formWhere, or an empty one, leads to department selection with
                // fromWhere "1".
                Intent intent = new Intent(owner.activity, SelectDeptBySingleHosActivity.class);
                intent.putExtra("fromWhere", "1");
                owner.activity.startActivity(intent);
            }
        }else {
            owner.itemHelper = new AlertDialogHelper(owner.context).create()
                    .setTitle(AppPrefs.getString("app_name", ""))
                    .setMessage("当前医院无信息，请选择其他医院！")
                    .setPositiveButton("确定", owner.clickListener)
                    .setCancelable(false)
                    .show();
        }
    }
}
