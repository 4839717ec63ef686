/*
 * Shows the account settings screen. onCreate binds the password, phone-binding, logout and back
 * controls, each to its own listener object that is given this activity. onResume reads the stored
 * phone number and ID card number from AppPrefs every time the screen comes to the front and shows
 * masked forms of them. showLogoutDialog opens a confirm dialog whose two buttons go to the
 * cancelListener and confirmListener fields, which are built when the activity object is
 * constructed.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

/******************************************************
 * Description: 个人中心-账号设置页面
 *******************************************************/
public class AccountSettingsActivity extends BaseActivity {
    private TextView accountUsername;                     //账号
    private RelativeLayout updatePswLayout,bindPhoneLayout;                 //修改密码、绑定手机
    private TextView bindNumber;                          //绑定手机
    private Button exitButton;                                //退出当前账号

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_layout);
        setTitle("账号设置");
        exitButton = (Button) findViewById(R.id.exit_but);
        // rightButton is not declared in this class, so it is a field inherited from BaseActivity;
        // below it is wired as the back button.
        rightButton=(Button)findViewById(R.id.iv_backtitle);
        accountUsername = (TextView) findViewById(R.id.account_username);
        updatePswLayout = (RelativeLayout) findViewById(R.id.updatPswlayout);
        bindPhoneLayout = (RelativeLayout) findViewById(R.id.BindPhonelayout);

        //修改密码
        updatePswLayout.setOnClickListener(new AccountSettingsClickListener(this));
        //绑定手机
        bindPhoneLayout.setOnClickListener(new AccountSettingsPhoneClickListener(this));

        //退出当前账号
        exitButton.setOnClickListener(new AccountSettingsEditListener(this));

        //返回按钮
        rightButton.setOnClickListener(new AccountSettingsServiceClickListener(this));

    }

    /**
     * 数据更新后更新界面显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phoneNUmber = AppPrefs.getString("phoneNumber", "");
        String idcard = AppPrefs.getString("idcard", "");
        // The view is looked up here rather than in onCreate, so the lookup repeats on every
        // resume.
        bindNumber = (TextView) findViewById(R.id.bundNUmber);
        if (StringUtils.isNotEmpty(phoneNUmber)) {
            // Only an 11-character number is masked: the first 3 characters and those from index 7
            // on are kept, with five asterisks between, so abcdefghijk becomes abc*****hijk; any
            // other length is shown as stored.
            if (phoneNUmber.length() == 11) {
                phoneNUmber = phoneNUmber.substring(0, 3) + "*****" + phoneNUmber.substring(7, phoneNUmber.length());
                bindNumber.setText(phoneNUmber);
            } else {
                bindNumber.setText(phoneNUmber);
            }
        } else {
            // A missing stored number comes back as the empty default and shows the not-set text.
            bindNumber.setText("未设置");
        }
        if (StringUtils.isNotEmpty(idcard)) {
            // Only values longer than 17 characters are masked: characters 0 to 7 and those from
            // index 14 on are kept, with six asterisks between, so an 18-character value keeps its
            // first 8 and last 4; shorter or empty values leave the username view unchanged.
            if (idcard.length() > 17) {
                idcard = idcard.substring(0, 8) + "******" + idcard.substring(14, idcard.length());
                accountUsername.setText(idcard);
            }
        }
    }

    /**
     * 退出当前账户
     */
    public void showLogoutDialog() {
        // The two listener fields are initialized when the activity object is constructed, so they
        // are already non-null when this runs.
        DialogUtils.showConfirmDialog(this, "提示 ", "你确定要退出当前账号吗？", "取消", "确定",cancelListener, confirmListener);
    }

    /**
     * 点击取消按钮或确定按钮的监听
     */
    private final View.OnClickListener cancelListener = new AccountSettingsLogoutCancelClickListener(this);

    private final View.OnClickListener confirmListener = new AccountSettingsLogoutClickListener(this);


}
