/*
 * Drives an app self-update check in two network steps. checkUpdate or checkUpdateWithCacheDir
 * stores the caller's settings and base URL, then requestAuthToken sends the credentials;
 * UpdateResponseHandler saves the returned token and calls requestVersionInfo, whose reply leads
 * to a toast, an update dialog or the UpdateCallback. The handler and listener classes each hold
 * this manager and read its package-private fields (activity, appName, downloadUrl, listener and
 * the static cacheDir), so a check call must have set them before any of those handlers fire.
 */
package com.drarodor.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import com.drarodor.update.net.NetworkApi;
import com.drarodor.update.net.SharedPrefs;
import com.drarodor.update.net.UpdateRequester;
import com.drarodor.update.callback.BooleanCallback;
import com.drarodor.update.ui.ProgressDialogHelper;
import com.drarodor.update.callback.UpdateCallback;
import com.drarodor.update.util.AppUtils;
import com.drarodor.update.util.CipherUtils;
import com.drarodor.update.util.ErrorLogger;
import com.drarodor.update.util.StringEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用更新
 */

public class UpdateManager {
    /**
     * Request codes tag each reply for UpdateResponseHandler: 0x110 is 272 (version check) and
     * 0x111 is 273 (auth), the literals it compares against.
     */
    private static final int REQUEST_VERSION_CHECK = 0x110;
    private static final int REQUEST_AUTH_CODE = 0x111;

    private String password;
    private String authCode;
    private JSONObject extraParams;

    protected UpdateRequester requester = new UpdateRequester();
    String downloadUrl = null;

    String appName;
    /**
     * Fallback download directory for the click handlers when cacheDir is null or empty; it ends
     * with a slash because the APK name is appended directly.
     */
    static final String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + "/Demo/cache/";

    /**
     * Static, so shared by all managers; each check call overwrites it, and the click handlers
     * read it only at click time.
     */
    static String cacheDir;
    boolean showLatestToast = false;
    /**
     * Defaults to true, meaning a found update goes to updateListener instead of a built-in
     * dialog.
     */
    boolean silentMode = true;
    BooleanCallback listener;
    UpdateCallback updateListener;
    Activity activity;

    /**
     * 使用默认缓存路径来检查更新
     *
     * @param activity      当前Activity
     * @param password      密码
     * @param appName       软件名
     * @param authCode      机构代码
     * @param basicUrl      基础URL
     * @param showLatestToast 已是最新版本时是否提示
     * @param silentMode    是否交给UpdateCallback处理新版本
     * @param extraParams   额外参数             注，不要覆写authCode,password
     */
    public void checkUpdate(Activity activity, String password, String appName, String authCode, String basicUrl, boolean showLatestToast, boolean silentMode,JSONObject extraParams) {
        this.activity = activity;
        this.password = password;
        this.appName = appName;
        this.authCode = authCode;
        // Derived from appName, for example appName "Demo" gives the external storage root
        // followed by /Demo/cache/.
        cacheDir = Environment.getExternalStorageDirectory() + "/" + appName + "/cache/";
        this.showLatestToast = showLatestToast;
        this.silentMode = silentMode;
        this.extraParams = extraParams;

        // SharedPrefs is initialised with the activity before the base URL is stored in it.
        SharedPrefs.init(this.activity);
        SharedPrefs.putString("basicURL", basicUrl);

        requestAuthToken();
    }

    /**
     * 使用自定义缓存路径来检查更新
     *
     * @param activity      当前Activity
     * @param password      密码
     * @param appName       软件名
     * @param authCode      机构代码
     * @param cacheDir      缓存路径
     * @param basicUrl      基础URL
     * @param showLatestToast 已是最新版本时是否提示
     * @param silentMode    是否交给UpdateCallback处理新版本
     * @param extraParams   额外参数             注，不要覆写authCode,password
     */
    public void checkUpdateWithCacheDir(Activity activity, String password, String appName, String authCode, String cacheDir, String basicUrl, boolean showLatestToast, boolean silentMode,JSONObject extraParams) {
        this.activity = activity;
        this.password = password;
        this.appName = appName;
        this.authCode = authCode;
        this.showLatestToast = showLatestToast;
        UpdateManager.cacheDir = cacheDir;
        this.silentMode = silentMode;
        this.extraParams = extraParams;

        SharedPrefs.init(this.activity);
        SharedPrefs.putString("basicURL", basicUrl);

        requestAuthToken();
    }

    /**
     * Cancelling the progress dialog shown in requestVersionInfo routes here, which cancels the
     * request in flight.
     */
    private final ProgressDialogHelper.DismissListener progressCallback = new ProgressCancelCallback(this);

    /**
     * 总共两次请求，第一次：获取鉴权Token，第二次：请求检测更新接口
     */
    private void requestAuthToken() {
        // When extraParams is given, that same object is filled in, so the caller's JSONObject
        // gains authCode and password, replacing any keys of those names.
        JSONObject requestBody = new JSONObject();
        try {
            if (extraParams != null){
                requestBody = extraParams;
            }
            // 鉴权码 机构代码
            requestBody.put("authCode", authCode);
            // The password goes through StringEncoder twice and then CipherUtils before it is
            // sent.
            requestBody.put("password", CipherUtils.encrypt(StringEncoder.encode(StringEncoder.encode(password))));
        } catch (Exception e) {
            // On failure the error is logged and the request is still sent with whatever keys were
            // already set.
            ErrorLogger.logError(e.getMessage());
        }

        // First step: no token key is passed, and the reply arrives in responseHandler tagged
        // REQUEST_AUTH_CODE.
        requester.request("100102", requestBody.toString(), null, responseHandler, REQUEST_AUTH_CODE);

    }

    /**
     * Second step, called only by UpdateResponseHandler after an auth reply with code "0".
     */
    final void requestVersionInfo() {

        JSONObject json = new JSONObject();
        try {
            // Reuses extraParams too, so this body also carries the authCode and password keys
            // added by requestAuthToken.
            if (extraParams != null){
                json = extraParams;
            }
            json.put("version", AppUtils.getVersion(activity));
            // apk名字
            json.put("apkName", appName + ".apk");
            // 机构码
            json.put("syscode", authCode);
            // 手机类型
            json.put("phoneType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress dialog is shown only for this step; its cancel callback cancels requester.
        progressDialog.show(activity, "正在获取数据...", progressCallback);
        // "post_token" is the preference key under which the auth reply's token was saved.
        requester.request("100104", json.toString(), "post_token", responseHandler, REQUEST_VERSION_CHECK);
    }

    final ProgressDialogHelper progressDialog = new ProgressDialogHelper();

    private final NetworkApi.NetworkCallback responseHandler = new UpdateResponseHandler(this);

    /**
     * Positive button of the built-in update dialogs; it starts the download.
     */
    final DialogInterface.OnClickListener updateDialogListener = new DialogUpdateClickListener(this);

    /**
     * Public handlers for a caller's own update UI, for instance when silentMode hands the update
     * to updateListener.
     */
    public View.OnClickListener downloadClickListener = new ViewUpdateClickListener(this);
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);

    public void setListener(BooleanCallback listener) {
        this.listener = listener;
    }



    /**
     * In silent mode onUpdate is called without a null check, so set this before checking when
     * silentMode is true.
     */
    public void setUpdateListener(UpdateCallback updateListener) {
        this.updateListener = updateListener;
    }
}
