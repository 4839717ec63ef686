/*
 * Handles the same-day registration button. It logs a click event with StatService, then acts only
 * if checkAgreement passes. When fromWhere is "3" it sends request 100703 with request code 4;
 * otherwise it stores the day-registration code under "sign" and starts the intent built for
 * fromWhere.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

class CurrentRegisterClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    CurrentRegisterClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The final argument records one occurrence per click.
        StatService.onEvent(activity, "currentRegisterButClick", "当日挂号按钮点击次数", 1);
        //当日挂号是授权了才去直接跳转
        if (activity.checkAgreement()) {
            if ("3".equals(activity.fromWhere)) {
                activity.requestFunction("100703", 4);
            } else {
                // "sign" is written before startActivity, so it is already in place when the
                // target screen launches.
                AppPrefs.putString("sign", CodeEnums.RegistrationType.DAY_REGISTRATION.getCode());
                activity.startActivity(activity.buildTargetIntent(activity.fromWhere));
            }
        }
    }

}
