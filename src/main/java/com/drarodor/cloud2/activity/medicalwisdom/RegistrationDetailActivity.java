/*
 * Shows the details of one registration or appointment order and lets the user pay, cancel, refund
 * or leave a message depending on its state. onCreate reads the order identifiers from the
 * launching Intent and the hospital's payor setting from AppPrefs keyed by hosId. It then binds
 * and configures the views and sends the order-detail request. Every request goes through
 * networkRequester (or httpClient for the map) with the shared requestCallback and a REQUEST_*
 * code. refreshOrderStatus turns orderStateCode and orderStateFlag into a status label and decides
 * which buttons, the countdown and the loading text apply. hosId must be set before bindViews
 * runs, because most per-hospital settings are looked up under it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.Anticlockwise;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The REQUEST_* codes below are passed with every request together with the one shared
 * requestCallback object, so responses of different kinds arrive at the same callback tagged by
 * these numbers.
 */
public class RegistrationDetailActivity extends BaseActivity {
    /* Server request types */
    static int REQUEST_LOAD_ORDER = 1;
    static int REQUEST_DENY_ORDER = 2;
    static int REQUEST_HOSPITAL_MAP = 3;
    static int REQUEST_QUERY_STATUS = 5;
    static int REQUEST_REFUND_ORDER = 6;
    static int REQUEST_EXTRA = 7;

    static final String MIME_TYPE_HTML = "text/html";
    static final String ENCODING_UTF8 = "utf-8";

    /**
     * Client for the cancel, refund, status-query and order-detail requests; each call supplies a
     * service code, the JSON body as a string, the stored token, the callback and a request code.
     */
    final HttpClient networkRequester = new HttpClient();

    /* Activity members */
    TextView registrationDate;
    TextView clinicNoticeText;
    TextView departmentText;
    TextView hospitalNameText;
    TextView doctorText;
    TextView idCardText;
    TextView cardNumText;
    TextView phoneText;
    TextView unitText;
    TextView feeText;
    TextView patientNameText;
    TextView registrationTypeText;
    TextView appointmentNumberText;
    TextView registrationNumText;
    Button payButton;
    private LinearLayout appointmentNumberLayout;
    private TextView appointmentNumberLabelText;
    Button denyButton;
    Button messageButton;
    WebView noticeWebView;
    private LinearLayout payOverLayout;
    private LinearLayout detailHospitalLayout;
    private LinearLayout buttonControlLayout;
    private LinearLayout timerWarningLayout;
    LinearLayout timerCountLayout;
    TextView timerFinishText;
    private Anticlockwise countdownTimer;
    LinearLayout orderStatusRectangleLayout;
    private LinearLayout noticeLayout;
    private TextView orderStatusRectangleText;
    TextView orderStatusRoundText;
    LinearLayout visitingCardLayout;

    /* Other members */
    private String lastAction;
    String orderId;                 //订单id
    private String takeCode;        //取号码
    String hosId;                   //医院Id
    String flag;                    //标识
    private String orderNum;        //订单号
    ImageView qrCodeImage;          //二维码
    String orderCreateTime;         //订单创建时间
    String serverTime;              //服务器时间
    /**
     * Read in bindViews with a default of "0", so a hospital without this setting still shows the
     * appointment-number row.
     */
    private String treatmentNo;            //是否就诊序号
    private String treatmentContent;
    private String hosReturn;              //医院返回信息
    /**
     * Mapped to a display label by getOrderStatusText; a null, empty or unlisted code yields "未知".
     */
    String orderStateCode;          //订单状态编码
    /**
     * Only the values "2" and "4" are tested here: "2" changes which buttons show, "4" switches
     * labels to the reservation wording.
     */
    String orderStateFlag;          //订单状态标识
    /**
     * Taken from the hospital's HOS_PAYOR setting in onCreate; refreshOrderStatus only starts the
     * payment countdown when it equals the YES code.
     */
    String payorFlag;               //付费标识
    private String leaveCommentsOpen;       //是否允许留言
    String psnId;
    String visitDate;
    private String remark;
    String deptName;
    String doctorName;
    String hosName;
    String qrCodeContent;
    String qrCode, hisResult, unusedTextD, judgeDate;

    /* Activity data status */
    final LoadingHelper loadingDialogHelper = new LoadingHelper();
    /**
     * Passed to every loading dialog this activity shows, so the dialogs of all requests share one
     * progress listener.
     */
    LoadingHelper.ProgressCallback loadingCallback = new RegistrationDetailResetListener(this);
    /**
     * Single callback for every server response; it is always paired with one of the REQUEST_*
     * codes.
     */
    HttpCallbacks.ResponseCallback requestCallback = new AppointmentDetailCallback(this);
    private String pendingAction;
    /**
     * Text of the cancel/refund loading dialog, chosen per state by refreshOrderStatus; it stays
     * null until that method has run.
     */
    private String loadingText;

    /* Activity level event handlers */
    final View.OnClickListener backClickListener = new RegistrationDetailNoOpListener(this);
    final View.OnClickListener cancelClickListener = new CancelOrderClickListener(this);
    final View.OnClickListener messageClickListener = new CancelOrderAltClickListener(this);
    final View.OnClickListener qrClickListener = new RegistrationDetailFinishClickListener(this);
    /**
     * loadOrderDetail shows its dialog only while this is true, so callers set it to true before a
     * load that should show progress.
     */
    public boolean showLoading = true;
    private TextView feeDisplayText;

    @Override protected void onRestart() {
        super.onRestart();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_detail);
        //强制屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Missing extras come back as null; orderId and hosId are then sent as they are in the
        // detail request.
        orderId = getIntent().getStringExtra("orderId");
        takeCode = getIntent().getStringExtra("takeCode");
        hosId = getIntent().getStringExtra("hosId");
        orderNum = getIntent().getStringExtra("orderNum");
        flag = getIntent().getStringExtra("flag");
        hosReturn = getIntent().getStringExtra("hosReturn");
        payorFlag = AppPrefs.getStringKeyed("HOS_PAYOR", hosId, "");
        //提示医院返回信息
        if (StringUtils.isNotEmpty(hosReturn)){
            new AlertDialogHelper(RegistrationDetailActivity.this).create()
                    .setTitle(AppPrefs.getString("app_name", ""))
                    .setMessage(hosReturn).setPositiveButton("确认", new RegistrationDetailNoOpClickListener(this)).setCancelable(false).show();
        }

        // bindViews must come after hosId is read, since it looks up the treatment-number,
        // fee-label and payor settings under that key.
        bindViews();

        /*
         * Controls visibility of the patient card layout. Only shown
         * for hospitals whose card setting is "1" or "3".
         */
        String cardId = AppPrefs.getStringKeyed("HOS_MUST_CARD", hosId, "");
        // Any other value, including an empty or missing setting, hides the card row.
        if (StringUtils.isNotEmpty(cardId) && (cardId.equals("3")
            || cardId.equals("1"))) {
            setViewVisiableBySynchronization(visitingCardLayout);
        } else {
            setViewGoneBySynchronization(visitingCardLayout);
        }
        this.showLoading = true;
        // Initial load uses REQUEST_LOAD_ORDER with the dialog enabled just above.
        loadOrderDetail(orderId, REQUEST_LOAD_ORDER);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindViews() {
        buttonControlLayout = (LinearLayout) findViewById(R.id.button_control);
        noticeLayout = (LinearLayout) findViewById(R.id.notice_lay);
        registrationDate = (TextView) findViewById(R.id.registration_date);
        clinicNoticeText = (TextView) findViewById(R.id.registration_clinic_notice);
        departmentText = (TextView) findViewById(R.id.registration_depart);
        hospitalNameText = (TextView) findViewById(R.id.registration_hosname);
        doctorText = (TextView) findViewById(R.id.registration_doctor);
        idCardText = (TextView) findViewById(R.id.registration_idCard);
        phoneText = (TextView) findViewById(R.id.registration_phone);
        feeText = (TextView) findViewById(R.id.registration_fee);
        unitText = (TextView) findViewById(R.id.registration_unit);

        patientNameText = (TextView) findViewById(R.id.registration_patientName);
        registrationTypeText = (TextView) findViewById(R.id.registration_type);
        payButton = (Button) findViewById(R.id.registration_pay);
        cardNumText = (TextView) findViewById(R.id.registration_cardNum);
        visitingCardLayout = (LinearLayout) findViewById(R.id.visiting_card_lay);
        timerWarningLayout = (LinearLayout) findViewById(R.id.timer_warning);
        timerCountLayout = (LinearLayout) findViewById(R.id.ll_timer_count);
        countdownTimer = (Anticlockwise) findViewById(R.id.timer);
        timerFinishText = (TextView) findViewById(R.id.tv_timer_finish);
        noticeWebView = (WebView) findViewById(R.id.notice_info);
        denyButton = (Button) findViewById(R.id.registration_deny);
        messageButton = (Button) findViewById(R.id.registration_message);
        payOverLayout = (LinearLayout) findViewById(R.id.pay_over);
        detailHospitalLayout = (LinearLayout) findViewById(R.id.lay_detail_hos);
        orderStatusRectangleText = (TextView) findViewById(R.id.tv_order_status_rectangle);
        orderStatusRoundText = (TextView) findViewById(R.id.tv_order_state_round);
        orderStatusRectangleLayout = (LinearLayout) findViewById(R.id.ll_order_state_rectangle);
        registrationNumText = (TextView) findViewById(R.id.tv_registration_num);
        appointmentNumberText = (TextView) findViewById(R.id.appiontment_number);
        appointmentNumberLabelText = (TextView) findViewById(R.id.appiontment_number_txt);
        appointmentNumberLayout = (LinearLayout) findViewById(R.id.appiontment_number_lay);
        // Missing setting gives "0", which shows the row below with the TREATMENT_CONTENT label;
        // any other value hides it.
        treatmentNo = AppPrefs.getStringKeyed("IF_TREATMENT_NO", hosId, "0");

        if(AppConfig.isAreaHospital()) {
            setViewVisiableBySynchronization(detailHospitalLayout);
        } else {
            setViewGoneBySynchronization(detailHospitalLayout);
        }

        if(StringUtils.isNotEmpty(treatmentNo) && "0".equals(treatmentNo)) {
            setViewVisiableBySynchronization(appointmentNumberLayout);
            appointmentNumberLabelText.setText(AppPrefs.getStringKeyed("TREATMENT_CONTENT", hosId, ""));
        } else {
            setViewGoneBySynchronization(appointmentNumberLayout);
        }

        //挂号金额显示文案
        feeDisplayText = (TextView) findViewById(R.id.tv_register_detail_fee_str);
        // A hospital-specific label replaces the default fee caption; an empty value falls back to
        // "挂号金额".
        String registerDisplayText = AppPrefs.getStringKeyed("REGISTER_AMOUNT_DISP_CONTENT", hosId, "");
        if(StringUtils.isNotEmpty(registerDisplayText)) {
            feeDisplayText.setText(registerDisplayText);
        } else { //默认显示为挂号金额
            feeDisplayText.setText("挂号金额");
        }

        //支付按钮
        payButton.setOnClickListener(new PayClickListener(this));

        //退号按钮样式
        String hosPayor = AppPrefs.getStringKeyed("HOS_PAYOR", hosId, "");
        // Hospitals whose HOS_PAYOR equals the NO code get a green deny button with white text;
        // all others, including an unset value, get the gray style.
        if(StringUtils.isNotEmpty(hosPayor) && hosPayor.equals(CodeEnums.YesNoNumeric.NO.getCode())) {
            denyButton.setBackgroundResource(R.drawable.login_btn_green_select);
            denyButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            denyButton.setBackgroundResource(R.drawable.btn_gray_corner_select);
            denyButton.setTextColor(getResources().getColor(R.color.deep_bule));
        }

        //退号按钮
        denyButton.setOnClickListener(new CancelRegistrationClickListener(this));

        //留言按钮
        messageButton.setOnClickListener(new LeaveMessageClickListener(this));

        //返回按钮
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener( new BackToRegisterListClickListener(this));

        // The QR icon starts hidden; nothing in this class makes it visible again.
        qrCodeImage = (ImageView) findViewById(R.id.iv_img);
        qrCodeImage.setImageResource(R.drawable.ic_ibtn_qcode);
        qrCodeImage.setVisibility(View.GONE);
        qrCodeImage.setOnClickListener(new QrCodeClickListener(this));
    }

    public void requestCancelRegister() {
        // Without a network only a toast is shown and no request or dialog is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestObject = new JSONObject();
            try {
                // With org.json, putting a null value removes the key, so a missing sysCode or
                // psnId is simply absent from the body.
                requestObject.put("sysCode", AppPrefs.getString("sysCode", null));
                requestObject.put("orderId", orderId);
                requestObject.put("hosId", hosId);
                requestObject.put("psnId", AppPrefs.getString("psnId", null));
            } catch (JSONException e) {
                // A JSONException is only printed; the request is still sent with whatever fields
                // were added before it.
                e.printStackTrace();
            }
            // loadingText comes from refreshOrderStatus; if the order state has not been shown
            // yet, the dialog gets a null text.
            loadingDialogHelper.show(this, loadingText, loadingCallback);
            networkRequester.request("100712", requestObject.toString(), AppPrefs.getString("token", null),
                    requestCallback, REQUEST_DENY_ORDER);
        }
    }

    /**
     * Same flow as requestCancelRegister, but the body also carries takeCode and the stored
     * deviceId (empty if unset), and the response is tagged REQUEST_REFUND_ORDER.
     */
    public void requestRefundRegister() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("sysCode", AppPrefs.getString("sysCode", null));
                requestObject.put("orderId", orderId);
                requestObject.put("hosId", hosId);
                requestObject.put("takeCode", takeCode);
                requestObject.put("appImei", AppPrefs.getString("deviceId", ""));
                requestObject.put("psnId", AppPrefs.getString("psnId", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialogHelper.show(this, loadingText, loadingCallback);
            networkRequester.request("100728", requestObject.toString(), AppPrefs.getString("token", null),
                    requestCallback, REQUEST_REFUND_ORDER);
        }
    }

    /**
     * Computes the status label once and shows it in both status views. Then it branches on that
     * label to set button texts, visibility and loadingText. An unpaid order may also start the
     * payment countdown.
     */
    final void refreshOrderStatus() {
        String orderStateText = getOrderStatusText();
        showStatusText(orderStateText);
        // A value of "1" hides the message button in every state below that tests it.
        leaveCommentsOpen = AppPrefs.getStringKeyed("IF_LEAVE_COMMENTS_OPEN", hosId, "");
        if (StringUtils.isNotEmpty(orderStateText)) {
            //if is unpaid
            if (orderStateText.equals("未付费")) {
                messageButton.setText("我要留言");
                if(StringUtils.isNotEmpty(orderStateFlag) && orderStateFlag.equals("2")) {
                    denyButton.setText(getString(R.string.info_registration_detail_unpay_quit_register));
                } else {
                    denyButton.setText("取消预约");
                }
                setViewVisiableBySynchronization(payButton, buttonControlLayout, denyButton, payOverLayout);
                setViewGoneBySynchronization(messageButton);

                /* Start the timer */
                String hosPayMode = AppPrefs.getStringKeyed("PAY_MODE", hosId, ""); //获取医院支付方式
                // Countdown rules: with payorFlag YES and PAY_MODE "2", it runs only when
                // orderStateFlag is "2"; with payorFlag YES and any other PAY_MODE, it always
                // runs; without payorFlag YES it never runs.
                if(StringUtils.isNotEmpty(payorFlag) && payorFlag.equals(CodeEnums.YesNoNumeric.YES.getCode())) {
                    if(StringUtils.isNotEmpty(hosPayMode) && "2".equals(hosPayMode)) {
                        if(StringUtils.isNotEmpty(orderStateFlag) && "2".equals(orderStateFlag)) {
                            startOrderCountdown();
                        }
                    } else {
                        startOrderCountdown();
                    }
                }
                // Derives the dialog text from the chosen deny label, e.g. "取消预约" becomes
                // "取消预约中...".
                loadingText = denyButton.getText().toString() + "中...";
            } else if (orderStateText.equals("已挂号")){
                timerWarningLayout.setVisibility(View.GONE);
                loadingText = "退号中...";
                setViewGoneBySynchronization(payButton);
                denyButton.setText("申请退号");
                denyButton.setTextColor(getResources().getColor(R.color.white));
                denyButton.setBackgroundResource(R.drawable.login_btn_green_select);
                messageButton.setText("我要留言");
                // Decision table: comments "1" with flag "2" hides all buttons; flag "2" alone
                // shows only message; comments "1" alone shows only deny; otherwise both show.
                if(StringUtils.isNotEmpty(leaveCommentsOpen) && leaveCommentsOpen.equals("1") && orderStateFlag != null && orderStateFlag.equals("2")) {
                    setViewGoneBySynchronization(buttonControlLayout, payOverLayout, messageButton, denyButton);
                } else if(orderStateFlag != null && orderStateFlag.equals("2")) {
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, messageButton);
                    setViewGoneBySynchronization(denyButton);
                } else if(StringUtils.isNotEmpty(leaveCommentsOpen) && leaveCommentsOpen.equals("1")) {
                    setViewGoneBySynchronization(messageButton);
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, denyButton);
                } else {
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, messageButton, denyButton);
                }
                // When AppConfig.isPhoneEmpty() holds and the payor flag is YES, a registered
                // order cannot be refunded from here, whichever branch ran above.
                if(AppConfig.isPhoneEmpty() && StringUtils.isNotEmpty(payorFlag) && payorFlag.equals(CodeEnums.YesNoNumeric.YES.getCode())) {
                    setViewGoneBySynchronization(denyButton);
                }
            } else if(orderStateText.equals("已预约")) {
                timerWarningLayout.setVisibility(View.GONE);
                loadingText = "取消预约中...";
                setViewGoneBySynchronization(payButton);
                denyButton.setText("取消预约");
                messageButton.setText("我要留言");
                if(StringUtils.isNotEmpty(leaveCommentsOpen) && leaveCommentsOpen.equals("1") && orderStateFlag != null && orderStateFlag.equals("2")) {
                    setViewGoneBySynchronization(buttonControlLayout, payOverLayout, messageButton, denyButton);
                } else if(orderStateFlag != null && orderStateFlag.equals("2")) {
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, messageButton);
                    setViewGoneBySynchronization(denyButton);
                } else if(StringUtils.isNotEmpty(leaveCommentsOpen) && leaveCommentsOpen.equals("1")) {
                    setViewGoneBySynchronization(messageButton);
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, denyButton);
                } else {
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, messageButton, denyButton);
                }
            } else if(orderStateText.equals("已就诊") ||
                    orderStateText.equals("已退号") ||
                    orderStateText.equals("已过号") ||
                    orderStateText.equals("处理中")) {
                // Finished or in-progress states hide pay and deny; the message button switches to
                // viewing messages and is hidden when comments setting is "1".
                timerWarningLayout.setVisibility(View.GONE);
                messageButton.setText("查看留言");
                setViewGoneBySynchronization(payButton, denyButton);
                if(StringUtils.isNotEmpty(leaveCommentsOpen) && leaveCommentsOpen.equals("1")) {
                    setViewGoneBySynchronization(buttonControlLayout, payOverLayout, messageButton);
                } else {
                    setViewVisiableBySynchronization(buttonControlLayout, payOverLayout, messageButton);
                }
            } else {
                // Remaining labels such as "已取消", "已停诊", "失败" and "未知" only hide the pay area; the
                // other buttons keep their layout visibility.
                timerWarningLayout.setVisibility(View.GONE);
                setViewGoneBySynchronization(payOverLayout);
                setViewGoneBySynchronization(payButton);
            }
        }
    }

    /**
     * Maps orderStateCode to a label. For example, "50" with HOS_PAYOR equal to NO gives "已" plus
     * "预约", i.e. "已预约", which refreshOrderStatus treats as reserved. The same code with HOS_PAYOR
     * YES and flag not "4" gives "已挂号".
     */
    private String getOrderStatusText() {
        if (StringUtils.isNotEmpty(orderStateCode)) {
            if (orderStateCode.equals("0") ||
                    orderStateCode.equals("51") ||
                    orderStateCode.equals("50")) { //已挂号 或 已预约
                return "已" + getUnpaidStatusText();
            } else if (orderStateCode.equals("10") ||
                    orderStateCode.equals("60")) {
                return "未付费";
            } else if (orderStateCode.equals("30") ||
                    orderStateCode.equals("31") ||
                    orderStateCode.equals("32") ||
                    orderStateCode.equals("40") ||
                    orderStateCode.equals("41") ||
                    orderStateCode.equals("42") ||
                    orderStateCode.equals("43")) {
                // Codes 30 to 43 use the PAY_MODE-based wording when AppConfig.isPhoneEmpty()
                // holds, otherwise the HOS_PAYOR-based wording.
                return AppConfig.isPhoneEmpty()? getPayModeStatusText() : getRefundedStatusText();
            } else if (orderStateCode.equals("45")) {
                return "已取消";
            } else if (orderStateCode.equals("81")) {
                return "已过号";
            } else if (orderStateCode.equals("90")) {
                return "已停诊";
            } else if (orderStateCode.equals("70")) {
                return "已就诊";
            } else if (orderStateCode.equals("80")) {
                return "已过号";
            } else if (orderStateCode.equals("20")) {
                return "失败";
            } else if (orderStateCode.equals("21")) {
                return "已取消";
            }
        }

        return "未知";
    }

    /** Query the order status at the hospital. */
    final void queryOrderStatus(String queryOrderId) {
        // Uses the given id rather than the orderId field, and always shows the "querying" dialog
        // regardless of showLoading.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId", queryOrderId);
                jsonObject.put("hosId", hosId);
            } catch (JSONException ex) {
                LogUtils.error(ex.getMessage());
            }
            loadingDialogHelper.show(this, "正在查询中...", loadingCallback);
            networkRequester.request("100725", jsonObject.toString(), AppPrefs.getString("token", null), requestCallback, REQUEST_QUERY_STATUS);
        }
    }

    /**
     * The request code is a parameter so the same detail request can be tagged differently for the
     * callback; onCreate and onActivityResult pass REQUEST_LOAD_ORDER.
     */
    void loadOrderDetail(String orderId, int requestCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId", orderId);
                jsonObject.put("hosId", hosId);
                jsonObject.put("psnId", AppPrefs.getString("psnId", null));
            } catch (JSONException e) {
                LogUtils.error(e.getMessage());
            }
            if (this.showLoading){
                loadingDialogHelper.show(this, "正在查询中...", loadingCallback);
            }
            networkRequester.request("100903", jsonObject.toString(), AppPrefs.getString("token", null), requestCallback, requestCode);
        }
    }

    /**
     * Uses the globally stored hosId preference rather than this order's hosId field. Any
     * exception while building or sending the request returns silently, without a toast or dialog.
     */
    final void loadHospitalMap() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonObject.put("mapType", "1");
                jsonObject.put("typeFlag", "4");
                jsonObject.put("hosId", AppPrefs.getString("hosId", ""));
                httpClient.request("10040401", jsonObject.toString(), AppPrefs.getString("token", null),
                        requestCallback, REQUEST_HOSPITAL_MAP);
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * Builds the deadline from orderDate shifted by -1 through DateUtils.shiftDate, formatted with
     * DATE_FORMAT, plus the hospital's BACK_ORDER_DEADLINE time string. It returns true only when
     * currentDate is strictly earlier than that deadline; equal times give false.
     */
    boolean isBeforeBackDeadline(String orderDate, String currentDate) {
        String orderDateStr = DateUtils.shiftDate(DateUtils.parseDate(orderDate), -1, DateUtils.DATE_FORMAT) + " " +
                AppPrefs.getStringKeyed("BACK_ORDER_DEADLINE", hosId, "");
        Date currentDateTime = DateUtils.parseDateTime(currentDate),
                orderDateTime = DateUtils.parseDateTime(orderDateStr);
        return (currentDateTime.getTime() - orderDateTime.getTime() < 0);
    }



    /**
     * Because && binds tighter than ||, this returns "预约" when HOS_PAYOR is the NO code or when
     * orderStateFlag is "4"; anything else gives "挂号".
     */
    protected String getUnpaidStatusText() { //预约或挂号
        String hosPayor = AppPrefs.getStringKeyed("HOS_PAYOR", hosId, "");
        if(StringUtils.isNotEmpty(hosPayor) && hosPayor.equals(CodeEnums.YesNoNumeric.NO.getCode()) ||
                StringUtils.isNotEmpty(orderStateFlag) && orderStateFlag.equals("4")) { //预约
            return "预约";
        }
        return "挂号";
    }

    /**
     * Same test as getUnpaidStatusText: a NO payor or flag "4" yields "已取消", otherwise "已退号".
     */
    protected String getRefundedStatusText() { //已取消或已退号
        String hosPayor = AppPrefs.getStringKeyed("HOS_PAYOR", hosId, "");
        if(StringUtils.isNotEmpty(hosPayor) && hosPayor.equals(CodeEnums.YesNoNumeric.NO.getCode()) ||
                StringUtils.isNotEmpty(orderStateFlag) && orderStateFlag.equals("4")) { //预约
            return "已取消";
        }
        return "已退号";
    }

    /**
     * Uses PAY_MODE instead of HOS_PAYOR: PAY_MODE "2" or flag "4" yields "已取消", otherwise "已退号".
     */
    protected String getPayModeStatusText() { //已退号或者已取消
        String hosPayMode = AppPrefs.getStringKeyed("PAY_MODE", hosId, "");
        if(StringUtils.isNotEmpty(hosPayMode) && hosPayMode.equals("2") ||
                StringUtils.isNotEmpty(orderStateFlag) && orderStateFlag.equals("4")) {
            return "已取消";
        }
        return "已退号";
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 45 is handled; result 48 reloads the order and result 49 closes this
        // screen.
        if (requestCode == 45) {
            if (resultCode == 48) {
                lastAction = "yes";
                // Setting flag to "2" makes a later back press take the non-empty-flag branch in
                // onKeyDown.
                flag = "2";
                this.showLoading = true;
                loadOrderDetail(orderId, REQUEST_LOAD_ORDER);
            }
            //退出页面
            if (resultCode == 49) {
                setResult(1);
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no flag from the Intent, back returns result 1 and closes. Otherwise it starts
            // MyRegisterSingleActivity with request code 45 and closes. Returning true keeps the
            // default back handling from also running.
            if(TextUtils.isEmpty(flag)) {
                setResult(1);
                finish();
            } else {
                startActivityForResult(new Intent(this, MyRegisterSingleActivity.class), 45);
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the same label into both status views, so they always show matching text.
     */
    private void showStatusText(String statusText) {
        orderStatusRectangleText.setText(statusText);
        orderStatusRoundText.setText(statusText);
    }

    /**
     * Makes the warning area visible, then compares elapsed time since orderCreateTime with
     * ORDER_VALID_TIME. The elapsed time is measured against serverTime rather than the device
     * clock.
     */
    private void startOrderCountdown() {
        timerWarningLayout.setVisibility(View.VISIBLE);

        if (StringUtils.isNotEmpty(orderCreateTime)) {
            Date createOrderDate = DateUtils.parseDateTime(orderCreateTime);
            Date currentDate = DateUtils.parseDateTime(serverTime);
            // Elapsed seconds between order creation and the server time; a negative value still
            // counts as within the valid time.
            long requiredSecondsPassed = (currentDate.getTime() - createOrderDate.getTime()) / 1000;
            // Setting is in minutes, default "30", giving 1800 seconds. Example: 600 seconds
            // elapsed leaves a 1200-second countdown. A non-numeric setting makes Long.parseLong
            // throw.
            long validTime = Long.parseLong(AppPrefs.getStringKeyed("ORDER_VALID_TIME", hosId, "30")) * 60;
            if (requiredSecondsPassed < validTime) {
                // The order has not reached its time out yet.
                timerCountLayout.setVisibility(View.VISIBLE);
                timerFinishText.setVisibility(View.GONE);
                countdownTimer.setTime(validTime-requiredSecondsPassed);
                countdownTimer.start();
                countdownTimer.setOnTimeCompleteListener(new PaymentTimeoutListener(this));
            } else {
                // Expired order: the deny button is hidden, the pay button is disabled and grayed,
                // and the timeout dialog is shown.
                setViewGoneBySynchronization(denyButton);
                timerCountLayout.setVisibility(View.GONE);
                timerFinishText.setVisibility(View.VISIBLE);
                payButton.setEnabled(false);
                payButton.setBackgroundResource(R.drawable.btn_gray_corner_select);
                alertMyDialog("订单支付超时，请重新下单");
            }
        } else {
            // With no creation time the order is treated exactly like an expired one.
            timerCountLayout.setVisibility(View.GONE);
            timerFinishText.setVisibility(View.VISIBLE);
            setViewGoneBySynchronization(denyButton);
            payButton.setEnabled(false);
            payButton.setBackgroundResource(R.drawable.btn_gray_corner_select);
            alertMyDialog("订单支付超时，请重新下单");
        }
    }
}
