/*
 * Handles the two health manager responses and writes their contents into the activity's fields
 * and views. Request code 1 carries the base health record: body values, allergies, slow history,
 * past history and recent drugs. These fill the activity's lists and switch each section between
 * its content and its empty placeholder. Request code 2 carries the visit list that feeds
 * timelineItems, which MedicalRecordItemClickListener later reads by position. Both treat code "0"
 * as success, and the loading helper is dismissed after either branch.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.bean.KeyValue;
import com.drarodor.cloud2.activity.bean.PastHistoryBean;
import com.drarodor.cloud2.activity.bean.RecentDrugBean;
import com.drarodor.cloud2.activity.bean.RecordInfo;
import com.drarodor.cloud2.activity.bean.ReportInfoBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthDataResponseCallback implements HttpCallbacks.ResponseCallback {
    final HealthManagerActivity healthManager;

    HealthDataResponseCallback(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // The response is parsed once and then branched on the request code it was sent with.
        // Codes other than 1 and 2 only reach the dismiss at the end.
        JSONObject json = JsonUtils.parse(result);
        if (requestCode == 1) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                // Lists are emptied only on success, just before refilling, so a repeated request
                // replaces their entries rather than appending. On a failure code the previous
                // contents stay.
                if (healthManager.allergicHistoryList != null && healthManager.allergicHistoryList
                        .size() > 0) {
                    healthManager.allergicHistoryList.clear();
                }
                if (healthManager.slowHistoryList != null && healthManager.slowHistoryList
                        .size() > 0) {
                    healthManager.slowHistoryList.clear();
                }
                if (healthManager.medicationList != null && healthManager.medicationList
                        .size() > 0) {
                    healthManager.medicationList.clear();
                }
                if (healthManager.recentDrugList != null && healthManager.recentDrugList
                        .size() > 0) {
                    healthManager.recentDrugList.clear();
                }
                // For this request data is an object; request 2 reads data as an array.
                JSONObject data = JsonUtils.getJSONObject(json, "data");
                if (data != null) {
                    // Body values are stored in these fields: lastQueryDate gets height, lastPsnId
                    // weight, lastToken bloodType, lastImei bloodTypeRH, lastIdCard examNum and
                    // lastName labNum. BaseHealthSurveyClickListener reads the first four back.
                    healthManager.lastQueryDate = JsonUtils.getString(data, "height");
                    healthManager.lastPsnId = JsonUtils.getString(data, "weight");
                    healthManager.lastToken = JsonUtils.getString(data, "bloodType");
                    healthManager.lastImei = JsonUtils.getString(data, "bloodTypeRH");
                    healthManager.lastIdCard = JsonUtils.getString(data, "examNum");
                    healthManager.lastName = JsonUtils.getString(data, "labNum");
                    // A missing or empty array leaves its list empty, since each loop below is
                    // guarded by a null and length check.
                    JSONArray allergicHistoryArray = JsonUtils.getJSONArray(data, "allergicHistoryList");
                    JSONArray slowHistoryArray = JsonUtils.getJSONArray(data, "slowHistoryList");
                    JSONArray pastHistoryArray = JsonUtils.getJSONArray(data, "pastHistoryList");
                    JSONArray recentDrugArray = JsonUtils.getJSONArray(data, "recentDrug");
                    // One try covers all four arrays, so a failing element stops parsing of
                    // everything after it. The lists keep what was already added, and the view
                    // updates below still run.
                    try {
                        if (allergicHistoryArray != null && allergicHistoryArray.length() > 0) {
                            int length = allergicHistoryArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject allergicHistoryObject = allergicHistoryArray.getJSONObject(i);
                                ReportInfoBean allergicHistoryBean = new ReportInfoBean();
                                // ReportInfoBean slots are reused here: title holds the id, remark
                                // the allergen name and author the allergen code.
                                allergicHistoryBean.setTitle(JsonUtils.getString(allergicHistoryObject, "id"));
                                allergicHistoryBean.setRemark(JsonUtils.getString(allergicHistoryObject,
                                        "anaphylactogenName"));
                                allergicHistoryBean.setAuthor(JsonUtils.getString(allergicHistoryObject,
                                        "anaphylactogenCode"));
                                healthManager.allergicHistoryList.add(allergicHistoryBean);
                            }
                        }
                        if (slowHistoryArray != null && slowHistoryArray.length() > 0) {
                            int length = slowHistoryArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject slowHistoryObject = slowHistoryArray.getJSONObject(i);
                                KeyValue slowHistoryBean = new KeyValue();
                                slowHistoryBean.setKey(JsonUtils.getString(slowHistoryObject, "id"));
                                // KeyValue keeps the id as key, the code as value and the name as
                                // label. The label is what the deduplication below compares.
                                slowHistoryBean.setValue(JsonUtils.getString(slowHistoryObject, "slowHistoryCode"));
                                slowHistoryBean.setLabel(JsonUtils.getString(slowHistoryObject, "slowHistoryName"));
                                healthManager.slowHistoryList.add(slowHistoryBean);
                            }
                        }
                        if (pastHistoryArray != null && pastHistoryArray.length() > 0) {
                            int length = pastHistoryArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject pastHistoryObject = pastHistoryArray.getJSONObject(i);
                                PastHistoryBean pastHistoryBean = new PastHistoryBean();
                                pastHistoryBean.setId(JsonUtils.getString(pastHistoryObject, "id"));
                                pastHistoryBean.setCode(JsonUtils.getString(pastHistoryObject, "pastHistoryCode"));
                                pastHistoryBean.setName(JsonUtils.getString(pastHistoryObject, "pastHistoryName"));
                                // Past history entries go into medicationList, which the past
                                // history section below reads.
                                healthManager.medicationList.add(pastHistoryBean);
                            }
                        }
                        if (recentDrugArray != null && recentDrugArray.length() > 0) {
                            int length = recentDrugArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject recentDrugObject = recentDrugArray.getJSONObject(i);
                                RecentDrugBean recentDrugBean = new RecentDrugBean();
                                recentDrugBean.setId(JsonUtils.getString(recentDrugObject, "id"));
                                recentDrugBean.setDrugCode(JsonUtils.getString(recentDrugObject, "drugCode"));
                                recentDrugBean.setDrugCode(JsonUtils.getString(recentDrugObject, "drugName"));
                                healthManager.recentDrugList.add(recentDrugBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each section's placeholder is chosen from the list size after parsing. An
                    // empty list shows the placeholder; otherwise the content item is shown.
                    if (healthManager.recentDrugList.size() > 0) {
                        healthManager.recentDrugEmpty.setVisibility(View.GONE);
                    } else {
                        healthManager.recentDrugEmpty.setVisibility(View.VISIBLE);
                    }

                    if (healthManager.medicationList.size() > 0) {
                        healthManager.pastHistoryEmpty.setVisibility(View.GONE);
                        healthManager.pastHistoryItem.setVisibility(View.VISIBLE);
                        // Only the first past history entry's name appears in the summary row.
                        healthManager.pastReportText.setText(healthManager.medicationList.get(0).name);
                    } else {
                        healthManager.pastHistoryEmpty.setVisibility(View.VISIBLE);
                        healthManager.pastHistoryItem.setVisibility(View.GONE);
                    }

                    if (healthManager.allergicHistoryList.size() > 0) {
                        healthManager.allergicHistoryEmpty.setVisibility(View.GONE);
                        healthManager.allergicHistoryItem.setVisibility(View.VISIBLE);
                        // All allergies are joined into one line by buildAllergicSummary and
                        // placed after the fixed prefix.
                        healthManager.allergicReportText.setText(String.format("过敏源:%s", healthManager.buildAllergicSummary(healthManager
                                .allergicHistoryList)));
                    } else {
                        healthManager.allergicHistoryEmpty.setVisibility(View.VISIBLE);
                        healthManager.allergicHistoryItem.setVisibility(View.GONE);
                    }


                    // The slow history list is cleared and rebuilt from the raw array, dropping
                    // any entry whose label matches one already added. For example, labels A, B, A
                    // give the list A, B.
                    if (slowHistoryArray != null && slowHistoryArray.length() > 0) {
                        healthManager.slowHistoryEmpty.setVisibility(View.GONE);
                        healthManager.slowHistoryList.clear();
                        int length = slowHistoryArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject slowHistoryObject = slowHistoryArray.getJSONObject(i);
                                KeyValue slowHistoryBean = new KeyValue();
                                slowHistoryBean.setKey(JsonUtils.getString(slowHistoryObject, "id"));
                                slowHistoryBean.setValue(JsonUtils.getString(slowHistoryObject, "slowHistoryCode"));
                                slowHistoryBean.setLabel(JsonUtils.getString(slowHistoryObject, "slowHistoryName"));
                                boolean isContains = false;
                                for (KeyValue tempBean : healthManager.slowHistoryList) {
                                    // equals is called on the stored label, so a stored entry with
                                    // a null label throws here, and the catch below ends the
                                    // rebuild.
                                    if (tempBean.label.equals(slowHistoryBean.getLabel())) {
                                        isContains = true;
                                    }
                                }
                                if (!isContains) {
                                    healthManager.slowHistoryList.add(slowHistoryBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // break stops at the first failing entry and leaves the entries
                                // before it in the list.
                                break;
                            }
                        }
                    } else {
                        healthManager.slowHistoryEmpty.setVisibility(View.VISIBLE);
                    }
                    // Only null counts as missing; any other value gets its unit appended. For
                    // example, 170 is shown as 170cm.
                    if (healthManager.lastQueryDate == null) {
                        healthManager.basicHeightText.setText("无");
                    } else {
                        healthManager.basicHeightText.setText(String.format("%scm", healthManager
                                .lastQueryDate));
                    }

                    if (healthManager.lastPsnId == null) {
                        healthManager.basicWeightText.setText("无");
                    } else {
                        healthManager.basicWeightText.setText(String.format("%skg", healthManager
                                .lastPsnId));
                    }
                    if (healthManager.lastToken == null) {
                        healthManager.basicBloodTypeText.setText("无");
                    } else {
                        healthManager.basicBloodTypeText.setText(String.format("%s", healthManager
                                .lastToken));
                    }
                    if (healthManager.lastImei == null) {
                        healthManager.basicRhText.setText("无");
                    } else {
                        healthManager.basicRhText.setText(healthManager.lastImei);
                        // The exam and lab counts are written only when the RH value is present,
                        // each wrapped in full-width parentheses. For example, examNum 3 shows as
                        // （3）.
                        healthManager.examineCountText.setText("（" + healthManager.lastIdCard + "）");
                        healthManager.checkCountText.setText("（" + healthManager.lastName + "）");
                    }
                    // Adapters are notified first and the list heights set after, so the height
                    // step works on the updated row counts.
                    healthManager.slowAdapter.notifyDataSetChanged();
                    healthManager.recentDrugAdapter.notifyDataSetChanged();
                    ListViewUtils.setListViewHeight(healthManager.slowListView);
                    ListViewUtils.setListViewHeight(healthManager.recentDrugListView);
                } else {

                    // Without a data object every section shows its placeholder and each body
                    // value shows 无. The lists were cleared above, so the notified adapters show
                    // no rows.
                    healthManager.pastHistoryItem.setVisibility(View.GONE);
                    healthManager.allergicHistoryItem.setVisibility(View.GONE);
                    healthManager.pastHistoryEmpty.setVisibility(View.VISIBLE);
                    healthManager.allergicHistoryEmpty.setVisibility(View.VISIBLE);
                    healthManager.recentDrugEmpty.setVisibility(View.VISIBLE);
                    healthManager.slowHistoryEmpty.setVisibility(View.VISIBLE);

                    healthManager.basicHeightText.setText("无");
                    healthManager.basicWeightText.setText("无");
                    healthManager.basicBloodTypeText.setText("无");
                    healthManager.basicRhText.setText("无");
                    healthManager.slowAdapter.notifyDataSetChanged();
                    healthManager.recentDrugAdapter.notifyDataSetChanged();
                    ListViewUtils.setListViewHeight(healthManager.slowListView);
                    ListViewUtils.setListViewHeight(healthManager.recentDrugListView);
                }
                // On success the content scroll view is shown in place of dataLayout. A failure
                // code swaps them back and shows messageOut in a dialog.
                healthManager.setViewVisiableBySynchronization(healthManager.contentScroll);
                healthManager.setViewGoneBySynchronization(healthManager.dataLayout);
            } else {
                healthManager.setViewGoneBySynchronization(healthManager.contentScroll);
                healthManager.setViewVisiableBySynchronization(healthManager.dataLayout);
                healthManager.alertMyDialog(JsonUtils.getString(json, "messageOut"));
            }
        } else if (requestCode == 2) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                if (healthManager.timelineItems != null && healthManager.timelineItems
                        .size() > 0) {
                    healthManager.timelineItems.clear();
                }
                JSONArray dataArray = JsonUtils.getJSONArray(json, "data");
                if (dataArray != null && dataArray.length() > 0) {
                    int length = dataArray.length();
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject row = dataArray.getJSONObject(i);
                            RecordInfo info = new RecordInfo();
                            // RecordInfo's generic slots hold the visit fields; for example, value
                            // holds encountDate and remark holds visitOrgName.
                            // MedicalRecordItemClickListener reads the same slots back, so both
                            // places must change together.
                            info.setCreator(JsonUtils.getString(row, "deptName"));
                            info.setStartDate(JsonUtils.getString(row, "diagnosisCode"));
                            info.setEndDate(JsonUtils.getString(row, "diagnosisName"));
                            info.setUpdater(JsonUtils.getString(row, "doctorName"));
                            info.setValue(JsonUtils.getString(row, "encountDate"));
                            info.setCode(JsonUtils.getString(row, "encountTypeCode"));
                            info.setType(JsonUtils.getString(row, "encountTypeName"));
                            info.setName(JsonUtils.getString(row, "healthEvnId"));
                            info.setUnit(JsonUtils.getString(row, "visitOrgCode"));
                            info.setRemark(JsonUtils.getString(row, "visitOrgName"));
                            healthManager.timelineItems.add(info);
                            // The adapter is notified and the timeline views toggled inside the
                            // loop, once per row, so the timeline image shows as soon as one row
                            // parses.
                            healthManager.timelineAdapter.notifyDataSetChanged();
                            healthManager.timelineImage.setVisibility(View.VISIBLE);
                            healthManager.timelineEmptyText.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing row stops the loop, and the rows added before it stay
                            // shown.
                            break;
                        }
                    }
                } else {
                    // An empty or missing array, after the clear above, leaves the timeline empty
                    // and shows the empty text instead of the image.
                    healthManager.timelineAdapter.notifyDataSetChanged();
                    healthManager.timelineImage.setVisibility(View.GONE);
                    healthManager.timelineEmptyText.setVisibility(View.VISIBLE);
                }
            } else {
                // Unlike request 1, a failure here shows a dialog only when messageOut is
                // non-empty, and leaves the views and the list unchanged.
                String messageOut = JsonUtils.getString(json, "messageOut");
                if (!TextUtils.isEmpty(messageOut)) {
                    healthManager.alertMyDialog(messageOut);
                }
            }
        }
        // Dismissed after both branches, including for request codes other than 1 and 2.
        healthManager.loadingHelper.dismiss();
    }
}
