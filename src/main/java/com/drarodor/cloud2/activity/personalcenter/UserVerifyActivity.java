/*
 * Real-name verification screen. It shows the stored name and a masked ID number from AppPrefs,
 * then sends requests through screenClient: a phone code request (100232), the verification data
 * (100230) and the entered code (100231). Each request first shows loadingHelper, and every reply
 * goes to the single responseCallback, with a REQUEST_CODE_* value as the type. Listeners in the
 * same package drive the flow through package-private fields and methods. Leaving by back press or
 * finishWithResult cancels the client and the timer.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserVerifyActivity extends BaseActivity {

    /**
     * Passed as the type argument of screenClient.post and handed back to responseCallback, so one
     * handler can tell the three calls apart.
     */
    private static final int REQUEST_CODE_SEND_CODE = 1;
    /**
     * Tags the verification-data post made by submitVerifyInfo.
     */
    private static final int REQUEST_CODE_SUBMIT = 2;
    /**
     * Tags the code-check post made by submitVerifyCode.
     */
    private static final int REQUEST_CODE_VERIFY = 3;
    /**
     * Shares the value 1 with REQUEST_CODE_SEND_CODE, but it is compared only against
     * onActivityResult request codes, which are numbered apart from the HTTP type argument.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Decides authenticationMethod in submitVerifyInfo: a non-empty list sends every path as an
     * image object with method 1, and an empty list sends method 2 with no images.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Set true only in onActivityResult; finishWithResult reads it to choose RESULT_VERIFIED over
     * RESULT_CANCELED.
     */
    private boolean verified = false;

    private TextView nameText;
    private TextView idCardText;
    private TextView organizationText;
    private EditText verifyCodeInput;
    private LinearLayout nameLayout;
    private LinearLayout idCardLayout;
    private LinearLayout verifyCodeLayout;
    Button sendCodeButton;
    Button verifyButton;

    /**
     * While this is null, the submitVerifyCode payload has no applicationId key, because
     * JSONObject.put with a null value removes the mapping.
     */
    String applicationId;

    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient screenClient = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseCallback = new UserVerifyResponseHandler(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new UserVerifyRetryListener(this);

    Dialog phoneDialog;
    private TextView phoneNumberText;
    private Button cancelButton;
    private Button sendButton;

    /**
     * Created in initViews during onCreate, so it exists before back or finishWithResult can
     * cancel it.
     */
    CountDownTimer countDownTimer ;

    /**
     * The value -5 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
     * verified exit apart from both.
     */
    public static final int RESULT_VERIFIED = -5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verify);
        setTitle("实名认证");

        // initViews must run before showUserInfo, which writes into the views it looks up.
        initViews();
        showUserInfo();
    }

    private void initViews() {
        // rightButton is a BaseActivity field; here it gets UserVerifyNextClickListener.
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_idCard);
        organizationText = (TextView) findViewById(R.id.tv_organization);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        idCardLayout = (LinearLayout) findViewById(R.id.ll_idCard);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verify_code);
        sendCodeButton = (Button) findViewById(R.id.btn_verify_code);
        verifyButton = (Button) findViewById(R.id.btn_to_verify);

        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next line turns it back on.
        organizationText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        organizationText.getPaint().setAntiAlias(true);

        // 60000 ms in 1000 ms steps gives a 60-second countdown that ticks once per second.
        countDownTimer = new VerifyCountDownTimer(this, 60000L, 1000L);
        verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
        sendCodeButton.setOnClickListener(new UserVerifySubmitClickListener(this));
        verifyButton.setOnClickListener(new UserVerifyEmptyClickListener(this));
        nameLayout.setOnClickListener(new EditUserNameClickListener(this));
        organizationText.setOnClickListener(new OrganizationOpenClickListener(this));
        rightButton.setOnClickListener(new UserVerifyNextClickListener(this));
    }

    private void showUserInfo(){
        nameText.setText(AppPrefs.getString("name", ""));
        String idCard = AppPrefs.getString("idcard", "");
        // An ID of 15 or more characters keeps its first 6 and last 4 characters and stars the
        // rest; an 18-character ID becomes 6 + 8 stars + 4.
        if (!TextUtils.isEmpty(idCard) && idCard.length() >= 15){
            StringBuilder idCardStr = new StringBuilder();
            idCardStr.append(idCard.substring(0,6));
            // mask everything between the first 6 and the last 4 characters
            for(int i = idCard.length() -6 -4; i > 0 ; i--){
                idCardStr.append("*");
            }
            idCardStr.append(idCard.substring(idCard.length() - 4,idCard.length()));
            idCardText.setText(idCardStr);
        }else if (!TextUtils.isEmpty(idCard)){
            idCardText.setText(idCard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK with request code 1 changes state: it marks the screen verified and
        // reloads the name from AppPrefs. super.onActivityResult is not called.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_LOGIN){
                verified = true;
                nameText.setText(AppPrefs.getString("name", ""));
            }
        }

    }

    /**
     * Each call builds a new non-cancelable dialog and stores it in phoneDialog. The send button's
     * listener keeps the unmasked phone, while only the masked form is displayed.
     */
    final void showPhoneDialog(final String phone) {
        phoneDialog=new Dialog(this,R.style.dialog_translate);
        View view= LayoutInflater.from(phoneDialog.getContext()).inflate(R.layout.dialog_user_verify_for_phone,null);

        phoneNumberText = (TextView) view.findViewById(R.id.tv_phone_num);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        sendButton = (Button) view.findViewById(R.id.btn_send);

        cancelButton.setOnClickListener(new UserVerifyPhoneCancelClickListener(this));
        sendButton.setOnClickListener(new SendCodeClickListener(this, phone));
        if(StringUtils.isNotEmpty(phone)) {
            // An 11-character number keeps characters 0-2 and 7-10 with five stars between, so
            // 12345678901 shows as 123*****8901.
            if (phone.length() == 11) {
                StringBuilder phoneNum = new StringBuilder();
                phoneNum.append(phone.substring(0,3)).append("*****").append(phone.substring(7, phone.length()));
                phoneNumberText.setText(phoneNum);
            }else {
                phoneNumberText.setText(phone);
            }
        }else{
            // An empty phone shows the placeholder text, but the send listener still holds that
            // empty value.
            phoneNumberText.setText("未设置");
        }
        phoneDialog.setContentView(view);
        phoneDialog.setCancelable(false);
        phoneDialog.show();
    }


    /**
     * Builds the verification payload from AppPrefs and posts it with REQUEST_CODE_SUBMIT. Without
     * a network, only an alert is shown and no loading dialog appears.
     */
    final void submitVerifyInfo() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(this.getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("sysCode", AppPrefs.getString("sysCode", ""));
                data.put("hosId", AppPrefs.getString("hosId", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("phone", AppPrefs.getString("phoneNumber", ""));
                data.put("cardType", CodeEnums.CardType.NULL.getCode());
                data.put("cardNumber", AppPrefs.getString("idcard", ""));
                data.put("name", AppPrefs.getString("name", ""));

                if (!imagePaths.isEmpty() && imagePaths.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (String imagePath : imagePaths) {
                        JSONObject object = new JSONObject();
                        object.put("img", imagePath);
                        jsonArray.put(object);
                    }
                    data.put("credentialImges", jsonArray);
                    data.put("authenticationMethod", 1);
                }else {
                    data.put("authenticationMethod", 2);
                }

                // The dialog is shown only after the whole payload is built, so a JSONException
                // leaves no dialog open and sends nothing.
                loadingHelper.show(this, "获取数据中...", loadingCallback);
                screenClient.post("100230", data.toString(),
                        AppPrefs.getString("token", null), responseCallback, REQUEST_CODE_SUBMIT);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Asks the server to send a code to the given phone, sending the stored ID number as user; the
     * reply comes back as type REQUEST_CODE_SEND_CODE.
     */
    final void requestVerifyCode(String phone){

        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(this.getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("sysCode", AppPrefs.getString("sysCode",""));
                data.put("user",  AppPrefs.getString("idcard",""));
                data.put("phone",   phone);
                data.put("userType",   "1");
                data.put("hosId",   AppPrefs.getString("hosId",""));
                loadingHelper.show(this, "获取验证码中...", loadingCallback);
                screenClient.post("100232", data.toString(),
                        AppPrefs.getString("token", null), responseCallback, REQUEST_CODE_SEND_CODE);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Posts applicationId and the code exactly as typed; this method does no empty check.
     */
    final void submitVerifyCode() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(this.getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("applicationId", applicationId);
                data.put("verifyCode", verifyCodeInput.getText().toString());

                loadingHelper.show(this, "获取数据中...", loadingCallback);
                screenClient.post("100231", data.toString(),
                        AppPrefs.getString("token", null), responseCallback, REQUEST_CODE_VERIFY);
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press calls finishWithResult and skips super.onKeyDown; repeated back
        // events and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
        } else
            return super.onKeyDown(keyCode, event);
        return false;
    }

    /**
     * Cancels the HTTP client and the countdown before finishing. RESULT_VERIFIED is reported only if verified was
     * set, otherwise RESULT_CANCELED.
     */
    final void finishWithResult() {
        screenClient.cancel();
        countDownTimer.cancel();
        setResult(verified ? RESULT_VERIFIED : RESULT_CANCELED);
        finish();
    }



}
