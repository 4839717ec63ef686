/*
 * Shows the stored name and verification state and, when the user is not verified, a button that
 * opens UserVerifyActivity. The state lives only in the "userAuthFlag" preference:
 * onActivityResult writes the verified code after RESULT_OK, and onResume reads it again, so
 * returning from verification updates the screen with no network call.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.personalcenter.UserVerifyActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 实名认证：显示当前用户的认证状态，未认证时进入 UserVerifyActivity 认证
 */
public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_VERIFY = 1;

    private TextView nameText;
    private TextView statusText;
    private Button verifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        setTitle("实名认证");
        nameText = (TextView) findViewById(R.id.tv_name);
        statusText = (TextView) findViewById(R.id.tv_verify_status);
        verifyButton = (Button) findViewById(R.id.btn_to_verify);
        verifyButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "userAuthFlag" comes from the profile reply (100203) at login.
        boolean verified = CodeEnums.VerifyStatus.VERIFIED.getCode().equals(AppPrefs.getString("userAuthFlag", ""));
        nameText.setText(AppPrefs.getString("name", ""));
        statusText.setText((verified ? CodeEnums.VerifyStatus.VERIFIED : CodeEnums.VerifyStatus.UN_VERIFIED).getLabel());
        verifyButton.setVisibility(verified ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // When not logged in, the verify screen is not opened; a login prompt appears instead.
        if (isLogin()) {
            startActivityForResult(new Intent(this, UserVerifyActivity.class), REQUEST_VERIFY);
        } else {
            dialogLogin("请先登录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserVerifyActivity returns RESULT_OK once the server has confirmed the code.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            AppPrefs.putString("userAuthFlag", CodeEnums.VerifyStatus.VERIFIED.getCode());
        }
    }
}
