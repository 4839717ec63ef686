/*
 * Handles the reply to a feedback submission for FeedBackActivity. A type 1 reply with code "0"
 * clears the input, shows at most one success dialog wired to submitListener, and restarts the
 * countdown that later closes the screen. Code "501" requests a captcha, and other codes show a
 * failure alert only when messageOut is non-empty. loadingHelper is dismissed after every path.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import org.json.JSONObject;

class FeedBackResponseCallback implements HttpCallbacks.ResponseCallback {
    final FeedBackActivity activity;

    FeedBackResponseCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int type) {
        JSONObject jsonObject = JsonUtils.parse(result);
        // messageOut is read before type is checked; on success it only decides whether the dialog
        // appears, and its own text is never displayed.
        final String errormessage = JsonUtils.getString(jsonObject, "messageOut");

        // 提交反馈结果
        if (type == 1) {
            if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                activity.contentEdit.setText("");
                // Because of the successDialog null check, a second success creates no new dialog.
                if (StringUtils.isNotEmpty(errormessage) && activity.successDialog == null) {
                    activity.successDialog = new AlertDialogHelper(activity).create()
                            .setTitle(AppPrefs.getString("app_name", ""))
                            .setMessage("意见反馈提交成功")
                            .setPositiveButton("确定", activity.submitListener)
                            .setCancelable(false).show();// 显示对话框
                }
                activity.restartCountdown();
            } else if(JsonUtils.getString(jsonObject,"code").equals("501")){
                BaseActivity.getCaptcha();
            } else {
                if (StringUtils.isNotEmpty(errormessage)) {
                    DialogUtils.showAlert(activity, AppPrefs.getString("app_name", ""),
                            "意见反馈提交失败，请稍后重试！", "确定", activity.submitListener);
                }
            }

        }

        activity.loadingHelper.dismiss();
    }
}
