/*
 * Handles every response for the settlement detail screen, branching on the request type. Type 1
 * fills the detail views and cost items, type 2 sets the disclaimer, type 3 calls activity.toPay,
 * and type 4 shows a toast that closes the screen when it finishes. In each branch code "0" is
 * success, "501" calls BaseActivity.getCaptcha, and any other code shows messageOut. The branches
 * write activity fields such as totalCost, hosId, hospitalCode, extend, loaded and items. After a
 * type 1 success it chains activity.queryPatientInfo.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CostItem;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.ToastDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class SettlementDetailResponseListener implements HttpCallbacks.ResponseCallback {

    final ExamSettlementDetailTyActivity activity;

    SettlementDetailResponseListener(ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onResponse(String response, int type) {
        // A response that does not parse leaves json null, so every branch is skipped and only the
        // final dismiss runs.
        JSONObject json = JsonUtils.parse(response);
        if (type == 1) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    // Items are cleared before the data check, so a success without data still
                    // empties the list, and the header row is hidden further down.
                    activity.items.clear();
                    if (data != null) {
                        activity.totalCost = JsonUtils.getDouble(data, "totalCost");
                        String patName = JsonUtils.getString(data, "patName");
                        String cardType = JsonUtils.getString(data, "cardType");
                        String cardTypeName = JsonUtils.getString(data, "cardTypeName");
                        String cardNum = JsonUtils.getString(data, "cardNumber");
                        String payState = JsonUtils.getString(data, "payState");
                        // activity.patientName receives the createTime value, which is later
                        // formatted as a date for createTimeView.
                        activity.patientName = JsonUtils.getString(data, "createTime");
                        // hosId is replaced only when the response carries a non-empty one;
                        // otherwise the value set by the list screen stays, and it keys the
                        // per-hospital preference lookups below.
                        if (StringUtils.isNotEmpty(JsonUtils.getString(data, "hosId"))) {
                            activity.hosId = JsonUtils.getString(data, "hosId");
                        }
                        String hosName = JsonUtils.getString(data, "hosName");
                        String age = JsonUtils.getString(data, "age");
                        String invoiceNum = JsonUtils.getString(data, "invoiceNum");
                        String transactNo = JsonUtils.getString(data, "transactNo");
                        String qrCode = JsonUtils.getString(data, "qrCode");
                        // hospitalCode holds qrValue, and whether it is empty decides if the QR
                        // image is shown.
                        activity.hospitalCode = JsonUtils.getString(data, "qrValue");
                        activity.extend = JsonUtils.getJSONArray(data, "extend");

                        // The header uses the costTypeName set before the screen opened, with
                        // totalCost formatted by StringUtils.format.
                        activity.headerItemName.setText(activity.costTypeName);
                        activity.headerItemCost.setText(StringUtils.format(activity.totalCost));
                        activity.setTextOrHide(patName, activity.patNameView, activity.patNameLayout);
                        // The ID card text comes from preferences, not from the response.
                        activity.idCardView.setText(AppPrefs.getString("idcard", ""));
                        if (StringUtils.isEmpty(hosName)) {
                            hosName = activity.hosName;
                        }
                        // Age is shown only when this hospital's IF_SHOW_CLINIC_AGE preference
                        // equals the ShowHideState SHOW code; otherwise the row is hidden even
                        // when an age was returned.
                        String ifShowClinicAge = AppPrefs.getStringKeyed("IF_SHOW_CLINIC_AGE", activity.hosId, "");
                        if (ifShowClinicAge != null && ifShowClinicAge.equals(CodeEnums.ShowHideState.SHOW.getCode())) {
                            activity.setTextOrHide(age, activity.ageView, activity.ageLayout);
                        } else {
                            activity.ageLayout.setVisibility(View.GONE);
                        }
                        activity.setTextOrHide(hosName, activity.hospitalNameView, activity.hospitalNameLayout);
                        // Example: cardNum "123" with cardTypeName "A" shows "123(A)", an empty
                        // type name shows "123", and an empty number hides the row.
                        if (StringUtils.isEmpty(cardNum)) {
                            activity.cardNumLayout.setVisibility(View.GONE);
                        } else {
                            activity.cardNumLayout.setVisibility(View.VISIBLE);
                            if (StringUtils.isEmpty(cardTypeName)) {
                                activity.cardNumView.setText(cardNum);
                            } else {
                                activity.cardNumView.setText(cardNum + "(" + cardTypeName + ")");
                            }
                        }
                        activity.setTextOrHide(invoiceNum, activity.invoiceNumView, activity.invoiceNumLayout);
                        activity.setTextOrHide(transactNo, activity.transactNumView, activity.transactNumLayout);
                        // This first QR setting stands only if payState matches none of the states
                        // below, in which case the buttons also keep their earlier visibility. A
                        // paid state keeps the same rule, and the other states hide the image.
                        if (StringUtils.isNotEmpty(activity.hospitalCode)) {
                            activity.qrCodeImage.setVisibility(View.VISIBLE);
                        } else {
                            activity.qrCodeImage.setVisibility(View.GONE);
                        }
                        // Paid: gray label, no pay or cancel button, and loaded is cleared.
                        if (StringUtils.isNotEmpty(payState) && payState.equals(CodeEnums.PayStatus.YES.getCode())) {// 已支付
                            activity.payStateView.setText(CodeEnums.PayStatus.YES.getLabel());
                            activity.payStateView.setTextColor(activity.getResources().getColor(R.color.gray_settlement_tv_value));
                            activity.payNowButton.setVisibility(View.GONE);// 立即支付按钮隐藏
                            activity.cancelPayButton.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(activity.hospitalCode)) {
                                activity.qrCodeImage.setVisibility(View.VISIBLE);
                            } else {
                                activity.qrCodeImage.setVisibility(View.GONE);// 二维码隐藏
                            }

                            activity.loaded = false;
                        } else if (StringUtils.isNotEmpty(payState) && payState.equals(CodeEnums.PayStatus.NOT.getCode())) {// 未支付
                            activity.payStateView.setText(CodeEnums.PayStatus.NOT.getLabel());
                            activity.payStateView.setTextColor(activity.getResources().getColor(R.color.red_tv_pay_state));
                            activity.payNowButton.setVisibility(View.VISIBLE);// 立即支付按钮显示
                            activity.cancelPayButton.setVisibility(View.GONE);// 取消支付按钮隐藏
                            activity.qrCodeImage.setVisibility(View.GONE);// 二维码隐藏

                            activity.loaded = false;
                        } else if (StringUtils.isNotEmpty(payState) && payState.equals(CodeEnums.PayStatus.SAVED_UN_PAY.getCode())) {
                            activity.payStateView.setText(CodeEnums.PayStatus.NOT.getLabel());
                            activity.payStateView.setTextColor(activity.getResources().getColor(R.color.red_tv_pay_state));
                            activity.payNowButton.setVisibility(View.VISIBLE);// 立即支付按钮显示
                            String clinicCancel = AppPrefs.getStringKeyed("IF_SHOW_CLINIC_CANCEL", activity.hosId, "");
                            if (StringUtils.isNotEmpty(clinicCancel) && clinicCancel.equals(CodeEnums.ShowHideFlag.SHOW.getCode())) {
                                activity.cancelPayButton.setVisibility(View.VISIBLE);
                            } else {
                                activity.cancelPayButton.setVisibility(View.GONE);
                            }
                            activity.qrCodeImage.setVisibility(View.GONE);// 二维码隐藏

                            activity.qrCodeImage.setVisibility(View.GONE);

                            activity.loaded = true;

                        } else if (StringUtils.isNotEmpty(payState) && payState.equals(CodeEnums.PayStatus.FAIL.getCode())) {// 订单失败
                            activity.payStateView.setText(CodeEnums.PayStatus.FAIL.getLabel());
                            activity.payStateView.setTextColor(activity.getResources().getColor(R.color.gray_settlement_tv_value));
                            activity.payNowButton.setVisibility(View.GONE);// 立即支付按钮隐藏
                            activity.cancelPayButton.setVisibility(View.GONE);
                            activity.qrCodeImage.setVisibility(View.GONE);// 二维码隐藏

                            activity.qrCodeImage.setVisibility(View.GONE);

                            activity.loaded = false;

                            activity.showAlertDialog("提示", "支付超时，请重新支付", "确认");
                        }
                        // Conversion from INPUT_FORMAT to OUTPUT_FORMAT falls back to the raw
                        // string on any exception, so text that cannot be parsed is still
                        // displayed.
                        if (StringUtils.isNotEmpty(activity.patientName)) {
                            String showDate;
                            try {
                                showDate = DateUtils.convert(activity.patientName, DateUtils.INPUT_FORMAT, DateUtils.OUTPUT_FORMAT);
                            } catch (Exception e) {
                                showDate = activity.patientName;
                            }
                            activity.setTextOrHide(showDate, activity.createTimeView, null);
                        }
                        // Each non-null costList entry becomes one CostItem appended in order;
                        // null entries are skipped.
                        JSONArray costArray = JsonUtils.getJSONArray(data, "costList");
                        if (costArray != null && costArray.length() > 0) {
                            for (int j = 0; j < costArray.length(); j++) {
                                JSONObject tmpObj = JsonUtils.getJSONObject(costArray, j);
                                if (tmpObj != null) {
                                    CostItem item = new CostItem();
                                    item.setSubCostTypeCode(JsonUtils.getString(tmpObj, "subCostTypeCode"));
                                    item.setSubCostTypeName(JsonUtils.getString(tmpObj, "subCostTypeName"));
                                    item.setSubCost(JsonUtils.getDouble(tmpObj, "subCost"));
                                    item.setAmount(JsonUtils.getString(tmpObj, "amount"));
                                    item.setItemSpec(JsonUtils.getString(tmpObj, "itemSpec"));
                                    item.setUnits(JsonUtils.getString(tmpObj, "units"));
                                    activity.items.add(item);
                                }
                            }
                        }
                    }
                    // The adapter is notified even when data was null, so the cleared list is
                    // reflected on screen.
                    activity.settlementAdapter.notifyDataSetChanged();
                    if (activity.items != null && activity.items.size() > 0) {
                        activity.headerItemLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.headerItemLayout.setVisibility(View.GONE);
                    }
                    // The patient query follows every type 1 success, including one without data.
                    activity.queryPatientInfo();
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msgOut = JsonUtils.getString(json, "messageOut");
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.alertMyDialog(msgOut);
                    }
                }
            }
        } else if (type == 2) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject arr = JsonUtils.getJSONObject(json, "data");
                    if (arr != null) {
                        String disclaimerTip = JsonUtils.getString(arr, "content");
                        if (StringUtils.isNotEmpty(disclaimerTip)) {
                            activity.disclaimerView.setText(Html.fromHtml(disclaimerTip));
                        } else {
                            activity.disclaimerView.setText(activity.getString(R.string.exam_settlement_disclaimer_tip));
                        }
                    } else {
                        activity.disclaimerView.setText(activity.getString(R.string.exam_settlement_disclaimer_tip));
                    }
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msgOut = JsonUtils.getString(json, "messageOut");
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.alertMyDialog(msgOut);
                    }
                }
            }
        } else if (type == 3) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject arr = JsonUtils.getJSONObject(json, "data");
                    if (arr != null) {
                        activity.toPay();
                    }
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msgOut = JsonUtils.getString(json, "messageOut");
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.showDialog("提示", msgOut, "确定");
                    }
                }
            }
        } else if (type == 4) {
            if (json != null) {
                // messageOut is read before the code check, so the success toast and the error
                // dialog share it. On success the toast's finish listener sets RESULT_CANCELED and
                // closes the activity.
                final String msgOut = JsonUtils.getString(json, "messageOut");
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    ToastDialog toastDialog = new ToastDialog(activity);
                    toastDialog.setOnFinishListener(new SettlementDialogDismissListener(this));
                    toastDialog.showToast(3, msgOut);
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.showDialog("提示", msgOut, "确定");
                    }
                }
            }
        }
        // Runs for every type and outcome, closing the loading dialog.
        activity.loadingHelper.dismiss();
    }
}
