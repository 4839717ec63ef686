/*
 * Handles UserInfoActivity's HTTP responses by serviceType. Type 1 carries an avatar image URL
 * that is stored and shown. Type 2 carries the user profile, which is cached in AppPrefs, shown
 * through refreshUserInfo, and scanned for the default visit card. The loader is dismissed before
 * any branching, so it also closes for unknown types. Code "0" means success and "501" calls
 * BaseActivity.getCaptcha. Other codes show messageOut or a default network message.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP响应回调
 * 功能：处理头像加载和用户信息加载的响应
 */
class UserInfoResponseCallback implements HttpCallbacks.ResponseCallback {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoResponseCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseBody, int serviceType) {
        // 解析JSON响应
        final JSONObject jsonResponse = JsonUtils.parse(responseBody);
        // Dismissed before the result is examined, so every path closes the loader, including
        // bodies that fail to parse.
        activity.loadingHelper.dismiss(); // 停止加载动画

        if (serviceType == 1) {
            // 加载头像响应
            if (jsonResponse != null) {
                String responseCode = JsonUtils.getString(jsonResponse, "code");
                if ("0".equals(responseCode)) {
                    // 请求成功
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonResponse, "data");
                    if (dataObject != null) {
                        // 获取头像URL，添加时间戳避免缓存
                        String avatarUrl = JsonUtils.getString(dataObject, "imgUrl")
                                + "?t=" + new Date().getTime();
                        // The timestamped URL is both what gets cached under "picture" and what is
                        // loaded into patientImage.
                        AppPrefs.putString("picture", avatarUrl);
                        // 加载头像图片
                        ImageLoader.displayImage(activity.patientImage, avatarUrl, DataCache.getImageOptions(), 0);
                    }
                } else if (JsonUtils.getString(jsonResponse, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // 请求失败
                    String message = JsonUtils.getString(jsonResponse, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        } else if (serviceType == 2) {
            // 加载用户信息响应
            String responseCode = JsonUtils.getString(jsonResponse, "code");
            if ("0".equals(responseCode)) {
                JSONObject dataObject = JsonUtils.getJSONObject(jsonResponse, "data");
                if (dataObject != null) {
                    // 解析用户基本信息
                    final String avatarPath = JsonUtils.getString(dataObject, "picture");
                    final String userName = JsonUtils.getString(dataObject, "name");
                    final String idCard = JsonUtils.getString(dataObject, "idCard");
                    final String phone = JsonUtils.getString(dataObject, "mobile");
                    final String authStatus = JsonUtils.getString(dataObject, "userAuthFlag");

                    // 缓存到本地
                    AppPrefs.putString("idcard", idCard);
                    AppPrefs.putString("phoneNumber", phone);
                    AppPrefs.putString("name", userName);
                    AppPrefs.putString("picture", avatarPath);
                    AppPrefs.putString("userAuthFlag", authStatus);

                    // 有头像路径时保存头像路径
                    if (StringUtils.isNotEmpty(avatarPath)) {
                        AppPrefs.putString("picture", avatarPath);
                    }
                    // The image view is reloaded only when pictureSource is 1; for any other value
                    // the current image is kept.
                    if (activity.pictureSource == 1) {
                        ImageLoader.displayImage(activity.patientImage, avatarPath, DataCache.getImageOptions(), 0);
                    }

                    // 刷新用户信息显示
                    activity.refreshUserInfo();

                    // 解析就诊卡列表
                    JSONArray cardList = JsonUtils.getJSONArray(dataObject, "cardList");
                    // Every card whose defaultFlag is "1" overwrites the card keys, so if several
                    // cards are marked default, the last one in the list wins. An empty or missing
                    // list leaves the stored card untouched.
                    if (cardList != null && cardList.length() > 0) {
                        for (int i = 0; i < cardList.length(); i++) {
                            try {
                                JSONObject cardObject = cardList.getJSONObject(i);
                                String isDefault = JsonUtils.getString(cardObject, "defaultFlag");
                                // 保存默认就诊卡信息
                                if (isDefault != null && isDefault.equals("1")) {
                                    // The id is stored as an int, so it must parse as a decimal
                                    // integer. For example, "12" is saved as 12.
                                    AppPrefs.putInt("cardId",
                                            Integer.parseInt(JsonUtils.getString(cardObject, "id")));
                                    AppPrefs.putString("cardTypeName",
                                            JsonUtils.getString(cardObject, "cardTypeName"));
                                    AppPrefs.putString("cardNumber",
                                            JsonUtils.getString(cardObject, "cardNumber"));
                                    AppPrefs.putString("cardType",
                                            JsonUtils.getString(cardObject, "cardType"));
                                    AppPrefs.putString("cardHosName",
                                            JsonUtils.getString(cardObject, "hosName"));
                                    AppPrefs.putString("cardHosId",
                                            JsonUtils.getString(cardObject, "hosId"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } else {
                // A non-"0" code gets the same 501 and message handling as the avatar branch.
                if (JsonUtils.getString(jsonResponse, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // 请求失败，显示错误信息
                    String message = JsonUtils.getString(jsonResponse, "messageOut");
                    // An empty or missing messageOut falls back to the generic network alert.
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
    }
}
