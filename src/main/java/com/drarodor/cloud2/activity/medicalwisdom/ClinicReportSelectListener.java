/*
 * Receives a report request from a list row and, only when reportFlag is "1", submits it using
 * currentVisitId, which the item click listener stored on the activity just before calling this.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

class ClinicReportSelectListener implements ClinicReportActivity.ReportCallback {
    final ClinicReportActivity activity;

    ClinicReportSelectListener(ClinicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReport(String reportFlag, String visitDate, String ampm,
                         String hosId) {
        if ("1".equals(reportFlag)) {
            activity.submitReport(activity.currentVisitId, visitDate, ampm, hosId);
        }
    }
}
