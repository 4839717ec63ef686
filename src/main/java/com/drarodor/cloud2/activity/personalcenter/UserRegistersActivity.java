/*
 * Registers a new user from a form holding name, ID card, phone, password and its confirmation,
 * captcha, an invitation code and an agreement checkbox. The register button starts disabled, and
 * watchers on each input field plus a checkbox listener receive this activity. onCreate builds the
 * views, starts a 100 ms delayed task and fetches registration settings from the server.
 * requestCaptcha validates the ID card and phone before asking for a code, and a daemon Timer then
 * posts message 1 each second to countdownHandler. submitRegister sends the form; all three
 * requests share one loading callback and one response callback, told apart by their request tags.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class UserRegistersActivity extends BaseActivity {

	EditText usernameEdit = null;
	EditText phoneEdit = null;
	EditText idCardEdit = null;
	EditText passwordEdit = null;
	EditText confirmPasswordEdit = null;
	EditText invitationCodeEdit = null;//邀请码
	TextView titleText;
	Button registerButton = null;
	EditText captchaEdit = null;
	TextView captchaText;
	LinearLayout captchaLayout;
	CheckBox agreeCheckBox;

	final LoadingHelper loadingHelper = new LoadingHelper();
	protected HttpClient requestHelper = new HttpClient();

	private static final int REQUEST_CODE_ONE = 1;
	private static final int REQUEST_CODE_TWO = 2;
	private static final int REQUEST_CODE_THREE = 3;
	private static final int REQUEST_CODE_FOUR = 4;
	Timer countdownTimer = new Timer(true);
	String fromPage;
	/**
	 * A value of "0" makes the agreement checkbox mandatory in isFormValid, and the field starts
	 * as "0".
	 */
	String showInvitation = "0";

	/**
	 * isFormValid fails until this is true, even if the captcha field holds text.
	 */
	boolean captchaVerified = false;
	String verifyKey;
	String verifyValue;
	/**
	 * Sent as registerProtocol in the captcha request. Being an int field, it is 0 until assigned.
	 */
	int protocolType;//获取验证码时需要上传
	String verifyFlag;
	
	String protocolId;
	String registerProtocol;
	String registerVersion;
	/**
	 * Like registerProtocol, these go into the register request as they stand. org.json drops a
	 * key whose value is null, so any that were never set are left out of the payload.
	 */
	String consentCode;
	String consentVersion;
	
	private LinearLayout invitationLayout;
	/**
	 * Per-hospital IF_SHOW_INVITATION value; "0" shows the invitation-code row.
	 */
	private String invitationSetting;//邀请码显示设置

	/**
	 * Starts at 60, and resetCountdown restores 60 once it has reached zero.
	 */
	int countdownSeconds = 60;

	/**
	 * 倒计时
	 */
	class CountdownTask extends TimerTask {

		@Override
		public void run() {

			// Runs on the timer thread, so it only posts a message for countdownHandler to act on.
			Message message = new Message();
			message.what = 1;
			countdownHandler.sendMessage(message);

		}

	}

	/**
	 * 开始倒计时
	 */

	public void startCountdown() {
		// The previous task is cancelled first so that only one per-second tick is scheduled. The
		// first tick fires immediately.
		if (countdownTimer != null) {
			if (countdownTask != null) {
				countdownTask.cancel();
			}
			countdownTask = new CountdownTask();
			countdownTimer.schedule(countdownTask, 0, 1000);
		}
	}

	/**
	 * 重新倒计时
	 */
	final void resetCountdown() {
		// Replaces countdownTimer with a new daemon Timer. With seconds remaining, the countdown
		// resumes and one extra tick is posted at once; otherwise it restarts from 60.
		countdownTimer = new Timer(true);
		if (countdownSeconds != 0) {
			startCountdown();
			Message m = new Message();
			m.what = 1;
			countdownHandler.sendMessage(m);
		} else {
			countdownSeconds = 60;
			startCountdown();
		}
	}

	CountdownTask countdownTask;

	private Handler countdownHandler = new RegistersCountdownHandler(this);

	private final LoadingHelper.ProgressCallback loadingCallback = new RegistersDismissCallback(
			this);
	private final HttpCallbacks.ResponseCallback requestCallback = new RegistersResponseHandler(
			this);

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_registers);
		initViews();
		// The title views are looked up after initViews. The register listener is attached after
		// scheduleInit, and the settings fetch runs last, showing the loading dialog.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		titleView.setText("注册");
		scheduleInit();

		registerButton.setOnClickListener(new RegistersSubmitListener(this));
		fetchInvitationConfig();

	}

	/**
	 * 表单验证
	 */
	final boolean isFormValid() {
		/*
		 * 1、用户名验证 2、手机号码验证 3、密码验证 4、验证码验证
		 */
		String userName = usernameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String idCard = idCardEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		String captcha = captchaEdit.getText().toString();

		// Checks run in this order and stop at the first failure: ID card blank or rejected by
		// ValidateUtils, then name, password, confirmation, phone, captchaVerified and captcha
		// text. The agreement checkbox comes last and counts only while showInvitation is "0".
		// Fields containing only whitespace count as blank.
		if (idCard == null || "".equals(idCard.trim())
				|| !ValidateUtils.isIdCard(idCard)) {
			return false;

		} else if (userName == null || "".equals(userName.trim())) {
			return false;

		} else if (password == null || "".equals(password.trim())) {
			return false;

		} else if (confirmPassword == null || "".equals(confirmPassword.trim())) {
			return false;

		} else if (phone == null || "".equals(phone.trim())) {
			return false;

		} else if (!captchaVerified) {
			return false;

		} else if (captcha == null || "".equals(captcha.trim())) {
			return false;

		} else if (StringUtils.isNotEmpty(showInvitation)
				&& "0".equals(showInvitation) && !agreeCheckBox.isChecked()) {
			// 未勾选同意
			return false;

		}
		return true;

	}

	/**
	 * 初始化
	 */
	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.et_username);
		phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
		idCardEdit = (EditText) findViewById(R.id.et_card);
		
		// The hint wording depends on AppConfig.isPhoneEmpty().
		if(AppConfig.isPhoneEmpty()) {
			idCardEdit.setHint("请输入身份证号,区分字母大小写");
		}else {
			idCardEdit.setHint("请输入身份证号");
		}
		
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirmpassword);
		// 注册按钮
		registerButton = (Button) findViewById(R.id.btn_register);
		// Starts disabled so the form cannot be submitted before any input.
		registerButton.setEnabled(false);
		captchaLayout = (LinearLayout) findViewById(R.id.get_captcha);
		captchaEdit = (EditText) findViewById(R.id.et_captcha);
		captchaText = (TextView) findViewById(R.id.tv_captcha);
		titleText = (TextView) findViewById(R.id.reg_title);
		agreeCheckBox = (CheckBox) findViewById(R.id.isAgree_btn);
		invitationCodeEdit = (EditText) findViewById(R.id.tv_invitationCode);
		invitationLayout = (LinearLayout)findViewById(R.id.invitation_lay);
		
		//取得邀请码相关设置
		invitationSetting = AppPrefs.getStringKeyed("IF_SHOW_INVITATION", AppPrefs.getString("hosId", ""), "");
		// A value of "0" for this hospital shows the invitation row; any other value, including
		// empty, hides it.
		if(StringUtils.isNotEmpty(invitationSetting) && "0".equals(invitationSetting)){
			//显示注册邀请码
			setViewVisiableBySynchronization(invitationLayout);
		}else{
			//不显示注册邀请码
			setViewGoneBySynchronization(invitationLayout);
		}

		captchaLayout.setOnClickListener(new RegistersPhoneCheckListener(this));
		
		titleText.setOnClickListener(new RegistersNoticeClickListener(this));
		
		agreeCheckBox.setOnClickListener(new AgreementCheckListener(this));
		
		idCardEdit.addTextChangedListener(new CardTextWatcher(this));
		usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		captchaEdit.addTextChangedListener(new CaptchaTextWatcher(this));
	}

	/**
	 * 延时100ms执行任务
	 */
	private void scheduleInit() {
		// Runs RegistersShowKeyboardTask once, after 100 ms, on a new non-daemon Timer.
		new Timer().schedule(new RegistersShowKeyboardTask(this), 100);
	}

	/**
	 * 提交注册申请
	 */
	final void submitRegister(String userName, String phoneNumber,
			String idCard, String password, String captchaCode, String invitationCode) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			JSONObject object = new JSONObject();
			try {
				object.put("sysCode", AppPrefs.getString("sysCode", ""));
				object.put("phone", phoneNumber);
				// The captcha and password are trimmed and then passed through
				// EncryptUtils.encrypt twice. The phone and ID card are sent as given, and the ID
				// card goes out both as idCard and as user.
				object.put(
						"verifyCode",
						EncryptUtils.encrypt(EncryptUtils
								.encrypt(captchaCode.trim())));
				object.put(
						"password",
						EncryptUtils.encrypt(EncryptUtils.encrypt(password
								.trim())));
				object.put("userType", "1");
				object.put("idCard", idCard);
				object.put("user", idCard);
				object.put("name", userName);
				object.put("fromProduct","2");
				object.put("registerProtocol", registerProtocol);
				object.put("invitationCode", invitationCode);
				object.put("consentCode", consentCode);
				object.put("consentVersion", consentVersion);
				// The response arrives in requestCallback tagged REQUEST_CODE_ONE. requestCaptcha
				// uses REQUEST_CODE_TWO and fetchInvitationConfig uses REQUEST_CODE_THREE.
				loadingHelper.show(this, "加载中...", loadingCallback);
				requestHelper.request("10020102",
						object.toString(),
						AppPrefs.getString("token", null),
						requestCallback, REQUEST_CODE_ONE);
			} catch (JSONException e) {
			}
		} else {
			alertMyDialog(getString(R.string.no_network));
		}
	}

	/**
	 * 获取注册相关配置
	 */
	private void fetchInvitationConfig() {
		// Asks for registration settings, sending only the channel code.
		if (NetworkUtils.isNetworkAvailable(this)) {
			JSONObject object = new JSONObject();
			try {
				object.put("sysCode", AppPrefs.getString("sysCode", ""));
				loadingHelper.show(this, "加载中...", loadingCallback);
				requestHelper.request("10021901",
						object.toString(),
						AppPrefs.getString("token", null),
						requestCallback, REQUEST_CODE_THREE);
			} catch (JSONException e) {

			}
		} else {
			alertMyDialog(getString(R.string.no_network));
		}
	}

	/**
	 * 关闭加载窗口
	 */
	@Override
	protected void onDestroy() {
		loadingHelper.dismiss();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// Removing every queued message keeps ticks the timer has already posted from reaching the
		// handler after destroy.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 获取验证码
	 */
	final void requestCaptcha() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			String userInput = idCardEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			// Validates in order: empty ID card, invalid ID card, empty phone, invalid phone. The
			// first failure shows a dialog and nothing is sent.
			if(TextUtils.isEmpty(userInput)) {
				alertMyDialog("身份证不能为空");
			}else if(!ValidateUtils.isIdCard(userInput)) {
				alertMyDialog("身份证号码输入不正确");
			}
			else if(TextUtils.isEmpty(phone)) {
				alertMyDialog("手机号不能为空");
			}else if(!ValidateUtils.isPhone(phone)) {
				alertMyDialog("手机号码输入不正确");
			}else{
				JSONObject object = new JSONObject();
				try {
					// The trimmed ID card goes out as both patientCard and user, and
					// registerProtocol carries protocolType.
					object.put("patientCard", idCardEdit.getText().toString()
							.trim());
					object.put("sysCode", AppPrefs.getString("sysCode", ""));
					object.put("phone", phoneEdit.getText().toString().trim());
					object.put("user", userInput);
					object.put("fromProduct","2");
					object.put("userType", "1");
					
					object.put("registerProtocol", protocolType);
					
					
					loadingHelper.show(this, "获取验证码中...", loadingCallback);
					requestHelper.request("100202",
							object.toString(), AppPrefs.getString(
									"token", null),
							requestCallback, REQUEST_CODE_TWO);
				} catch (JSONException e) {
				}
			}
			
		} else {
			// Unlike the other requests in this class, a missing network here gives a toast rather
			// than a dialog.
			showToast(getString(R.string.no_network));
		}
	}

}
