/*
 * Base activity that the app's screens extend to share setup, on-screen feedback and helpers.
 * onCreate caches the inflater, the application and a DatabaseHelper, and registers the activity
 * in ActivityRegistry; onDestroy undoes that registration. onResume reports to StatService and
 * reloads messages and medicine reminders into the public lists, so subclasses see fresh data each
 * time they come to the front. Static members (httpClient, loadingDialog, captchaCallback) are
 * shared by every instance. getCaptcha sends the token request, and TokenResponseHandler stores
 * its reply in AppPrefs, while putParams copies named settings into AppPrefs.
 */
package com.drarodor.cloud2.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.ScheduleInfo;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.common.CipherUtils;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends Activity {
    /**
     * Passed as the final argument of the token request in getCaptcha.
     */
    private static final int DEFAULT_CODE = 0x00;
    protected RCApplication app;
    /**
     * One toast per activity, reused by showToast and alertMyDialog, so a new message replaces the
     * text of the one on screen instead of queuing behind it.
     */
    protected Toast cachedToast;
    protected Button actionButton = null;
    protected TextView titleView = null;
    protected Button rightButton = null;
    public TextView submitView = null;//----------------提交按钮
    protected LayoutInflater inflater;
    public final static String encoding = "utf-8";
    public final static String mimeType = "text/html";    //采用的支持的类型
    /**
     * Static, so one loading dialog is shared by all activities; TokenResponseHandler dismisses it
     * when the token reply arrives.
     */
    static final LoadingHelper loadingDialog = new LoadingHelper();
    /**
     * Shared client used by every instance and by the static getCaptcha.
     */
    public static HttpClient httpClient = new HttpClient();
    /**
     * A single handler for every token reply; it writes token, timeout and connTime into AppPrefs.
     */
    private static final HttpCallbacks.ResponseCallback captchaCallback = new TokenResponseHandler();
    public Toast toast;
    public DatabaseHelper helper;
    /**
     * 24-hour hours and minutes, e.g. 14:05.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Message history, rebuilt by initMessData on each resume.
     */
    public List<MessageInfo> list;
    /**
     * Medicine reminders for the stored psnId; initMessData clears and refills this same list
     * object rather than replacing it.
     */
    public List<ItemOrderBean> medicinalRemindList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.inflater = this.getLayoutInflater();
        app = (RCApplication) this.getApplication();
        // A new helper per activity; initMessData queries it.
        helper = new DatabaseHelper(BaseActivity.this);
        ActivityCleaner.attach(BaseActivity.this);
        submitView = (TextView) findViewById(R.id.txt_submit);
        // Paired with removeActivity in onDestroy.
        ActivityRegistry.getInstance().addActivity(this);//----------------将所有启动的activiity添加到集合中去
    }

    /**
     * Overloads Activity.setTitle(CharSequence), and a String argument selects this version. The
     * current layout must contain R.id.tv_titlebar, or titleView is null and setText throws.
     */
    public void setTitle(String typeTitle) {
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        titleView.setText(typeTitle);
    }
    //查询历史消息记录的方法
    public void initMessData() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
        list = ListUtils.getMessageList();
        // Reads every message row, with tstime as the last query argument; each row becomes one
        // MessageInfo, appended in cursor order.
        Cursor cursor = helper.query(DatabaseHelper.TABLE_MESSAGE, null, null, null, "tstime");
        // moveToFirst is false for an empty table, so no rows are added; a null cursor is skipped
        // as well.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MessageInfo info = new MessageInfo();
                info.setOrderId(cursor.getString(cursor.getColumnIndex("orderId")));
                info.setRead(cursor.getString(cursor.getColumnIndex("read")));
                info.setType(cursor.getString(cursor.getColumnIndex("type")));
                info.setInfo(cursor.getString(cursor.getColumnIndex("info")));
                info.setContent(cursor.getString(cursor.getColumnIndex("content")));
                info.setOperateTime(cursor.getString(cursor.getColumnIndex("operateTime")));
                info.setUserContent(cursor.getString(cursor.getColumnIndex("userContent")));
                info.setBeforeNum(cursor.getString(cursor.getColumnIndex("beforeNum")));
                info.setTstime(cursor.getString(cursor.getColumnIndex("tstime")));
                list.add(info);
            } while (cursor.moveToNext());
        }
        // Closed after the loop whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        medicinalRemindList.clear();
        // Reminders belong to the logged-in person; when no psnId is stored, the empty string is
        // passed as the id.
        medicinalRemindList.addAll(MedicinalRemindDao.queryByPsnId(BaseActivity.this,AppPrefs.getString("psnId", "")));
    }


    /**
     * The first call creates cachedToast; later calls swap its text and duration and show it
     * again.
     */
    public void showToast(String message) {
        if (cachedToast == null) {
            cachedToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            cachedToast.setText(message);
            cachedToast.setDuration(Toast.LENGTH_SHORT);
        }
        cachedToast.show();
    }

    /**
     * Only hides the shared cachedToast; toasts from showQuickToast are separate and are not
     * affected.
     */
    protected void cancelToast(){
        if (cachedToast != null){
            cachedToast.cancel();
        }
    }

    public final void logError(String msg) {
        Log.e(getTagName(), msg);
    }

    /**
     * Uses the runtime class, so each subclass logs under its own simple class name.
     */
    protected String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // StatService onResume and onPause are called in pairs for each page; onPause below closes
        // this one.
        StatService.onResume(this);
        // Reloads messages and reminders every time the activity returns to the front.
        initMessData();
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.getInstance().removeActivity(this);//------------------退出activity的时候移除此activity
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity that finishes with result code 7 also closes this one; every other code
        // only gets the default handling.
        if (resultCode == 7) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void setViewGoneBySynchronization(View... views) {
        setViewsVisibility(false, views);
    }

    public void setViewVisiableBySynchronization(View... views) {
        setViewsVisibility(true, views);
    }

    /**
     * Shared by the two public wrappers: flag true shows the views, and false hides them with
     * GONE, so they also give up their layout space. Null arrays, empty arrays and null entries
     * are ignored, and visibility is set only when it differs.
     */
    private void setViewsVisibility(boolean flag, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (flag) {
                //判断view有没有显示，若没有显示，则显示
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    //公用的toast方法
    public void showQuickToast(String s) {
        // Unlike showToast, this makes a new toast on each call, so repeated messages queue and
        // each one is shown in turn.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    protected void showQuickToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** 应答错误：501 时重新获取令牌，否则提示 errorMsg，为空时提示 title */
    public void showToastCallBackErrorMessage(String title, String errorMsg, String errorCode) {
        // No toast is shown for code 501; getCaptcha only starts the token request, and its reply
        // arrives later.
        if ("501".equals(errorCode)) getCaptcha(); else showToast(StringUtils.isEmpty(errorMsg) ? title : errorMsg);
    }


    /**
     * the back button handler
     */
    public void handleBack(View v) {
        // Takes a View so it fits the signature of a layout onClick handler.
        this.finish();
    }

    /**
     * Reuses cachedToast as showToast does, but centres it on screen. The gravity stays on
     * cachedToast, so later showToast calls in this activity also appear centred.
     */
    public void alertMyDialog(String content) {
        if (cachedToast == null) {
            cachedToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            cachedToast.setText(content);
            cachedToast.setDuration(Toast.LENGTH_SHORT);
        }
        cachedToast.setGravity(Gravity.CENTER,0,0);
        cachedToast.show();

    }

    /**
     * A single-button dialog; pressing 确定 runs LoginRedirectListener, which opens LoginActivity.
     */
    public void dialogLogin(String content){
        new AlertDialogBuilder(this).create()
                .setMessage(content)
                .setNegativeButton("确定", new LoginRedirectListener(this))
                .show();
    }


    /*
     * 判断是否登录
     */
    public boolean isLogin() {
        // Logged in means a non-empty psnId is stored in AppPrefs.
        return StringUtils.isNotEmpty(AppPrefs.getString("psnId", null));

    }


    /**
     * Maps one schedule JSON object onto ScheduleInfo. Some keys differ from the setter names:
     * goodat goes to DocGood, schStateName to Remark and docTitleName to Title, and schDate fills
     * both Schdate and Days.
     */
    public ScheduleInfo getScheduleInfo(JSONObject jsonObject) {
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        scheduleInfo.setAmpm(JsonUtils.getString(jsonObject, "ampm"));
        scheduleInfo.setCategor(JsonUtils.getString(jsonObject, "categor"));
        scheduleInfo.setCategorName(JsonUtils.getString(jsonObject, "categorName"));
        scheduleInfo.setDeptid(JsonUtils.getString(jsonObject, "deptId"));
        scheduleInfo.setDeptname(JsonUtils.getString(jsonObject, "deptName"));
        scheduleInfo.setDocGood(JsonUtils.getString(jsonObject, "goodat"));
        scheduleInfo.setDocPhoto(JsonUtils.getString(jsonObject, "docPhoto"));
        scheduleInfo.setDocid(JsonUtils.getString(jsonObject, "docId"));
        scheduleInfo.setDocName(JsonUtils.getString(jsonObject, "docName"));
        scheduleInfo.setDocSex(JsonUtils.getString(jsonObject, "docSex"));
        scheduleInfo.setFee(JsonUtils.getString(jsonObject, "fee"));
        scheduleInfo.setNumCount(JsonUtils.getString(jsonObject, "numCount"));
        scheduleInfo.setNumremain(JsonUtils.getString(jsonObject, "numRemain"));
        scheduleInfo.setRegFee(JsonUtils.getString(jsonObject, "regFee"));
        scheduleInfo.setSchdate(JsonUtils.getString(jsonObject, "schDate"));
        scheduleInfo.setSchid(JsonUtils.getString(jsonObject, "schId"));
        scheduleInfo.setSchstate(JsonUtils.getString(jsonObject, "schState"));
        scheduleInfo.setRemark(JsonUtils.getString(jsonObject, "schStateName"));
        scheduleInfo.setTitle(JsonUtils.getString(jsonObject, "docTitleName"));
        scheduleInfo.setDays(JsonUtils.getString(jsonObject, "schDate"));
        return scheduleInfo;
    }

    // 获取accessToken
    public static void getCaptcha() {
        // Builds the request from stored credentials: authCode comes from sysCode, and the
        // password is the stored authPsw digested twice, then encoded by CipherUtils.
        JSONObject params = new JSONObject();
        try {
            params.put("authCode", AppPrefs.getString("sysCode", null));
            String pwd = CipherUtils.encode(EncryptUtils.digest(EncryptUtils.digest(AppPrefs.getString("authPsw", null))));
            params.put("password", pwd);
        } catch (Exception e) {
            // A failure here is only logged; the request below is still sent with whatever fields
            // were put before the exception.
            LogUtils.log(e.getMessage());
        }
        // The request runs asynchronously; its reply goes to captchaCallback, which stores the new
        // token.
        httpClient.request("100102", params.toString(), null, captchaCallback, DEFAULT_CODE);
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Lists every installed package and collects the names; the result is false when the list
        // is null or the name is absent.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> ls = packageManager.getInstalledPackages(0);
        List<String> pList = new ArrayList<>();
        if (ls != null) {
            for (int i = 0; i < ls.size(); i++) {
                pList.add(ls.get(i).packageName);
            }
        }
        return pList.contains(packageName);
    }

    /**
     * 将Bitmap转换成Base64字符串
     */
    public static String bitmapToBase64(Bitmap bit) {
        // Stays null for a null bitmap or when writing fails.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // bytes written.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines, so the string contains newline
                // characters.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes again in case the try block threw before its own close.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Picks the home screen from the build settings. Non-area builds use HomepageActivityGrid;
     * area builds use JyzdAreaHomeActivity when isJyzdArea is true, otherwise
     * AreaHomepageActivity. The current activity then finishes.
     */
    public void goBack() {
        Intent intent = new Intent();
        if (!AppConfig.isAreaVersion()) {
            intent.setClass(BaseActivity.this, HomepageActivityGrid.class);
        } else {
            if (AppConfig.isJyzdArea()) {
                intent.setClass(BaseActivity.this, JyzdAreaHomeActivity.class);
            } else {
                intent.setClass(BaseActivity.this, AreaHomepageActivity.class);
            }
        }
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Stores one setting in AppPrefs under its type name, keyed by code; e.g.
     * putParams("PAY_MODE", c, v) calls putStringKeyed("PAY_MODE", c, v). Types not listed are
     * ignored. The checks are independent ifs, but the names are distinct, so at most one matches.
     * type must not be null, since equals is called on it.
     */
    public void putParams(String type, String code, String value) {
        if (type.equals("IF_SATISFACTORIFY_ASSESS_OPEN")) {
            AppPrefs.putStringKeyed("IF_SATISFACTORIFY_ASSESS_OPEN", code, value);
        }
        if (type.equals("HOS_MUST_CARD")) {
            AppPrefs.putStringKeyed("HOS_MUST_CARD", code, value);
        }
        if (type.equals("TREATMENT_CONTENT")) {
            AppPrefs.putStringKeyed("TREATMENT_CONTENT", code, value);
        }
        if (type.equals("IF_TREATMENT_NO")) {
            AppPrefs.putStringKeyed("IF_TREATMENT_NO", code, value);
        }
        if (type.equals("IF_HOSPITAL_INFO")) {
            AppPrefs.putStringKeyed("IF_HOSPITAL_INFO", code, value);
        }
        if(type.equals("HOS_DISPLAY_BY_GROUP")){
            AppPrefs.putStringKeyed("HOS_DISPLAY_BY_GROUP", code, value);
        }
        if (type.equals("HOS_GH_TIME_SHARING_TYPE")) {
            AppPrefs.putStringKeyed("HOS_GH_TIME_SHARING_TYPE", code, value);
        }
        if (type.equals("DAY_PARTING_TODAY_REG")) {
            AppPrefs.putStringKeyed("DAY_PARTING_TODAY_REG", code, value);
        }
        if (type.equals("DAY_PARTING_N_REGISTER")) {
            AppPrefs.putStringKeyed("DAY_PARTING_N_REGISTER", code, value);
        }
        if (type.equals("DAY_PARTING_REAL_TIME_REG")) {
            AppPrefs.putStringKeyed("DAY_PARTING_REAL_TIME_REG", code, value);
        }
        if (type.equals("DAY_PARTING_APPIONTMENT")) {
            AppPrefs.putStringKeyed("DAY_PARTING_APPIONTMENT", code, value);
        }
        if (type.equals("HOS_BACK_NUMBER")) {
            AppPrefs.putStringKeyed("HOS_BACK_NUMBER", code, value);
        }
        if (type.equals("HEREN_CLOUD_URL")) {
            AppPrefs.putStringKeyed("HEREN_CLOUD_URL", code, value);
        }
        if (type.equals("IF_BIND_DEVICE")) {
            AppPrefs.putStringKeyed("IF_BIND_DEVICE", code, value);
        }
        if (type.equals("HOS_RESERVATION_TYPE")) {
            AppPrefs.putStringKeyed("HOS_RESERVATION_TYPE", code, value);
        }
        if (type.equals("HRREN_PAYFOR_URL")) {
            AppPrefs.putStringKeyed("HRREN_PAYFOR_URL", code, value);
        }
        if (type.equals("IF_COLLECT")) {
            // When the build forces collection and code is "378", value becomes "1" whatever the
            // caller passed.
            if (AppConfig.isCollectForced() && StringUtils.isNotEmpty(code) &&
                    code.equals("378")) {
                value = "1";
            }
            AppPrefs.putStringKeyed("IF_COLLECT", code, value);
        }
        if (type.equals("HOS_CHECK_CARD_TYPE")) {
            AppPrefs.putStringKeyed("HOS_CHECK_CARD_TYPE", code, value);
        }
        if (type.equals("OUTPATIENT_REPORT_DISTANCE")) {
            AppPrefs.putStringKeyed("OUTPATIENT_REPORT_DISTANCE", code, value);
        }
        if (type.equals("HOS_PAYFOR_TYPE")) {
            AppPrefs.putStringKeyed("HOS_PAYFOR_TYPE", code, value);
        }
        if (type.equals("IF_LEAVE_COMMENTS_OPEN")) {
            AppPrefs.putStringKeyed("IF_LEAVE_COMMENTS_OPEN", code, value);
        }
        // 是否多院区
        if (type.equals("IS_AREA_HOS")) {
            AppPrefs.putStringKeyed("IS_AREA_HOS", code, value);
        }
        if (type.equals("IF_SHOW_INVITATION")) {
            AppPrefs.putStringKeyed("IF_SHOW_INVITATION", code, value);
        }
        if (type.equals("CLINIC_TRAIN_URL")) {
            AppPrefs.putStringKeyed("CLINIC_TRAIN_URL", code, value);
        }
        if (type.equals("NEWS_CENTER_URL")) {
            AppPrefs.putStringKeyed("NEWS_CENTER_URL", code, value);
        }
        if (type.equals("DOC_INTRO_URL")) {
            AppPrefs.putStringKeyed("DOC_INTRO_URL", code, value);
        }
        if (type.equals("IF_SPEED_DIAL")) {
            AppPrefs.putStringKeyed("IF_SPEED_DIAL", code, value);
        }
        if (type.equals("CONPANY_PHONE")) {
            AppPrefs.putStringKeyed("CONPANY_PHONE", code, value);
        }
        if (type.equals("HOSPITAL_PHONE")) {
            AppPrefs.putStringKeyed("HOSPITAL_PHONE", code, value);
        }
        if (type.equals("HOS_CARD_IDCARD_SHOW")) {
            AppPrefs.putStringKeyed("HOS_CARD_IDCARD_SHOW", code, value);
        }
        if (type.equals("HOS_CARD_CHECKNUM_SHOW")) {
            AppPrefs.putStringKeyed("HOS_CARD_CHECKNUM_SHOW", code, value);
        }
        if (type.equals("HOS_CARD_TITLE_TIPS")) {
            AppPrefs.putStringKeyed("HOS_CARD_TITLE_TIPS", code, value);
        }
        if (type.equals("HOS_CARD_CARD_SHOW")) {
            AppPrefs.putStringKeyed("HOS_CARD_CARD_SHOW", code, value);
        }
        if (type.equals("HOS_CARD_DATE_SHOW")) {
            AppPrefs.putStringKeyed("HOS_CARD_DATE_SHOW", code, value);
        }
        if (type.equals("HOS_CARD_NAME_EDIT")) {
            AppPrefs.putStringKeyed("HOS_CARD_NAME_EDIT", code, value);
        }
        if (type.equals("HOS_CARD_IDCARD_EDIT")) {
            AppPrefs.putStringKeyed("HOS_CARD_IDCARD_EDIT", code, value);
        }
        if (type.equals("HOS_CARD_TIPS_SHOW")) {
            AppPrefs.putStringKeyed("HOS_CARD_TIPS_SHOW", code, value);
        }
        if (type.equals("HOS_CARD_DAYS_NUM")) {
            AppPrefs.putStringKeyed("HOS_CARD_DAYS_NUM", code, value);
        }
        if (type.equals("IF_SHOW_GH_NUMBER")) {
            AppPrefs.putStringKeyed("IF_SHOW_GH_NUMBER", code, value);
        }
        if (type.equals("IF_SHOW_QUEUING")) {
            AppPrefs.putStringKeyed("IF_SHOW_QUEUING", code, value);
        }
        if (type.equals("HOS_PAYOR")) {
            AppPrefs.putStringKeyed("HOS_PAYOR", code, value);
        }
        if (type.equals("IF_SHOW_EXAMING")) {
            AppPrefs.putStringKeyed("IF_SHOW_EXAMING", code, value);
        }
        if (type.equals("IF_SHOW_DOCDETAILS")) {
            AppPrefs.putStringKeyed("IF_SHOW_DOCDETAILS", code, value);
        }
        if (type.equals("PAY_MODE")) {
            AppPrefs.putStringKeyed("PAY_MODE", code, value);
        }
        if (type.equals("SATISFY_OPT")) {
            AppPrefs.putStringKeyed("SATISFY_OPT", code, value);
        }
        if (type.equals("HOSPITAL_TAB_DIS")) {
            AppPrefs.putStringKeyed("HOSPITAL_TAB_DIS", code, value);
        }
        if (type.equals("IF_MEDI_SHOW")) {
            AppPrefs.putStringKeyed("IF_MEDI_SHOW", code, value);
        }
        if (type.equals("SATISFY_HOS")) {
            AppPrefs.putStringKeyed("SATISFY_HOS", code, value);
        }
        if (type.equals("CLINIC_MODE")) {
            AppPrefs.putStringKeyed("CLINIC_MODE", code, value);
        }
        if (type.equals("IF_REAL_COST")) {
            AppPrefs.putStringKeyed("IF_REAL_COST", code, value);
        }
        if (type.equals("IF_MEDI_CARD_SHOW")) {
            AppPrefs.putStringKeyed("IF_MEDI_CARD_SHOW", code, value);
        }
        if (type.equals("QUERY_INHOSPITAL_ID_NAME")) {
            AppPrefs.putStringKeyed("QUERY_INHOSPITAL_ID_NAME", code, value);
        }
        if (type.equals("CLINIC_QR_NOTICE")) {
            AppPrefs.putStringKeyed("CLINIC_QR_NOTICE", code, value);
        }
        if (type.equals("GH_QR_NOTICE")) {
            AppPrefs.putStringKeyed("GH_QR_NOTICE", code, value);
        }
        if (type.equals("CANCEL_TIME_PER_DAY")) {
            AppPrefs.putStringKeyed("CANCEL_TIME_PER_DAY", code, value);
        }
        if (type.equals("IF_BACK_ORDER_TYPE")) {
            AppPrefs.putStringKeyed("IF_BACK_ORDER_TYPE", code, value);
        }
        if (type.equals("REGISTER_AMOUNT_DISP_CONTENT")) {
            AppPrefs.putStringKeyed("REGISTER_AMOUNT_DISP_CONTENT", code, value);
        }
        if (type.equals("NEED_TO_PAY_ORDERS")) {
            AppPrefs.putStringKeyed("NEED_TO_PAY_ORDERS", code, value);
        }
        if (type.equals("IF_ONLINE_BACK")) {
            AppPrefs.putStringKeyed("IF_ONLINE_BACK", code, value);
        }
        if (type.equals("BACK_ORDER_DEADLINE")) {
            AppPrefs.putStringKeyed("BACK_ORDER_DEADLINE", code, value);
        }
        if (type.equals("REPORT_CARD_NAME")) {
            AppPrefs.putStringKeyed("REPORT_CARD_NAME", code, value);
        }
        if (type.equals("IF_SHOW_CLINIC_AGE")) {
            AppPrefs.putStringKeyed("IF_SHOW_CLINIC_AGE", code, value);
        }
        if (type.equals("IF_SHOW_CALENDARS")) {
            AppPrefs.putStringKeyed("IF_SHOW_CALENDARS", code, value);
        }
        if (type.equals("HOS_RESERVATION_TYPE_3")) {
            AppPrefs.putStringKeyed("HOS_RESERVATION_TYPE_3", code, value);
        }
        if (type.equals("NOTICE_CONTENT")) {
            AppPrefs.putStringKeyed("NOTICE_CONTENT", code, value);
        }
        if (type.equals("FOLLOW_UP_IF_SHOW_TRANSACTNO")) {
            AppPrefs.putStringKeyed("FOLLOW_UP_IF_SHOW_TRANSACTNO", code, value);
        }
        if(type.equals("IF_MESSAGE_PUSH_OPEN")){
            // Stored with putString, so code is ignored and one value holds for every code.
            AppPrefs.putString("IF_MESSAGE_PUSH_OPEN",value);
        }
        if(type.equals("IF_SHOW_CLINIC_CANCEL")){
            AppPrefs.putStringKeyed("IF_SHOW_CLINIC_CANCEL",code,value);
        }
        if(type.equals("IF_OPEN_HEALTH")){
            AppPrefs.putStringKeyed("IF_OPEN_HEALTH",code,value);
        }
        if(type.equals("ORDER_VALID_TIME")){
            AppPrefs.putStringKeyed("ORDER_VALID_TIME",code,value);
        }
    }

}
