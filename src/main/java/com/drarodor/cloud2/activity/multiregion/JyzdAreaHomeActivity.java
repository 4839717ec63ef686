/*
 * Runs a regional medical-service home screen. Depending on how it was launched, it either starts
 * an app update check or requests area data, and every server request shares one response
 * callback, told apart by the trailing number passed to it. initServiceArea applies a returned
 * area configuration: it stores it in AppPrefs, updates the header, and rebuilds a banner carousel
 * from cached JSON. A background scheduler and the page-change listener share currentPage under a
 * lock on viewPager, and scroll requests are passed to a Handler. Service tiles are routed by
 * function id, many behind a login check. initViews must run before initServiceArea, because it
 * finds the views and creates the banner list that initServiceArea uses.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.medicalwisdom.AreamReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ClinicReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorDepartmentActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementInputActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementRegisterTyActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FreeDiagnosisActivity;
import com.drarodor.cloud2.activity.medicalwisdom.GarageManagementActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalInformationActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalSericeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalizationBillActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalizationInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.IntelligenceTriageActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyCallNumberActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PhysicalExaminationNoticeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PhysicalOrderListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RealNameAuthenticationActivity;
import com.drarodor.cloud2.activity.parser.FunctionParser;
import com.drarodor.cloud2.activity.parser.HospitalParser;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.adapter.BannerPagerAdapter;
import com.drarodor.cloud2.adapter.FunctionAdapter;
import com.drarodor.cloud2.adapter.HospitalAdapter;
import com.drarodor.cloud2.common.ActivityStack;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.AlertDialogBuilder;
import com.drarodor.cloud2.view.AlertDialogHelper;
import com.drarodor.cloud2.view.NoScrollListView;
import com.drarodor.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就医诊断Activity
 */

public class JyzdAreaHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created only by checkAppUpdate, so it stays null when the screen was not opened with
     * turnFrom "main".
     */
    UpdateManager updateChecker;
    // 轮播条广告ViewPager
    ViewPager viewPager;
    //轮播适配器
    protected BannerPagerAdapter bannerAdapter;
    // 当前轮播页
    int currentPage = 0;
    // 自动滚动的定时
    private ScheduledExecutorService scheduler;
    /**
     * Receives an empty message from AutoScrollTask on each tick, so the scheduler thread never
     * moves the ViewPager itself.
     */
    private Handler bannerHandler = new ViewPagerHandler(this);
    //显示弹出信息
    AlertDialogHelper messageDialog;

    private ImageView gridImage;
    //当前地区文字信息
    private TextView currentAreaName;
    //标题信息
    private TextView titleBar;
    //地区选择图标
    private ImageView areaSelectImg;
    private ImageView moreImg;

    /**
     * Created while the activity is constructed, so its posted tasks run on that thread's looper;
     * used to delay the bottom-tab actions by DELAY_MILLIS.
     */
    private final Handler handler = new Handler();
    //当前地区名称
    private String currentArea;

    FunctionAdapter areaGridAdapter;
    FunctionParser functionParser;
    GridView gridView;
    NoScrollListView hospitalListView;
    HospitalAdapter hospitalAdapter;
    /**
     * One helper is shared by loadAreaData, queryHospitalByMode and searchHospitals, each of which
     * shows it before sending its request.
     */
    final LoadingHelper loadingDialog = new LoadingHelper();
    protected ActivityStack dataCache = new ActivityStack();

    private final int columnCount = 4;
    LinearLayout gridLayout;
    LinearLayout serviceLayout;
    //当前页码
    private int pageNumber = 1;
    /**
     * Together with pageNumber, this asks searchHospitals for the first page of up to 2000
     * hospitals in one request.
     */
    private int pageSize = 2000;
    //医院列表
    List<HospitalBean> hospitals = new ArrayList<>();
    HospitalParser hospitalParser = new HospitalParser();

    private final LoadingHelper.ProgressCallback progressCallback = new ConfirmCallback(this);
    /**
     * The single handler for requests 2 to 6 sent from this screen; the trailing number in each
     * httpClient.request call is what differs between them.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new ResponseCallback(this);
    /**
     * Parsed banner entries; initServiceArea clears and refills it, and it is given to
     * BannerPagerAdapter together with bannerImageViews, one image per entry.
     */
    protected ArrayList<UserProfile> banners = new ArrayList<UserProfile>();
    /**
     * These two listeners are handed to the exit confirmation dialog built in onKeyDown.
     */
    private final View.OnClickListener confirmListener = new NoOpButtonListener(this);
    private final View.OnClickListener cancelListener = new ExitButtonListener(this);

    public JyzdAreaHomeActivity() {

    }

    /**
     * 当Activity创建时调用此方法。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyzd_area_home);
        initViews();
        // The extra decides the startup path: only the exact value "main" triggers the update
        // check, while null, empty or any other value requests area data directly.
        turnFrom = getIntent().getStringExtra("turnFrom");
        if (StringUtils.isNotEmpty(turnFrom) && turnFrom.equals("main")) {
            checkAppUpdate();
        } else {
            loadAreaData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清空切换配置信息
        AppPrefs.putString("hosId", "");
        AppPrefs.putString("hosName", "");

    }

    @Override
    protected void onDestroy() {
        // The scheduler exists only after initServiceArea has built at least one banner, hence the
        // null check; shutdownNow stops further auto-scroll ticks once the activity is gone.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    private String turnFrom;
    /**
     * Marks the home radio button as checked and wires the three other tab containers (linear1 to
     * linear3) to onClick; the linear0 container receives no listener here.
     */
    private void initBottomTabs() {
        LinearLayout tabsHome = (LinearLayout)findViewById(R.id.linear0);
        RelativeLayout tabsArea = (RelativeLayout)findViewById(R.id.linear1);
        LinearLayout tabsFunction = (LinearLayout)findViewById(R.id.linear2);
        LinearLayout tabsProfessional = (LinearLayout)findViewById(R.id.linear3);
        RadioButton currentButton = (RadioButton)findViewById(R.id.rbtn_home_medical_service);
        currentButton.setChecked(true);
        tabsProfessional.setOnClickListener(this);
        tabsArea.setOnClickListener(this);
        tabsFunction.setOnClickListener(this);
    }
    /**
     * 初始化控件
     */
    public void initViews() {
        // Looks up every view this activity later reads or hides; initServiceArea and the banner
        // code depend on these references being set.
        currentAreaName = (TextView) findViewById(R.id.current_area_name);
        titleBar = (TextView) findViewById(R.id.tv_titlebar);
        areaSelectImg = (ImageView) findViewById(R.id.area_select_img);
        moreImg = (ImageView) findViewById(R.id.more_img);
        gridImage = (ImageView) findViewById(R.id.grid_image);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        gridView = (GridView) findViewById(R.id.gv_jyzd_area_grid);
        // The adapter wraps the areas list instance itself, so code that fills that same list
        // changes what the grid shows.
        areaGridAdapter = new FunctionAdapter(this, areas);
        gridView.setAdapter(areaGridAdapter);
        gridLayout = (LinearLayout) findViewById(R.id.ll_jyzd_area_grid);
        hospitalListView = (NoScrollListView) findViewById(R.id.lv_hospital);
        hospitalAdapter = new HospitalAdapter(this, hospitals, 1);
        hospitalListView.setAdapter(hospitalAdapter);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_jyfw);
        // Must exist before initServiceArea runs, since it calls bannerImageViews.clear() without
        // a null check.
        bannerImageViews = new ArrayList<>();
        bannerLayouts = new ArrayList<>();

        //初始化首页底部四按钮
        initBottomTabs();

        //***************初始化首页地点选择*************************
        String showAreaFlag = AppPrefs.getString("showAreaFlag", null);
        // Only the stored value "0" shows the area name and selector icon; null, empty or any
        // other value hides both.
        if (StringUtils.isNotEmpty(showAreaFlag) && showAreaFlag.equals("0")) {
            //设置地域选择显示
            setViewVisiableBySynchronization(currentAreaName);
            setViewVisiableBySynchronization(areaSelectImg);
            //获得当前地点名称
            currentArea = AppPrefs.getString("currentArea", null);
            //如果当前所在地不为空,则设置当前所在地
            if (StringUtils.isNotEmpty(currentArea)) {
                // When no area is stored, the text falls back to the whole-country string
                // resource.
                currentAreaName.setText(currentArea);
                //如果当前所在地为空,则显示全国
            } else {
                currentAreaName.setText(R.string.whole_country);
            }
        } else {
            setViewGoneBySynchronization(currentAreaName);
            setViewGoneBySynchronization(areaSelectImg);
        }
        // An empty string is the default, so the title is blank until hospital_full_name has been
        // stored.
        titleBar.setText(AppPrefs.getString("hospital_full_name", ""));
        currentAreaName.setOnClickListener(this);
        areaSelectImg.setOnClickListener(this);
        moreImg.setOnClickListener(this);

        functionParser = new FunctionParser();
    }

    private static final int MODE_HOME_TAB = 1;
    private static final int MODE_AREA_TAB = 2;
    private static final int MODE_MEDICAL_TAB = 3;
    private static final int MODE_SEARCH_LIMIT = 5;
    private static final int MODE_ALL_HOSPITALS = 6;

    /**
     * 按钮单击触发事件
     */
    @Override
    public void onClick(View v) {
        // Both the area name and its icon open the same area picker; the tabs for linear2 and
        // linear3 act after a 200 ms delay rather than at once.
        switch (v.getId()) {
            case R.id.current_area_name:
                openAreaSelect();
                break;
            case R.id.area_select_img:
                openAreaSelect();
                break;
            case R.id.linear1:
                openMessageCenter();
                break;
            case R.id.linear2:
                scheduleHospitalRefresh();
                break;
            case R.id.linear3:
                scheduleServiceRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 查询用户的协议书
     */
    final void queryUserAgreement() {
        // 查看网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network it only shows a dialog and sends nothing.
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("psnId", AppPrefs.getString("psnId", ""));
                // Sends the stored psnId with the stored token, or an empty string if none, tagged
                // 2 for the shared callback; a JSON failure is logged and no request is made.
                httpClient.request("100228", json.toString(),
                        AppPrefs.getString("token", ""), responseCallback, 2);
            } catch (JSONException e) {
                LogUtils.error("LoginActivity" + "获取用户协议书接口失败" + e.getMessage());
            }

        }
    }

    /**
     * 检查应用更新
     */
    private void checkAppUpdate() {
        // A new UpdateManager is made on each call, and its settings come from AppPrefs values
        // plus DataCache.getServerUrl() and AppConfig.getUpdatePath().
        updateChecker = new UpdateManager();
        String updateUrl = AppPrefs.getString("authPsw", "");
        String appName = AppPrefs.getString("apk_name", "");
        String channel = AppPrefs.getString("sysCode", "");
        JSONObject params = new JSONObject();
        try {
            // Only the stored hosId is sent as an extra parameter; a failure to add it is logged
            // and the check still goes ahead with the empty params object.
            params.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (Exception e) {
            Log.e("updateApk", e.toString());
        }
        updateChecker.checkUpdateWithCacheDir(this, updateUrl, appName, channel, DataCache.getServerUrl(),
                AppConfig.getUpdatePath(), false, true, params);
        // The two listeners are attached after checkUpdateWithCacheDir has been called.
        updateChecker.setListener(new UpdateCheckCallback(this));
        updateChecker.setUpdateListener(new VersionUpdateCallback(this));
    }

    /**
     * 查询地区数据的方法
     */
    final void loadAreaData() {
        // 查看网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // No network means only a toast, with no loading dialog and no request.
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("sysCode", AppPrefs.getString("sysCode", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog is shown before request 300101 is sent, with progressCallback
            // attached; the response arrives in responseCallback tagged 5.
            loadingDialog.show(
                    JyzdAreaHomeActivity.this, "正在获取数据...", progressCallback);
            httpClient.request("300101", json.toString(),
                    AppPrefs.getString("token", null), responseCallback, 5);
        }
    }

    /**
     * Asks for banner data by sysCode, passing a null token and tag 6, and shows no loading
     * dialog. Banners are built later from the "banner" preference by initServiceArea, not from
     * this method directly.
     */
    final void loadBannerData() {
        // 查看网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("sysCode", AppPrefs.getString("sysCode", null));
            } catch (Exception e) {
                LogUtils.info(e.getMessage());
            }

            httpClient.request("10010701", json.toString(),
                    null, responseCallback, 6);
        }
    }

    /**
     * 查医院数据的方法
     */
    final void queryHospitalByMode() {
        // 查看网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                // Fixed query of mode 2 with an empty hosId; the loading dialog and request 300106
                // (tag 3) run only if both puts succeed, because they sit in the same try block.
                json.put("mode", 2);
                json.put("hosId", "");
                loadingDialog.show(
                        JyzdAreaHomeActivity.this, "正在查询中...", progressCallback);
                httpClient.request("300106", json.toString(),
                        AppPrefs.getString("token", null), responseCallback, 3);
            } catch (Exception e) {
                LogUtils.info(e.getMessage());
            }

        }
    }

    /**
     * 查询医院数据的方法
     */

    final void searchHospitals() {
        // 查看网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("sysCode", AppPrefs.getString("sysCode", ""));
                json.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                json.put("searchStr", "");
                // pageNumber starts at 1, and with a page size of 2000 a single request covers the
                // first 2000 hospitals for the stored sysCode and divisionCode.
                json.put("page", pageNumber);
                json.put("orderStr", "");
                json.put("pageSize", pageSize);
                loadingDialog.show(
                        JyzdAreaHomeActivity.this, "正在查询中...", progressCallback);
                // Sent as request 300105 with tag 4; if any put fails, neither the loading dialog
                // nor the request happens.
                httpClient.request("300105", json.toString(),
                        AppPrefs.getString("token", null), responseCallback, 4);
            } catch (Exception e) {
            }
        }
    }

    //功能项数据集合
    List<ServiceItem> areas = new ArrayList<>();

    /**
     * 自动播放的线程
     */
    private class AutoScrollTask implements Runnable {
        /**
         * Runs on the scheduler thread every 3 seconds after a 1-second start delay, as set up in
         * initServiceArea.
         */
        @Override
        public void run() {
            // Locks on viewPager, the same monitor onPageSelected uses, so a manual swipe and a
            // timer tick cannot interleave their updates to currentPage.
            synchronized (viewPager) {
                // Advances and wraps the index: with 3 banners and currentPage 2, (2 + 1) % 3
                // gives 0, so the carousel returns to the first image.
                currentPage = (currentPage + 1) % bannerImageViews.size();
                bannerHandler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * 滑动广告条
     */
    private class BannerPageChangeListener implements
            ViewPager.OnPageChangeListener {

        /**
         * Index of the dot that is currently highlighted; it starts at 0 to match the first dot,
         * which initServiceArea marks as focused.
         */
        private int currentPosition = 0;

        @Override
        public void onPageSelected(int position) {
            // Writing the swiped-to position into currentPage under the shared lock makes the next
            // auto-scroll tick continue from where the user left the carousel.
            synchronized (viewPager) {
                currentPage = position;
            }
            // Swaps the highlight: moving from page 0 to page 2 resets dot 0 to the plain
            // drawable, focuses dot 2 and stores 2 as currentPosition. This relies on
            // indicatorViews having one dot per banner image.
            indicatorViews.get(currentPosition).setBackgroundResource(
                    R.drawable.page_indicator);

            // 设置对应小圆点的图片
            indicatorViews.get(position).setBackgroundResource(
                    R.drawable.page_indicator_focused);

            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Routes a tapped service tile. Only items whose isOpening is "0" do anything; among those,
     * type "1" opens a native screen chosen by function id, and every other type opens the item's
     * URL in a web screen.
     */
    void onServiceItemClick(ServiceItem itemBean) {
        Intent intent;
        String isOpening = itemBean.getIsOpening();
        String funcType = itemBean.getType();
        String funcId = itemBean.getFunctionId();
        String title = itemBean.getTitle();
        if (StringUtils.isNotEmpty(isOpening) && isOpening.equals("0")) {
            // funcId must be non-null in both branches below: switching on a null String throws
            // NullPointerException, and the web branch calls funcId.equals.
            if (StringUtils.isNotEmpty(funcType) && funcType.equals("1")) {
                //通过判断不同的功能Id代码进行不同的页面的跳转
                switch (funcId) {
                    // ANDROIDXT001 and ANDROIDXT003 open the same hospital chooser; ANDROIDXT003
                    // adds formWhere "hospitalGuide" so that screen can tell the entry points
                    // apart.
                    case "ANDROIDXT001": {
                        intent = new Intent(JyzdAreaHomeActivity.this,
                                ChooseHospitalActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT002": {
                        //打开 智能分诊的web页面
                        intent = new Intent(JyzdAreaHomeActivity.this,
                                IntelligenceTriageActivity.class);
                        intent.putExtra("url",
                                AppConfig.getTriageUrl());
                        intent.putExtra("title", title);
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT003": {
                        intent = new Intent(JyzdAreaHomeActivity.this,
                                ChooseHospitalActivity.class);
                        intent.putExtra("formWhere",
                                "hospitalGuide");
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT004": {
                        intent = new Intent(JyzdAreaHomeActivity.this,
                                HospitalInformationActivity.class);
                        intent.putExtra("type", "20");
                        intent.putExtra("title", title);
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT009": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this,
                                SelectDeptByAreaHosActivity.class));
                        break;
                    }
                    /**门诊诊疗报告*/
                    case "ANDROIDXT010": {
                        // Login-gated entries follow one pattern: if logged in, start the screen;
                        // otherwise show a "请登录！" dialog whose single button carries a listener
                        // class specific to that entry.
                        if (isLogin()) {
                            startActivity(new Intent(JyzdAreaHomeActivity.this,
                                    ClinicReportActivity.class));
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new ClinicReportPromptNoOpClickListener(this)).show();
                        }

                        break;
                    }

                    case "ANDROIDXT011": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this,
                                GarageManagementActivity.class));
                        break;
                    }

                    /**
                     * 我的叫号
                     */
                    case "ANDROIDXT012": {
                        //判断是否已经登录
                        if (isLogin()) {
                            intent = new Intent(JyzdAreaHomeActivity.this,
                                    MyCallNumberActivity.class);
                            intent.putExtra("activityTitle", title);
                            startActivity(intent);
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new TitledLoginButtonListener(this, title)).show();
                        }
                        break;
                    }
                    case "ANDROIDXT013":
                    // Two function ids share this one branch and open the same registration
                    // screen.
                    case "ANDROIDXT024": {
                        //判断是否已经登录
                        if (isLogin()) {
                            startActivity(new Intent(JyzdAreaHomeActivity.this,
                                    MyRegisterSingleActivity.class));
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new MyRegisterLoginClickListener(this)).show();
                        }
                        break;
                    }

                    case "ANDROIDXT014": {
                        //判断是否已经登录
                        if (isLogin()) {
                            intent = new Intent(JyzdAreaHomeActivity.this,
                                    AreamReportActivity.class);
                            intent.putExtra("activityTitle", title);
                            startActivity(intent);
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new TitledLoginClickListener(this, title)).show();
                        }
                        break;
                    }
                    case "ANDROIDXT015": {
                        // 首先判断是否已经登录
                        if (isLogin()) {
                            intent = new Intent(JyzdAreaHomeActivity.this,
                                    ChooseHospitalActivity.class);
                            intent.putExtra("formWhere", "visitCenter");
                            startActivity(intent);
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new LoginButtonListener(this)).show();
                        }

                        break;
                    }
                    case "ANDROIDXT005": {
                        //判断是否已经登录
                        if (isLogin()) {
                            // hosId is read from AppPrefs, which onResume resets to an empty
                            // string, so the keyed lookups below use "" unless a hospital id has
                            // been stored since then.
                            String hosId = AppPrefs.getString("hosId", "");
                            String clinic_mode = AppPrefs.getStringKeyed("CLINIC_MODE", hosId, "");
                            String ifMediShow = AppPrefs.getStringKeyed("IF_MEDI_SHOW", hosId, "");
                            // Target choice: if the clinic mode is TY, IF_MEDI_SHOW SHOW opens the
                            // input screen and anything else opens the TY registration screen.
                            // Otherwise, HIDE, or an empty flag with
                            // AppConfig.isSettlementListEnabled(), opens the list screen, and
                            // everything else opens the input screen.
                            if (StringUtils.isNotEmpty(clinic_mode) && clinic_mode.equals(CodeEnums.HospitalBranch.TY.getCode())) {
                                if (StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.SHOW.getCode())) {
                                    intent = new Intent(JyzdAreaHomeActivity.this, ExamSettlementInputActivity.class);
                                } else {
                                    intent = new Intent(JyzdAreaHomeActivity.this, ExamSettlementRegisterTyActivity.class);
                                }
                            } else {
                                // Example: clinic mode not TY and IF_MEDI_SHOW empty gives the
                                // list screen when the config flag is true and the input screen
                                // when it is false; a SHOW value here also gives the input screen.
                                if ((StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.HIDE.getCode())) || (StringUtils.isEmpty(ifMediShow) && AppConfig.isSettlementListEnabled())) {
                                    intent = new Intent(JyzdAreaHomeActivity.this, ExamSettlementListActivity.class);
                                } else {
                                    intent = new Intent(JyzdAreaHomeActivity.this, ExamSettlementInputActivity.class);
                                }
                            }
                            intent.putExtra("activityTitle", title);
                            startActivity(intent);
                        } else {
                            new AlertDialogBuilder(JyzdAreaHomeActivity.this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new TitledReloginClickListener(this, title)).show();
                        }
                        break;
                    }
                    // This id only shows the "未开通" message in the standard dialog and starts no
                    // screen.
                    case "ANDROIDXT006": {
                        showMessageDialog("未开通");
                        break;
                    }
                    case "ANDROIDXT007": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this, HospitalizationInfoActivity.class));
                        break;
                    }
                    case "ANDROIDXT008": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this, HospitalSericeActivity.class));
                        break;
                    }

                    /**
                     * 查询体检须知
                     */
                    case "ANDROIDXT028": {
                        if (isLogin()) {
                            startActivity(new Intent(JyzdAreaHomeActivity.this,
                                    PhysicalExaminationNoticeActivity.class));
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new LoginPromptClickListener(this)).show();
                        }

                        break;
                    }
                    // Passes fromWhere "jyzdHome" to the order list so it can identify this screen
                    // as the caller.
                    case "ANDROIDXT029": {
                        if (isLogin()) {
                            intent = new Intent(JyzdAreaHomeActivity.this,
                                    PhysicalOrderListActivity.class);
                            intent.putExtra("fromWhere", "jyzdHome");
                            startActivity(intent);
                        } else {
                            new AlertDialogBuilder(this).create().setMessage("请登录！")
                                    .setNegativeButton("确定", new LoginPromptButtonListener(this)).show();
                        }
                        break;
                    }

                    case "ANDROIDXT022": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this,
                                RealNameAuthenticationActivity.class));
                        break;
                    }
                    case "ANDROIDXT026": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this,
                                HospitalizationBillActivity.class));
                        break;
                    }
                    // Same target as ANDROIDXT004 and ANDROIDXT018 but with type "59" instead of
                    // "20", so the information screen is asked for a different kind of content.
                    case "ANDROIDXT025": {
                        intent = new Intent(JyzdAreaHomeActivity.this,
                                HospitalInformationActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("type", "59");
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT018": {
                        intent = new Intent(JyzdAreaHomeActivity.this, HospitalInformationActivity.class);
                        intent.putExtra("type", "20");
                        intent.putExtra("title", title);
                        startActivity(intent);
                        break;
                    }
                    case "ANDROIDXT021": {
                        startActivity(new Intent(JyzdAreaHomeActivity.this, DoctorDepartmentActivity.class));
                        break;
                    }
                    // An open native item with an id not listed above is ignored silently, with no
                    // dialog.
                    default: {
                        break;
                    }

                }
            }
            // 其他类型打开网页
            else {
                String url = itemBean.getUrl();
                // In the web branch, ANDROIDXT018 uses FreeDiagnosisActivity with
                // link_title/link_url extras; all other ids use CommenActivity with url/title
                // extras.
                if (funcId.equals("ANDROIDXT018")) {
                    Intent intentReport = new Intent();
                    intentReport.setClass(JyzdAreaHomeActivity.this, FreeDiagnosisActivity.class);
                    intentReport.putExtra("link_title", title);
                    intentReport.putExtra("link_url", url);
                    startActivity(intentReport);
                } else {
                    Intent intentReport = new Intent();
                    intentReport.setClass(JyzdAreaHomeActivity.this, CommenActivity.class);
                    intentReport.putExtra("url", url);
                    intentReport.putExtra("title", title);
                    startActivity(intentReport);
                }
            }
        } else {

            // Any item whose isOpening is not "0", including null or empty, lands here.
            showMessageDialog("暂无数据");
        }

    }

    /**
     * Builds a new dialog on each call and keeps only the latest in messageDialog. It cannot be
     * dismissed by back or outside touch, only by its "确定" button, and the title comes from the
     * stored app_name.
     */
    final void showMessageDialog(String message) {
        messageDialog = new AlertDialogHelper(this).create()
                .setTitle(AppPrefs.getString("app_name", "")).setMessage(message)
                .setPositiveButton("确定", new NoOpButtonListener(this))
                .setCancelable(false).show();
    }

    /**
     * 保存地区信息,刷新地区显示并加载轮播图
     */

    public void initServiceArea(JSONObject function) {
        // 1-based counter over the banners, used only to give the first dot the focused drawable.
        int j = 0;
        String showAreaFlag = JsonUtils.getString(function, "showAreaFlag");
        String divisionName = JsonUtils.getString(function, "divisionName");
        String division = JsonUtils.getString(function, "division");
        String shortName = JsonUtils.getString(function, "shortName");
        // ifHosInfo is always overwritten, even with an empty value, whereas the four fields below
        // are stored only when non-empty, so their previous values survive a response that omits
        // them.
        AppPrefs.putString("ifHosInfo", JsonUtils.getString(function, "ifHospitalInfo"));
        if (StringUtils.isNotEmpty(showAreaFlag)) {
            AppPrefs.putString("showAreaFlag", showAreaFlag);
        }
        if (StringUtils.isNotEmpty(divisionName)) {
            AppPrefs.putString("currentArea", divisionName);
        }
        if (StringUtils.isNotEmpty(division)) {
            AppPrefs.putString("divisionCode", division);
        }
        if (StringUtils.isNotEmpty(shortName)) {
            AppPrefs.putString("sysName", shortName);
        }
        // Unlike initViews, this reads the flag from the response, not from prefs: if the response
        // has no showAreaFlag, the selector is hidden even when prefs still holds "0".
        if (StringUtils.isNotEmpty(showAreaFlag) && showAreaFlag.equals("0")) {
            setViewVisiableBySynchronization(currentAreaName);
            setViewVisiableBySynchronization(areaSelectImg);
            String currentAreaTxt = AppPrefs.getString("currentArea", null);
            if (StringUtils.isNotEmpty(currentAreaTxt)) {
                currentAreaName.setText(currentAreaTxt);
            } else {
                currentAreaName.setText(R.string.whole_country);
            }
        } else {
            setViewGoneBySynchronization(currentAreaName);
            setViewGoneBySynchronization(areaSelectImg);
        }
        titleBar.setText(AppPrefs.getString("hospital_full_name", ""));
        // Old banners, images and the running scheduler are all discarded before rebuilding, so
        // repeated calls never leave two auto-scroll tasks or stale pages behind.
        if (banners != null && banners.size() > 0) {
            banners.clear();
        }
        bannerImageViews.clear();
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        //读取缓存的轮播图数据
        JSONObject bannerJson = JsonUtils.parseObject(AppPrefs.getString("banner", ""));
        // The carousel is rebuilt from the cached "banner" preference. If it does not parse to an
        // object, nothing is rebuilt and the old dots stay in the layout, though scrolling has
        // already stopped.
        if (bannerJson != null) {
            indicatorViews = new ArrayList<>();
            dotsLayout.removeAllViews();
            JSONArray ja = JsonUtils.getJsonArray(bannerJson, "list");
            // An empty or missing "list" array leaves no adapter and no scheduler, so the carousel
            // shows no pages and does not scroll.
            if (ja != null && ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject oj = JsonUtils.getJsonObject(ja, i);
                    UserProfile banner = new UserProfile();
                    banner.setImagePath(JsonUtils.getString(oj, "attachmentPath"));
                    banner.setHref(JsonUtils.getString(oj, "href"));
                    banner.setTitle(JsonUtils.getString(oj, "title"));
                    banners.add(banner);
                }
                if (banners != null && banners.size() > 0) {
                    for (UserProfile banner : banners) {
                        j++;
                        ImageView imageView = new ImageView(this);
                        ImageLoader.loadImage(imageView, banner.getImagePath(), DataCache.getServerUrl(),
                                R.drawable.index_default);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Only banners with a non-empty href become clickable; the others are
                        // shown as plain images.
                        if (StringUtils.isNotEmpty(banner.getHref())) {
                            imageView.setOnClickListener(new ServiceLinkClickListener(this, banner));
                        }
                        bannerImageViews.add(imageView);
                        //第一个小圆点默认选中
                        View dot = new View(this);
                        // Exactly one dot starts focused, matching currentPosition 0 in
                        // BannerPageChangeListener.
                        if (j == 1) {
                            dot.setBackgroundResource(R.drawable.page_indicator_focused);
                        } else {
                            dot.setBackgroundResource(R.drawable.page_indicator);
                        }
                        // Each dot is 15x15 pixels and is followed by an empty 15x15 spacer view,
                        // so three banners add six children to dotsLayout but only three entries
                        // to indicatorViews.
                        dot.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        View spacer = new View(this);
                        spacer.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        dotsLayout.addView(dot);
                        dotsLayout.addView(spacer);
                        indicatorViews.add(dot);
                    }
                }
                // A fresh adapter is created on each rebuild, and viewPager is looked up here for
                // the first time. This is also the object AutoScrollTask locks on, which is why
                // the scheduler starts only after it is assigned.
                bannerAdapter = new BannerPagerAdapter(banners, bannerImageViews);
                viewPager = (ViewPager) findViewById(R.id.vp);
                viewPager.setAdapter(bannerAdapter);
                viewPager.setOnPageChangeListener(new BannerPageChangeListener());
                scheduler = Executors.newSingleThreadScheduledExecutor();
                // First tick after 1 second, then every 3 seconds; at a fixed rate, a slow tick is
                // followed by catch-up runs rather than skipped.
                scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1L, 3L, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 打开地区切换
     */
    public void openAreaSelect() {
        // type 1 is passed as an int extra, so the receiving screen must read it as an int.
        Intent intent = new Intent(JyzdAreaHomeActivity.this,
                SelectAreaActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void scheduleHospitalRefresh() {
        // Posts the task on the main handler after DELAY_MILLIS (200 ms) instead of running it
        // during the click.
        handler.postDelayed(new OpenHealthManagerTask(this), DELAY_MILLIS);
    }

    public void openMessageCenter() {
        Intent intent = new Intent(JyzdAreaHomeActivity.this,
                MyMessageActivity.class);
        // whereFrom "area" tells the message screen which home screen opened it.
        intent.putExtra("whereFrom", "area");
        startActivity(intent);
    }

    //添加一个广告条下方的小圆点
    private LinearLayout dotsLayout;
    //定义指示图片的数组
    private List<View> indicatorViews;
    //定义图片资源的数组
    private List<ImageView> bannerImageViews;
    private List<RelativeLayout> bannerLayouts;


    //延时毫秒数
    private static final long DELAY_MILLIS = 200;

    /**
     * Same delayed pattern as scheduleHospitalRefresh, posting a different task after the same 200
     * ms.
     */
    public void scheduleServiceRefresh() {
        handler.postDelayed(new OpenMyServiceTask(this), DELAY_MILLIS);
    }

    /**
     * 返回的时候出现退出的对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts; auto-repeat events from a held key have a repeat count
        // above 0 and go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Outstanding requests are cancelled before the dialog appears, and nothing here sends
            // them again if the user chooses to stay.
            httpClient.cancelAll();
            DialogUtils.showConfirmDialog(JyzdAreaHomeActivity.this, "提示 ",
                    "你确定要退出应用吗?", "取消", "确定", confirmListener,
                    cancelListener);
            // Returning true consumes the key, so the activity is not finished by default and
            // leaving depends on the dialog's buttons.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 with result code 0, which is the value of
        // Activity.RESULT_CANCELED; any other combination is ignored.
        if (requestCode == 1) {
            if (resultCode == 0) {
                // data is assumed to be non-null here. The account number is forwarded to
                // LoginActivity after the "0000" preference is written.
                String accountNumber = data.getStringExtra("accountNumber");
                AppPrefs.putString("0000", "1012");
                Intent intent = new Intent(JyzdAreaHomeActivity.this,
                        LoginActivity.class);
                intent.putExtra("accountNumber", accountNumber);
                startActivity(intent);
            }
        }
    }
}
