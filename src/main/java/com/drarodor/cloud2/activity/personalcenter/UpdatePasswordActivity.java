/*
 * Provides the change-password form: three password fields and a 保存 text action in the title bar,
 * whose click goes to UpdatePasswordSubmitListener. validateInputs checks the three values in a
 * fixed order. It shows one alert for the first check that fails and returns true only when all
 * checks pass.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.ValidateUtils;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    private static final int SUBMIT_REQUEST = 1;
    private TextView submitText;
    EditText oldPasswordEdit = null;
    EditText newPasswordEdit = null;
    EditText confirmPasswordEdit = null;

    final LoadingHelper progressDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    final LoadingHelper.ProgressCallback progressCallback = new UpdatePasswordDismissCallback(this);
    final HttpCallbacks.ResponseCallback responseListener = new UpdatePasswordResponseHandler(this);




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password);
        setTitle("修改密码");
        submitText = ((TextView) findViewById(R.id.txt_submit));
        setViewVisiableBySynchronization(submitText);
        submitText.setText("保存");
        oldPasswordEdit = (EditText) findViewById(R.id.et_curpassword);
        newPasswordEdit = (EditText) findViewById(R.id.et_newpassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_newpassword2);

        setSubmitListener();
    }

    final View.OnClickListener clickListener = new UpdatePasswordLogoutListener(this);
    private void setSubmitListener() {
        submitText.setOnClickListener(new UpdatePasswordSubmitListener(this));
    }

    /**
     * The checks run in this order: the old password is not blank; the new password's trimmed
     * length is 6 to 12 inclusive; the confirmation's trimmed length is 6 to 12; new equals
     * confirmation; none of the trimmed values is flagged by ValidateUtils.isIllegal. The old
     * password gets no length check.
     */
    final boolean validateInputs(String oldPassword, String newPassword, String confirmPassword) {
        boolean isOk = false;

        // 验证旧密码
        if (null != oldPassword && !"".equals(oldPassword.trim())) {
            //验证新密码
            if (null != newPassword && !"".equals(newPassword.trim())
                    && newPassword.trim().length() >= 6
                    && newPassword.trim().length() <= 12) {
                // 验证确认密码
                if (null != confirmPassword && !"".equals(confirmPassword.trim())
                        && confirmPassword.trim().length() >= 6
                        && confirmPassword.trim().length() <= 12) {
                    // 验证两次密码是否一样
                    if (!newPassword.equals(confirmPassword)) {
                        // Equality is tested on the strings as entered, not trimmed. So "abc123"
                        // and "abc123 " both pass the length checks, each 6 after trimming, but
                        // still reach this alert.
                        alertMyDialog("两次新密码输入不一致");
                        isOk = false;
                    } else {
                        // This check runs only once the lengths and equality pass. If any one of
                        // the three trimmed values is flagged, a single 请输入有效的密码 alert is shown.
                        if(ValidateUtils.isIllegal(oldPassword.trim())
                                ||ValidateUtils.isIllegal(newPassword.trim())
                                ||ValidateUtils.isIllegal(confirmPassword.trim())){
                            alertMyDialog("请输入有效的密码");
                            isOk = false;
                        }else{
                            isOk = true;
                        }
                    }
                } else {
                    alertMyDialog("请输入6-12位的确认密码");
                    isOk = false;
                }
            } else {
                // For example, old "x" with new "12345" trims to length 5, so this alert shows and
                // false is returned without looking at the confirmation.
                alertMyDialog("请输入6-12位新密码");
                isOk = false;
            }
        } else {
            alertMyDialog("请输入6-12位旧密码");
            isOk = false;
        }

        return isOk;
    }
}
