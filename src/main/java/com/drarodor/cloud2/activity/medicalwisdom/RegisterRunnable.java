/*
 * Opens the booking flow for a department chosen in the triage page. When AppConfig reports an
 * area hospital it opens ExpertIntroductionActivity with a triage flag; otherwise it opens
 * YuyueNoticeActivity with fromWhere set to "2". The department id and name are saved to AppPrefs
 * before the activity starts.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.ExpertIntroductionActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

class RegisterRunnable implements Runnable {
    final TriageJsBridge bridge;
    final String deptId;
    final String departName;

    RegisterRunnable(TriageJsBridge bridge, String deptId, String departName) {
        this.bridge = bridge;
        this.deptId = deptId;
        this.departName = departName;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        if (AppConfig.isAreaHospital()) {
            intent.setClass(bridge.activity, ExpertIntroductionActivity.class);
            intent.putExtra("isFromIntelligentTriage", true);
        } else {
            intent.setClass(bridge.activity, YuyueNoticeActivity.class);
            intent.putExtra("fromWhere", "2");
        }
        // The department is saved in both branches.
        AppPrefs.putString("deptid", deptId);
        AppPrefs.putString("departName", departName);
        bridge.activity.startActivity(intent);
    }
}
