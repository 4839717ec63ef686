/*
 * Parses JSON replies to LoginActivity's requests and branches on requestId, driving LoginActivity
 * directly through its package-private fields and methods. A code "0" login reply stores account
 * data in AppPrefs and AppManager, saves the username and ends by calling activity.queryUserInfo.
 * A code "0" user-info reply stores profile and default-card fields and ends by calling
 * activity.requestAgreement. A code "0" consent reply either starts RegisterNoticeUpdateActivity
 * for a result or calls navigateAfterLogin. The loading helper is dismissed after whichever branch
 * runs.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements HttpCallbacks.ResponseCallback {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        // Branches 1 and 2 do nothing when json is null, leaving only the dismissal at the end.
        JSONObject json = JsonUtils.parse(response);
        // 1: login, 2: user info, 3: consent version check
        if (requestId == 1) {
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                // Only code "0" takes the success path. Code "501" calls BaseActivity.getCaptcha,
                // and any other code shows messageOut, or the fallback "Network unstable, please
                // try again later!" when messageOut is empty. Both failure paths log the
                // "registerFail" statistics event instead of "registerSuccess".
                if ("0".equals(code)) {
                    StatService.onEvent(activity, "registerSuccess", "登陆成功", 1);
                    JSONObject dataObj = JsonUtils.getJSONObject(json, "data");
                    // On success, messageOut is shown only when three conditions hold: the stored
                    // push switch equals the YES code, the switch is not empty, and
                    // RCApplication.cachedValue passes StringUtils.isValid.
                    String getPushSwitch = AppPrefs.getString("IF_MESSAGE_PUSH_OPEN", "");
                    if (StringUtils.isNotEmpty(getPushSwitch) &&
                            getPushSwitch.equals(CodeEnums.YesNoChoice.YES.getCode()) &&
                            StringUtils.isValid(RCApplication.cachedValue)) {
                        String messageOut = JsonUtils.getString(json, "messageOut");
                        if (StringUtils.isNotEmpty(messageOut)) {
                            activity.alertMyDialog(messageOut);
                        }
                    }
                    // Identity fields and the login session are saved only when the reply carries
                    // a data object. Without one, only the password store, account save and
                    // user-info query below run.
                    if (dataObj != null) {
                        String psnID = JsonUtils.getString(dataObj, "psnId");
                        // The password is read from the input field when the reply arrives, not
                        // when login was requested. An edit made while the request is pending is
                        // therefore what gets stored.
                        AppPrefs.putString("password", activity.passwordInput.getText().toString());
                        AppPrefs.putString("psnId", psnID);
                        AppPrefs.putString("0001", "0001");
                        String herenId = JsonUtils.getString(dataObj, "herenId");
                        String token = JsonUtils.getString(dataObj, "accessToken");
                        String lastLoginTime = JsonUtils.getString(dataObj, "lastLoginTime");
                        AppManager.getInstance().saveLogin(activity.getApplicationContext(), herenId, token, lastLoginTime);
                        ((RCApplication) activity.getApplication()).startBackgroundService();
                    }
                    // These three steps run for every code "0" reply, with or without data. The
                    // password store repeats the one above so that it also happens when data is
                    // absent. The username is trimmed before saveAccount.
                    AppPrefs.putString("password", activity.passwordInput.getText().toString());
                    activity.saveAccount(activity.usernameInput.getText().toString().trim(), "");
                    activity.queryUserInfo();
                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    StatService.onEvent(activity, "registerFail", "登陆失败", 1);
                    BaseActivity.getCaptcha();
                } else {
                    StatService.onEvent(activity, "registerFail", "登陆失败", 1);
                    String messageOut = JsonUtils.getString(json, "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        } else if (requestId == 2) {
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                // Profile fields are stored only for code "0" with a data object. Any other code
                // in this branch shows no message and only reaches the final dismissal.
                if ("0".equals(code)) {
                    JSONObject dataObj = JsonUtils.getJSONObject(json, "data");
                    if (dataObj != null) {
                        String username = JsonUtils.getString(dataObj, "name");
                        String cardNum = JsonUtils.getString(dataObj, "idCard");
                        String phone = JsonUtils.getString(dataObj, "mobile");
                        String picUrl = JsonUtils.getString(dataObj, "picture");
                        String auth = JsonUtils.getString(dataObj, "userAuthFlag");
                        AppPrefs.putString("idcard", cardNum);
                        AppPrefs.putString("name", username);
                        AppPrefs.putString("picture", picUrl);
                        AppPrefs.putString("phoneNumber", phone);
                        AppPrefs.putString("userAuthFlag", auth);
                        // Each card whose defaultFlag is "1" overwrites cardId and all card
                        // fields. So if cards at index 0 and 2 are both flagged, index 2's values
                        // remain. If no card is flagged, previously stored card values stay
                        // untouched.
                        JSONArray cardArray = JsonUtils.getJSONArray(dataObj, "cardList");
                        if (cardArray != null && cardArray.length() > 0) {
                            for (int n = 0; n < cardArray.length(); n++) {
                                JSONObject jsonObject;
                                // A JSONException on one element is printed, and the loop
                                // continues with the next card.
                                try {
                                    jsonObject = cardArray.getJSONObject(n);
                                    String defaultFlag = JsonUtils.getString(jsonObject, "defaultFlag");
                                    if (defaultFlag != null && defaultFlag.equals("1")) {
                                        // The card id is parsed from its string form and stored as
                                        // an int; for example, "42" becomes 42.
                                        int id = Integer.parseInt(JsonUtils.getString(jsonObject, "id"));
                                        AppPrefs.putInt("cardId", id);
                                        String cardTypeName = JsonUtils.getString(jsonObject, "cardTypeName");
                                        String cardNumber = JsonUtils.getString(jsonObject, "cardNumber");
                                        String cardType = JsonUtils.getString(jsonObject, "cardType");
                                        String hosId = JsonUtils.getString(jsonObject, "hosId");
                                        String hosName = JsonUtils.getString(jsonObject, "hosName");
                                        AppPrefs.putString("cardTypeName", cardTypeName);
                                        AppPrefs.putString("cardNumber", cardNumber);
                                        AppPrefs.putString("cardType", cardType);
                                        AppPrefs.putString("cardHosId", hosId);
                                        AppPrefs.putString("cardHosName", hosName);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // requestAgreement runs only after a successful profile reply, and only
                        // after every card entry has been processed.
                        activity.requestAgreement();
                    }
                }
            }
        } else if (requestId == 3) {
            // A code "0" reply with data lets the update flag decide between showing the consent
            // notice and continuing. A code "0" reply without data only reaches the dismissal.
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject dataObj = JsonUtils.getJSONObject(json, "data");
                if (dataObj != null) {
                    String ifUpdateVersion = JsonUtils.getString(dataObj, "ifUpdateVersion");
                    if (StringUtils.isNotEmpty(ifUpdateVersion) &&
                            ifUpdateVersion.equals(CodeEnums.UpdateFlag.UPDATE.getCode())) {
                        // The consent fields are kept on the activity as well as passed as extras,
                        // so they remain on LoginActivity after the notice screen, started with
                        // request code 1, closes.
                        activity.sysCode = JsonUtils.getString(dataObj, "sysCode");
                        activity.appName = JsonUtils.getString(dataObj, "appName");
                        activity.consentCode = JsonUtils.getString(dataObj, "consentCode");
                        activity.consentVersion = JsonUtils.getString(dataObj, "consentVersion");
                        activity.signLocation = JsonUtils.getString(dataObj, "signLocation");
                        activity.signDate = JsonUtils.getString(dataObj, "signDate");
                        Intent intent = new Intent(activity, RegisterNoticeUpdateActivity.class);
                        intent.putExtra("appName", activity.appName);
                        intent.putExtra("consentCode", activity.consentCode);
                        intent.putExtra("consentVersion", activity.consentVersion);
                        intent.putExtra("signLocation", activity.signLocation);
                        intent.putExtra("signDate", activity.signDate);
                        activity.startActivityForResult(intent, 1);
                    } else {
                        // Any flag value other than the UPDATE code, including an empty one, goes
                        // straight to navigateAfterLogin.
                        activity.navigateAfterLogin();
                    }
                }
            } else if (JsonUtils.getString(json, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String msg = JsonUtils.getString(json, "messageOut");
                if (StringUtils.isNotEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
        // Dismissal runs after every branch, including unknown request ids and null replies to
        // requests 1 and 2.
        activity.loadingHelper.dismiss();
    }
}
