/*
 * Binds a new phone number to the account using a captcha. sendCaptcha starts a countdown and
 * requests a captcha for the typed phone. submitPhoneBinding then sends the phone, the stored
 * password and captchaCode, passing each secret through EncryptUtils.encrypt twice. Both requests
 * share progressDialog, progressCallback and responseListener, tagged CAPTCHA_REQUEST or
 * BIND_REQUEST. The countdown is a Timer whose CountdownTask posts a message with what = 1 to
 * countdownHandler every second, and onDestroy stops both.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机绑定
 * */
public class UpdatePhoneNumberActivity extends BaseActivity {


    private static final int BIND_REQUEST = 1;
    private static final int CAPTCHA_REQUEST = 2;
    private static final int COUNTDOWN_REQUEST = 3;
    EditText passwordEdit;
    EditText phoneEdit;
    EditText captchaEdit;
    TextView captchaText;
    LinearLayout captchaLayout;
    private Button submitButton;



    CountdownTask countdownTask;
    String captchaCode;
    String password;
    Timer timer;
    final LoadingHelper progressDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    boolean countdownRunning = false;
    /**
     * Seconds left on the captcha countdown. startCountdown sets it back to 60 only when it has
     * reached 0; otherwise the countdown continues from the current value.
     */
    int secondsLeft = 60;



    @Override
    public void setTitle(String title) {
        // setTitle must run after setContentView, since it finds the title-bar views; the action
        // button is hidden on this screen.
        titleView = ((TextView) findViewById(R.id.tv_titlebar));
        rightButton = ((Button) findViewById(R.id.iv_backtitle));
        actionButton = ((Button) findViewById(R.id.btn_more));

        titleView.setText(title);
        rightButton.setOnClickListener(new UpdatePhoneNumberCloseListener(this));
        actionButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_number_layout);
        setTitle("手机绑定");
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing countdownHandler's queue keeps ticks from arriving
        // after destruction. timer is still null if sendCaptcha was never called.
        if (timer != null) {
            timer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        passwordEdit = (EditText) findViewById(R.id.et_password);
        phoneEdit = (EditText) findViewById(R.id.et_number);
        captchaEdit = (EditText) findViewById(R.id.et_captcha);
        captchaText = (TextView) findViewById(R.id.tv_captcha);
        captchaLayout = (LinearLayout) findViewById(R.id.get_captcha);
        submitButton = (Button) findViewById(R.id.btn_sub);
        // The Timer that runs ShowKeyboardTask is not kept in a field, so onDestroy's timer.cancel
        // does not affect it.
        scheduleDelayedInit();
        phoneEdit.setOnFocusChangeListener(new PhoneNumberPasswordFocusListener(this));

        captchaEdit.setOnFocusChangeListener(new PhoneNumberFocusValidator(this));
        captchaLayout.setOnClickListener(new SendCaptchaClickListener(this));

        submitButton.setOnClickListener(new SubmitPhoneChangeListener(this));
    }

    private Handler countdownHandler = new CaptchaCountdownHandler(this);


    public void scheduleCountdown() {
        // scheduleCountdown does nothing while timer is null, so startCountdown creates the Timer
        // first. The old task is cancelled and a fresh CountdownTask is made each time, because a
        // TimerTask can be scheduled only once.
        if (timer != null) {
            if (countdownTask != null) {
                countdownTask.cancel();
            }

            countdownTask = new CountdownTask();
            // A delay of 0 gives the first tick at once, then one every 1000 ms.
            timer.schedule(countdownTask, 0, 1000);
        }
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // run executes on the Timer's background thread and only posts a message with what = 1
            // to countdownHandler.
            Message message = new Message();
            message.what = 1;
            countdownHandler.sendMessage(message);
        }

    }

    private void startCountdown() {
        // A cancelled Timer cannot schedule again, so a new one is created each time; passing true
        // makes its thread a daemon.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        if (secondsLeft != 0) {
            scheduleCountdown();
            Message message = new Message();
            message.what = 1;
            countdownHandler.sendMessage(message);
        } else {
            // For example, after a finished countdown secondsLeft is 0, so it is reset to 60 and
            // ticking restarts from there.
            secondsLeft = 60;
            scheduleCountdown();
        }
    }

    /**
     * 延迟100毫秒执行任务
     */
    private void scheduleDelayedInit() {
        (new Timer()).schedule(new ShowKeyboardTask(this), 100);
    }

    private final HttpCallbacks.ResponseCallback responseListener = new UpdatePhoneNumberResponseCallback(this);
    private final LoadingHelper.ProgressCallback progressCallback = new UpdatePhoneNumberErrorCallback(this);

    /*
    验证码获取
     */
    final void sendCaptcha() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            // 开始倒计时
            startCountdown();

            // The countdown is already running at this point, whatever the request's outcome. If a
            // put throws, the error is printed and the request is still sent with the fields added
            // so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonObject.put("phone", phoneEdit.getText().toString().trim());
                jsonObject.put("userType", "1");
                jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.show(this, "获取验证码中...", progressCallback);
            httpClient.request("100220", jsonObject.toString(),
                    AppPrefs.getString("token", null), responseListener, CAPTCHA_REQUEST);
        }
    }


    /**
     * 提交手机号码.
     */
    public void submitPhoneBinding() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonObject.put("phone", phoneEdit.getText().toString().trim());
                // The password is read from the stored password preference. It and captchaCode
                // each pass through EncryptUtils.encrypt twice before sending.
                jsonObject.put("password", EncryptUtils.encrypt(EncryptUtils.encrypt(AppPrefs.getString("password", null))));
                jsonObject.put("verifyCode", EncryptUtils.encrypt(EncryptUtils.encrypt(captchaCode)));
                jsonObject.put("userType", "1");
                jsonObject.put("psnId", AppPrefs.getString("psnId", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.show(this, "提交中...", progressCallback);
            httpClient.request("100221", jsonObject.toString(),
                    AppPrefs.getString("token", null), responseListener, BIND_REQUEST);
        }
    }


}
