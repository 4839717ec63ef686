/*
 * Shows an updated user agreement in a WebView and lets the user sign it or back out. onCreate
 * reads the consent identifiers from the starting intent, wires the buttons, and immediately calls
 * loadConsent, which posts a request tagged LOAD_CONSENT_REQUEST. submitConsent sends the same
 * identifiers back, tagged SIGN_CONSENT_REQUEST. Both requests share one responseListener, one
 * progress dialog and progressCallback. Pressing Back logs the user out through logoutAndFinish,
 * which returns RESULT_CANCELED to the caller with the stored account number.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签署新版用户协议
 */
public class RegisterNoticeUpdateActivity extends BaseActivity {
    /**
     * Result extra key under which logoutAndFinish returns the account number read from the idcard
     * preference.
     */
    public static final String ACCOUNT_NUMBER_EXTRA = "accountNumber";
    /**
     * Tags passed with each request, so the single shared responseListener gets load and sign
     * replies under distinct codes.
     */
    private static final int LOAD_CONSENT_REQUEST = 1;
    private static final int SIGN_CONSENT_REQUEST = 2;


    WebView webView;
    ProgressBar progressBar;
    private Button notAgreeButton;
    private Button agreeButton;

    /**
     * These consent fields are copied from intent extras in onCreate and sent back unchanged by
     * submitConsent. getStringExtra gives null for a missing extra, and JSONObject.put with a null
     * value drops the key, so a missing extra is simply absent from the sign request.
     */
    String appName;
    String consentCode;
    String consentVersion;
    private String signLocation;
    private String signDate;
    final LoadingHelper progressDialog = new LoadingHelper();
    private final LoadingHelper.ProgressCallback progressCallback = new NoticeUpdateDismissCallback(this);
    protected HttpClient httpClient = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseListener = new NoticeUpdateResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_notice_update);
        webView = (WebView) findViewById(R.id.web_register_notice);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        notAgreeButton = (Button) findViewById(R.id.btn_not_agree);
        agreeButton = (Button) findViewById(R.id.btn_agree);

        appName = getIntent().getStringExtra("appName");
        consentCode = getIntent().getStringExtra("consentCode");
        consentVersion = getIntent().getStringExtra("consentVersion");
        signLocation = getIntent().getStringExtra("signLocation");
        signDate = getIntent().getStringExtra("signDate");

        notAgreeButton.setOnClickListener(new NoticeUpdateSaveListener(this));
        agreeButton.setOnClickListener(new NoticeUpdateCancelListener(this));

        //取消webview垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //allows JavaScript to interact with the webview.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //fit the page width to the screen
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // load consent
        loadConsent();

        rightButton = ((Button) findViewById(R.id.iv_backtitle));
        rightButton.setOnClickListener(new NoticeUpdateConfirmListener(this));
    }

    private void loadConsent() {
        // check network
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                // The dialog is shown only after put succeeds. If put throws, neither the dialog
                // nor the request happens, and nothing is reported.
                progressDialog.show(this, "用户协议加载中...", progressCallback);
                httpClient.request("10021901", jsonObject.toString(),
                        AppPrefs.getString("token", null), responseListener, LOAD_CONSENT_REQUEST);
            } catch (JSONException e) {
                //do noting
            }
        }
    }


    /**
     * 提交签署新版用户协议.
     */
    final void submitConsent() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // The body repeats the identifiers from the intent plus psnId from preferences.
                // The dialog and request follow only if every put succeeds; otherwise the failure
                // is logged and nothing is sent.
                jsonObject.put("psnId",AppPrefs.getString("psnId",""));
                jsonObject.put("appName", appName);
                jsonObject.put("consentCode", consentCode);
                jsonObject.put("consentVersion", consentVersion);
                jsonObject.put("signLocation", signLocation);
                jsonObject.put("signDate", signDate);

                progressDialog.show(this, "用户协议书提交中...", progressCallback);
                httpClient.request("100229", jsonObject.toString(),
                        AppPrefs.getString("token",""), responseListener, SIGN_CONSENT_REQUEST);
            } catch (JSONException e) {
                LogUtils.error(
                        "LoginActivity签署用户协议书接口失败" + e.getMessage());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        // Only the first Back event is handled here. Auto-repeat events from a held key have a
        // repeat count above 0, so they fall through to the default handling instead of logging
        // out again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            logoutAndFinish();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /**
     * Clears the session and the embedded module's login and returns RESULT_CANCELED with the
     * account number to the caller.
     */
    final void logoutAndFinish() {

        // Read before clearSession, which clears the idcard key.
        String accountNumber = AppPrefs.getString("idcard", "");
        AppPrefs.clearSession();
        AppPrefs.putBoolean("isFirst", false);

        AppManager.getInstance().finishAll(getApplication());
        AppPrefs.save();
        RCApplication application = (RCApplication) getApplication();
        // The Application object is cast to RCApplication, so this activity must run inside that
        // application class or the cast throws ClassCastException.
        application.startBackgroundService();
        Intent intent = new Intent();
        intent.putExtra(ACCOUNT_NUMBER_EXTRA, accountNumber);
        // The caller receives RESULT_CANCELED together with ACCOUNT_NUMBER_EXTRA, which is an
        // empty string when no idcard was stored.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is invoked by reflection after super.onPause has run. Any lookup or
            // invocation failure is only printed, so the activity's own pause still completes.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This mirrors onPause: after super.onResume, the WebView is resumed by reflection,
            // and any exception is printed and ignored.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
