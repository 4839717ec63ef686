/*
 * Handles a tap on one clinic report row. When the location is valid and the row's reportFlag is
 * "1", the user's distance is compared with a per-hospital limit read from AppPrefs: too far shows
 * a non-cancelable dialog, and within range stores the visitId on the activity and hands the row
 * to the adapter's callback. Any other flag opens ClinicReportDetailActivity with the visitId.
 * Without a valid location, an alert is shown.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.ClinicReportBean;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

class ClinicReportItemClickListener implements View.OnClickListener {
    final ClinicReportActivity.ReportListAdapter owner;
    final ClinicReportBean clinicReport;

    ClinicReportItemClickListener(ClinicReportActivity.ReportListAdapter owner, ClinicReportBean clinicReport) {
        this.owner = owner;
        this.clinicReport = clinicReport;
    }

    @Override
    public void onClick(View v) {
        String reportFlag = clinicReport.getReportFlag();
        String vistiId = clinicReport.getVisitId();
        String visitDate = clinicReport.getVisitDate();
        String ampm = clinicReport.getAmpm();
        String hosId = clinicReport.getHosId();
        if (owner.activity.locationValid) {
            // Coordinates are parsed from the bean's strings, passed as hospital longitude and
            // latitude first, then the user's longitude and latitude. A non-numeric string throws
            // NumberFormatException.
            double distance = ClinicReportActivity.calculateDistance(Double
                    .parseDouble(clinicReport.getHosGisLng()), Double
                    .parseDouble(clinicReport.getHosGisLat()), owner.activity.longitude, owner.activity.latitude);
            double regDistance = Double.parseDouble(AppPrefs.getStringByHos("OUTPATIENT_REPORT_DISTANCE", hosId, ""));
            if ("1".equals(reportFlag)) {
                // Only a distance strictly greater than the limit is refused. A distance equal to
                // the limit counts as within range.
                if (distance > regDistance) {
                    owner.activity.dialog = new AlertDialogHelper(owner.activity).create().setTitle(AppPrefs.getString("app_name", ""))
                            .setMessage("您好，您距离医院较远，请尽快按照规定的时间前往医院点击报到取号！")
                            .setPositiveButton("确定", owner.activity.clickListener)
                            .setCancelable(false).show();

                } else {
                    if (owner.callback != null) {
                        // currentVisitId must be set before the callback, because
                        // ClinicReportSelectListener reads it back from the activity to submit the
                        // report.
                        owner.activity.currentVisitId = vistiId;
                        owner.callback.onReport(reportFlag, visitDate,
                                ampm, hosId);
                    }
                }
            } else {
                Intent detailIntent = new Intent(owner.activity,
                        ClinicReportDetailActivity.class);
                detailIntent.putExtra("visitId", vistiId);
                owner.activity.startActivity(detailIntent);
            }
        } else {
            owner.activity.alertMyDialog("定位失败，无法报道！");
        }
    }
}
