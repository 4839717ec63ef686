/*
 * Shows the booking notice in a WebView with 不同意 and 同意 buttons and a title-bar back button, each
 * wired to a listener object built with this activity. onCreate has to call initViews before
 * loadNotice, because loadNotice writes into the webView field that initViews assigns. The notice
 * reaches the WebView as an HTML string passed in directly rather than as a URL to fetch.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.StringUtils;

public class CheckAppointmentNoticeActivity extends BaseActivity {

//region 常量


    static final String MIME_TYPE="text/html";
    /**
     * Both constants are passed to loadDataWithBaseURL as the MIME type and the character encoding
     * of the notice string.
     */
    static final String ENCODING="utf-8";

//endregion


//region 成员变量


    /**
     * 显示注意事项，使用HTML
     */
    private WebView webView;

    /**
     * 不同意按钮
     */
    private Button notAgreeButton;

    /**
     * 同意按钮
     */
    private Button agreeButton;
//endregion

//region 页面加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_appointment_notice);
        setTitle("预约须知");
        initViews();
        loadNotice();
    }

    /**
     * 初始化页面组件
     */
    private void initViews()
    {
        webView=(WebView)findViewById(R.id.web_check_appointment_notice);
        notAgreeButton=(Button)findViewById(R.id.btn_not_agree);
        agreeButton=(Button)findViewById(R.id.btn_agree);
        notAgreeButton.setOnClickListener(new CheckAppointmentNoticeCancelListener(this));
        agreeButton.setOnClickListener(new CheckAppointmentNoticeConfirmListener(this));
        // Wide viewport together with overview mode scales the page to the view's width, and
        // SINGLE_COLUMN lays the text out to fit that width.
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        rightButton=(Button)findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new CheckAppointmentNoticeBackListener(this));
    }

    /**
     * 加载预约须知文字
     */
    private void loadNotice()
    {
        // The text is a fixed string here. The guard skips loading whenever StringUtils.isNotEmpty
        // rejects it, which leaves the WebView blank.
        String notice="暂无";

        if (StringUtils.isNotEmpty(notice))
        {
            // With a null base URL and a null history URL the string loads as a standalone page,
            // so any relative links in it have no base to resolve against.
            webView.loadDataWithBaseURL(null, notice, MIME_TYPE,ENCODING, null);
        }
    }
//endregion


}
