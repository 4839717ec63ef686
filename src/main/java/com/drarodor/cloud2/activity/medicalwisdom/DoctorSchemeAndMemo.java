/*
 * Shows a doctor's registration schedule, or a registration category's when no usable doctor id is
 * stored, with an intro web page and a button that adds the doctor to or removes them from the
 * user's collection. The selection arrives as AppPrefs values read at construction and in
 * onCreate; initViews must run before initData, which requests either doctor details or the
 * schedule. Every request uses one HttpClient, the shared requestCallback and loadingDialog, told
 * apart by REQ_* codes, while showDoctorInfo and parseSchemeList turn response JSON into view
 * state. onSchemeSelected then uses resType and hospital-keyed flags to choose the next screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.RegisterInfo;
import com.drarodor.cloud2.adapter.CalendarAdapter;
import com.drarodor.cloud2.adapter.SchemeAdapter;
import com.drarodor.cloud2.adapter.SchemeAdapter.SchemeCallback;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.CodeEnums.NeedFlag;
import com.drarodor.cloud2.common.CodeEnums.RegistrationType;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListViewUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.UserSession;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SchemeCallback so the SchemeAdapter, which is given this activity in initViews, can
 * call onSchemeSelected.
 */
public class DoctorSchemeAndMemo extends BaseActivity implements SchemeCallback {
    /**
     * Name of the schedule cache: querySchedule clears it under DataCache.getDataDir() before each
     * request, and parseSchemeList saves a successful response under it.
     */
    private static final String SCHEME_FILE_NAME = "scheme.dat";
    // Request codes
    private static final int REQ_DOCTOR_INFO = 1;
    /**
     * Shared by querySchedule and querySchedulesByDate, so both kinds of schedule request carry
     * the same request code.
     */
    private static final int REQ_SCHEDULE = 2;
    /**
     * Used only by queryRealCostSchedule.
     */
    private static final int REQ_SCHEDULE_BY_TIME = 3;
    /**
     * Also compared against incoming activity results in onActivityResult, alongside
     * REQ_CANCEL_COLLECT.
     */
    private static final int REQ_COLLECT = 5;
    private static final int REQ_CANCEL_COLLECT = 6;
    RelativeLayout scheduleLayout;
    private TextView deptNameView;
    private ListView schemeListView;
    private SchemeAdapter adapter;
    String fromWhere;
    private String deptId;
    private RadioGroup radioGroup;
    private RadioButton registrationRadio;
    TextView noDataView;
    String introUrl;
    WebView introWebView;
    private TextView hospitalView;
    private TextView sexView;
    Button collectButton;
    private TextView nameView = null;
    private ImageView photoView = null;
    private TextView titleView = null;
    /**
     * One dialog helper shared by every request; each query except queryRealCostSchedule shows it
     * with progressCallback before sending.
     */
    final LoadingHelper loadingDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    private String doctorId = null;
    private String doctorName = null;
    private String schemeId = null;
    private String category = null;
    private String categoryName = null;

    /**
     * Read when the instance is constructed, before onCreate runs; it picks the schedule API code,
     * the registration tab label and the navigation flag consulted in onSchemeSelected.
     */
    String resType =
            AppPrefs.getString("sign", null);

    /**
     * Also read at construction; it keys the hospital-scoped settings fetched through
     * getStringKeyed, such as DOC_INTRO_URL, IF_COLLECT and IF_REAL_COST, and is sent as hosId in
     * the requests.
     */
    String hospitalId =
            AppPrefs.getString("hosId", "");
    /**
     * Owned by the activity and handed to the adapter in initViews; it is cleared and refilled in
     * place so the adapter keeps working on the same list object.
     */
    final ArrayList<RegisterInfo> schemeList = new ArrayList<RegisterInfo>();
    /**
     * True when CalendarAdapter.selectedDates held at least one date during onCreate; initData
     * then asks for schedules on those dates instead of the full schedule.
     */
    boolean hasCachedScheme = false;
    /**
     * Both callbacks are created once with this activity and reused by every request this class
     * sends.
     */
    private final ProgressCallback progressCallback = new SchemeRefreshCallback(this);
    private final ResponseCallback requestCallback = new SchemeResponseHandler(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_scheme_memo);
        actionButton = (Button) findViewById(R.id.btn_more);
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        // initViews assigns doctorId and every view field that initData and the queries rely on,
        // so it has to come first.
        initViews();
        schemeId =
                AppPrefs.getString("schemeId", null);
        doctorName =
                AppPrefs.getString("doctorname", null);
        category =
                AppPrefs.getString("categor", null);
        categoryName =
                AppPrefs.getString("categorName", null);
        deptId =
                AppPrefs.getString("deptid", "");
        introUrl =
                AppPrefs.getStringKeyed("DOC_INTRO_URL", hospitalId, "");
        // A null or empty static date list leaves hasCachedScheme false.
        if (CalendarAdapter.selectedDates != null
                && CalendarAdapter.selectedDates.size() > 0) {
            hasCachedScheme = true;
        }
        initData();
        collectButton.setOnClickListener(new CollectClickListener(this));
    }

    /**
     * Adds the current doctor to the user's collection with request 100601 and collectType "2".
     * Without network only a toast is shown; without a doctor id the user gets an alert dialog and
     * nothing is sent.
     */
    final void addCollection() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(getString(R.string.no_network));
            return;
        }
        if (!TextUtils.isEmpty(doctorId)) {
            try {
                JSONObject jsonData = new JSONObject();
                jsonData.put("sysCode",
                        AppPrefs.getString("sysCode", null));
                jsonData.put("psnId", AppPrefs.getString("psnId", null));
                jsonData.put("collectContent", doctorId);
                jsonData.put("collectType", "2");
                loadingDialog.show(this, "正在添加收藏中...",
                        progressCallback);
                // The loading dialog is shown before the request so it stays up while the call is
                // in flight; REQ_COLLECT is passed with the shared requestCallback.
                httpClient.request("100601",
                        jsonData.toString(),
                        AppPrefs.getString("token", ""),
                        requestCallback, REQ_COLLECT);
            } catch (JSONException e) {
            }
        } else {
            alertMyDialog("当前医生不支持此操作！");
        }
    }

    /**
     * Counterpart of addCollection: sends the same body with request 100604 and
     * REQ_CANCEL_COLLECT, under the same network and doctor-id checks.
     */
    final void cancelCollection() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(getString(R.string.no_network));
            return;
        }
        if (StringUtils.isNotEmpty(doctorId)) {
            try {
                JSONObject jsonData = new JSONObject();
                jsonData.put("sysCode",
                        AppPrefs.getString("sysCode", null));
                jsonData.put("psnId", AppPrefs.getString("psnId", null));
                jsonData.put("collectContent", doctorId);
                jsonData.put("collectType", "2");
                loadingDialog.show(this, "正在取消收藏中...",
                        progressCallback);
                httpClient.request("100604", jsonData.toString(),
                        AppPrefs.getString("token", null),
                        requestCallback, REQ_CANCEL_COLLECT);
            } catch (JSONException e) {
            }
        } else {
            alertMyDialog("当前医生不支持此操作！");
        }
    }

    /**
     * Looks up every view, configures the intro WebView, binds the schedule adapter and fills
     * doctorId plus the hospital and department text from AppPrefs.
     */
    private void initViews() {
        collectButton =
                (Button) findViewById(R.id.save_doctor);
        nameView =
                (TextView) findViewById(R.id.tv_doctor_name);
        photoView =
                (ImageView) findViewById(R.id.iv_doctor_img);
        titleView =
                (TextView) findViewById(R.id.tv_doctor_title);
        sexView =
                (TextView) findViewById(R.id.tv_doctor_sex);
        hospitalView =
                (TextView) findViewById(R.id.tv_doc_hospital);
        radioGroup =
                (RadioGroup) findViewById(R.id.rg_view);
        registrationRadio =
                (RadioButton) findViewById(R.id.rb_registration);
        // Checking the registration tab before attaching the listener means this initial check
        // does not reach SchemeTabCheckListener.
        radioGroup.check(registrationRadio.getId());
        radioGroup.setOnCheckedChangeListener(new SchemeTabCheckListener(this));
        noDataView =
                (TextView) findViewById(R.id.tv_nodata);
        noDataView.setText("无详情信息");
        introWebView =
                (WebView) findViewById(R.id.web_doc_info);
        // JavaScript, DOM storage and wide viewport with overview mode let the intro page run
        // scripts and fit the screen width; LOAD_NO_CACHE makes each load go to the network.
        WebSettings webSet =
                introWebView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        webSet.setDomStorageEnabled(true);
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        scheduleLayout =
                (RelativeLayout) findViewById(R.id.rl_schedule);
        schemeListView =
                (ListView) findViewById(R.id.lv_scheme);
        deptNameView =
                (TextView) findViewById(R.id.tv_dept_name);
        // fromWhere is only assigned in onResume, which runs after onCreate, so on first creation
        // the adapter is built with null here.
        adapter = new SchemeAdapter(this, fromWhere, schemeList, this);
        schemeListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Called after every change of the list contents, here and in parseSchemeList.
        ListViewUtils.setListViewHeight(schemeListView);
        // Defaults to empty, which initData handles like "0": no doctor-info request, and the
        // collect button is hidden.
        doctorId =
                AppPrefs.getString("docId", "");
        hospitalView.setText(AppPrefs.getString("hosAliasName", ""));
        deptNameView.setText(
                AppPrefs.getString("departName", null));
    }

    /**
     * Builds a file name from hospital and doctor ids; for hospitalId "12" and doctorId "345" it
     * returns "h12d345.dat".
     */
    final String getCacheFileName() {
        StringBuilder builder =
                new StringBuilder();
        builder.append("h" + hospitalId);
        builder.append("d" + doctorId);
        builder.append(".dat");
        return builder.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.title_doctor_scheme_and_memo));
        // Re-read from the launching intent on every resume.
        fromWhere =
                this.getIntent().getStringExtra("fromWhere");

        // The day-registration code gets the today-registration string resource; any other
        // resType, null included, gets the fixed appointment label.
        if (StringUtils.isNotEmpty(resType) &&
                resType.equals(RegistrationType.DAY_REGISTRATION.getCode())) {
            registrationRadio.setText(getString(R.string.info_rb_registration_for_today_register));
        } else {
            registrationRadio.setText("预约挂号");
        }
    }

    /**
     * Initialize display.
     */
    private void initData() {
        // Emptied so the list is rebuilt only from a response.
        schemeList.clear();
        // The doctor name wins; the category name is shown only when the doctor name is empty, and
        // if both are empty the view keeps its layout text.
        if (StringUtils.isNotEmpty(doctorName)) {
            nameView.setText(doctorName);
        } else if (StringUtils.isNotEmpty(categoryName)) {
            // show category name when doctor name is empty
            nameView.setText(categoryName);
        }
        // A real doctor id triggers only the doctor-info request here, and the query string is
        // appended to the hospital's intro URL; for sysCode "S", doctorId "7" and hospitalId "3"
        // the suffix is "sysCode=S&docId=7&hosId=3". initData is called only from onCreate, so the
        // suffix is added once per instance.
        if (StringUtils.isNotEmpty(doctorId) && !doctorId.equals("0")) {
            queryDoctorInfo();
            introUrl += "sysCode=" + AppPrefs.getString("sysCode", "") + "&docId=" + doctorId + "&hosId=" + hospitalId;
        } else {
            // Without a doctor there is nothing to collect, so the button is hidden and the
            // schedule is requested straight away, by the calendar dates when any were selected.
            setViewGoneBySynchronization(collectButton);
            if (hasCachedScheme) {
                querySchedulesByDate(CalendarAdapter.selectedDates);
            } else {
                querySchedule();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Requests doctor details (100507) under REQ_DOCTOR_INFO; without network it shows an alert
     * dialog rather than the toast the collect actions use.
     */
    private void queryDoctorInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("hosId", hospitalId);
                jsonData.put("docId", doctorId);
                jsonData.put("psnId",
                        AppPrefs.getString("psnId", ""));
                jsonData.put("sysCode",
                        AppPrefs.getString("sysCode", null));
                loadingDialog.show(this, "正在查询中...", progressCallback);
                httpClient.request("100507",
                        jsonData.toString(),
                        AppPrefs.getString("token", null),
                        requestCallback, REQ_DOCTOR_INFO);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Requests the full schedule under REQ_SCHEDULE, clearing the cached schedule first.
     */
    final void querySchedule() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            // The cached schedule file is deleted and saveFile is called with null before the
            // request, so the previous cached schedule is removed before a new one is asked for.
            String filename = DataCache.getDataDir();
            UserSession.deleteFile(filename + SCHEME_FILE_NAME, true);
            DataCache.saveFile(filename + SCHEME_FILE_NAME, null);
            JSONObject jsonData = new JSONObject();
            try {
                String apiCode;
                // With scheme-id querying the request carries schId and uses 100707; otherwise it
                // carries docId and resType picks the code, e.g. the appointment-registration code
                // gives 10070201. An unmatched resType, null included, falls to 10070601, because
                // equals is called on the enum's code rather than on resType.
                if (AppConfig.queryBySchemeId()) {
                    jsonData.put("schId", schemeId);
                    apiCode = "100707";
                } else {
                    jsonData.put("docId", doctorId);
                    if (RegistrationType.DAY_REGISTRATION.getCode().equals(resType)) {
                        apiCode = "10070401";
                    } else if (RegistrationType.APPOINMENT_REGISTRATION.getCode().equals(resType)) {
                        apiCode = "10070201";
                    } else if (RegistrationType.APPOINMENT.getCode().equals(resType)) {
                        apiCode = "10071701";
                    } else {
                        apiCode = "10070601";
                    }
                }
                // These fields go into both variants of the request.
                jsonData.put("resType", resType);
                jsonData.put("deptId", deptId);
                jsonData.put("hosId", hospitalId);
                jsonData.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonData.put("categor", AppPrefs.getString("categor", ""));
                loadingDialog.show(this, "正在查询中...", progressCallback);
                httpClient.request(apiCode,
                        jsonData.toString(),
                        AppPrefs.getString("token", ""), requestCallback,
                        REQ_SCHEDULE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Date-filtered schedule request (100730), used when the calendar already holds selected
     * dates; fastjson serialises the list into a JSON array under schDateList. It reuses
     * REQ_SCHEDULE, and it catches any Exception, not only JSONException.
     */
    void querySchedulesByDate(List<String> schDateList) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(getString(R.string.no_network));
        } else {
            com.alibaba.fastjson.JSONObject jsonObjectRequest = new com.alibaba.fastjson.JSONObject();
            try {
                jsonObjectRequest.fluentPut("sysCode",
                        AppPrefs.getString("sysCode", null));
                jsonObjectRequest.fluentPut("hosId", hospitalId);
                jsonObjectRequest.fluentPut("docId", doctorId);
                jsonObjectRequest.fluentPut("schDateList", schDateList);
                loadingDialog.show(this, "正在查询中...", progressCallback);
                httpClient.request("100730",
                        jsonObjectRequest.toString(),
                        AppPrefs.getString("token", ""), requestCallback,
                        REQ_SCHEDULE);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Requests the priced schedule for the chosen slot (100727); every input comes from AppPrefs,
     * and unlike the other queries it shows no loading dialog.
     */
    private void queryRealCostSchedule() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("hosId", hospitalId);
                // AppConfig decides whether the scheme id is taken from the "extend" value or from
                // "schemeId".
                if (AppConfig.useExtendAsSchemeId()) {
                    jsonData.put(
                            "schId",
                            AppPrefs.getString("extend",
                                    ""));
                } else {
                    jsonData.put(
                            "schId",
                            AppPrefs.getString("schemeId",
                                    null));
                }
                jsonData.put("docId", doctorId);
                jsonData.put("deptId",
                        AppPrefs.getString("deptid", ""));
                jsonData.put(
                        "ampm",
                        AppPrefs.getString(
                                "resTimeSign", ""));
                // resDate must hold at least eight characters in yyyyMMdd order and is reformatted
                // to yyyy/MM/dd; a shorter value makes substring throw
                // StringIndexOutOfBoundsException, which the JSONException handler does not catch.
                String day = AppPrefs.getString("resDate", "");
                jsonData.put("resDate", day.substring(0, 4) + "/"
                        + day.substring(4, 6) + "/" + day.substring(6, 8));
                // Start and end time are sent as empty strings.
                jsonData.put("startTime", "");
                jsonData.put("endTime", "");
                jsonData.put("sysCode",
                        AppPrefs.getString("sysCode", null));
                httpClient.request("100727",
                        jsonData.toString(),
                        AppPrefs.getString("token", null),
                        requestCallback, REQ_SCHEDULE_BY_TIME);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Show doctor information.
     */
    void showDoctorInfo(JSONObject jsonResponse) {
        // A response without a data object leaves every view and preference untouched.
        JSONObject data = JsonUtils.getObject(jsonResponse, "data");
        if (data != null) {
            String docName = JsonUtils.getString(data, "docName");
            if (StringUtils.isNotEmpty(docName)) {
                // The name is also saved under doctorname, overwriting the value read in onCreate.
                nameView.setText(docName);
                AppPrefs.putString("doctorname", docName);
            }
            String docPhoto = JsonUtils.getString(data, "docPhoto");
            ImageLoader.display(photoView, docPhoto,
                    DataCache.getImageDir(),
                    R.drawable.iv_doctor_img);
            String docTitle = JsonUtils.getString(data, "docTitle");
            if (!TextUtils.isEmpty(docTitle)) {
                titleView.setText(docTitle);
            }
            // doctorTitle is stored even when empty, replacing any earlier title, while the view
            // keeps its text in that case.
            AppPrefs.putString("doctorTitle", docTitle);
            String docSex = JsonUtils.getString(data, "docSex");
            if (!TextUtils.isEmpty(docSex)) {
                sexView.setText(docSex);
            }
            // fetch whether expert
            String isExpert = JsonUtils.getString(data, "isExpert");
            // whether collecting doctors is enabled for this hospital
            String ifCollect =
                    AppPrefs.getStringKeyed("IF_COLLECT", hospitalId, "");
            // The collect button is shown only when the hospital's IF_COLLECT flag is "0" and the
            // doctor's isExpert is "0"; any other combination, missing values included, hides it.
            if (StringUtils.isNotEmpty(ifCollect)
                    && "0".equals(ifCollect)) {
                if (StringUtils.isNotEmpty(isExpert)
                        && isExpert.equals("0")) {
                    String isCollect = JsonUtils.getString(data, "isCollect");
                    setViewVisiableBySynchronization(collectButton);
                    // isCollect "0" gives the cancel icon and tag "cancel", any other non-empty
                    // value the add icon and tag "add"; an empty value shows the button but keeps
                    // its current background and tag.
                    if (StringUtils.isNotEmpty(isCollect)) {
                        if ("0".equals(isCollect)) {
                            collectButton.setBackgroundResource(R.drawable.ic_cancel_collection);
                            collectButton.setTag("cancel");
                        } else {
                            collectButton.setBackgroundResource(R.drawable.ic_add_collection);
                            collectButton.setTag("add");
                        }
                    }
                } else {
                    setViewGoneBySynchronization(collectButton);
                }
            } else {
                setViewGoneBySynchronization(collectButton);
            }
        }
    }

    /**
     * Passes results of screens started for a result up to the caller: for request 15 only result
     * 1 is passed on and the activity finishes; for the two collection codes results 1 and 9 are
     * passed on. Other result codes for those requests leave the activity open, request 18 is
     * ignored, and any unlisted request code finishes without setting a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 15) {
            if (resultCode == 1) {
                this.setResult(1);
                this.finish();
            }
            return;
        } else if (requestCode == REQ_CANCEL_COLLECT) {
            if (resultCode == 1) {
                this.setResult(1);
                this.finish();
            } else if (resultCode == 9) {
                this.setResult(9);
                this.finish();
            }
            return;
        } else if (requestCode == 18) {
            return;
        } else if (requestCode == REQ_COLLECT) {
            // fromWhere is refreshed from the intent before the result is handled.
            fromWhere = this.getIntent().getStringExtra(
                    "fromWhere");
            if (resultCode == 1) {
                this.setResult(1);
                this.finish();
            } else if (resultCode == 9) {
                this.setResult(9);
                this.finish();
            }
            return;
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        ActivityCleaner.clear();
        super.onDestroy();
    }

    /**
     * Parse scheme list.
     */
    void parseSchemeList(JSONObject response) {
        // Only code "0" replaces the list; any other code leaves schemeList as it was, though the
        // adapter and visibility are still refreshed below.
        String code = com.drarodor.cloud2.common.JsonUtils.getString(response, "code");
        // On success the raw response is cached under SCHEME_FILE_NAME before it is parsed.
        if ("0".equals(code)) {
            // fetching info successfully
            // cache scheme data.
            DataCache.saveJson(response, SCHEME_FILE_NAME);
            JSONObject data = JsonUtils.getObject(response, "data");
            JSONArray dataList = com.drarodor.cloud2.common.JsonUtils.getArray(data,
                    "dataList");
            if (schemeList != null && schemeList.size() > 0) {
                schemeList.clear();
            }
            // A success with an empty or missing dataList leaves the list empty and shows an alert
            // dialog.
            if (dataList != null && dataList.length() > 0) {
                for (int i = 0; i < dataList.length(); i++) {
                    // Null entries are skipped, but the index stored on each item is its position
                    // in dataList, so indices can have gaps.
                    JSONObject schemeItem = com.drarodor.cloud2.common.JsonUtils.getObjectAt(dataList, i);
                    if (schemeItem != null) {
                        String schDate = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "schDate");
                        String schId = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "schId");
                        String schState = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "schState");
                        String ampm = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "ampm");
                        String regFee = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "regFee");
                        String fee = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "fee");
                        String deptIdItem = com.drarodor.cloud2.common.JsonUtils.getString(
                                schemeItem, "deptId");
                        String deptName =
                                com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "deptName");
                        String schStateName =
                                com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "schStateName");
                        String categor = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "categor");
                        String categorName =
                                com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "categorName");
                        String extend = com.drarodor.cloud2.common.JsonUtils.getString(schemeItem, "extend");
                        // extract scheme item data into scheme
                        RegisterInfo scheme = new RegisterInfo();
                        scheme.setIndex(i);
                        // Dates are stored without slashes, e.g. yyyy/MM/dd becomes yyyyMMdd.
                        if (StringUtils.isNotEmpty(schDate)
                                && schDate.contains("/")) {
                            schDate = schDate.replace("/", "");
                        }
                        // RegisterInfo's generic fields hold the schedule: title the date, code
                        // the state, label am/pm, subtitle schId, group and summary the two fees,
                        // category the state name, note and extra the category code and name,
                        // extra2 and extra3 the department, extra4 the extend value.
                        scheme.setTitle(schDate);
                        scheme.setCode(schState);
                        scheme.setLabel(ampm);
                        scheme.setSubtitle(schId);
                        scheme.setGroup(regFee);
                        scheme.setSummary(fee);
                        scheme.setCategory(schStateName);
                        scheme.setNote(categor);
                        scheme.setExtra(categorName);
                        scheme.setExtra2(deptIdItem);
                        scheme.setExtra3(deptName);
                        scheme.setExtra4(extend);
                        schemeList.add(scheme);
                    }
                }
            } else {
                alertMyDialog("该医生暂无排班");
            }
        }
        adapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(schemeListView);
        // Visibility is toggled only while the registration tab is checked; with another tab
        // checked both views are left as they are.
        int checkedRadioId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioId == registrationRadio.getId()) {
            // registration tab is shown: toggle schedule list or empty hint
            if (schemeList != null && schemeList.size() > 0) {
                scheduleLayout.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                scheduleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reached through SchemeCallback from the adapter; with an empty resType it does nothing.
     */
    @Override
    public void onSchemeSelected() {
        // For day registration, a hospital IF_REAL_COST flag equal to NeedFlag.YES's code sends
        // queryRealCostSchedule instead of navigating; otherwise the type chain below picks a
        // hospital-keyed day-parting flag.
        if (StringUtils.isNotEmpty(resType)
                && resType.equals(RegistrationType.DAY_REGISTRATION.getCode())) {
            String realcost =
                    AppPrefs.getStringKeyed("IF_REAL_COST", hospitalId, "");
            if (StringUtils.isNotEmpty(realcost)
                    && realcost.equals(NeedFlag.YES.getCode())) {
                queryRealCostSchedule();
            } else if (resType.equals(RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_APPIONTMENT", hospitalId, ""));
            } else if (resType.equals(RegistrationType.DAY_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_TODAY_REG", hospitalId, ""));
            } else if (resType.equals(RegistrationType.REALTIME_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_REAL_TIME_REG", hospitalId, ""));
            } else if (resType.equals(RegistrationType.APPOINMENT.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_N_REGISTER", hospitalId, ""));
            }
        } else if (StringUtils.isNotEmpty(resType)) {
            // Each registration type reads its own hospital-keyed day-parting flag; a resType
            // matching none of the four types does nothing.
            if (resType.equals(RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_APPIONTMENT", hospitalId, ""));
            } else if (resType.equals(RegistrationType.DAY_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_TODAY_REG", hospitalId, ""));
            } else if (resType.equals(RegistrationType.REALTIME_REGISTRATION.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_REAL_TIME_REG", hospitalId, ""));
            } else if (resType.equals(RegistrationType.APPOINMENT.getCode())) {
                navigateByPartingFlag(AppPrefs.getStringKeyed(
                        "DAY_PARTING_N_REGISTER", hospitalId, ""));
            }
        }
    }

    /**
     * Flag "0" opens the clinic-period chooser; any other value, empty included, goes straight to
     * order confirmation. Both are started with startActivity, so neither comes back through
     * onActivityResult.
     */
    final void navigateByPartingFlag(String partingFlag) {
        if (StringUtils.isNotEmpty(partingFlag)
                && "0".equals(partingFlag)) {
            startActivity(new Intent(this,
                    ChooseClinicPeriodActivity.class));
        } else {
            startActivity(new Intent(this,
                    ConfirmMyOrderActivity.class));
        }
    }
}
