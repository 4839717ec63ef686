/*
 * Dispatches server replies for the clinic report list screen by request key. Key 1 rebuilds the
 * activity's reports list from data.list. Key 2 is a report submission result that marks the
 * matching visit as reported. Key 3 loads the notes HTML into a WebView and refreshes the adapter.
 * Each key treats code "0" as success and calls BaseActivity.getCaptcha on "501"; any other code
 * shows messageOut, or a fallback text, in a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicReportBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ClinicReportResponseListener implements HttpCallbacks.ResponseCallback {
    final ClinicReportActivity activity;

    ClinicReportResponseListener(ClinicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s, int key) {
        JSONObject json = JsonUtils.parse(s);

        // The progress helper is dismissed before branching, so it closes for every key and also
        // for an unparsable body.
        activity.progressHelper.dismiss();

        if (key == 1) {
            if (json != null) {
                String code = JsonUtils.getString(json,
                        "code");
                // requestClinicNotes is called on every key 1 outcome except a null parse, a "501"
                // code, and an exception inside the list loop.
                if ("0".equals(code)) {
                    JSONObject jsonData = JsonUtils.getJsonObject(json,
                            "data");
                    if (jsonData != null) {
                        JSONArray array = JsonUtils.getJsonArray(jsonData,
                                "list");
                        if (array != null && array.length() > 0) {
                            // The list view is shown only when the array has at least one entry. A
                            // missing or empty list hides it in the branches below.
                            activity.setViewVisiableBySynchronization(activity.reportList);
                            int length = array.length();
                            try {
                                // The old beans are cleared so a refresh replaces rows rather than
                                // appending. If an exception stops the loop midway, the list keeps
                                // only the entries parsed before it.
                                if (activity.reports.size() > 0) {
                                    activity.reports.clear();
                                }
                                for (int i = 0; i < length; i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // One bean is built per array entry, in server order, with
                                    // every field copied as a string.
                                    ClinicReportBean clinicReport = new ClinicReportBean();
                                    clinicReport.setHosId(JsonUtils.getString(object,
                                            "hosId"));
                                    clinicReport.setHosName(JsonUtils.getString(object,
                                            "hosName"));
                                    clinicReport.setVisitId(JsonUtils.getString(object,
                                            "visitId"));
                                    clinicReport.setDeptName(JsonUtils.getString(object,
                                            "deptName"));
                                    clinicReport.setDocName(JsonUtils.getString(object,
                                            "docName"));
                                    clinicReport.setVisitDate(JsonUtils.getString(object,
                                            "visitDate"));
                                    clinicReport.setReportFlag(JsonUtils.getString(object,
                                            "reportFlag"));
                                    clinicReport.setAmpm(JsonUtils.getString(object,
                                            "ampm"));
                                    clinicReport.setHosGisLng(JsonUtils.getString(object,
                                            "hosGisLng"));
                                    clinicReport.setHosGisLat(JsonUtils.getString(object,
                                            "hosGisLat"));
                                    clinicReport.setQrCode(JsonUtils.getString(object,
                                            "qrCode"));
                                    clinicReport.setQrValue(JsonUtils.getString(object,
                                            "qrValue"));
                                    clinicReport.setQueueNum(JsonUtils.getString(object,
                                            "queueNum"));
                                    clinicReport.setPatName(JsonUtils.getString(object,
                                            "patName"));
                                    clinicReport.setSex(JsonUtils.getString(object, "sex"));
                                    clinicReport.setAge(JsonUtils.getString(object, "age"));
                                    clinicReport.setCategorName(JsonUtils.getString(object,
                                            "categorName"));
                                    clinicReport.setFee(JsonUtils.getString(object, "fee"));

                                    activity.reports.add(clinicReport);
                                }
                                // The notes are requested only after the whole list has parsed. An
                                // exception in the loop skips this call.
                                activity.requestClinicNotes();
                            } catch (Exception e) {

                            }

                        } else {
                            activity.setViewGoneBySynchronization(activity.reportList);
                            activity.requestClinicNotes();
                        }
                    } else {
                        activity.setViewGoneBySynchronization(activity.reportList);
                        activity.requestClinicNotes();
                    }
                } else {
                    if ("501".equals(code)) {
                        BaseActivity.getCaptcha();
                    } else {
                        activity.requestClinicNotes();
                        String messageOut = JsonUtils.getString(json,
                                "messageOut");
                        if (!TextUtils.isEmpty(messageOut)) {
                            activity.alertMyDialog(messageOut);
                        } else {
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                        }
                    }
                }
            }
        } else if (key == 2) {
            String code = JsonUtils.getString(json,
                    "code");
            if ("0".equals(code)) {
                JSONObject jsonData = JsonUtils.getJsonObject(json,
                        "data");
                if (jsonData != null) {
                    String result = JsonUtils.getString(jsonData,
                            "result");
                    // A "result" of "0" inside data means the submission succeeded. Any other
                    // result shows data's resultMessage instead.
                    if ("0".equals(result)) {

                        activity.alertMyDialog("报到成功！");
                        // Only the first bean whose visitId matches currentVisitId gets reportFlag
                        // "0". With a flag other than "1", ClinicReportItemClickListener opens the
                        // detail screen for that row instead of reporting again.
                        for (ClinicReportBean clinicReport : activity.reports) {
                            if (activity.currentVisitId.equals(clinicReport.getVisitId())) {
                                clinicReport.setReportFlag("0");
                                break;
                            }
                        }

                        activity.reportAdapter.notifyDataSetChanged();
                    } else {
                        String errorMessage = JsonUtils.getString(jsonData,
                                "resultMessage");
                        activity.alertMyDialog(errorMessage);
                    }
                }
            } else {
                if ("501".equals(code)) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(json,
                            "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        } else if (key == 3) {
            String code = JsonUtils.getString(json,
                    "code");
            if ("0".equals(code)) {
                JSONObject jsonData = JsonUtils.getJsonObject(json,
                        "data");
                if (jsonData != null) {
                    String content = JsonUtils.getString(jsonData,
                            "content");
                    if (StringUtils.isNotEmpty(content)) {
                        // SINGLE_COLUMN layout is set before loading. The HTML is loaded as UTF-8
                        // with null base and history URLs.
                        activity.notesWebView.getSettings().setLayoutAlgorithm(
                                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        activity.notesWebView.loadDataWithBaseURL(null, content,
                                "text/html", "utf-8", null
                        );
                        // The notes label is shown for non-empty content and hidden for empty
                        // content. A missing data object leaves its visibility unchanged.
                        activity.setViewVisiableBySynchronization(activity.notesTextView);
                    } else {
                        activity.setViewGoneBySynchronization(activity.notesTextView);
                    }
                }
                // The adapter is refreshed here on a "0" notes reply; the key 1 branch does not
                // call notifyDataSetChanged, so rebuilt report rows appear on screen when this
                // reply arrives.
                activity.reportAdapter.notifyDataSetChanged();
            } else {
                if ("501".equals(code)) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(json,
                            "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
    }
}
