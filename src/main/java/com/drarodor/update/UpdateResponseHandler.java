/*
 * Handles both network replies of the update check, told apart by request code: 273 is the auth
 * step and 272 the version check. A successful auth reply saves token, timeout and connTime to
 * SharedPrefs and starts the version request. A version reply either reports no update, hands the
 * update to UpdateCallback in silent mode, or shows a dialog that cannot be cancelled when
 * forceUpdate is "1". Rejected replies show the server's messageOut or a generic toast and report
 * false to the result listener.
 */
package com.drarodor.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarodor.update.net.NetworkApi;
import com.drarodor.update.net.SharedPrefs;
import com.drarodor.update.util.ErrorLogger;
import com.drarodor.update.util.JsonUtils;

import org.json.JSONObject;

class UpdateResponseHandler implements NetworkApi.NetworkCallback {
    final UpdateManager owner;

    UpdateResponseHandler(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject data = JsonUtils.parse(response);
        // Dismissed for every reply, including the auth step, which shows no progress dialog.
        owner.progressDialog.dismiss();

        // 273: auth request, 272: version check request
        if (273 == requestCode) {
            // auth
            String code = JsonUtils.getString(data, "code");
            // Only code "0" counts as success; any other code, or a missing one, takes the error
            // branch.
            if ("0".equals(code)) {
                JSONObject json = JsonUtils.getJSONObject(data, "data");
                String token = JsonUtils.getString(json, "token");
                String timeout = JsonUtils.getString(json, "timeout");
                String connTime = JsonUtils.getString(json, "connTime");
                // Stored before requestVersionInfo runs, since that request names the token by its
                // "post_token" key.
                SharedPrefs.putString("post_token", token);
                SharedPrefs.putString("timeout", timeout);
                SharedPrefs.putString("connTime", connTime);
                owner.requestVersionInfo();
            } else {
                // An empty or missing messageOut falls back to the generic network-unstable toast.
                String messageOut = JsonUtils.getString(data, "messageOut");
                if (messageOut != null && !messageOut.equals("")) {
                    Toast.makeText(owner.activity, messageOut, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.activity, "网络不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
                if (owner.listener != null) {
                    owner.listener.onResult(false);
                }
            }
        } else if (272 == requestCode) {
            // update
            if (data == null) {
                // A null parse result returns with no toast and no listener call.
                return;
            }
            String code = JsonUtils.getString(data, "code");
            JSONObject json = JsonUtils.getJSONObject(data, "data");
            if (code != null && code.equals("0")
                    && json != null) {
                ErrorLogger.logDebug("得到什么配置数据？？" + data);
                String versionInfo = JsonUtils.getString(json, "versionInfo");
                // versionInfo may hold HTML; it is reduced to plain text, and if that throws the
                // raw string is kept.
                if (!TextUtils.isEmpty(versionInfo)) {
                    try {
                        versionInfo = Html.fromHtml(versionInfo).toString();
                    } catch (Exception e) {
                    }
                }
                String url = JsonUtils.getString(json, "url");
                String forceUpdate = JsonUtils.getString(json, "forceUpdate");
                String update = JsonUtils.getString(json, "update");
                // update "1" with an empty or missing url does nothing, and any update value other
                // than "0" or "1" also does nothing.
                if (update != null && "1".equals(update)) {
                    if (url != null && !url.equals("")) {
                        owner.downloadUrl = url;
                        if (forceUpdate != null && forceUpdate.equals("1")) {
                            // Silent mode passes the forced flag and the text to updateListener
                            // instead of showing a dialog.
                            if (owner.silentMode) {//静默更新
                                owner.updateListener.onUpdate(true, versionInfo);
                            } else {
                                Dialog dialog = new AlertDialog.Builder(owner.activity).setIcon(null).setTitle("提示")
                                        .setMessage("发现新版本 " + versionInfo).setPositiveButton("立即去更新", owner.updateDialogListener).create();
                                // Forced update: one positive button and not cancellable, so the
                                // only way out of the dialog is the download button.
                                dialog.setCancelable(false);

                                dialog.show();
                            }
                        } else {
                            if (owner.silentMode) {
                                owner.updateListener.onUpdate(false, versionInfo);
                            } else {
                                // Optional update adds a later button, which reports false and
                                // dismisses the dialog.
                                new AlertDialog.Builder(owner.activity).setIcon(null)
                                        .setTitle("提示")
                                        .setMessage("发现新版本 " + versionInfo)
                                        .setPositiveButton("立即去更新", owner.updateDialogListener)
                                        .setNeutralButton("稍后再说", new LaterClickListener(this)).create().show();
                            }
                        }
                    }
                } else if (update != null && update.equals("0")) {
                    // No update: the toast depends on showLatestToast, but the listener always
                    // gets false.
                    if (owner.showLatestToast) {
                        Toast.makeText(owner.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }

                    if(owner.listener != null){
                        owner.listener.onResult(false);
                    }
                }
            }else {
                // Reached when code is not "0" or the reply has no data object.
                String messageOut = JsonUtils.getString(data, "messageOut");
                if (messageOut != null && !messageOut.equals("")){
                    Toast.makeText(owner.activity, messageOut, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(owner.activity, "网络不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
                if(owner.listener != null){
                    owner.listener.onResult(false);
                }
            }


        }
    }
}
