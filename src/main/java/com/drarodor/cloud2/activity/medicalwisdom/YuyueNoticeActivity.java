/*
 * Shows the appointment-registration notice and lets the user pick one of four registration modes
 * for the current hospital. The hospital id is read from preferences once, when the activity
 * object is built. The reservation type stored for that hospital decides which of the four mode
 * buttons are shown, both in onCreate and again in every onResume. onCreate also sends the notice
 * request, and requestNoticeInfo, requestRegistrationInfo and requestFunction all pass their
 * request type to one shared response callback. checkAgreement reports whether the agreement box,
 * tracked through its layout's tag, is ticked, and buildTargetIntent picks the next screen from a
 * flag.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约挂号注意事项
 */
public class YuyueNoticeActivity extends BaseActivity {

    private static final int REQUEST_REGISTER = 3;
    /**
     * REQUEST_NOTICE labels the notice query and REQUEST_TYPE_FLAG labels the registration-info
     * query when their replies reach the shared response callback.
     */
    private static final int REQUEST_NOTICE = 2;
    private static final int REQUEST_TYPE_FLAG = 6;
    private static final int REQUEST_CODE_A = 4;
    private static final int REQUEST_CODE_B = 5;
    /**
     * MIME type and encoding for HTML content, package-visible so other classes in this package
     * can read them.
     */
    static final String MIME_TYPE = "text/html";
    static final String ENCODING = "utf-8";
    private Button nowButton = null;
    private Button futureButton = null;
    private Button realTimeButton = null;
    private Button appointmentButton = null;
    private LinearLayout agreeLayout;
    ImageView agreeIcon = null;
    TextView tipsText = null;
    WebView noticeWebView = null;
    private TextView tipTitleText;
    String emptyText = "";
    /**
     * Loading indicator shared by requestNoticeInfo and requestFunction.
     */
    final LoadingHelper loadingDialog = new LoadingHelper();
    protected HttpClient networkRequester = new HttpClient();

    /**
     * Name of the source screen, taken from the launching intent in onCreate; it stays null if
     * that extra is absent.
     */
    String fromWhere = null;
    /**
     * Read once when the object is built, so a later change to the stored "hosId" is not seen by
     * this instance; an absent value gives an empty id.
     */
    private String hospitalId = AppPrefs.getString("hosId", "");
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuyuenotice);
        setTitle("手机挂号");
        initViews();
        
        // 获取进入本页的源界面参数
        fromWhere = getIntent().getStringExtra("fromWhere");
        // 勾选同意按钮事件
        agreeLayout.setOnClickListener(new AgreeToggleClickListener(this));
        // 获得医院预约状态
        
        String signType = AppPrefs.getStringKeyed("HOS_RESERVATION_TYPE", hospitalId, "");

        if (StringUtils.isNotEmpty(signType)) {
            // Also saved under "signtype".
            AppPrefs.putString("signtype", signType);
            // Each check is a substring test. A stored "13" shows the future and real-time buttons
            // and hides the now and appointment buttons.
            if (signType.contains("1")) {
                setViewVisiableBySynchronization(futureButton);
            } else {
                setViewGoneBySynchronization(futureButton);
            }

            if (signType.contains("2")) {
                setViewVisiableBySynchronization(nowButton);
            } else {
                setViewGoneBySynchronization(nowButton);
            }
            
            if (signType.contains("3")) {
            	setViewVisiableBySynchronization(realTimeButton);
            } else {
            	setViewGoneBySynchronization(realTimeButton);
            }
            
            if (signType.contains("4")) {
            	setViewVisiableBySynchronization(appointmentButton);
            } else {
            	setViewGoneBySynchronization(appointmentButton);
            }
        }
        
        //进页面时如果有网络就获取注意事项信息
        requestNoticeInfo();
        // 选择科室跳转按钮事件
        nowButton.setOnClickListener(new CurrentRegisterClickListener(this));
        futureButton.setOnClickListener(new FutureRegisterClickListener(this));
        realTimeButton.setOnClickListener(new RealtimeRegisterClickListener(this));
        appointmentButton.setOnClickListener(new YuyueNoticeAppointmentClickListener(this));
        // Points the inherited rightButton at the title bar's back view and gives it this screen's
        // close listener.
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new YuyueNoticeCloseClickListener(this));
        // The notice heading depends on AppConfig.isPhoneEmpty: true shows the user-notice title
        // and false shows the registration-notice title.
        if (AppConfig.isPhoneEmpty()) {
            tipTitleText.setText("用户须知");
        } else {
            tipTitleText.setText("挂号须知");
        }
    }
    
    
    /**
     * Field initializers run when the object is constructed, before onCreate, so both callbacks
     * already exist when onCreate sends the first request, even though they are declared below it.
     */
    private final LoadingHelper.ProgressCallback loadingListener = new YuyueNoticeRefreshCallback(this);
    HttpCallbacks.ResponseCallback responseHandler = new YuyueNoticeResponseCallback(this);
    
    
    /**
     * 预约挂号注意事项
     */
    private void requestNoticeInfo() {
        // When offline, only a toast appears: no loading dialog is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("sysCode", AppPrefs.getString("sysCode", ""));
                object.put("mapType", "1");

                object.put("hosId", hospitalId);
                // The loading dialog opens only after every field has been added. It is given
                // loadingListener, so cancelling the dialog reaches that callback.
                loadingDialog.show(this, "正在查询中...", loadingListener);

                // Sends function "100501" with the stored token, tagged REQUEST_NOTICE.
                networkRequester.request("100501", object.toString(), AppPrefs.getString("token",
                        null), responseHandler, REQUEST_NOTICE);
            } catch (Exception e) {
                // Any exception here, whether from building the JSON or from the request call, is
                // only logged.
                LogUtils.log(e.getMessage());
            }
        }
    }

    /**
     * 调用接口
     */
    final void requestRegistrationInfo() {
        // Unlike requestNoticeInfo, this query shows no loading dialog. It sends function
        // "10040401" with typeFlag "8", tagged REQUEST_TYPE_FLAG.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("sysCode", AppPrefs.getString("sysCode", ""));
                object.put("mapType", "1");
                object.put("typeFlag", "8");

                object.put("hosId", hospitalId);
                networkRequester.request("10040401", object.toString(), AppPrefs.getString("token",
                        null), responseHandler, REQUEST_TYPE_FLAG);
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
            }
        }
    }


    /**
     * 检查用户是否勾选同意
     */
    public boolean checkAgreement() {
        // Any tag value other than "un_choose" counts as agreed. When the box is not ticked, the
        // user sees a dialog and the method returns false.
        if ("un_choose".equals(agreeLayout.getTag())) {
            alertMyDialog(getString(R.string.info_yuyue_agree_tip));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Sends any function code with the hospital id, system code and stored department id, and tags
     * the reply with the caller's request type. The loading dialog is shown first.
     */
    public void requestFunction(String functionCode, final int requestType) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject object = new JSONObject();
            try {
                //根据不同医院查询不同科室
                object.put("hosId", hospitalId);
                object.put("sysCode", AppPrefs.getString("sysCode", null));
                object.put("deptId", AppPrefs.getString("deptid", "")); 
                loadingDialog.show(this, "正在查询中...", loadingListener);

                networkRequester.request(functionCode, object.toString(), AppPrefs.getString("token", ""),
                        responseHandler, requestType);
            } catch (JSONException e) {
                // ignore e
            }
        }
    }

    // 选择科室跳转逻辑
    final Intent buildTargetIntent(String flag) {
        Intent intent = new Intent();
        Class<?> targetActivity = null;
        // An empty or null flag clears the stored department id and name before opening the
        // single-hospital department picker.
        if (TextUtils.isEmpty(flag)) {
            AppPrefs.putString("deptid", null);
            AppPrefs.putString("departName", null);
            targetActivity = SelectDeptBySingleHosActivity.class;
            // 进入单医院页
        } else {
            // "doctor" and "specialDoc" build the same intent, with the doctor id and name copied
            // from this screen's launching intent and a marker for the collection page. The "1"
            // flag differs only in leaving that marker out.
            if ("doctor".equals(flag)) {
                targetActivity = DoctorSchemeAndMemo.class;
                intent.putExtra("docId", getIntent().getStringExtra("docId"));
                intent.putExtra("docName", getIntent().getStringExtra("docName"));
                intent.putExtra("fromWhere", "collectionPage");
            }
            if ("specialDoc".equals(flag)) {
                targetActivity = DoctorSchemeAndMemo.class;
                intent.putExtra("docId", getIntent().getStringExtra("docId"));
                intent.putExtra("docName", getIntent().getStringExtra("docName"));
                intent.putExtra("fromWhere", "collectionPage");
            }
            if ("1".equals(flag)) {
                targetActivity = DoctorSchemeAndMemo.class;
                intent.putExtra("docId", getIntent().getStringExtra("docId"));
                intent.putExtra("docName", getIntent().getStringExtra("docName"));
            }
            
            // These three flags open the future schedule screen. The stored sign chooses the
            // function code extra, while the appointment type adds a "syscode" extra instead. A
            // sign that matches none of the four codes adds no extra.
            if ("2".equals(flag) || flag.equals("area") || flag.equals("12")) {
                String sign = AppPrefs.getString("sign", null);
                targetActivity = FutureScheduleActivity.class;

                if (sign.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
                    intent.putExtra("functionCode", "100701");
                }

                if (sign.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode())) {
                    intent.putExtra("functionCode", "100703");
                }
                
                if (sign.equals(CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode())) {
                	intent.putExtra("functionCode", "100705");
                }
                
                if (sign.equals(CodeEnums.RegistrationType.APPOINMENT.getCode())) {
                    intent.putExtra("syscode", "100716");
                }
            }
        }
        // A non-empty flag that matches none of the branches leaves targetActivity null at this
        // point.
        intent.setClass(this, targetActivity);
        return intent;
    }

    private void initViews() {
        // 获取跳转按钮
        nowButton = (Button) findViewById(R.id.now);
        futureButton = (Button) findViewById(R.id.future);
        realTimeButton = (Button) findViewById(R.id.real_time_registration);
        appointmentButton = (Button) this.findViewById(R.id.make_an_appointment);

        agreeIcon = (ImageView) findViewById(R.id.iv_agree);
        agreeLayout = (LinearLayout) findViewById(R.id.agree_lay);

        tipsText = (TextView) findViewById(R.id.txt_tips);

        // 挂号须知
        noticeWebView = (WebView) findViewById(R.id.notice_webview);
        // JavaScript is enabled so that scripts in the loaded notice HTML can run.
        noticeWebView.getSettings().setJavaScriptEnabled(true);
        tipTitleText = (TextView) findViewById(R.id.tv2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the tag on every resume means agreement never carries over: the user must tick
        // the box again after returning to this screen.
        agreeLayout.setTag("un_choose");
        agreeIcon.setBackgroundResource(R.drawable.ic_un_agree);

        // Reapplies the visibility set in onCreate for this hospital. The checks run in a different
        // order but give the same result.
        String signType = AppPrefs.getStringKeyed("HOS_RESERVATION_TYPE", hospitalId, "");
        if (StringUtils.isNotEmpty(signType)) {
            if (signType.contains("2")) {
                setViewVisiableBySynchronization(nowButton);
            } else {
                setViewGoneBySynchronization(nowButton);
            }
            if (signType.contains("1")) {
                setViewVisiableBySynchronization(futureButton);
            } else {
                setViewGoneBySynchronization(futureButton);
            }
            if (signType.contains("3")) {
            	setViewVisiableBySynchronization(realTimeButton);
            } else {
            	setViewGoneBySynchronization(realTimeButton);
            }
            if (signType.contains("4")) {
            	setViewVisiableBySynchronization(appointmentButton);
            } else {
            	setViewGoneBySynchronization(appointmentButton);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 46 with result code 1 clears the stored sign and closes this screen.
        // super is still called for every result.
        if (requestCode == 46 && resultCode == 1) {
            AppPrefs.putString("sign", null);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 物理按键处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen, so auto-repeated presses are ignored.
        // The event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
