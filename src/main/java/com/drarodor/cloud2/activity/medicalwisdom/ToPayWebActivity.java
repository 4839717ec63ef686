/*
 * Runs an in-app payment page in a WebView, then reports or checks the payment result when the
 * user leaves. onCreate reads the order data from the Intent, builds the page URL for the payment
 * type and loads it. Leaving by the back key or title button goes through onExitRequested:
 * settlement orders post a status update at once, while the other two types wait on a three-second
 * countdown and then query the server. All four requests share one loading dialog, one cancel
 * listener and one response callback, and the callback tells them apart by their REQ_ codes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.CountdownDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ToPayWebActivity extends BaseActivity {

	/** 结算状态提交 */
	private static final int REQ_PAY_SUBMIT = 1;
	/** 支付查询 */
	private static final int REQ_PAY_QUERY = 2;
	/** 体检查询 */
	private static final int REQ_CHECKUP_QUERY = 3;
	/** 数据上传 */
	private static final int REQ_DATA_UPLOAD = 4;

	/** 支付类型 */
	public static final String EXTRA_PAY_WEB_TYPE = "payWebType";
	/** 支付请求url */
	public static final String EXTRA_PAY_ASK_URL = "payAskUrl";
	/** 订单号 */
	public static final String EXTRA_ORDER_ID = "orderId";
	/** 订单费用 */
	public static final String EXTRA_ORDER_FEE = "orderFee";
	/** 医院编号 */
	public static final String EXTRA_HOS_ID = "hosId";
	/** 订单时间 */
	public static final String EXTRA_ORDER_TIME = "orderTime";
    /** 订单名称 */
    public static final String EXTRA_ORDER_NAME = "orderName";
    /** 订单过期时间 */
    public static final String EXTRA_PAY_EXPIRE = "payExpire";
    /** 通知地址 */
    public static final String EXTRA_NOTIFY_URL = "notifyUrl";
    /** 查询结果地址 */
    public static final String EXTRA_CHECK_URL = "checkURL";
    /** 异常地址 */
    public static final String EXTRA_ABNORMAL_URL = "abnormalUrl";
    /** 签名方式 */
    public static final String EXTRA_SIGN_TYPE = "signType";
	/**
	 * Order key used in the page URL, the signature input and both query bodies; the checkup query
	 * sends it as platCheckupId.
	 */
	private String orderId;
	
	ProgressBar progressBar;
	/**
	 * Compared against the PaymentBusinessType codes in onCreate and onExitRequested; it is 0 when
	 * the extra is absent.
	 */
	int payWebType;

	private String hosId;	
	/** 支付url */
	private String payUrl;
	private String payAskUrl;
	/** 结算生成的加密签名 */
	private String md5Sign;
	/** 加入渠道 */
	private String joinType = "1";
	/**
	 * Read when the instance is constructed, before onCreate runs, so a later change to the stored
	 * value is not seen by this screen.
	 */
	private String authPsw = AppPrefs.getString("authPsw", "");
	private String psnId;
    private String orderTime;
    private String orderName;
    private String payExpire;
    private String notifyUrl;
    private String checkUrl;
    private String abnormalUrl;
    private String signType;
    /**
     * Falls back to 0.00 when the caller passes no fee.
     */
    private double orderFee;

	/** 退出流程开始后置为 false */
	boolean canQueryOnExit = true;
    /**
     * Only set for exam settlement, from a per-hospital preference keyed by hosId; other types
     * leave it as the empty string.
     */
    private String clinicCancelFlag = "";// 是否显示临床取消的标记

	/**
	 * One helper serves every request here, so only one loading dialog is shown at a time.
	 */
	final LoadingHelper progressHelper = new LoadingHelper();

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_alipay_layout);
		// 设置Title
		setTitle("支付台");
		// A missing type gives 0, which matches none of the branches below unless one of the enum
		// codes is 0.
		payWebType = getIntent().getIntExtra(EXTRA_PAY_WEB_TYPE, 0);
		payAskUrl = getIntent().getStringExtra(EXTRA_PAY_ASK_URL);
		orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
		orderFee = getIntent().getDoubleExtra(EXTRA_ORDER_FEE, 0.00);
		hosId = getIntent().getStringExtra(EXTRA_HOS_ID);
		orderTime = getIntent().getStringExtra(EXTRA_ORDER_TIME);
		orderName = getIntent().getStringExtra(EXTRA_ORDER_NAME);
		payExpire = getIntent().getStringExtra(EXTRA_PAY_EXPIRE);
		notifyUrl = getIntent().getStringExtra(EXTRA_NOTIFY_URL);
		checkUrl = getIntent().getStringExtra(EXTRA_CHECK_URL);
		abnormalUrl = getIntent().getStringExtra(EXTRA_ABNORMAL_URL);
		signType = getIntent().getStringExtra(EXTRA_SIGN_TYPE);
		psnId = AppPrefs.getString("psnId", "");
		// The signature input is plain concatenation: orderId "A1" with joinType "1" hashes "A11"
		// followed by authPsw; only the REGISTER URL carries it.
		md5Sign = EncryptUtils.encrypt(orderId + joinType + authPsw);
		//根据不同支付类型拼接请求url
		if (payWebType == CodeEnums.PaymentBusinessType.EXAM_SETTLEMENT.getCode()) {
            payUrl = payAskUrl + "clinicalPay.do?orderId=" + orderId
                    + "&joinType=1&psnId=" + psnId;
            // 判断是否要显示临床取消
            clinicCancelFlag = AppPrefs.getStringKeyed(
                    "IF_SHOW_CLINIC_CANCEL", hosId, "");
        } else if (payWebType == CodeEnums.PaymentBusinessType.REGISTER.getCode()) {
			// The registration page is the only one that also gets the MD5sign parameter.
			payUrl = payAskUrl + "payBank.do?orderId=" + orderId
					+ "&joinType=1&psnId=" + psnId + "&MD5sign=" + md5Sign;
			
		} else if (payWebType == CodeEnums.PaymentBusinessType.PHYSICALORDER.getCode()) {
			payUrl = payAskUrl + "checkUpPay.do?orderId=" + orderId
					+ "&joinType=1&psnId=" + psnId;
		}
		logError(payUrl);
		titleView = (TextView) this.findViewById(R.id.iv_backtitle);
		titleView.setOnClickListener(new PayWebClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progress);

		webView = (WebView) this.findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持自动打开新窗口
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);// 根据内容大小缩放
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		// 设置数据库缓存路径
		webSettings.setDatabasePath(this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath());
		// 1024 * 1024 * 5 = 5,242,880 bytes, a 5 MB app cache limit.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
		webSettings.setGeolocationEnabled(true);// 启用地理定位
		webSettings.setJavaScriptEnabled(true);
		// 设置是否允许WebView使用File协议
		webSettings.setAllowFileAccess(true);

		
		// The load is started before the WebView and Chrome clients are attached on the next
		// lines.
		webView.loadUrl(payUrl);

		webView.setWebViewClient(new PayWebViewClient(this));

		webView.setWebChromeClient(new PayWebChromeClient(this));

		// Page scripts reach the methods of AndroidJsBridge through the global name androidJs.
		webView.addJavascriptInterface(
				new AndroidJsBridge(this), "androidJs");
	}

	/**
	 * 提交结算支付状态
	 */
	private void submitSettlement() {

		// When offline the method only shows a toast; no dialog is opened and no request is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

		JSONObject requestMsg = new JSONObject();
		try {
			// These settlement values are read from preferences; missing keys fall back to 0 or
			// the empty string.
			requestMsg.put("platOrderId",
					AppPrefs.getInt("settlementPlatOrderId", 0));
			requestMsg.put("hosId", hosId);
			// Reports the order with the NOT pay status code.
			requestMsg.put("payState", CodeEnums.PayStatus.NOT.getCode());
			requestMsg.put("hosPatientId",
					AppPrefs.getString("settlementHosPatientId", ""));
			requestMsg.put("appointmentNumber",
					AppPrefs.getString("settlementAppointmentNumber", ""));
			requestMsg.put("resDate",
					AppPrefs.getString("settlementResDate", ""));
			requestMsg.put("transactNo",
					AppPrefs.getString("settlementTransactNo", ""));

			progressHelper.show(this, "获取数据中...", dialogCancelListener);
			// Both the dialog and the request sit inside the try, so if any put throws, neither
			// happens and the exception is dropped.
			httpClient.request("102102", requestMsg.toString(),
					AppPrefs.getString("token", ""), requestCallback,
					REQ_PAY_SUBMIT);
		} catch (JSONException e) {
		}
	}
	
	/**
	 * 上传结算数据
	 */
	private void uploadSettlementData() {

		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject requestMsg = new JSONObject();
		try {
			requestMsg.put("hosId", hosId);
			requestMsg.put("platOrderId",
					AppPrefs.getInt("settlementPlatOrderId", 0));
			progressHelper.show(this, "数据上传中...", dialogCancelListener);
			httpClient.request("102108", requestMsg.toString(),
					AppPrefs.getString("token", ""), requestCallback,
					REQ_DATA_UPLOAD);
		} catch (JSONException e) {
		}
	}

	/**
	 * The left button starts the same exit flow as the back key; the right button uploads
	 * settlement data.
	 */
	final View.OnClickListener titleClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			if (v.getId() == R.id.leftButton) {
				onExitRequested();
			} else if (v.getId() == R.id.rightButton) {
				uploadSettlementData();
			}

		}
	};

	/**
	 * Cancelling the loading dialog aborts whatever request httpClient is running.
	 */
	private final LoadingHelper.ProgressCallback dialogCancelListener = new LoadingHelper.ProgressCallback() {
		public void onProgressCancel(DialogInterface dialogInterface) {
			httpClient.cancel();
		}
	};

	/**
	 * 查询支付结果
	 */
	final void queryPayResult() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

		JSONObject requestMsg = new JSONObject();
		try {
			// A failed put is only logged; the request below is still sent with whatever fields
			// were added.
			requestMsg.put("orderId", orderId);
			requestMsg.put("hosId", hosId);
			requestMsg.put("psnId", psnId);

		} catch (JSONException e) {
			LogUtils.error(e.getMessage());
		}

		progressHelper.show(ToPayWebActivity.this, "正在查询中...",
				dialogCancelListener);
		// Unlike the settlement calls, the token defaults to null here when none is stored.
		httpClient.request("100903", requestMsg.toString(),
				AppPrefs.getString("token", null), requestCallback,
				REQ_PAY_QUERY);
	}

	/**
	 * 查询体检订单结果
	 */
	final void queryCheckupResult() {

		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

		JSONObject requestMsg = new JSONObject();
		try {
			// The checkup query identifies the order by orderId alone, under the key
			// platCheckupId.
			requestMsg.put("platCheckupId", orderId);

		} catch (JSONException e) {
			LogUtils.error(e.getMessage());
		}

		progressHelper.show(ToPayWebActivity.this, "正在查询中...", dialogCancelListener);
		httpClient.request("102408", requestMsg.toString(),
				AppPrefs.getString("token", null), requestCallback,
				REQ_CHECKUP_QUERY);
	}

	final void onExitRequested() {
		// The flag is cleared first, even when the request later stops because the network is
		// unavailable.
		canQueryOnExit = false;
		if (payWebType == CodeEnums.PaymentBusinessType.EXAM_SETTLEMENT.getCode()) {	
			submitSettlement();
		} else if (payWebType == CodeEnums.PaymentBusinessType.REGISTER.getCode()) {
			// Waits through a three-second countdown before querying, so the server has time to
			// record the payment.
			final CountdownDialog countdownDialog = new CountdownDialog(this);
			countdownDialog
					.setOnFinishListener(new CountdownDialog.CountdownFinishListener() {
						
						@Override
						public void onFinish() {
							queryPayResult();
						}
					});
			countdownDialog.startCountdown(3);
		} else if (payWebType == CodeEnums.PaymentBusinessType.PHYSICALORDER.getCode()) {
			final CountdownDialog countdownDialog = new CountdownDialog(this);
			countdownDialog
					.setOnFinishListener(new CountdownDialog.CountdownFinishListener() {
						
						@Override
						public void onFinish() {
							queryCheckupResult();
						}
					});
			countdownDialog.startCountdown(3);
		}
	}

	/**
	 * Receives the results of all four requests; the request code passed to httpClient.request
	 * selects the handling.
	 */
	final private HttpCallbacks.ResponseCallback requestCallback = new PayRequestCallback(
			this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event goes to the exit flow and is consumed; repeat events from a
		// held key are passed to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onExitRequested();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private WebView webView;
}
