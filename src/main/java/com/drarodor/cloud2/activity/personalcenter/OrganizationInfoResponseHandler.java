/*
 * Fills the organization info screen from the server reply to request code 1. The name, address
 * and phone labels each start with a string resource prefix, and the server value is appended only
 * when present. The loading dialog is dismissed before any parsing outcome is checked, so a null
 * reply leaves the labels unchanged. A "code" of "501" calls BaseActivity.getCaptcha(), and any
 * other failure shows messageOut.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class OrganizationInfoResponseHandler implements HttpCallbacks.ResponseCallback {
    final UserVerifyOrganizationActivity activity;
    OrganizationInfoResponseHandler(UserVerifyOrganizationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String jsonString, int requestCode) {
        JSONObject json = JsonUtils.parse(jsonString);
        // Dismissing before the branches means replies with other request codes also close the
        // dialog.
        activity.loadingHelper.dismiss();
        if (requestCode == 1) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    // A success reply without a "data" object changes nothing on screen.
                    if (data != null) {
                        String hosName = JsonUtils.getString(data, "hosName");
                        String phone = JsonUtils.getString(data, "phone");
                        String otherPhone = JsonUtils.getString(data, "otherPhone");
                        String address = JsonUtils.getString(data, "address");
                        // With an empty hosName, the label shows only the prefix; otherwise the
                        // name follows the prefix directly.
                        activity.nameText.setText(TextUtils.isEmpty(hosName) ? activity.getString(R.string.info_organization_name) : (activity.getString(R.string.info_organization_name) + hosName));
                        activity.addressText.setText(TextUtils.isEmpty(address) ? activity.getString(R.string.info_address) : (activity.getString(R.string.info_address) + address));
                        // Four phone cases: neither present shows the bare prefix, one present
                        // shows that one, and both are joined with a comma. For example, phone
                        // "123" and otherPhone "456" give the prefix followed by "123,456".
                        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(otherPhone)) {
                            activity.phoneText.setText(activity.getString(R.string.info_phone));
                        } else if (TextUtils.isEmpty(phone)) {
                            activity.phoneText.setText(activity.getString(R.string.info_phone) + otherPhone);
                        } else if (TextUtils.isEmpty(otherPhone)) {
                            activity.phoneText.setText(activity.getString(R.string.info_phone) + phone);
                        } else {
                            activity.phoneText.setText(activity.getString(R.string.info_phone) + phone + "," + otherPhone);
                        }
                    }
                }else {
                    // Code "501" is handled apart from other failures: getCaptcha is called and no
                    // dialog is shown.
                    if (JsonUtils.getString(json, "code").equals("501")) {
                        BaseActivity.getCaptcha();;
                    }else {
                        String msgOut = JsonUtils.getString(json, "messageOut");
                        activity.alertMyDialog(msgOut);
                    }
                }
            }
        }
    }
}
