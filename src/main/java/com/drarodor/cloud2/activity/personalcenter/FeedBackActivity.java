/*
 * Collects free-text feedback and posts it through HttpClient, along with identifiers read from
 * AppPrefs, while a loading dialog is shown. onCreate binds the views, focuses the text field,
 * schedules the keyboard task, and wires the submit button and text watcher to helper listener
 * classes that receive this activity. A separate countdown runs on a daemon Timer whose Countdown
 * task posts MSG_COUNTDOWN to handler once a second; onDestroy cancels that timer and dismisses
 * successDialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    private RelativeLayout rootLayout;
    TextView tipView = null;
    EditText contentEdit = null;
    private Button submitButton = null;
    LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient apiRequest = new HttpClient();
    /**
     * Built once per activity and passed to every submit request as the callback for its result.
     */
    private final HttpCallbacks.ResponseCallback requestCallback = new FeedBackResponseCallback(this);
    private LoadingHelper.ProgressCallback loadingCallback = new FeedBackRefreshListener(this);
    private final View.OnClickListener cancelListener = new FeedBackCancelListener(this);
    private final View.OnClickListener callListener = new FeedBackNoopListener(this);
    final View.OnClickListener submitListener = new FeedBackBackListener(this);
    private Button feedbackButton;
    AlertDialogHelper successDialog;
    Countdown countdownTask;
    Timer timer;
    /**
     * Seconds left in the countdown; restartCountdown resets it to 3 only when it has reached 0,
     * so otherwise a restart resumes from the current value.
     */
    int countdownSeconds = 3;
    private static final int MSG_COUNTDOWN = 1;
    private Handler handler = new FeedBackCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        setTitle("意见反馈");
        // The value 200 is passed as a format argument to R.string.feed_back to fill in the tip
        // text.
        tipView.setText(getString(R.string.feed_back, 200));
        focusInput();
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    private void initViews() {
        feedbackButton = (Button) findViewById(R.id.feeekback);
        tipView = (TextView) findViewById(R.id.tv_feed_back_tip);
        contentEdit = (EditText) findViewById(R.id.et_conent);
        submitButton = (Button) findViewById(R.id.bt_feed_back);
        feedbackButton.setOnClickListener(new FeedBackCloseListener(this));
    }

    /**
     * The focused view supplies the window token; with no focused view there is nothing to hide,
     * so the call is skipped.
     */
    final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) FeedBackActivity.this.getSystemService(FeedBackActivity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交反馈信息
     *
     * @param content 反馈内容
     */
    final void submitFeedback(String content) {
        //有网络才提交，否则提示无网络
        if (!NetworkUtils.isNetworkAvailable(FeedBackActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            // Keys missing from AppPrefs are sent as empty strings, except psnId: its default is
            // null, and putting null removes the key, so the field is omitted when no id is
            // stored.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", AppPrefs.getString("phoneNumber", ""));
                //系统代码
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                //用户ID
                jsonObject.put("psnId", AppPrefs.getString("psnId", null));
                //意见建议
                jsonObject.put("content", content);
            } catch (JSONException e) {
                /* do nothing */
            }
            //展示对话框，请等待...
            loadingHelper.show(FeedBackActivity.this, "正在提交反馈中...", loadingCallback);
            // The loading dialog is shown before the request goes out. A JSONException above is
            // swallowed, so the request is still sent with whichever fields were added.
            apiRequest.request("101401", jsonObject.toString(), AppPrefs.getString("token", ""), requestCallback, 1);
        }
    }

    public void callCustomerService() {
        DialogUtils.showConfirmDialog(this, "是否呼叫", "400-0000-000", "取消",
                "呼叫", callListener, cancelListener);
    }

    private void focusInput() {
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        // A one-shot timer: after 100 ms it runs showKeyboardTask once, then cancels itself so its
        // background thread ends.
        final Timer keyboardTimer = new Timer();
        final TimerTask showKeyboardTask = new FeedBackShowKeyboardTask(this);
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboardTask.run();
                keyboardTimer.cancel();
            }
        }, 100);
    }

    /**
     * Does nothing until restartCountdown has created timer; any earlier task is cancelled first
     * so only one Countdown ticks at a time.
     */
    public void scheduleCountdown() {
        if (null == timer) {
            return;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new Countdown();
        // The first tick fires after 1000 ms, then one every 1000 ms.
        timer.schedule(countdownTask, 1000, 1000);
    }

    final void restartCountdown() {
        // Timer(true) runs its thread as a daemon, so it does not keep the process alive.
        timer = new Timer(true);
        if (countdownSeconds != 0) {
            scheduleCountdown();
        } else {
            countdownSeconds = 3;
            scheduleCountdown();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Stops further ticks so handler receives no messages after the activity is gone.
        if (timer != null) {
            timer.cancel();  //退出计时器
        }
    }

    /**
     * Runs on the timer thread, so it only sends a message; handler processes it on the thread it
     * is bound to.
     */
    class Countdown extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_COUNTDOWN;
            handler.sendMessage(message);
        }
    }


}
