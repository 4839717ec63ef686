/*
 * Handles the share-info reply for MyServiceActivity, which is sent as page 4. On code "0" with a
 * data object, it stores the ids and keys listed in accountInfo into AppPrefs. It then opens
 * WXEntryActivity with the share subject, content, share URL and download URL. A missing data
 * object shows a no-data alert. Code "501" calls getCaptcha. Any other code shows messageOut, or a
 * fixed network-unstable text when messageOut is empty.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoCallback implements HttpCallbacks.ResponseCallback {
    private final MyServiceActivity activity;

    ShareInfoCallback(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, int currentPage) {
        JSONObject jsonObject = JsonUtils.parseObject(content);
        if (currentPage == 4) {
            // The loading indicator is dismissed here and again at the end of the method, so it
            // closes for every page number, including replies that are not for page 4.
            activity.loadingHelper.dismiss();
            // A reply that does not parse only closes the indicator and shows nothing else.
            if (jsonObject != null) {
                String code = JsonUtils.getString(jsonObject, "code");

                if ("0".equals(code)) {
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonObject, "data");
                    if (dataObject != null) {
                        String shareSubject = JsonUtils.getString(dataObject, "shareSubject");
                        String shareContent = JsonUtils.getString(dataObject, "shareContent");
                        String downloadurl = JsonUtils.getString(dataObject, "downloadUrl");
                        String shareUrl = JsonUtils.getString(dataObject, "shareUrl");
                        // 跳转到微信或者QQ分享界面
                        JSONArray accountArr = JsonUtils.getJSONArray(dataObject,
                                "accountInfo");
                        // An absent or empty accountInfo array skips the credential step, but the
                        // share screen still opens.
                        if (accountArr != null && accountArr.length() > 0) {
                            // A malformed entry ends the loop at that point, keeps the values
                            // already stored, and still lets the share screen open below.
                            try {
                                // Entries are applied in array order, so a later entry with the
                                // same target code overwrites the earlier stored values. Target
                                // code "1" fills qq_app_id and qq_app_key, "0" fills only
                                // wx_app_id, and any other code is ignored.
                                for (int i = 0; i < accountArr.length(); i++) {
                                    JSONObject shareAcount = accountArr
                                            .getJSONObject(i);
                                    String shareTargetCode = JsonUtils.getString(
                                            shareAcount, "shareTargetCode");
                                    String shareId = JsonUtils.getString(shareAcount,
                                            "shareId");
                                    String shareKey = JsonUtils.getString(shareAcount,
                                            "shareKey");

                                    if (StringUtils.isNotEmpty(shareTargetCode)
                                            && shareTargetCode.equals("1")) {
                                        AppPrefs.putString("qq_app_id",
                                                shareId);
                                        AppPrefs.putString("qq_app_key",
                                                shareKey);
                                    } else if (StringUtils.isNotEmpty(shareTargetCode)
                                            && shareTargetCode.equals("0")) {
                                        AppPrefs.putString("wx_app_id",
                                                shareId);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The intent is built after the loop, so the credentials are already
                        // stored when WXEntryActivity starts.
                        Intent intent = new Intent(activity,
                                WXEntryActivity.class);
                        intent.putExtra("title", shareSubject);
                        intent.putExtra("content", shareContent);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("downloadurl", downloadurl);
                        activity.startActivity(intent);
                    } else {
                        activity.alertMyDialog("暂无数据！");
                    }
                } else {
                    if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        String messageOut = JsonUtils.getString(jsonObject, "messageOut");
                        if (StringUtils.isNotEmpty(messageOut)) {
                            activity.alertMyDialog(messageOut);
                        } else {
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                        }
                    }
                }
            }
        }
        activity.loadingHelper.dismiss();
    }
}
