/*
 * Shows the settlement detail of one exam-fee order and drives its follow-up requests and payment.
 * The order's identifying values are read from preferences saved under "settlement…" keys, mostly
 * in onCreate. onCreate then builds the list with its header and footer and sends the detail
 * request. Each of the four request methods checks the network, builds a JSON body, shows a
 * loading dialog with the shared dialogCallback, and sends through httpClient with the shared
 * netCallback. A distinct TYPE_ tag lets that one callback tell the responses apart. toPay opens
 * the payment page with request code 57; onActivityResult finishes on success or reloads the
 * detail on cancel.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CostItem;
import com.drarodor.cloud2.adapter.SettlementDetailAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查费用结算详情.
 */
public class ExamSettlementDetailTyActivity extends BaseActivity {
    /**
     * Last argument of httpClient.request, because all four requests share netCallback: 1 is the
     * detail query, 2 the patient query, 3 the pay-info upload and 4 the settlement data upload.
     */
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;
    private static final int TYPE_THIRD = 3;
    private static final int TYPE_FOURTH = 4;
    private ListView settlementDetailList;
    /**
     * Header and footer widgets are package-private, so other classes in this package can reach
     * them directly; all are assigned in initViews.
     */
    TextView headerItemName, headerItemCost;
    LinearLayout headerItemLayout;
    TextView patNameView, idCardView, ageView, hospitalNameView, cardNumView;
    LinearLayout patNameLayout;
    private LinearLayout idCardLayout;
    LinearLayout ageLayout, hospitalNameLayout, cardNumLayout;
    TextView payStateView, createTimeView, transactNumView, invoiceNumView;
    LinearLayout transactNumLayout, invoiceNumLayout;
    TextView disclaimerView;
    /**
     * Built in initViews over the items list declared below.
     */
    SettlementDetailAdapter settlementAdapter;

    String activityTitle;
    private String appointmentNumber;
    private String resDate;
    private String transactNo;
    String hosId;
    String hosName;
    private String payState;
    private String hosPatientId;
    String costTypeName;
    private String paySeq;
    /**
     * Read as an int that defaults to 0. It is sent as a number in three request bodies and as a
     * string to the payment page.
     */
    private int platOrderId;
    /**
     * Not assigned in this class: uploadPayInfo sends totalCost as it stands (0.0 by default) and
     * substitutes an empty array when extend is null.
     */
    double totalCost;
    String patientName;
    JSONArray extend;
    String hospitalCode;

    ImageView qrCodeImage;
    Button payNowButton, cancelPayButton;

    List<CostItem> items = new ArrayList<>();
    boolean loaded = false;

    /**
     * One helper for the whole activity, used by every request method to show its loading dialog.
     */
    final LoadingHelper loadingHelper = new LoadingHelper();

    /**
     * A single listener, given this activity, receives the responses of all four requests and
     * tells them apart by the TYPE_ tag.
     */
    private final HttpCallbacks.ResponseCallback netCallback = new SettlementDetailResponseListener(this);

    /**
     * Passed to every showLoading call, so all loading dialogs report to the same callback.
     */
    private final LoadingHelper.ProgressCallback dialogCallback = new SettlementDetailRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement_detail_ty);

        // The title is replaced only when the extra is non-empty, so a missing extra keeps the
        // default title.
        activityTitle = getIntent().getStringExtra("activityTitle");
        if (StringUtils.isNotEmpty(activityTitle)) {
            setTitle(activityTitle);
        }

        // Order data comes from preferences, not from the intent. Missing keys become ""
        // (platOrderId 0), and these defaults go into request bodies unchanged.
        appointmentNumber = AppPrefs.getString("settlementAppointmentNumber", "");
        resDate = AppPrefs.getString("settlementResDate", "");
        transactNo = AppPrefs.getString("settlementTransactNo", "");
        hosId = AppPrefs.getString("settlementHosId", "");
        hosName = AppPrefs.getString("settlementHosName", "");
        hosPatientId = AppPrefs.getString("settlementHosPatientId", "");
        platOrderId = AppPrefs.getInt("settlementPlatOrderId", 0);
        payState = AppPrefs.getString("settlementPayState", "");
        costTypeName = AppPrefs.getString("settlementCostTypeName", "");
        paySeq = AppPrefs.getString("settlementPaySeq", "");

        // Views and the adapter are set up before the first request is sent.
        initViews();

        loadSettlementDetail();
    }

    private void initViews() {
        //二维码
        qrCodeImage = (ImageView) findViewById(R.id.iv_img);
        qrCodeImage.setImageResource(R.drawable.ic_ibtn_qcode);
        // The QR code image starts hidden.
        qrCodeImage.setVisibility(View.GONE);
        qrCodeImage.setOnClickListener(new ExamSettlementQrCodeClickListener(this));
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        payNowButton.setOnClickListener(new ExamSettlementTyToggleClickListener(this));
        cancelPayButton = (Button) findViewById(R.id.btn_cancel_pay);
        cancelPayButton.setOnClickListener(new ExamSettlementTyRefreshClickListener(this));

        settlementDetailList = (ListView) findViewById(R.id.lv_settlement_detail);

        //以下为检查缴费列表的头部视图和脚部视图
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the list with attachToRoot false, so list layout params apply while
        // addHeaderView does the attaching.
        View listHeader = inflater.inflate(R.layout.ll_settlement_detail_ty_list_header, settlementDetailList, false);
        headerItemName = (TextView) listHeader.findViewById(R.id.tv_item_name);
        headerItemCost = (TextView) listHeader.findViewById(R.id.tv_item_cost);
        headerItemLayout = (LinearLayout) listHeader.findViewById(R.id.ll_list_item_head);
        // Header and footer are added before setAdapter; older Android versions require
        // addHeaderView to come before setAdapter.
        settlementDetailList.addHeaderView(listHeader);

        View listFooter = inflater.inflate(R.layout.ll_settlement_detail_ty_list_footer, settlementDetailList, false);
        patNameView = (TextView) listFooter.findViewById(R.id.tv_pat_name);
        idCardView = (TextView) listFooter.findViewById(R.id.tv_idcard);
        ageView = (TextView) listFooter.findViewById(R.id.tv_age);
        hospitalNameView = (TextView) listFooter.findViewById(R.id.tv_hospital_name);
        cardNumView = (TextView) listFooter.findViewById(R.id.tv_card_num);
        patNameLayout = (LinearLayout) listFooter.findViewById(R.id.ll_pat_name);
        idCardLayout = (LinearLayout) listFooter.findViewById(R.id.ll_idcard);
        ageLayout = (LinearLayout) listFooter.findViewById(R.id.ll_age);
        hospitalNameLayout = (LinearLayout) listFooter.findViewById(R.id.ll_hospital_name);
        cardNumLayout = (LinearLayout) listFooter.findViewById(R.id.ll_card_num);
        payStateView = (TextView) listFooter.findViewById(R.id.tv_pay_state);
        createTimeView = (TextView) listFooter.findViewById(R.id.tv_create_time);
        transactNumView = (TextView) listFooter.findViewById(R.id.tv_transact_num);
        invoiceNumView = (TextView) listFooter.findViewById(R.id.tv_invoice_num);
        transactNumLayout = (LinearLayout) listFooter.findViewById(R.id.ll_transact_num);
        invoiceNumLayout = (LinearLayout) listFooter.findViewById(R.id.ll_invoice_num);
        disclaimerView = (TextView) listFooter.findViewById(R.id.tv_disclaimer);
        settlementDetailList.addFooterView(listFooter);

        settlementAdapter = new SettlementDetailAdapter(this, items);
        settlementDetailList.setAdapter(settlementAdapter);
    }

    /**
     * 查询检查结算项目详情列表.
     */
    private void loadSettlementDetail() {
        // Without a network only a toast appears: no loading dialog and no request. The other
        // three request methods behave the same way.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("platOrderId", platOrderId);
                object.put("hosId", hosId);
                // The body always carries the NOT code of PayStatus, whatever the stored payState
                // field holds.
                object.put("payState", CodeEnums.PayStatus.NOT.getCode());
                object.put("hosPatientId", hosPatientId);
                object.put("appointmentNumber", appointmentNumber);
                object.put("resDate", resDate);
                object.put("transactNo", transactNo);

                loadingHelper.showLoading(this, "获取结算详情中...", dialogCallback);
                // The token is read from preferences on every call and defaults to "".
                httpClient.request("102102", object.toString(), AppPrefs.getString("token", ""), netCallback, TYPE_FIRST);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 查询就诊人信息.
     */
    final void queryPatientInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("hosId", hosId);
                object.put("psnId", AppPrefs.getString("psnId", ""));
                // Besides the hospital, only the psnId preference and the fixed typeFlag "0" are
                // sent.
                object.put("typeFlag", "0");

                loadingHelper.showLoading(this, "正在查询中...", dialogCallback);
                httpClient.request("10040401", object.toString(), AppPrefs.getString("token", ""), netCallback, TYPE_SECOND);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 上传收费信息.
     */
    final void uploadPayInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("hosId", hosId);
                object.put("cardId", AppPrefs.getString("idcard", ""));
                object.put("appointmentNumber", appointmentNumber);
                object.put("resDate", resDate);
                object.put("transactNo", transactNo);
                object.put("hosPatientId", hosPatientId);

                // visitNo is read from preferences when this method runs, unlike the fields loaded
                // in onCreate.
                object.put("visitNo", AppPrefs.getString("settlementVisitNo", ""));
                object.put("totalCost", totalCost);
                object.put("platOrderId", platOrderId);
                // A null extend becomes an empty JSON array, so the key is always present.
                object.put("extend", extend != null ? extend : new JSONArray());
                // paySeq is added only when non-empty; otherwise the key is absent from the body.
                if (StringUtils.isNotEmpty(paySeq)) {
                    object.put("paySeq", paySeq);
                }

                loadingHelper.showLoading(this, "上传收费信息中...", dialogCallback);
                httpClient.request("102105", object.toString(), AppPrefs.getString("token", ""), netCallback, TYPE_THIRD);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 上传收费数据.
     */
    final void uploadSettlementData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("hosId", hosId);
                // This request sends only the hospital and the order ID.
                object.put("platOrderId", platOrderId);

                loadingHelper.showLoading(this, "数据上传中...", dialogCallback);
                httpClient.request("102108", object.toString(), AppPrefs.getString("token", ""), netCallback, TYPE_FOURTH);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 去支付.
     */
    final void toPay() {
        // The payment page needs the hospital ID, the business type code, a per-hospital payment
        // URL and the order ID.
        Intent toPay = new Intent(this, ToPayWebActivity.class);
        toPay.putExtra("hosId", hosId);//传入医院ID
        toPay.putExtra("payWebType", CodeEnums.PaymentBusinessType.EXAM_SETTLEMENT.getCode());
        // The payment URL is looked up under HRREN_PAYFOR_URL keyed by hosId, defaulting to "".
        toPay.putExtra("payAskUrl", AppPrefs.getStringKeyed("HRREN_PAYFOR_URL", hosId, ""));//传入平台支付地址
        // The int is turned into a string, e.g. 123 becomes "123".
        toPay.putExtra("orderId", platOrderId + "");//传入订单ID
        // Request code 57 is matched in onActivityResult.
        startActivityForResult(toPay, 57);
    }

    /**
     * Does nothing when Message is null; the positive button's handler is empty, and the dialog is
     * not cancelable.
     */
    void showDialog(String title, String Message, String buttonText) {
        if (Message != null) {
            AlertDialogHelper builder = new AlertDialogHelper(this);
            builder.create().setTitle(title).setMessage(Message)
                    .setPositiveButton(buttonText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    /**
     * Same as showDialog, except that pressing the positive button finishes this activity.
     */
    final void showAlertDialog(String title, String Message, String buttonText) {
        if (Message != null) {
            AlertDialogHelper builder = new AlertDialogHelper(this);
            builder.create().setTitle(title).setMessage(Message)
                    .setPositiveButton(buttonText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭当前Activity
                            finish();
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    /**
     * 为TextView设置文本，为空时隐藏TextView
     * 若TextView的Parent View也hide掉需要把其parent view传入
     *
     * @param str      要设置的值
     * @param view     TextView
     * @param viewHide 若TextView的Parent View也hide掉需要把其parent view传入
     */
    void setTextOrHide(String str, TextView view, LinearLayout viewHide) {
        // A non-empty str sets the text and shows viewHide. An empty str clears the text and hides
        // viewHide; e.g. ("", view, layout) leaves text "" and layout GONE. A null viewHide means
        // only the text changes.
        if (StringUtils.isNotEmpty(str)) {
            view.setText(str);
            if (viewHide != null) {
                viewHide.setVisibility(View.VISIBLE);
            }
        } else {
            view.setText("");
            if (viewHide != null)
                viewHide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results from the payment page (request code 57) are handled.
        if (requestCode == 57) {
            //支付成功
            if (resultCode == Activity.RESULT_OK) {
                // Passes RESULT_OK up to the activity that opened this screen before closing.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //支付失败或取消 刷新列表
                loadSettlementDetail();
            }
        }

    }

}
