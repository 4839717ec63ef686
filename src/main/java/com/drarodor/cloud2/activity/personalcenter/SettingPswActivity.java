/*
 * Lets the user set a new password. onCreate reads captchaMd5 and idCard from the starting intent
 * and the title from the title preference, then wires the submit button. resetPassword sends the
 * new password with those values through responseListener, tagged RESET_PASSWORD_REQUEST.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设定密码界面
 */
public class SettingPswActivity extends BaseActivity{

    private static final int RESET_PASSWORD_REQUEST = 1;

    EditText passwordEdit;
    EditText confirmEdit;
    private Button submitButton;

    /**
     * These values come from the previous screen. resetPassword sends idCard as user and
     * captchaMd5 unchanged as verifyCode. Either is left out of the body if its extra was missing,
     * since put with null drops the key.
     */
    private String captchaMd5;
    private String idCard;

    final LoadingHelper progressDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseListener = new SettingPswResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw);
        setTitle(AppPrefs.getString("title", ""));

        captchaMd5 = getIntent().getStringExtra("captchaMd5");
        idCard = getIntent().getStringExtra("idCard");
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmEdit = (EditText) findViewById(R.id.et_password_sure);
        submitButton = (Button) findViewById(R.id.btn_sub_psw);
        submitButton.setOnClickListener(new SettingPswSubmitListener(this));
    }

    final View.OnClickListener submitClickListener = new SettingPswLogoutListener(this);

    /**
     * 重置密码
     */
    final void resetPassword(String newPassWord) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonObject.put("user", idCard);
                jsonObject.put("userType", "1");
                // The input is trimmed and then passed through EncryptUtils.encrypt twice, so "
                // abc123 " is sent as encrypt(encrypt("abc123")). newPassWord must not be null, or
                // trim() throws.
                jsonObject.put("newPassword", EncryptUtils.encrypt(EncryptUtils.encrypt(newPassWord.trim())));
                jsonObject.put("verifyCode", captchaMd5);

                httpClient.request("100213", jsonObject.toString(),
                        AppPrefs.getString("token", ""), responseListener, RESET_PASSWORD_REQUEST);

            } catch (JSONException e) {
                // On a JSONException, the error is logged and no request is sent.
                LogUtils.error("找回密码失败" + e.getMessage());
            }
        }
    }
}
