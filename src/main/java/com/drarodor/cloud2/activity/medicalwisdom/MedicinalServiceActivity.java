/*
 * Entry screen for medication services, with a reminder row and an education row. The reminder row
 * goes through ServiceLoginCheckClickListener, and checkSignStatus sends request 10040401 with
 * typeFlag 2 under a loading dialog. ServiceResponseHandler receives that reply. When a login
 * started for result with code 64 returns RESULT_OK, onActivityResult calls checkSignStatus, so
 * the reminder flow continues after logging in.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药品服务: the medication reminder entry (login and signed notes first) and the medication
 * education page.
 */
public class MedicinalServiceActivity extends BaseActivity {

    private static final int REQUEST_SIGN = 1;
    /**
     * Must match the code used when the login screen is started for result, because
     * onActivityResult only continues on this code.
     */
    private static final int REQUEST_LOGIN = 64;
    /**
     * Static, so one client is shared by every instance of this screen.
     */
    static HttpClient requestHelper = new HttpClient();
    final LoadingHelper loadingHelper = new LoadingHelper();
    private final HttpCallbacks.ResponseCallback responseCallback = new ServiceResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_service);
        String title = getIntent().getStringExtra("activityTitle");
        // The caller's activityTitle is used when StringUtils.isNotEmpty accepts it; otherwise the
        // title is 药品服务.
        setTitle(StringUtils.isNotEmpty(title) ? title : "药品服务");
        findViewById(R.id.ll_medicinal_remind).setOnClickListener(new ServiceLoginCheckClickListener(this));
        findViewById(R.id.ll_medicinal_education).setOnClickListener(new ServiceUrlClickListener(this));
    }

    /**
     * Asks for the reminder notes (10040401, typeFlag 2); ServiceResponseHandler opens the notes
     * to sign or the reminder list by the reply's ifSign.
     */
    final void checkSignStatus() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network, only a toast shows: no dialog opens and no request is sent.
            showToast(getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("sysCode", AppPrefs.getString("sysCode", ""));
                params.put("hosId", AppPrefs.getString("hosId", ""));
                params.put("psnId", AppPrefs.getString("psnId", ""));
                params.put("typeFlag", "2");
                loadingHelper.show(this, "正在加载...", new ServiceConfirmCallback(this));
                // The reply comes back tagged REQUEST_SIGN, which is 1.
                requestHelper.request("10040401", params.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_SIGN);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }

    /**
     * Back from the login that ServiceLoginDialogClickListener opened: go on to the reminders.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request code does nothing, and the screen stays as it
        // was.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            checkSignStatus();
        }
    }
}
