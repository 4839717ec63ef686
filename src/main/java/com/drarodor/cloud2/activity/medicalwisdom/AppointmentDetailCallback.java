/*
 * Handles the registration detail screen's server replies and picks a branch by the request code
 * passed as msgWhat: order detail load, cancel, refund, hospital notice fetch, payment status
 * check and the pre-cancel deadline check. Each branch reads the parsed JSON reply, where code "0"
 * means success and "501" leads to BaseActivity.getCaptcha(). Results are written straight into
 * the activity's views and public fields. A successful cancel or refund reloads the order detail
 * with REQUEST_LOAD_ORDER. A detail load with no cached notice calls loadHospitalMap.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import org.json.JSONObject;

/**
 * 挂号详情的服务端回调处理
 */
class AppointmentDetailCallback implements HttpCallbacks.ResponseCallback {

    /**
     * Screen whose views and fields every branch reads and writes; the callback keeps no state of
     * its own.
     */
    final RegistrationDetailActivity activity;

    AppointmentDetailCallback(RegistrationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the reply once and closes the loading dialog before any branch runs, so the dialog is
     * dismissed for every msgWhat, including values no branch matches.
     */
    @Override
    public void handleResponse(String result, int msgWhat) {

        JSONObject jsonObject = JsonUtils.parse(result);
        activity.loadingDialogHelper.dismiss();
        if (msgWhat == RegistrationDetailActivity.REQUEST_LOAD_ORDER) {

            // Only code "0" with a non-null data object fills the screen. Any other code shows an
            // alert titled with the app name, whose button runs qrClickListener. A success reply
            // without data changes no field.
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

                JSONObject jsonObj = JsonUtils.getJSONObject(jsonObject, "data");
                if (jsonObj != null) {

                    // 服务等待号
                    String appointmentNumber = JsonUtils.getString(jsonObj, "appointmentNumber");
                    // 预约序号
                    String numNo = JsonUtils.getString(jsonObj, "numNo");
                    // 午别
                    String ampm = JsonUtils.getString(jsonObj, "ampm");
                    // 预约日期
                    String appointmentDate = JsonUtils.getString(jsonObj, "appointmentDate");
                    // 时间午别
                    String tmAmpm = TimeUtils.getAmPmText(ampm);
                    // 预约时间
                    String appointmentTime = JsonUtils.getString(jsonObj, "appointmentTime");

                    // The week day is derived from the raw appointment date, and the display joins
                    // four parts with single spaces: formatted date, week day, half-day label from
                    // TimeUtils and the raw appointment time.
                    String dateWeek = DateUtils.getWeekDay(appointmentDate);

                    activity.registrationDate.setText(DateUtils.formatDate(appointmentDate) + " " + dateWeek + " " + tmAmpm + " " + appointmentTime);

                    // 预约类别
                    String categor = JsonUtils.getString(jsonObj, "categor");
                    String categorName = JsonUtils.getString(jsonObj, "categorName");
                    // Stored on the activity so the QR icon check below can read them.
                    activity.qrCode = JsonUtils.getString(jsonObj, "qrCode");
                    activity.qrCodeContent = JsonUtils.getString(jsonObj, "qrValue");
                    // 提醒接口的clinicNotice
                    activity.unusedTextD = JsonUtils.getString(jsonObj, "clinicNotice");
                    activity.hisResult = JsonUtils.getString(jsonObj, "hisResult");
                    // 就诊提醒，优先使用 hisResult
                    if (StringUtils.isNotEmpty(activity.hisResult)) {
                        activity.setViewVisiableBySynchronization(activity.clinicNoticeText);
                        activity.clinicNoticeText.setText(activity.hisResult);
                    } else if (StringUtils.isNotEmpty(activity.unusedTextD)) {
                        activity.setViewVisiableBySynchronization(activity.clinicNoticeText);
                        activity.clinicNoticeText.setText(activity.unusedTextD);
                    } else {
                        activity.setViewGoneBySynchronization(activity.clinicNoticeText);
                    }

                    // 控制显示二维码图标
                    if (StringUtils.isEmpty(activity.qrCode) || activity.qrCode.equals("0") || StringUtils.isEmpty(activity.qrCodeContent)) {
                        activity.setViewGoneBySynchronization(activity.qrCodeImage);
                    } else {
                        activity.setViewVisiableBySynchronization(activity.qrCodeImage);
                    }

                    // 挂号类型
                    if (StringUtils.isNotEmpty(categorName)) {
                        activity.registrationTypeText.setText(categorName);
                    } else {
                        // Without a category name, category "1" shows 普通门诊 and any other value,
                        // empty included, shows 专家门诊.
                        if ("1".equals(categor)) {
                            activity.registrationTypeText.setText("普通门诊");
                        } else {
                            activity.registrationTypeText.setText("专家门诊");
                        }
                    }
                    // 就诊序号
                    activity.appointmentNumberText.setText(numNo);
                    // 就诊号
                    activity.orderId = JsonUtils.getString(jsonObj, "orderId");
                    String IF_SHOW_GH_NUMBER = AppPrefs.getHospitalString("IF_SHOW_GH_NUMBER", activity.hosId, "");
                    // The waiting-number box shows only when the hospital setting equals the SHOW
                    // code and the reply has an appointmentNumber; in every other case the round
                    // status text shows instead.
                    if (StringUtils.isNotEmpty(IF_SHOW_GH_NUMBER) && IF_SHOW_GH_NUMBER.equals(CodeEnums.ShowHideToggle.SHOW.getCode())) {
                        if (StringUtils.isNotEmpty(appointmentNumber)) {
                            activity.registrationNumText.setText(appointmentNumber);
                            activity.orderStatusRectangleLayout.setVisibility(View.VISIBLE);
                            activity.orderStatusRoundText.setVisibility(View.GONE);
                        } else {
                            activity.orderStatusRectangleLayout.setVisibility(View.GONE);
                            activity.orderStatusRoundText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 不显示预约挂号号码
                        activity.orderStatusRectangleLayout.setVisibility(View.GONE);
                        activity.orderStatusRoundText.setVisibility(View.VISIBLE);
                    }
                    activity.orderCreateTime = JsonUtils.getString(jsonObj, "createTime");
                    activity.serverTime = JsonUtils.getString(jsonObj, "serverTime");
                    String deptName = JsonUtils.getString(jsonObj, "deptName");
                    String docName = JsonUtils.getString(jsonObj, "docName");
                    String hosName = JsonUtils.getString(jsonObj, "hosName");
                    // The reply's hosId replaces the stored one; the payment-status and pre-cancel
                    // branches below read activity.hosId for their hospital settings.
                    activity.hosId = JsonUtils.getString(jsonObj, "hosId");

                    // 订单状态标志
                    activity.orderStateFlag = JsonUtils.getString(jsonObj, "registerType");
                    activity.hospitalNameText.setText(hosName);
                    activity.departmentText.setText(deptName);
                    activity.doctorText.setText(docName);
                    // The fee string is kept in psnId and shown unchanged in feeText, then
                    // unitText is made visible.
                    activity.psnId = JsonUtils.getString(jsonObj, "fee");
                    activity.feeText.setText(activity.psnId);

                    activity.setViewVisiableBySynchronization(activity.unitText);

                    // 就诊卡信息
                    String medicalCard = JsonUtils.getString(jsonObj, "medicalCard");
                    String medicalCardType = JsonUtils.getString(jsonObj, "medicalCardType");
                    // With a card number the text is the card type followed by the number in
                    // parentheses, e.g. type A and number 123 give "A(123)". Without a number the
                    // text is cleared and the whole card row is hidden.
                    if (StringUtils.isNotEmpty(medicalCard)) {
                        activity.cardNumText.setText(medicalCardType + "(" + medicalCard + ")");
                    } else {
                        activity.cardNumText.setText("");
                        activity.setViewGoneBySynchronization(activity.visitingCardLayout);
                    }

                    // 设置标题
                    activity.setTitle(activity.getUnpaidStatusText() + "详情");
                    // These fields are stored before the closing refreshOrderStatus call, so every
                    // value parsed in this branch is in place when it runs.
                    activity.orderStateCode = JsonUtils.getString(jsonObj, "orderStatus");
                    activity.judgeDate = JsonUtils.getString(jsonObj, "judgeDate");
                    String idCard = JsonUtils.getString(jsonObj, "idCard");
                    activity.idCardText.setText(idCard);
                    String name = JsonUtils.getString(jsonObj, "name");
                    String phone = JsonUtils.getString(jsonObj, "phone");
                    activity.phoneText.setText(phone);
                    activity.patientNameText.setText(name);

                    // 刷新订单状态
                    activity.refreshOrderStatus();
                }
            } else {
                DialogUtils.showAlert(
                        activity, AppPrefs.getString("app_name", ""),
                        "挂号详情查询失败，请稍后重试！", "确定", activity.qrClickListener);
            }

            // Runs after the success check whatever the code was. A cached "yuyueNotice" HTML
            // string is rendered directly; otherwise loadHospitalMap is called. The
            // REQUEST_HOSPITAL_MAP branch below is where a fetched notice is cached under this
            // same key.
            String dataStr = AppPrefs.getString("yuyueNotice", null);
            activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            if (StringUtils.isNotEmpty(dataStr)) {
                // The HTML is loaded as UTF-8 text with no base URL or history URL, using the
                // SINGLE_COLUMN layout set just above.
                activity.noticeWebView.loadDataWithBaseURL(null, dataStr, "text/html", "utf-8", null);
            } else {
                // 下载就医须知 并保存
                activity.loadHospitalMap();
            }

        } else if (msgWhat == RegistrationDetailActivity.REQUEST_DENY_ORDER) {

            // messageOut is read before the code check so both the success and failure paths can
            // show the server's text.
            String sr = JsonUtils.getString(jsonObject, "messageOut");
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

                // 系统统计：退号成功
                StatService.onEvent(activity, "cancelOrderSuccess", "退号成功", 1);
                if (StringUtils.isNotEmpty(sr)) {
                    activity.alertMyDialog(sr);
                }
                // showLoading is set false, then the detail for the same orderId is requested
                // again with REQUEST_LOAD_ORDER.
                activity.showLoading = false;
                activity.loadOrderDetail(activity.orderId, RegistrationDetailActivity.REQUEST_LOAD_ORDER);
            } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                // 系统统计：退号失败
                StatService.onEvent(activity, "cancelOrderFail", "退号失败", 1);
                // Code "501" only records the failure event and calls BaseActivity.getCaptcha();
                // no dialog is shown.
                BaseActivity.getCaptcha();
            } else {
                // 系统统计：退号失败
                StatService.onEvent(activity, "cancelOrderFail", "退号失败", 1);
                //退号失败 弹框提示
                if (StringUtils.isNotEmpty(sr)) {
                    activity.alertMyDialog(sr);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }

        } else if (msgWhat == RegistrationDetailActivity.REQUEST_REFUND_ORDER) {

            // Refund replies are handled step for step like cancel replies above, with the same
            // statistics event names and messages.
            String sr = JsonUtils.getString(jsonObject, "messageOut");
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

                // 系统统计：退号成功
                StatService.onEvent(activity, "cancelOrderSuccess", "退号成功", 1);
                if (StringUtils.isNotEmpty(sr)) {
                    activity.alertMyDialog(sr);
                }
                activity.showLoading = false;
                activity.loadOrderDetail(activity.orderId, RegistrationDetailActivity.REQUEST_LOAD_ORDER);
            } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {

                // 系统统计：退号失败
                StatService.onEvent(activity, "cancelOrderFail", "退号失败", 1);
                BaseActivity.getCaptcha();
            } else {

                // 系统统计：退号失败
                StatService.onEvent(activity, "cancelOrderFail", "退号失败", 1);
                //退号失败 弹框提示
                if (StringUtils.isNotEmpty(sr)) {
                    activity.alertMyDialog(sr);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }

        } else if (msgWhat == RegistrationDetailActivity.REQUEST_HOSPITAL_MAP) {

            // This branch alone tests the parsed reply for null; a null result is ignored here.
            if (jsonObject != null) {

                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

                    JSONObject jsonObj = JsonUtils.getJSONObject(jsonObject, "data");
                    if (jsonObj != null) {
                        String dataStr = JsonUtils.getString(jsonObj, "content");
                        activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // Empty content is neither cached nor rendered, so any notice cached
                        // earlier stays untouched.
                        if (StringUtils.isNotEmpty(dataStr)) {
                            // 保存 就医须知
                            AppPrefs.putString("yuyueNotice", dataStr);
                            activity.noticeWebView.loadDataWithBaseURL(null, dataStr, "text/html", "utf-8", null);
                        }
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                }
            }
        } else if (msgWhat == RegistrationDetailActivity.REQUEST_QUERY_STATUS) {

            // Code "0" opens the payment page with request code 45, passing the register payment
            // type, orderId, hosId and the hospital's payment URL. Any other code shows a
            // non-cancelable message with the server's messageOut, whose button listener does
            // nothing.
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                Intent intent = new Intent(activity, ToPayWebActivity.class);
                intent.putExtra("payWebType", CodeEnums.PaymentBusinessType.REGISTER.getCode());
                intent.putExtra("orderId", activity.orderId);
                intent.putExtra("hosId", activity.hosId);
                String registerUrl = AppPrefs.getHospitalString("HRREN_PAYFOR_URL", activity.hosId, "");
                intent.putExtra("payAskUrl", registerUrl);
                activity.startActivityForResult(intent, 45);
            } else {
                String messageOut = JsonUtils.getString(jsonObject, "messageOut");

                new AlertDialogBuilder(activity)
                        .create()
                        .setCancelable(false)
                        .setMessage(messageOut)
                        .setPositiveButton("确定", new CancelConfirmNoOpListener(this))
                        .show();
            }

        } else if (msgWhat == RegistrationDetailActivity.REQUEST_EXTRA) {
            // Runs only with code "0" and a non-null data object; other codes or missing data
            // leave the screen unchanged. isBeforeBackDeadline decides from the appointment date
            // and the server time which dialog follows.
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                JSONObject tj = JsonUtils.getJSONObject(jsonObject, "data");
                if (tj != null) {
                    String appointmentDate = JsonUtils.getString(tj, "appointmentDate");
                    String serverTime = JsonUtils.getString(tj, "serverTime");
                    // 判断当天退款时间 是否禁止退款
                    boolean isBackServer = activity.isBeforeBackDeadline(appointmentDate, serverTime);
                    if (isBackServer) {
                        String IF_BACK_ORDER_TYPE = AppPrefs.getHospitalString("IF_BACK_ORDER_TYPE", activity.hosId, "");
                        String message = "是否确定退号并申请退款?";
                        // IF_BACK_ORDER_TYPE "1" warns that the department's same-day slots can't
                        // be booked again and "2" that the doctor's can't. Any other value, empty
                        // included, keeps the generic question.
                        if (StringUtils.isNotEmpty(IF_BACK_ORDER_TYPE) && IF_BACK_ORDER_TYPE.equals("1")) {
                            message = "退号后无法再次预约该科室当天号源,是否确定退号并申请退款?";
                        } else if (StringUtils.isNotEmpty(IF_BACK_ORDER_TYPE) && IF_BACK_ORDER_TYPE.equals("2")) {
                            message = "退号后无法再次预约该医生当天号源,是否确定退号并申请退款?";
                        }
                        // The two listeners are passed in the same order as the 取消 and 确定 labels
                        // before them.
                        DialogUtils.showConfirm(activity, "提示 ", message,
                                "取消", "确定", activity.backClickListener,
                                activity.messageClickListener);
                    } else {
                        // Past the deadline only an information message is shown and no request is
                        // sent.
                        DialogUtils.showMessage(activity, "提示",
                                "请至医院窗口办理退号退费", "我知道了");
                    }
                }
            }
        }
    }
}
