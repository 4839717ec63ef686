/*
 * Handles the appointment registration button. It logs a click event, then, only if checkAgreement
 * passes, either sends request 100701 with request code 3 when fromWhere is "3", or stores the
 * appointment-registration code under "sign" and starts the intent built for fromWhere.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

class FutureRegisterClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    FutureRegisterClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // 预约挂号点击次数
        StatService.onEvent(activity, "futureRegisterButClick", "预约挂号按钮点击次数", 1);
        if (activity.checkAgreement()) {
            // Request code 3 is the value YuyueNoticeResponseCallback tests before opening
            // DoctorSchemeAndMemo from this request's result.
            if ("3".equals(activity.fromWhere)) {  //预约
                activity.requestFunction("100701", 3);
            } else {
                // This overwrites any registration code that an earlier button stored under
                // "sign".
                AppPrefs.putString("sign", CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode());
                activity.startActivity(activity.buildTargetIntent(activity.fromWhere));
            }
        }
    }
}
