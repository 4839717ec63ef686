/*
 * Collects a visiting card's hospital, type and number, obtains and checks an SMS code, and
 * submits the card. onCreate clears saved card info, reads the phone number and device ID, and
 * decides from a per-hospital flag whether the device-binding row is shown; onResume then reloads
 * hospital, card type and flag values from AppPrefs each time the page returns. requestCaptcha,
 * verifyCaptcha and submitCard each post JSON through the one HttpClient to one shared response
 * callback, told apart by request code. A Timer and a Handler drive the resend countdown shown in
 * captchaText.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * Description: 个人中心-添加就诊卡窗口
 *******************************************************/
public class AddAvisitingCardActivity extends BaseActivity{
	/**
	 * Request codes, passed as the last argument of each request so the one shared
	 * responseCallback can tell which call is answering.
	 */
	private static final int REQUEST_ADD_CARD = 1;
	private static final int REQUEST_SEND_CAPTCHA = 3;
	private static final int REQUEST_VERIFY_CAPTCHA = 4;

	private TextView cardTypeText, hospitalText;
	EditText cardNumberInput;
	LinearLayout getCaptchaLayout;
	private RelativeLayout chooseCardTypeLayout;
	RelativeLayout bindDeviceLayout;
	TextView captchaText;

	private TextView submitText;

	private String verifyCode;
	private String bindDeviceFlag;
	private String hosId;
	private String cardCommonFlag;

	String deviceId;
	String phoneNumber;
	String cardType;
	String cardNumber;

	final LoadingHelper progressHelper = new LoadingHelper();
	protected HttpClient screenClient = new HttpClient();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_visiting_card);
		setTitle("添加就诊卡");
		// 绑定控件
		submitText = (TextView) findViewById(R.id.txt_submit);
		setViewVisiableBySynchronization(submitText);
		submitText.setText("保存");
		captchaInput = (EditText) findViewById(R.id.et_captcha);
		captchaText = (TextView) findViewById(R.id.tv_captcha);
		getCaptchaLayout = (LinearLayout) findViewById(R.id.get_captcha);
		cardTypeText = (TextView) findViewById(R.id.tv_card_type);
		hospitalText = (TextView) findViewById(R.id.tv_card_hospital);
		cardNumberInput = (EditText) findViewById(R.id.card_num);
		bindDeviceLayout = (RelativeLayout) findViewById(R.id.bindDevice_lay);
		chooseCardTypeLayout = (RelativeLayout) findViewById(R.id.rl_choose_card_type);
		// Card info is cleared before onResume reads it, so a freshly opened page shows the
		// defaults, such as 请选择 for the hospital, until new values are stored.
		AppPrefs.clearCardInfo();

		// 加载数据
		phoneNumber = AppPrefs.getString("phoneNumber", "");
		deviceId = AppPrefs.getString("deviceId", "");
		cardNumberInput.addTextChangedListener(new AddVisitCardTextWatcher(
				this));

		// 设置监听器
		submitText.setOnClickListener(new AddVisitCardSubmitClickListener(this)); 
		// The flag is stored under IF_BIND_DEVICE keyed by the saved hosId, not cardHosId; only
		// the exact value 0 shows the binding row, and an empty or any other value hides it.
		bindDeviceFlag = AppPrefs.getStringKeyed("IF_BIND_DEVICE",AppPrefs.getString("hosId", ""), "");
		if (StringUtils.isNotEmpty(bindDeviceFlag)&&"0".equals(bindDeviceFlag)) {
			bindDeviceLayout.setVisibility(View.VISIBLE);
		}else {
			bindDeviceLayout.setVisibility(View.GONE);
		}

		// 获取短信验证码按钮，监听
		getCaptchaLayout
				.setOnClickListener(new AddVisitCardValidateClickListener(this));

		chooseCardTypeLayout
				.setOnClickListener(new ChooseVisitCardTypeClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		hospitalText.setText(AppPrefs.getString("cardHosName", "请选择"));
		cardTypeText.setText(AppPrefs.getString("cardTypeName", ""));
		// These fields are re-read on every resume, so the request methods send whatever values
		// were last stored.
		hosId = AppPrefs.getString("cardHosId", "");
		cardType = AppPrefs.getString("cardType", "");
		cardCommonFlag = AppPrefs.getString("cardCommonFlag", "");
	}

	// 请求验证码
	final void requestCaptcha() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("cardType", cardType);
				requestData.put("cardNumber", cardNumber);
				requestData.put("appImei", deviceId);
				requestData.put("telNumber", phoneNumber);
				// The progress dialog is shown before the request is sent; cancelling it goes to
				// progressCallback.
				progressHelper.show(this, "获取验证码中...", progressCallback);
				screenClient.request("100223", requestData.toString(),
						AppPrefs.getString("token", null), responseCallback,
						REQUEST_SEND_CAPTCHA);
			} catch (JSONException e) {
			}
		}
	}

	// 验证验证码有效性
	final void verifyCaptcha() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			// An empty code stops here with an alert and sends nothing; unlike the other two
			// requests, this one shows no progress dialog.
			verifyCode = captchaInput.getText().toString();
			if (TextUtils.isEmpty(verifyCode)) {
				alertMyDialog("请添加短信验证码!");
				return;
			}
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("cardType", cardType);
				requestData.put("cardNumber", cardNumber);
				requestData.put("appImei", deviceId);
				requestData.put("telNumber", phoneNumber);
				requestData.put("verifyCode", verifyCode);
				screenClient.request("100224", requestData.toString(),
						AppPrefs.getString("token", null), responseCallback,
						REQUEST_VERIFY_CAPTCHA);
			} catch (JSONException e) {
			}
		}
	}

	// 请示验证码倒计时
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The handler was built with the no-argument constructor, so it runs on the Looper of
			// the thread that created the activity, and the text changes below happen there rather
			// than on the Timer thread.
			switch (msg.what) {
			case 1:
				// Each message with what == 1 takes one second off the count; on reaching 0 the
				// timer is cancelled, the captcha text is re-enabled and reset, and its tag is set
				// to 0.
				countdownSeconds--;

				if (countdownSeconds == 0) {
					countdownTimer.cancel();
					captchaText.setEnabled(true);
					captchaText.setText("重新获取");
					captchaText.setTag(String.valueOf(0));
				} else {
					// Values under 10 get a leading zero, so 9 shows as 09秒.
					if (countdownSeconds >= 10)
						captchaText.setText(String.format("%d秒", countdownSeconds));
					else
						captchaText.setText(String.format("0%d秒", countdownSeconds));
				}
				break;

			default:
				break;
			}
		}
	};

	// 提交就诊卡信息
	public void submitCard() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Without a network, submit shows a toast, while the two captcha methods show a
			// dialog.
			this.showToast(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("sysCode", AppPrefs.getString("sysCode", ""));
				requestData.put("hosId", hosId);
				requestData.put("psnId", AppPrefs.getString("psnId", ""));
				requestData.put("cardType", cardType);
				requestData.put("cardNumber", cardNumber);
				// The new card is always sent with defaultFlag 0.
				requestData.put("defaultFlag", "0");
				requestData.put("appImei", deviceId);  
				progressHelper.show(this, "提交中...", progressCallback);
				screenClient.request(
						"100206",
						requestData.toString(),
						AppPrefs.getString("token", ""), responseCallback, REQUEST_ADD_CARD);

			} catch (JSONException e) {
				LogUtils.logError("获取数据失败" + e.getMessage());

			}
		}
	}

	Timer countdownTimer;
	CountdownTask countdownTask;
	/**
	 * The count starts at 62, not 60: the first startCountdown sends one message directly and the
	 * zero-delay tick sends another, so the display begins at 60; after a finished run the count
	 * is 0 and is reset to exactly 60, and the first tick shows 59.
	 */
	int countdownSeconds = 62;
	private EditText captchaInput = null;

	final void startCountdown() {
		// A new daemon Timer is created on every call, and a daemon timer does not keep the
		// process alive.
		countdownTimer = new Timer(true);
		if (countdownSeconds == 0) {
			countdownSeconds = 60;
			scheduleCountdownTick();
		} else {
			scheduleCountdownTick();
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Runs on the Timer's thread and only posts a message, leaving the count and all view changes
	 * to the handler.
	 */
	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	public void scheduleCountdownTick() {
		if (countdownTimer != null) {
			if (countdownTask != null) {
				countdownTask.cancel();
			}

			countdownTask = new CountdownTask();
			// Any earlier task is cancelled first so only one tick stream runs; the new one fires
			// at once and then every 1000 ms. Nothing is scheduled while countdownTimer is null,
			// so startCountdown creates the timer before calling this.
			countdownTimer.schedule(countdownTask, 0, 1000);
		}
	}

	/**
	 * 等待对话框取消监听
	 */
	private final LoadingHelper.ProgressCallback progressCallback = new AddVisitCardDismissListener(
			this);

	/**
	 * 服务器返回结果监听
	 */
	private final HttpCallbacks.ResponseCallback responseCallback = new AddVisitCardResponseHandler(
			this);

}
