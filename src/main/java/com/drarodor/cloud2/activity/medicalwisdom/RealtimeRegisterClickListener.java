/*
 * Handles the realtime registration button. It logs a click event, then, only if checkAgreement
 * passes, sends request 100705 with request code 5 when fromWhere is "3". Otherwise it stores the
 * realtime-registration code under "sign" and starts the intent built for fromWhere.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

class RealtimeRegisterClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    RealtimeRegisterClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(activity, "futureRegisterButClick", "预约挂号按钮点击次数", 1);
        if (activity.checkAgreement()) {
            if ("3".equals(activity.fromWhere)) {
                activity.requestFunction("100705", 5);
            } else {
                // This replaces any day or appointment code left under "sign" by the other
                // registration buttons.
                AppPrefs.putString("sign", CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode());
                activity.startActivity(activity.buildTargetIntent(activity.fromWhere));
            }
        }
    }
}
