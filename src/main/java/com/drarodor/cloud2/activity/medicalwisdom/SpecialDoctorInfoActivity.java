/*
 * Doctor detail screen. onCreate resolves the doctor, hospital and name from intent extras,
 * falling back to AppPrefs, and fills the header. It then sets up the intro WebView and the two
 * buttons, and sends the detail query. The detail query, collect and cancel-collect all go through
 * the shared httpClient with one response listener and one progress callback. Request ids 1 to 3
 * tell their replies apart. showDoctorInfo applies the detail reply and decides whether the
 * collect button appears and which state it shows.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生详情：医生信息、介绍网页、收藏按钮和预约挂号按钮
 */
public class SpecialDoctorInfoActivity extends BaseActivity {
    /**
     * Request ids passed with each call, so the single shared response listener can tell detail,
     * collect and cancel-collect replies apart.
     */
    private static final int REQ_DOCTOR_INFO = 1;
    private static final int REQ_COLLECT = 2;
    private static final int REQ_CANCEL_COLLECT = 3;
    String docId;
    String docName;
    /** 医生介绍页地址；医院未配置 DOC_INTRO_URL 时为空 */
    String infoUrl;
    private String hosId;
    Button collectButton;
    WebView webView;
    View emptyView;
    private TextView nameView;
    private TextView titleText;
    private TextView sexView;
    private ImageView photoView;
    final LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Second name for the same LoadingHelper object. Showing or dismissing through either name
     * affects one and the same dialog.
     */
    final LoadingHelper loadingHelper = progressHelper;
    private final HttpCallbacks.ResponseCallback responseListener = new DoctorInfoResponseListener(this);
    private final LoadingHelper.ProgressCallback progressCallback = new DoctorInfoRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_doctor_info);
        String title = getIntent().getStringExtra("activityTitle");
        setTitle(TextUtils.isEmpty(title) ? "医生详情" : title);
        // 医生可由 extras 给出，否则取调用方存入 AppPrefs 的医生
        docId = getIntent().getStringExtra("docid");
        if (TextUtils.isEmpty(docId)) {
            docId = AppPrefs.getString("docId", "");
        }
        docName = getIntent().getStringExtra("docName");
        if (TextUtils.isEmpty(docName)) {
            docName = AppPrefs.getString("doctorname", "");
        }
        hosId = getIntent().getStringExtra("hosid");
        if (TextUtils.isEmpty(hosId)) {
            hosId = AppPrefs.getString("hosId", "");
        }
        // The intro base URL is stored per hospital. The query string is appended straight after
        // it, so the configured base must already end with its own "?" or "&" separator.
        String introBase = AppPrefs.getStringKeyed("DOC_INTRO_URL", hosId, "");
        infoUrl = TextUtils.isEmpty(introBase) ? "" : introBase + "sysCode=" + AppPrefs.getString("sysCode", "")
                + "&docId=" + docId + "&hosId=" + hosId;

        nameView = (TextView) findViewById(R.id.tv_doctor_name);
        titleText = (TextView) findViewById(R.id.tv_doctor_title);
        sexView = (TextView) findViewById(R.id.tv_doctor_sex);
        photoView = (ImageView) findViewById(R.id.iv_doctor_img);
        // Shows the photo passed in by the caller right away. A docPhoto from the detail reply
        // later replaces it.
        ImageLoader.display(photoView, getIntent().getStringExtra("docphoto"), DataCache.getImageDir(), R.drawable.iv_doctor_img);
        nameView.setText(docName);
        ((TextView) findViewById(R.id.tv_doc_hospital)).setText(AppPrefs.getString("hosAliasName", ""));
        ((TextView) findViewById(R.id.tv_dept_name)).setText(AppPrefs.getString("departName", ""));
        emptyView = findViewById(R.id.tv_nodata);
        webView = (WebView) findViewById(R.id.web_doc_info);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new DoctorWebViewClient(this));
        collectButton = (Button) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(new CollectDoctorClickListener(this));
        Button appointmentButton = (Button) findViewById(R.id.btn_appointment);
        appointmentButton.setOnClickListener(new AppointmentClickListener(this));
        // The extra defaults to true, so the appointment button is hidden only when a caller
        // explicitly passes false.
        if (!getIntent().getBooleanExtra("isShowRegisterBtn", true)) {
            setViewGoneBySynchronization(appointmentButton);
        }
        queryDoctorInfo();
    }

    final String getDoctorId() {
        return docId;
    }

    private void queryDoctorInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network only a dialog is shown. No request is made, and the header keeps
            // the values taken from extras and prefs.
            alertMyDialog(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("hosId", hosId);
            json.put("docId", docId);
            json.put("psnId", AppPrefs.getString("psnId", ""));
            json.put("sysCode", AppPrefs.getString("sysCode", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressHelper.show(this, "正在查询中...", progressCallback);
        httpClient.request("100507", json.toString(), AppPrefs.getString("token", null), responseListener, REQ_DOCTOR_INFO);
    }

    /** 收藏医生 */
    final void collectDoctor() {
        sendCollect("100601", "正在添加收藏中...", REQ_COLLECT);
    }

    /** 取消收藏 */
    final void cancelCollection() {
        sendCollect("100604", "正在取消收藏中...", REQ_CANCEL_COLLECT);
    }

    /**
     * Shared by collect and cancel-collect. Both send the same body: the doctor id as
     * collectContent with collectType "2". They differ only in transaction code, dialog text and
     * request id.
     */
    private void sendCollect(String code, String message, int requestCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        // An empty doctor id stops here with a dialog, before any dialog or request is started.
        if (TextUtils.isEmpty(docId)) {
            alertMyDialog("当前医生不支持此操作！");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("sysCode", AppPrefs.getString("sysCode", null));
            json.put("psnId", AppPrefs.getString("psnId", null));
            json.put("collectContent", docId);
            json.put("collectType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressHelper.show(this, message, progressCallback);
        httpClient.request(code, json.toString(), AppPrefs.getString("token", null), responseListener, requestCode);
    }

    /**
     * 显示医生信息。医院开放收藏（IF_COLLECT 为 "0"）且为专家时显示收藏按钮，isCollect 为 "0" 表示已收藏
     */
    final void showDoctorInfo(JSONObject response) {
        JSONObject data = JsonUtils.getObject(response, "data");
        // Without a data object nothing changes, and the collect button keeps its layout
        // visibility.
        if (data == null) {
            return;
        }
        String name = JsonUtils.getString(data, "docName");
        // An empty docName in the reply keeps the name from extras or prefs, both on screen and in
        // docName.
        if (!TextUtils.isEmpty(name)) {
            docName = name;
            nameView.setText(name);
        }
        titleText.setText(JsonUtils.getString(data, "docTitle"));
        sexView.setText(JsonUtils.getString(data, "docSex"));
        ImageLoader.display(photoView, JsonUtils.getString(data, "docPhoto"), DataCache.getImageDir(), R.drawable.iv_doctor_img);
        // Both values must be exactly "0". Otherwise the button is hidden, including when the
        // IF_COLLECT setting for this hospital is missing.
        if ("0".equals(AppPrefs.getStringKeyed("IF_COLLECT", hosId, "")) && "0".equals(JsonUtils.getString(data, "isExpert"))) {
            setViewVisiableBySynchronization(collectButton);
            if ("0".equals(JsonUtils.getString(data, "isCollect"))) {
                collectButton.setBackgroundResource(R.drawable.ic_cancel_collection);
                // The tag records the current state: "cancel" when the doctor is already
                // collected, "add" otherwise. The background drawable matches it.
                collectButton.setTag("cancel");
            } else {
                collectButton.setBackgroundResource(R.drawable.ic_add_collection);
                collectButton.setTag("add");
            }
        } else {
            setViewGoneBySynchronization(collectButton);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog left by an unanswered request, so it does not outlive the activity.
        progressHelper.dismiss();
        super.onDestroy();
    }
}
