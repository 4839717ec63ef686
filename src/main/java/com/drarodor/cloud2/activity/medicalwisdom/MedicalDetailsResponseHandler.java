/*
 * Parses the network responses behind MedicalDetailsActivity and fills its lists: requestCode 1
 * carries prescriptions, 2 check reports and 3 lab reports. Each branch reads an array from "data"
 * or "data.list" and appends the entries to the matching activity list. It then gives the adapter
 * the buildDisplayList result and updates the list height and the empty-message view. Every branch
 * ends by posting its request code as a what value to the activity's handler, which on 2 also
 * stops the worker thread.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LabExamBean;
import com.drarodor.cloud2.activity.bean.OrgNode;
import com.drarodor.cloud2.activity.bean.RecordDetail;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListViewUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MedicalDetailsResponseHandler implements HttpCallbacks.ResponseCallback {

    final MedicalDetailsActivity activity;

    MedicalDetailsResponseHandler(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // The body is parsed once and shared by all three branches; at most one branch matches a
        // given requestCode.
        JSONObject respObj = JsonUtils.parseObject(result);
        if (requestCode == 1) {
            String code = JsonUtils.getString(respObj, "code");
            // Any code other than "0" skips parsing, but the handler message at the end of the
            // branch is still sent.
            if ("0".equals(code)) {
                JSONArray jsonArray = JsonUtils.getJSONArray(respObj, "data");
                // For prescriptions, the empty-message view is updated only inside this block, so
                // a missing or empty array leaves it as it was.
                if (jsonArray != null && jsonArray.length() > 0) {
                    LabExamBean bean;
                    JSONObject labObj;
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        // A malformed entry throws from getJSONObject and lands in the catch
                        // below.
                        try {
                            labObj = jsonArray.getJSONObject(i);
                            bean = new LabExamBean();
                            bean.setActNumber(JsonUtils.getString(labObj, "actNumber"));
                            bean.setDiagnoseCode(JsonUtils.getString(labObj, "diagnoseCode"));
                            bean.setDiagnoseName(JsonUtils.getString(labObj, "diagnoseName"));
                            bean.setDoctor(JsonUtils.getString(labObj, "doctor"));
                            bean.setPayTypeCode(JsonUtils.getString(labObj, "payTypeCode"));
                            bean.setPayTypeName(JsonUtils.getString(labObj, "payTypeName"));
                            bean.setPharmacist(JsonUtils.getString(labObj, "pharmacist"));
                            bean.setPrescAmount(JsonUtils.getString(labObj, "prescAmount"));
                            bean.setPrescDate(JsonUtils.getString(labObj, "prescDate"));
                            bean.setPrescDeptName(JsonUtils.getString(labObj, "prescDeptName"));
                            bean.setPrescDeptCode(JsonUtils.getString(labObj, "prescDeptCode"));
                            bean.setPrescHospital(JsonUtils.getString(labObj, "prescHospital"));
                            bean.setPrescNo(JsonUtils.getString(labObj, "prescNo"));
                            bean.setPrescTypeCode(JsonUtils.getString(labObj, "prescTypeCode"));
                            bean.setPrescTypeName(JsonUtils.getString(labObj, "prescTypeName"));
                            // Entries are appended to the existing list and nothing clears it
                            // here, so a second response for the same request adds its rows again.
                            activity.prescriptionList.add(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // break ends parsing at the first bad entry and keeps those before it;
                            // with 5 entries and a failure at index 2, two are kept.
                            break;
                        }
                    }
                    // The adapter starts with the buildDisplayList result, the same list the
                    // toggle listeners restore when a section is collapsed.
                    activity.prescriptionAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.prescriptionList);
                    activity.prescriptionAdapter.notifyDataSetChanged();
                    // Recomputing after notifyDataSetChanged makes the list height match the new
                    // item count.
                    ListViewUtils.setListHeight(activity.prescriptionListView);
                    TextView tv = (TextView) activity.findViewById(R.id.prescription_tv);
                    // An empty list shows prescription_tv; one or more entries hide it.
                    if (activity.prescriptionList.size() <= 0) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            }
            // Sent whether or not code was "0", so the handler's case 1, showMedicalData, runs
            // after every prescription response.
            activity.handler.sendEmptyMessage(1);
        }
        if (requestCode == 2) {
            String code = JsonUtils.getString(respObj, "code");
            if ("0".equals(code)) {
                // Check reports sit under data.list, not directly under data.
                JSONObject dataJO = JsonUtils.getJSONObject(respObj, "data");
                JSONArray jsonArray = JsonUtils.getJSONArray(dataJO, "list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    JSONObject inspectObj;
                    for (int i = 0; i < len; i++) {
                        try {
                            inspectObj = jsonArray.getJSONObject(i);
                            // JSON fields go into RecordDetail setters that do not match their
                            // names. CheckReportItemClickListener reads them back with the same
                            // mapping, for example suggest via setExtra/getExtra and part via
                            // setEndTime/getEndTime, so both sides have to change together.
                            RecordDetail detail = new RecordDetail();
                            detail.setName(JsonUtils.getString(inspectObj, "healthEvnId"));
                            detail.setCode(JsonUtils.getString(inspectObj, "actNumber"));
                            detail.setType(JsonUtils.getString(inspectObj, "deptName"));
                            detail.setValue(JsonUtils.getString(inspectObj, "description"));
                            detail.setUnit(JsonUtils.getString(inspectObj, "diagnosis"));
                            detail.setDescription(JsonUtils.getString(inspectObj, "docName"));
                            detail.setStartTime(JsonUtils.getString(inspectObj, "isCharged"));
                            detail.setEndTime(JsonUtils.getString(inspectObj, "part"));
                            detail.setName(JsonUtils.getString(inspectObj, "repId"));
                            detail.setStartTime(JsonUtils.getString(inspectObj, "isCharged"));
                            detail.setCreator(JsonUtils.getString(inspectObj, "regTime"));
                            detail.setUpdater(JsonUtils.getString(inspectObj, "repCode"));
                            detail.setRemark(JsonUtils.getString(inspectObj, "repId"));
                            detail.setStatus(JsonUtils.getString(inspectObj, "repName"));
                            detail.setSortNo(JsonUtils.getString(inspectObj, "repTime"));
                            detail.setParentCode(JsonUtils.getString(inspectObj, "sendTime"));
                            detail.setExtra(JsonUtils.getString(inspectObj, "suggest"));
                            activity.checkList.add(detail);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    // Same display step as prescriptions: the buildDisplayList result feeds the
                    // adapter, then the height is recomputed.
                    activity.checkAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.checkList);
                    activity.checkAdapter.notifyDataSetChanged();
                    ListViewUtils.setListHeight(activity.checkListView);
                }
                // The check_tv view is updated whenever code is "0", so an empty or missing list
                // shows it.
                TextView tv = (TextView) activity.findViewById(R.id.check_tv);
                if (activity.checkList.size() <= 0) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
            // what 2 makes the handler call finishLoading and interrupt the activity's worker
            // thread.
            activity.handler.sendEmptyMessage(2);
        }
        if (requestCode == 3) {
            // The loading dialog is dismissed before the response is checked, so it closes for
            // failed lab responses as well.
            activity.loadingHelper.dismiss();
            String code = JsonUtils.getString(respObj, "code");
            if ("0".equals(code)) {
                JSONObject dataJO = JsonUtils.getJSONObject(respObj, "data");
                JSONArray jsonArray = JsonUtils.getJSONArray(dataJO, "list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    JSONObject obj;
                    for (int i = 0; i < len; i++) {
                        try {
                            obj = jsonArray.getJSONObject(i);
                            OrgNode node = new OrgNode();
                            // Fields are read into locals, then stored in OrgNode setters
                            // unrelated to their names. LabItemClickListener reads them back:
                            // deptType → repId, phone → specimen, leader → repTime, deptName →
                            // regTime.
                            String healthEvnId = JsonUtils.getString(obj, "healthEvnId");
                            String actNumber = JsonUtils.getString(obj, "actNumber");
                            String deptName = JsonUtils.getString(obj, "deptName");
                            String docName = JsonUtils.getString(obj, "docName");
                            String regTime = JsonUtils.getString(obj, "regTime");
                            String repId = JsonUtils.getString(obj, "repId");
                            String repTime = JsonUtils.getString(obj, "repTime");
                            String specimen = JsonUtils.getString(obj, "specimen");
                            node.setText(healthEvnId);
                            node.setCode(actNumber);
                            node.setParentCode(deptName);
                            node.setLevel(docName);
                            node.setDeptName(regTime);
                            node.setDeptType(repId);
                            node.setLeader(repTime);
                            // An empty specimen is replaced with a fixed placeholder text before
                            // it is stored in phone.
                            if (StringUtils.isEmpty(specimen)) {
                                specimen = "为空";
                            }
                            node.setPhone(specimen);
                            activity.labList.add(node);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    activity.labAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.labList);
                    activity.labAdapter.notifyDataSetChanged();
                    ListViewUtils.setListHeight(activity.labListView);
                }
                // As with check reports, lab_tv is updated whenever code is "0": shown for an
                // empty labList, hidden otherwise.
                TextView tv = (TextView) activity.findViewById(R.id.lab_tv);
                if (activity.labList.size() <= 0) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
            // Posts what 3 whether or not code was "0".
            activity.handler.sendEmptyMessage(3);
        }
    }
}
