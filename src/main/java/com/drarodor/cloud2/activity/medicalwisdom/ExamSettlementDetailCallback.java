/*
 * Dispatches server replies for the exam settlement detail screen by request code. Code 1 fills
 * the patient, hospital, fee and pay-state views, rebuilds the cost item list, then calls
 * querySettlement. Code 2 sets the disclaimer text, code 3 starts payment, and code 4 shows a
 * toast whose end closes the screen. In every code "0" means success, "501" requests a captcha,
 * and other codes may show messageOut. It writes shared activity fields such as hosId, costItems
 * and settled, and the settled flag decides what the toggle click listener does.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CostItem;
import com.drarodor.cloud2.common.CodeEnums.PayStatus;
import com.drarodor.cloud2.common.CodeEnums.ShowHideFlag;
import com.drarodor.cloud2.common.CodeEnums.ShowHideState;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.ToastDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class ExamSettlementDetailCallback implements HttpCallbacks.ResponseCallback
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementDetailCallback(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final String s, final int n) {
        // When result is null no branch below runs, and only the progress indicator is dismissed
        // at the end.
        final JSONObject result = JsonUtils.parse(s);
        if (n == 1) {
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    final JSONObject data = JsonUtils.getJSONObject(result, "data");
                    // The list is cleared before data is checked. A success reply without data
                    // therefore leaves an empty, hidden cost list rather than the previous items.
                    this.activity.costItems.clear();
                    if (data != null) {
                        // totalPrice is kept as a number on the activity, while the view gets the
                        // text from StringUtils.formatAmount.
                        this.activity.totalPrice = JsonUtils.getDouble(data, "totalCost");
                        final String patName = JsonUtils.getString(data, "patName");
                        JsonUtils.getString(data, "cardType");
                        final String cardTypeName = JsonUtils.getString(data, "cardTypeName");
                        final String cardNumber = JsonUtils.getString(data, "cardNumber");
                        final String payState = JsonUtils.getString(data, "payState");
                        String createTime = JsonUtils.getString(data, "createTime");
                        // hosId changes only when the reply carries a non-empty one. It must be
                        // set here, before the two hospital-keyed preference lookups below that
                        // read it.
                        if (StringUtils.isNotEmpty(JsonUtils.getString(data, "hosId"))) {
                            this.activity.hosId = JsonUtils.getString(data, "hosId");
                        }
                        final String hosName = JsonUtils.getString(data, "hosName");
                        final String age = JsonUtils.getString(data, "age");
                        this.activity.totalPriceView.setText(StringUtils.formatAmount(this.activity.totalPrice));
                        this.activity.setFieldText(patName, this.activity.patNameView, this.activity.patNameLayout);
                        // With no card number the whole row is hidden. With one, the type name is
                        // added in brackets when present: number "123" with type name "ID" shows
                        // "123(ID)".
                        if (StringUtils.isEmpty(cardNumber)) {
                            this.activity.cardNumLayout.setVisibility(8);
                        }
                        else {
                            this.activity.cardNumLayout.setVisibility(0);
                            if (StringUtils.isEmpty(cardTypeName)) {
                                this.activity.cardNumView.setText(cardNumber);
                            }
                            else {
                                this.activity.cardNumView.setText(cardNumber + "(" + cardTypeName + ")");
                            }
                        }
                        // The age row is shown only when the IF_SHOW_CLINIC_AGE preference stored
                        // for this hosId equals the ShowHideState SHOW code. Otherwise it is
                        // hidden.
                        final String stringKeyed = AppPrefs.getStringKeyed("IF_SHOW_CLINIC_AGE", this.activity.hosId, "");
                        if (stringKeyed != null && stringKeyed.equals(ShowHideState.SHOW.getCode())) {
                            this.activity.setFieldText(age, this.activity.ageView, this.activity.ageLayout);
                        }
                        else {
                            this.activity.ageLayout.setVisibility(8);
                        }
                        this.activity.setFieldText(hosName, this.activity.hospitalNameView, this.activity.hospitalNameLayout);
                        // The ID card value comes from stored preferences, not from the reply.
                        this.activity.setFieldText(AppPrefs.getString("idcard", ""), this.activity.idCardView, this.activity.idCardLayout);
                        if (StringUtils.isNotEmpty(createTime)) {
                            try {
                                createTime = DateUtils.convertFormat(createTime, DateUtils.SERVER_DATE_FORMAT, DateUtils.DISPLAY_DATE_FORMAT);
                            }
                            catch (Exception ex) {
                                // the unconverted text is shown instead
                            }
                            // Unlike the other fields, the creation time is set without a layout,
                            // so no row visibility is passed along with it.
                            this.activity.setFieldText(createTime, this.activity.createTimeView, null);
                        }
                        // Each known payState sets the label, colour, pay button, cancel button and
                        // settled together. An empty or unknown payState changes none of them, so the
                        // previous state stays on screen.
                        if (StringUtils.isNotEmpty(payState) && payState.equals(PayStatus.YES.getCode())) {
                            // A paid settlement hides both buttons and leaves settled false. A tap
                            // on the toggle listener then goes to uploadFeeInfo, not startPayment.
                            this.activity.payStateView.setText(PayStatus.YES.getLabel());
                            this.activity.payStateView.setTextColor(this.activity.getResources().getColor(R.color.gray_settlement_tv_value));
                            this.activity.payNowButton.setVisibility(8);
                            this.activity.cancelPayButton.setVisibility(8);
                            this.activity.settled = false;
                        }
                        else if (StringUtils.isNotEmpty(payState) && payState.equals(PayStatus.NOT.getCode())) {
                            // Unpaid: only the pay button shows, and settled false routes a pay
                            // tap to uploadFeeInfo.
                            this.activity.payStateView.setText(PayStatus.NOT.getLabel());
                            this.activity.payStateView.setTextColor(this.activity.getResources().getColor(R.color.red_tv_pay_state));
                            this.activity.payNowButton.setVisibility(0);
                            this.activity.cancelPayButton.setVisibility(8);
                            this.activity.settled = false;
                        }
                        else if (StringUtils.isNotEmpty(payState) && payState.equals(PayStatus.SAVED_UN_PAY.getCode())) {
                            // Shows the same label and colour as NOT. The differences are settled =
                            // true and the optional cancel button.
                            this.activity.payStateView.setText(PayStatus.NOT.getLabel());
                            this.activity.payStateView.setTextColor(this.activity.getResources().getColor(R.color.red_tv_pay_state));
                            this.activity.payNowButton.setVisibility(0);
                            this.activity.settled = true;
                            // The cancel button depends on the IF_SHOW_CLINIC_CANCEL preference
                            // for this hosId. It is compared with the ShowHideFlag SHOW code, not
                            // ShowHideState as for age.
                            final String showClinicCancel = AppPrefs.getStringKeyed("IF_SHOW_CLINIC_CANCEL", this.activity.hosId, "");
                            if (StringUtils.isNotEmpty(showClinicCancel) && showClinicCancel.equals(ShowHideFlag.SHOW.getCode())) {
                                this.activity.cancelPayButton.setVisibility(0);
                            }
                            else {
                                this.activity.cancelPayButton.setVisibility(8);
                            }
                        }
                        else if (StringUtils.isNotEmpty(payState) && payState.equals(PayStatus.FAIL.getCode())) {
                            this.activity.payStateView.setText(PayStatus.FAIL.getLabel());
                            this.activity.payStateView.setTextColor(this.activity.getResources().getColor(R.color.gray_settlement_tv_value));
                            this.activity.payNowButton.setVisibility(8);
                            this.activity.cancelPayButton.setVisibility(8);
                            this.activity.settled = false;
                            // A failed payment uses the gray colour and hides both buttons like a
                            // paid one, but also opens an option dialog.
                            this.activity.showOptionDialog("提示", "支付超时，请重新支付", "确认");
                        }
                        // Each entry for which getArrayItem returns non-null becomes one CostItem.
                        // Three entries with one null give two items, in array order.
                        final JSONArray costArray = JsonUtils.getJSONArray(data, "costList");
                        if (costArray != null && costArray.length() > 0) {
                            for (int i = 0; i < costArray.length(); ++i) {
                                final JSONObject item = JsonUtils.getArrayItem(costArray, i);
                                if (item != null) {
                                    final CostItem costItem = new CostItem();
                                    costItem.setTypeCode(JsonUtils.getString(item, "subCostTypeCode"));
                                    costItem.setTypeName(JsonUtils.getString(item, "subCostTypeName"));
                                    costItem.setCost(JsonUtils.getDouble(item, "subCost"));
                                    this.activity.costItems.add(costItem);
                                }
                            }
                        }
                    }
                    // The adapter is notified even when data was null, so the cleared list is
                    // redrawn. The list view is then shown only if items remain.
                    this.activity.costItemAdapter.notifyDataSetChanged();
                    if (this.activity.costItems != null && this.activity.costItems.size() > 0) {
                        this.activity.costItemList.setVisibility(0);
                    }
                    else {
                        this.activity.costItemList.setVisibility(8);
                    }
                    // querySettlement runs after every successful code 1 reply, whether or not
                    // data was present.
                    this.activity.querySettlement();
                }
                else if (JsonUtils.getString(result, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
                else {
                    final String message = JsonUtils.getString(result, "messageOut");
                    // A null or empty messageOut shows nothing at all.
                    if (message != null && !message.equals("")) {
                        this.activity.alertMyDialog(message);
                    }
                }
            }
        }
        else if (n == 2) {
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    final JSONObject data = JsonUtils.getJSONObject(result, "data");
                    if (data != null) {
                        final String content = JsonUtils.getString(data, "content");
                        if (StringUtils.isNotEmpty(content)) {
                            // content is rendered as HTML. An empty content and a missing data
                            // object both fall back to the same string resource.
                            this.activity.disclaimerView.setText(Html.fromHtml(content));
                        }
                        else {
                            this.activity.disclaimerView.setText(this.activity.getString(R.string.exam_settlement_disclaimer_tip));
                        }
                    }
                    else {
                        this.activity.disclaimerView.setText(this.activity.getString(R.string.exam_settlement_disclaimer_tip));
                    }
                }
                else if (JsonUtils.getString(result, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
                else {
                    final String message = JsonUtils.getString(result, "messageOut");
                    if (message != null && !message.equals("")) {
                        this.activity.alertMyDialog(message);
                    }
                }
            }
        }
        else if (n == 3) {
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    // Payment starts only if the reply carries a data object. A success without
                    // one shows nothing beyond the final dismiss.
                    if (JsonUtils.getJSONObject(result, "data") != null) {
                        this.activity.startPayment();
                    }
                }
                else if (JsonUtils.getString(result, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
                else {
                    final String message = JsonUtils.getString(result, "messageOut");
                    if (message != null && !message.equals("")) {
                        // Errors for payment use showDialog with a confirm button, unlike the
                        // alertMyDialog used for codes 1 and 2.
                        this.activity.showDialog("提示", message, "确定");
                    }
                }
            }
        }
        else if (n == 4 && result != null) {
            // messageOut is read before the code check because the success toast shows the same
            // text.
            final String message = JsonUtils.getString(result, "messageOut");
            if ("0".equals(JsonUtils.getString(result, "code"))) {
                final ToastDialog toastDialog = new ToastDialog(this.activity);
                // The exit callback reaches the activity through this callback's field and
                // finishes it once the toast ends.
                toastDialog.setOnFinishListener(new ExamSettlementExitCallback(this));
                toastDialog.showToast(3, message);
            }
            else if (JsonUtils.getString(result, "code").equals("501")) {
                BaseActivity.getCaptcha();
            }
            else if (message != null && !message.equals("")) {
                this.activity.showDialog("提示", message, "确定");
            }
        }
        // Runs after every branch, including unknown request codes and null results, so the
        // progress indicator is dismissed after each reply.
        this.activity.progressHelper.dismiss();
    }
}
