/*
 * Appointment-button handler on the appointment notice screen. It logs a StatService event for
 * every click, then acts only when checkAgreement passes. When fromWhere is "3", it sends
 * transaction 100716 through the activity. Otherwise it records the appointment registration type
 * and opens the screen chosen by buildTargetIntent.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

class YuyueNoticeAppointmentClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    YuyueNoticeAppointmentClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(activity, "futureRegisterButClick", "预约挂号按钮点击次数", 1);
        // The statistics event above is counted even when the agreement check fails and nothing
        // else happens.
        if (activity.checkAgreement()) {
            if ("3".equals(activity.fromWhere)) {
                // Uses request code 4, the same as the same-day button, so both responses are
                // handled the same way.
                activity.requestFunction("100716", 4);
            } else {
                // The "sign" preference is written before the target screen starts, so that screen
                // can read the appointment type once it opens.
                AppPrefs.putString("sign", CodeEnums.RegistrationType.APPOINMENT.getCode());
                activity.startActivity(activity.buildTargetIntent(activity.fromWhere));
            }
        }
    }
}
