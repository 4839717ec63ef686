/*
 * Shows the exam notice screen: on creation it binds the agree row, the notice web view and the
 * next button, then fetches the notice for the hospital stored under "hosId". Clicks, replies and
 * loading progress are handled by separate listener and callback objects that hold this activity,
 * so the views and helpers they touch are package-private rather than private. isAgreed is the
 * check those handlers can run before moving on; it both reports the answer and alerts the user
 * when the answer is no.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检预约须知：勾选同意后进入体检套餐
 */
public class PhysicalExaminationNoticeActivity extends BaseActivity {

    /**
     * Request type sent with the notice query through requestHelper.
     */
    private static final int REQUEST_NOTICE = 1;

    private View agreeLayout;
    View agreeView;
    WebView contentWebView;
    final HttpClient requestHelper = new HttpClient();
    final LoadingHelper loadingHelper = new LoadingHelper();

    private final HttpCallbacks.ResponseCallback responseCallback = new PhysicalNoticeResponseCallback(this);
    private final LoadingHelper.ProgressCallback refreshCallback = new PhysicalNoticeRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination_notice);
        setTitle("体检须知");
        agreeLayout = findViewById(R.id.agree_lay);
        agreeView = findViewById(R.id.iv_agree);
        contentWebView = (WebView) findViewById(R.id.wv_notice);
        agreeLayout.setOnClickListener(new PhysicalNoticeAgreeToggleListener(this));
        findViewById(R.id.btn_next).setOnClickListener(new PhysicalNoticeNextClickListener(this));
        requestNotice();
    }

    /**
     * 获取体检须知
     */
    private void requestNotice() {
        // Without a network it only shows a toast; no loading dialog opens, no request is sent and
        // nothing retries later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (JSONException e) {
        }
        loadingHelper.show(this, "正在查询中...", refreshCallback);
        requestHelper.request("102411", object.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_NOTICE);
    }

    /**
     * 是否已勾选同意，未勾选时提示
     */
    final boolean isAgreed() {
        // The agree row's tag must equal "choose"; a null or any other tag counts as not agreed.
        // The alert is shown here on refusal, so a caller only needs to stop on false.
        if ("choose".equals(agreeLayout.getTag())) {
            return true;
        }
        alertMyDialog("请先阅读并同意体检须知");
        return false;
    }
}
