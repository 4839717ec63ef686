/*
 * Fills the time-selection activity's timeSlots list with PhysicalTimeBean entries from the
 * schedule answer for request code 0 and refreshes the adapter. Other request codes are ignored
 * except that the loading dialog closes. A failure leads to a captcha request for code "501",
 * otherwise to the server's messageOut, or to a fixed retry notice when that text is empty.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalTimeBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PhysicalChooseTimeResponse implements HttpCallbacks.ResponseCallback {
    final PhysicalChooseTimeActivity activity;

    PhysicalChooseTimeResponse(PhysicalChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        JSONObject response = JsonUtils.parseObject(result);
        // The dialog is dismissed before any parsing, so it closes even when the body is
        // unparsable or the request code is not handled.
        this.activity.loadingDialog.dismiss();
        if(requestCode == 0) {
            String message;
            if("0".equals(JsonUtils.getString(response, "code"))) {
                JSONArray schemes;
                if((schemes = JsonUtils.getJsonArray(JsonUtils.getJsonObject(response, "data"), "schemeList")) != null && schemes.length() > 0) {
                    for(int i = 0; i < schemes.length(); ++i) {
                        JSONObject scheme = JsonUtils.getJsonObjectAt(schemes, i);
                        PhysicalTimeBean bean = new PhysicalTimeBean();
                        String ampm = JsonUtils.getString(scheme, "ampm");
                        String ampmName = JsonUtils.getString(scheme, "ampmName");
                        String hosId = JsonUtils.getString(scheme, "hosId");
                        String hosName = JsonUtils.getString(scheme, "hosName");
                        String schDate = JsonUtils.getString(scheme, "schDate");
                        bean.setAmpm(ampm);
                        bean.setAmpmName(ampmName);
                        bean.setHosName(hosName);
                        bean.setHosId(hosId);
                        bean.setSchDate(schDate);
                        // Slots are appended to whatever timeSlots already holds, because this
                        // handler never clears the list.
                        this.activity.timeSlots.add(bean);
                    }

                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    // A success with a missing or empty schemeList shows a fixed no-data notice
                    // and leaves the list as it was.
                    this.activity.alertMyDialog("暂无数据！");
                }
            } else if(JsonUtils.getString(response, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else if(StringUtils.isNotEmpty(message = JsonUtils.getString(response, "messageOut"))) {
                this.activity.alertMyDialog(message);
            } else {
                this.activity.alertMyDialog("网络不稳定，请稍后重试！");
            }
        }

    }
}
