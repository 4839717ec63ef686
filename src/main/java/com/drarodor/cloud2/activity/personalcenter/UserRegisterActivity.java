/*
 * Requests a registration captcha for an ID card and phone number and runs a once-per-second
 * countdown for it. A daemon Timer fires CountdownTask, which only posts message 1 to
 * countdownHandler. resetCountdown rebuilds that timer, and onDestroy cancels it together with the
 * 100 ms delayed timer started from initViews. The captcha request shares loadingCallback and
 * requestCallback for the dialog and the response.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class UserRegisterActivity extends BaseActivity {
	/**
	 * 用户名
	 */
	String userName;

	/**
	 * 手机号码
	 */
	String phoneNumber;

	/**
	 * 验证码
	 */
	String captchaCode;

	final LoadingHelper loadingHelper = new LoadingHelper();
	private final static int TYPE_TWO = 2;
	private final static int TYPE_THREE = 3;
	protected HttpClient requestHelper = new HttpClient();
	TextView captchaText;
	private Button registerButton = null;
	EditText captchaEdit = null, idCardEdit;
	LinearLayout captchaLayout;
	CountdownTask countdownTask;
	Timer countdownTimer = new Timer(true);
	boolean agreed = false;

	/**
	 * Starts at 62, and resetCountdown restores 62 once it has reached zero.
	 */
	int countdownSeconds = 62;
	private Handler countdownHandler = new UserRegisterCaptchaHandler(this);
	final LoadingHelper.ProgressCallback loadingCallback = new RegisterDismissCallback(this);
	final HttpCallbacks.ResponseCallback requestCallback = new RegisterCodeResponseHandler(
			this);

	/**
	 * 倒计时
	 */
	class CountdownTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the timer's own thread, so it posts a message instead of touching views. The
			// handler receives the message on the thread it was created on.
			Message message = new Message();
			message.what = 1;
			countdownHandler.sendMessage(message);
		}
	}

	public void startCountdown() {
		// The previous task is cancelled before a new one is scheduled, so only one tick per
		// second runs on this timer. The first tick fires immediately (delay 0).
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
		// A cancelled Timer rejects new tasks, so a fresh daemon Timer replaces it. With seconds
		// left, the countdown resumes from the current value and one extra tick is posted at once;
		// at zero it restarts from 62.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer(true);
		if (countdownSeconds != 0) {
			startCountdown();
			Message m = new Message();
			m.what = 1;
			countdownHandler.sendMessage(m);
		} else {
			countdownSeconds = 62;
			startCountdown();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		initViews();
	}

	private void initViews() {
		captchaText = (TextView) findViewById(R.id.tv_captcha);
		phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
		// 注册按钮
		registerButton = (Button) findViewById(R.id.btn_register);
		captchaLayout = (LinearLayout) findViewById(R.id.get_captcha);
		captchaEdit = (EditText) findViewById(R.id.et_captcha);
		idCardEdit = (EditText) findViewById(R.id.et_idcard);

		scheduleInit();
		captchaLayout.setOnClickListener(new UserRegisterSubmitListener(this));

		registerButton.setOnClickListener(new RegisterSendCodeListener(this));
	}

	EditText phoneEdit = null;

	/**
	 * 获取验证码
	 */
	final void requestCaptcha() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			JSONObject object = new JSONObject();
			try {
				object.put("sysCode", AppPrefs.getString("sysCode", ""));
				// The trimmed ID card text is sent as "user", and the response reaches
				// requestCallback tagged TYPE_TWO.
				object.put("user", idCardEdit.getText().toString().trim());
				object.put("phone", phoneEdit.getText().toString().trim());
				object.put("userType", "1");
				loadingHelper.show(this, "获取验证码中...", loadingCallback);
				requestHelper.request("10021301",
						object.toString(),
						AppPrefs.getString("token", null),
						requestCallback, TYPE_TWO);
			} catch (JSONException e) {
			}
		} else {
			// Without a network, a dialog is shown and nothing is sent.
			alertMyDialog(getString(R.string.no_network));
		}
	}

	/**
	 * 关闭加载窗口
	 */
	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		loadingHelper.dismiss();
		super.onDestroy();
	}

	private Timer keyboardTimer;

	/**
	 * 延时100ms执行任务
	 */
	private void scheduleInit() {
		keyboardTimer = new Timer();
		// Kept in keyboardTimer so onDestroy can cancel the task if the screen closes within 100
		// ms.
		keyboardTimer.schedule(new RegisterShowKeyboardTask(this), 100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is set again on every resume.
		setTitle("获取验证码");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
