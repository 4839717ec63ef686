/*
 * Shows one prescription. onCreate reads the encounter fields from the intent, sets up an empty
 * medicine list with its adapter, and sends a single detail request. The reply overwrites a header
 * field and its view only when the key is present and non-empty; otherwise the layout's default
 * text stays. Intent values are kept in fields but are never shown on their own. Medicine entries
 * are appended to prescriptionItems, the list the adapter was built on, and the adapter is
 * notified once after the loop.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PrescriptionDetailBean;
import com.drarodor.cloud2.adapter.PrescriptionDetailAdapter;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.MedicalWisdomResponse;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处方详情
 */
public class PrescriptionDetailActivity extends BaseActivity {
    /**
     * Tag sent with the detail request and checked in onSuccess.
     */
    private static final int TYPE_PRESCRIPTION_DETAIL = 1;//处方请求

    private TextView prescriptionIdView;
    private TextView prescriptionTitleView;
    TextView dateView;
    TextView descriptionView;
    TextView hospitalView;
    TextView doctorNameView;
    TextView deptNameView;
    private TextView doctorName2View;
    private TextView cardTypeView;
    private TextView refereeView;
    ListView prescriptionListView;

    /**
     * Seeded from the intent and replaced by non-empty values from the reply.
     */
    private String healthEvnId;
    private String prescNo;
    String encountDate;
    String visitOrgName;
    String doctorName;
    String diagnosisName;
    private String encountTypeName;
    String deptName;
    private String remark;

    /**
     * Created in onCreate before the adapter. The reply only appends to it, so each request adds
     * its entries on top of those already there.
     */
    ArrayList<PrescriptionDetailBean> prescriptionItems;
    PrescriptionDetailAdapter prescriptionAdapter;

    private final LoadingHelper loadingDialog = new LoadingHelper(); // loading动画
    protected HttpClient requestHelper = new HttpClient(); //http请求封装类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_detail);
        setTitle("处方");

        prescriptionIdView = (TextView) findViewById(R.id.tv_prescription_id);
        prescriptionTitleView = (TextView) findViewById(R.id.tv_prescription_title);
        dateView = (TextView) findViewById(R.id.tv_date);
        descriptionView = (TextView) findViewById(R.id.tv_prescription_description);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        doctorNameView = (TextView) findViewById(R.id.tv_doctorname);
        deptNameView = (TextView) findViewById(R.id.tv_dept_name);
        doctorName2View = (TextView) findViewById(R.id.tv_doctor_name2);
        cardTypeView = (TextView) findViewById(R.id.tv_cardtype);
        refereeView = (TextView) findViewById(R.id.tv_refree);
        //传入单号、就诊流水号……信息
        healthEvnId = getIntent().getStringExtra("healthEvnId");
        prescNo = getIntent().getStringExtra("prescNo");
        encountDate = getIntent().getStringExtra("encountDate");
        visitOrgName = getIntent().getStringExtra("visitOrgName");
        doctorName = getIntent().getStringExtra("doctorName");
        diagnosisName = getIntent().getStringExtra("diagnosisName");
        encountTypeName = getIntent().getStringExtra("encountTypeName");
        deptName = getIntent().getStringExtra("deptName");


        //处方详情listview
        prescriptionListView = (ListView) findViewById(R.id.prescription_listview);
        prescriptionItems = new ArrayList<PrescriptionDetailBean>();
        prescriptionAdapter = new PrescriptionDetailAdapter(this, prescriptionItems);
        prescriptionListView.setAdapter(prescriptionAdapter);
        // Runs after the adapter is attached, because the reply appends to prescriptionItems and
        // then notifies the adapter.
        requestPrescriptionDetail();
    }


    //处方详情请求
    private void requestPrescriptionDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("psnId", AppPrefs.getString("psnId", ""));
                // actNumber is sent as a fixed literal, not taken from the intent.
                json.put("actNumber", "00000000000000000000000000470331277201509085007225");
                json.put("prescNo", prescNo);
                // The token defaults to an empty string here, and no loading dialog is shown
                // before the request.
                requestHelper.request("101515", json.toString(), AppPrefs.getString("token", ""), responseCallback, TYPE_PRESCRIPTION_DETAIL);
            } catch (JSONException e) {
                LogUtils.info("获取数据失败" + e.getMessage());
            }
        }
    }

    //请求回调
    private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(MedicalWisdomResponse response, Object tag) {

            JSONObject respJson = null;

            // A null code skips everything, including dismissing the loading dialog.
            if (response.getCode() != null) {

                respJson = response.getBody();
                int respType = (Integer) tag;
                loadingDialog.dismiss();

                if (respType == TYPE_PRESCRIPTION_DETAIL) {

                    // An empty body leaves the page showing its layout defaults.
                    if (respJson == null) {
                        return;
                    }

                    try {
                        //事件发生Id
                        if (respJson.has("healthEvnId") && StringUtils.isNotEmpty(respJson.getString("healthEvnId"))) {
                            healthEvnId = respJson.getString("healthEvnId");
                        }
                        //处方号
                        if (respJson.has("prescNo") && StringUtils.isNotEmpty(respJson.getString("prescNo"))) {
                            prescNo = respJson.getString("prescNo");
                            prescriptionIdView.setText(prescNo);
                        }

                        //日期
                        if (respJson.has("encountDate") && StringUtils.isNotEmpty(respJson.getString("encountDate"))) {
                            // The raw value and the two patterns shown go through
                            // DateUtils.convertFormat, and the result replaces encountDate and is
                            // shown.
                            encountDate = DateUtils.convertFormat(respJson.getString("encountDate"), "yyyy年MM月dd日", "yyyy/MM/dd");
                            dateView.setText(encountDate);
                        }

                        //描述
                        if (respJson.has("gmDes") && StringUtils.isNotEmpty(respJson.getString("gmDes"))) {
                            descriptionView.setText(respJson.getString("gmDes"));
                        }

                        //医院
                        if (respJson.has("visitOrgName") && StringUtils.isNotEmpty(respJson.getString("visitOrgName"))) {
                            visitOrgName = respJson.getString("visitOrgName");
                            hospitalView.setText(visitOrgName);
                        }

                        //医生
                        if (respJson.has("doctorName") && StringUtils.isNotEmpty(respJson.getString("doctorName"))) {
                            doctorName = respJson.getString("doctorName");
                            doctorNameView.setText(doctorName);
                            // The doctor name fills two views.
                            doctorName2View.setText(doctorName);
                        }

                        //就诊类型
                        if (respJson.has("encountTypeName") && StringUtils.isNotEmpty(respJson.getString("encountTypeName"))) {
                            encountTypeName = respJson.getString("encountTypeName");
                            cardTypeView.setText(encountTypeName);
                        }
                        //科室
                        if (respJson.has("deptName") && StringUtils.isNotEmpty(respJson.getString("deptName"))) {
                            deptName = respJson.getString("deptName");
                            deptNameView.setText(deptName);
                        }
                        //转诊
                        if (respJson.has("referee") && StringUtils.isNotEmpty(respJson.getString("referee"))) {
                            refereeView.setText(respJson.getString("referee"));
                        }
                        //说明语
                        if (respJson.has("remark") && StringUtils.isNotEmpty(respJson.getString("remark"))) {
                            // remark is kept in the field only; no view is set from it.
                            remark = respJson.getString("remark");
                        }

                        // optJSONArray gives null when the key is missing or is not an array, and
                        // the list then stays empty.
                        JSONArray medicineListArray = respJson.optJSONArray("medicineList");
                        if (medicineListArray != null && medicineListArray.length() > 0) {
                            JSONObject prescriptionJson;
                            PrescriptionDetailBean bean;

                            for (int i = 0; i < medicineListArray.length(); i++) {
                                // Entries that are not objects come back null and are skipped.
                                prescriptionJson = medicineListArray.optJSONObject(i);

                                if (prescriptionJson != null) {
                                    bean = new PrescriptionDetailBean();

                                    // Name, spec and dosage form default to an empty string when
                                    // their key is missing. The other setters run only for
                                    // non-empty values, so otherwise the bean keeps its own
                                    // default.
                                    bean.setMedicineName(!prescriptionJson.has("medicineName") ? "" : prescriptionJson.getString("medicineName"));
                                    bean.setMedicineSpec(!prescriptionJson.has("medicineSpec") ? "" : prescriptionJson.getString("medicineSpec"));
                                    if (prescriptionJson.has("medicineDosageValue") && StringUtils.isNotEmpty(prescriptionJson.optString("medicineDosageValue"))) {
                                        bean.setMedicineDosageValue(prescriptionJson.optString("medicineDosageValue"));
                                    }
                                    if (prescriptionJson.has("medicineDosageUnit") && StringUtils.isNotEmpty(prescriptionJson.optString("medicineDosageUnit"))) {
                                        bean.setMedicineDosageUnit(prescriptionJson.optString("medicineDosageUnit"));
                                    }
                                    if (prescriptionJson.has("medicineDosage") && StringUtils.isNotEmpty(prescriptionJson.optString("medicineDosage"))) {
                                        bean.setMedicineDosage(prescriptionJson.optString("medicineDosage"));
                                    }
                                    bean.setMedicineDosageForm(!prescriptionJson.has("medicineDosageForm") ? "" : prescriptionJson.optString("medicineDosageForm"));  //剂型
                                    //频次
                                    if (prescriptionJson.has("usingRate") && StringUtils.isNotEmpty(prescriptionJson.getString("usingRate"))) {
                                        bean.setUsingRate(prescriptionJson.getString("usingRate"));
                                    }
                                    //用法
                                    if (prescriptionJson.has("medicineUsagae") && StringUtils.isNotEmpty(prescriptionJson.getString("medicineUsagae"))) {
                                        bean.setMedicineUsagae(prescriptionJson.getString("medicineUsagae"));
                                    }
                                    //药品单价
                                    if (prescriptionJson.has("medicinePrice") && StringUtils.isNotEmpty(prescriptionJson.getString("medicinePrice"))) {
                                        bean.setMedicinePrice(prescriptionJson.getString("medicinePrice"));
                                    }

                                    prescriptionItems.add(bean);
                                }
                            }
                            // Notified only when the array had at least one entry.
                            prescriptionAdapter.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        // A JSONException stops parsing; the message is logged and shown as a
                        // toast. Header views already set stay as they are, and medicine beans
                        // added so far are not announced to the adapter.
                        LogUtils.error(e.getMessage());
                        showToast(e.getMessage());
                    }

                }

            }

        }

        @Override
        public void onError(MedicalWisdomResponse response, Object tag) {
            loadingDialog.dismiss();
            showToast(getString(R.string.server_error));
        }

        @Override
        public void onFailure(Exception error, Object tag) {
            loadingDialog.dismiss();
            showToast(getString(R.string.network_contect_error));
        }
    };


}
