/*
 * Handles the two chained answers that fill the exam-report detail screen. Request 1 builds a
 * fresh PhysicalExamReportDetailBean from the report object, holding positive groups, negative
 * groups with their measured items, and a fixed four-entry basic-data list. Whatever its outcome,
 * it then calls requestExamList. Request 2 sets the activity's emptyText before
 * showSelectedFragment runs. The order matters because the tab listener reads detailBean and
 * emptyText when it first creates each fragment.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportBasicDataBean;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportDetailBean;
import com.drarodor.cloud2.activity.bean.ReportGroupBean;
import com.drarodor.cloud2.activity.bean.ReportItemBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PhysicalExamReportDetailResponse implements HttpCallbacks.ResponseCallback {
    final PhysicalExamReportDetailActivity activity;

    PhysicalExamReportDetailResponse(PhysicalExamReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // The parsed body is reused as a cursor and is narrowed to the data object further down.
        JSONObject json = JsonUtils.parseObject(result);
        String text;
        JSONObject node;
        if(requestCode == 1) {
            if(json != null) {
                if("0".equals(JsonUtils.getString(json, "code"))) {
                    // The bean is created as soon as the code is "0", so a success with no data or
                    // no report still replaces any earlier bean with an empty one.
                    this.activity.detailBean = new PhysicalExamReportDetailBean();
                    if((json = JsonUtils.getJsonObject(json, "data")) != null) {
                        JSONArray groups;
                        if((node = JsonUtils.getJsonObject(json, "report")) != null) {
                            // The hospital-name slot is filled from the report's reportId value.
                            this.activity.detailBean.setHospitalName(JsonUtils.getString(node, "reportId"));
                            this.activity.detailBean.setConclusion(JsonUtils.getString(node, "conclusion"));
                            this.activity.detailBean.setSuggestion(JsonUtils.getString(node, "suggest"));
                            // aList groups become positive items of type 0, each with a project
                            // name, summary, doctor and an itemList of item/result pairs.
                            groups = JsonUtils.getJsonArray(node, "aList");
                            // Declared as Object and cast at each use so that the same variable
                            // can point to a new list for the negative groups.
                            Object groupList = new ArrayList();
                            if(groups != null && groups.length() > 0) {
                                for(int i = 0; i < groups.length(); ++i) {
                                    JSONObject group;
                                    // Non-object entries are skipped. A group whose itemList is
                                    // absent or empty is still added, with an empty item list.
                                    if((group = JsonUtils.getJsonObjectAt(groups, i)) != null) {
                                        ReportGroupBean groupBean = new ReportGroupBean();
                                        groupBean.setType(0);
                                        groupBean.setProjectName(JsonUtils.getString(group, "projectName"));
                                        groupBean.setSummary(JsonUtils.getString(group, "summary"));
                                        groupBean.setDoctor(JsonUtils.getString(group, "doctor"));
                                        JSONArray items = JsonUtils.getJsonArray(group, "itemList");
                                        List itemList = new ArrayList();
                                        if(items != null && items.length() > 0) {
                                            for(int j = 0; j < items.length(); ++j) {
                                                JSONObject item;
                                                if((item = JsonUtils.getJsonObjectAt(items, j)) != null) {
                                                    ReportItemBean itemBean = new ReportItemBean();
                                                    itemBean.setItem(JsonUtils.getString(item, "item"));
                                                    itemBean.setResult(JsonUtils.getString(item, "result"));
                                                    itemList.add(itemBean);
                                                }
                                            }
                                        }

                                        groupBean.setItems(itemList);
                                        ((List) groupList).add(groupBean);
                                    }
                                }
                            }

                            // Set even when aList is missing, so once a report object exists the
                            // bean always holds a list, possibly empty.
                            this.activity.detailBean.setPositiveItems((List) groupList);
                            groups = JsonUtils.getJsonArray(node, "bList");
                            // A fresh list is needed here, because clearing the old one would
                            // empty the positive items just handed to the bean.
                            groupList = new ArrayList();
                            if(groups != null && groups.length() > 0) {
                                for(int i = 0; i < groups.length(); ++i) {
                                    JSONObject group;
                                    if((group = JsonUtils.getJsonObjectAt(groups, i)) != null) {
                                        ReportGroupBean groupBean = new ReportGroupBean();
                                        // bList groups are typed 1 and carry no summary. Their
                                        // entries sit under "list", not "itemList", and hold name,
                                        // value, normal range, units and flag.
                                        groupBean.setType(1);
                                        groupBean.setProjectName(JsonUtils.getString(group, "projectName"));
                                        groupBean.setDoctor(JsonUtils.getString(group, "doctor"));
                                        JSONArray items = JsonUtils.getJsonArray(group, "list");
                                        List itemList = new ArrayList();
                                        if(items != null && items.length() > 0) {
                                            for(int j = 0; j < items.length(); ++j) {
                                                JSONObject item;
                                                if((item = JsonUtils.getJsonObjectAt(items, j)) != null) {
                                                    ReportItemBean itemBean = new ReportItemBean();
                                                    itemBean.setItemName(JsonUtils.getString(item, "itemName"));
                                                    // The bean's itemValue comes from the JSON key
                                                    // "itemVal" and its normalValue from "normalVal".
                                                    itemBean.setItemValue(JsonUtils.getString(item, "itemVal"));
                                                    itemBean.setNormalValue(JsonUtils.getString(item, "normalVal"));
                                                    itemBean.setItemUnits(JsonUtils.getString(item, "itemUnits"));
                                                    itemBean.setFlag(JsonUtils.getString(item, "flag"));
                                                    itemList.add(itemBean);
                                                }
                                            }
                                        }

                                        groupBean.setItems(itemList);
                                        ((List) groupList).add(groupBean);
                                    }
                                }
                            }

                            this.activity.detailBean.setNegativeItems((List) groupList);
                            JSONObject basicData;
                            // cList is read as a single object, not an array. Without it the bean
                            // gets no basic data, check date or report number.
                            if((basicData = JsonUtils.getJsonObject(node, "cList")) != null) {
                                List basicDataList = new ArrayList();
                                PhysicalExamReportBasicDataBean heightBean = new PhysicalExamReportBasicDataBean();
                                // Each basic-data entry keeps a fixed label in code and the
                                // server's value in name, in the order height, weight, SBP, DBP,
                                // matching the keys read.
                                heightBean.setCode("身高");
                                heightBean.setName(JsonUtils.getString(basicData, "height"));
                                basicDataList.add(heightBean);
                                PhysicalExamReportBasicDataBean dataBean = new PhysicalExamReportBasicDataBean();
                                dataBean.setCode("体重");
                                dataBean.setName(JsonUtils.getString(basicData, "weight"));
                                basicDataList.add(dataBean);
                                dataBean = new PhysicalExamReportBasicDataBean();
                                dataBean.setCode("收缩压");
                                dataBean.setName(JsonUtils.getString(basicData, "SBP"));
                                basicDataList.add(dataBean);
                                dataBean = new PhysicalExamReportBasicDataBean();
                                dataBean.setCode("舒张压");
                                dataBean.setName(JsonUtils.getString(basicData, "DBP"));
                                basicDataList.add(dataBean);
                                this.activity.detailBean.setBasicDataList(basicDataList);
                                // The check date and report number come from the cList object's
                                // doctor and summary keys.
                                this.activity.detailBean.setCheckDate(JsonUtils.getString(basicData, "doctor"));
                                this.activity.detailBean.setReportNo(JsonUtils.getString(basicData, "summary"));
                            }
                        }
                    }
                } else if(JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // A code other than "0" or "501" shows messageOut only when it is non-empty;
                    // otherwise nothing is shown.
                    text = JsonUtils.getString(json, "messageOut");
                    if(text != null && !text.equals("")) {
                        this.activity.alertMyDialog(text);
                    }
                }
            }

            // Also reached for a null body and for every code, so the follow-up call through
            // requestExamList is made after every request-1 answer, including failures.
            this.activity.requestExamList();
        }

        if(requestCode == 2) {
            // Reset to the fixed default before parsing, so a null body, a failure or an empty
            // content string all leave this default in place.
            this.activity.emptyText = "暂无";
            if(json != null) {
                if("0".equals(JsonUtils.getString(json, "code"))) {
                    // Only a non-empty content string inside data replaces the default text.
                    if((node = JsonUtils.getJsonObject(json, "data")) != null && StringUtils.isNotEmpty(text = JsonUtils.getString(node, "content"))) {
                        this.activity.emptyText = text;
                    }
                } else if(JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
            }

            // Runs after every request-2 answer, so the selected tab shows whatever detailBean and
            // emptyText hold at that moment.
            this.activity.showSelectedFragment();
        }
        // Closes the dialog for any request code, after the branches above have run.
        this.activity.loadingDialog.dismiss();
    }
}
