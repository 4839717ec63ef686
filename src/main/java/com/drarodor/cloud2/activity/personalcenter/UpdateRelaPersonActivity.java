/*
 * Edits an existing patient entry: onCreate fills the form from the intent extras, the save click
 * checks the fields and posts them to the server, and onResponse reads the reply code to confirm,
 * ask for a captcha or show the error. The ID card number is shown but kept in a field rather than
 * an input, so the same value goes back with every request. The loading dialog opened on submit is
 * closed when the reply arrives.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.IdCardUtils;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * Description: 个人中心-修改就诊人。身份证号标识就诊人，姓名、电话和卡号可修改
 *******************************************************/
public class UpdateRelaPersonActivity extends BaseActivity implements View.OnClickListener,
        HttpCallbacks.ResponseCallback {

    /**
     * Sent with the request and handed back to onResponse; it is the only request this screen
     * sends.
     */
    private static final int REQUEST_UPDATE_PERSON = 1;

    private EditText nameInput;
    private EditText phoneInput;
    private EditText cardNumberInput;
    private String idCard;
    final LoadingHelper progressHelper = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_rela_person);
        setTitle("就诊人信息");
        findViewById(R.id.iv_backtitle).setOnClickListener(new UpdateRelaPersonBackListener(this));
        findViewById(R.id.btn_more).setOnClickListener(this);
        // Extras as RelatedPersonItemClickListener puts them; the card type is its display name.
        Intent intent = getIntent();
        idCard = intent.getStringExtra("useridcard");
        nameInput = (EditText) findViewById(R.id.username);
        phoneInput = (EditText) findViewById(R.id.tv_phonenumber);
        cardNumberInput = (EditText) findViewById(R.id.cardnumber);
        nameInput.setText(intent.getStringExtra("username"));
        phoneInput.setText(intent.getStringExtra("userphone"));
        cardNumberInput.setText(intent.getStringExtra("usercardnum"));
        ((TextView) findViewById(R.id.tv_idcard)).setText(idCard);
        ((TextView) findViewById(R.id.cardstype)).setText(intent.getStringExtra("usercardtype"));
        // Sex is derived only from 18-character numbers; for other lengths the sex view keeps its
        // layout text. Sex code "2" shows 女, and any other code shows 男.
        if (idCard != null && idCard.length() == 18) {
            ((TextView) findViewById(R.id.sex)).setText("2".equals(IdCardUtils.getSexCode(idCard)) ? "女" : "男");
        }
    }

    /**
     * 保存，检查同添加就诊人
     */
    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String cardNumber = cardNumberInput.getText().toString();
        // Checks run in this order and only the first failure is shown, so an empty name with a
        // wrong phone reports only the name.
        if (StringUtils.isEmpty(name.trim())) {
            alertMyDialog("就诊人姓名不能为空");
        } else if (phone.length() != 11) {
            alertMyDialog("电话号码输入有误");
        } else if (StringUtils.isEmpty(cardNumber.trim())) {
            alertMyDialog("请输入就诊卡卡号");
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestData = new JSONObject();
            try {
                // psnId comes from preferences, an empty string when none is stored.
                requestData.put("psnId", AppPrefs.getString("psnId", ""));
                requestData.put("idCard", idCard);
                requestData.put("name", name);
                requestData.put("mobile", phone);
                requestData.put("cardNumber", cardNumber);
            } catch (JSONException e) {
            }
            // Shown before the request goes out; onResponse dismisses it.
            progressHelper.show(this, "数据保存中...", null);
            // 100219 is a chosen code: the person is found by psnId and idCard.
            httpClient.request("100219", requestData.toString(), AppPrefs.getString("token", ""),
                    this, REQUEST_UPDATE_PERSON);
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // Dismissed first, whatever the reply code.
        progressHelper.dismiss();
        JSONObject json = JsonUtils.parse(result);
        String code = JsonUtils.getString(json, "code");
        if ("0".equals(code)) {
            // Not cancelable, so the dialog closes only through its 确定 button and
            // UpdateRelaPersonCloseListener.
            new AlertDialogHelper(this).create().setMessage("修改成功")
                    .setPositiveButton("确定", new UpdateRelaPersonCloseListener(this))
                    .setCancelable(false).show();
        } else if ("501".equals(code)) {
            // Reply code 501 leads to getCaptcha instead of an error message.
            getCaptcha();
        } else {
            String message = JsonUtils.getString(json, "messageOut");
            // A blank or missing messageOut falls back to the generic retry text.
            alertMyDialog(StringUtils.isNotEmpty(message) ? message : "网络不稳定，请稍后重试！");
        }
    }
}
