/*
 * Handles the status query sent when the payment page in ToPayWebActivity is left. It dismisses
 * the progress dialog, reports any non-zero code, sets a result for the screen that opened the
 * page and always finishes the activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

/**
 * 退出支付台时的查询结果：1 结算详情(102102)，2 挂号订单(100903)，3 体检订单(102408)，4 取消结算(102108)。
 * 结果码交给打开支付台的界面：结算 RESULT_OK/RESULT_CANCELED，挂号 48，体检 67。
 */
class PayRequestCallback implements HttpCallbacks.ResponseCallback {
    final ToPayWebActivity activity;

    PayRequestCallback(ToPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        activity.progressHelper.dismiss();
        JSONObject json = JsonUtils.parse(response);
        String code = JsonUtils.getString(json, "code");
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        // Code 501 calls the static BaseActivity.getCaptcha instead of showing a toast.
        if ("501".equals(code)) {
            BaseActivity.getCaptcha();
        } else if (!"0".equals(code)) {
            String msg = JsonUtils.getString(json, "messageOut");
            activity.showToast(StringUtils.isNotEmpty(msg) ? msg : "网络不稳定，请稍后重试！");
        }
        // The result is set even after an error code, so the caller always gets one. For example,
        // code 1 on request 2 shows the server message and still returns 48.
        if (requestCode == 1) {
            // A missing payState compares unequal to the YES code, which gives RESULT_CANCELED.
            boolean paid = CodeEnums.PayStatus.YES.getCode().equals(JsonUtils.getString(data, "payState"));
            activity.setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        } else if (requestCode == 2) {
            String status = JsonUtils.getString(data, "orderStatus");
            if ("0".equals(status) || "50".equals(status) || "51".equals(status)) {
                activity.showToast("支付成功");
            }
            activity.setResult(48);
        } else if (requestCode == 3) {
            activity.setResult(67);
        } else if (requestCode == 4) {
            // A failed cancel was already reported above, so only a success message is shown here.
            if ("0".equals(code)) {
                activity.showToast(JsonUtils.getString(json, "messageOut"));
            }
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
