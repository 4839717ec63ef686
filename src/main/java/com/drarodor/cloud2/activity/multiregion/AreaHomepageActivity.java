/*
 * Runs the multi-region home screen. It wires up the title bar, area picker, scrolling notice,
 * bottom tab clicks and banner carousel. Opened with turnFrom "main", it runs the update check
 * with two listeners attached; any other entry loads home data through request 300101. Every
 * request shares requestCallback and carries a REQUEST_CODE_* value as its mark, and every
 * progress dialog reports to loadingCallback. handleHomeData stores server flags in AppPrefs,
 * shows or hides the area picker, rebuilds the banner pages and dots from the cached "banner"
 * JSON, and restarts a background rotation that posts to uiHandler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.update.UpdateManager;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MedicineRemind;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.medicalwisdom.AreamReportActivity;
import com.drarodor.cloud2.activity.parser.FunctionParser;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.adapter.AreaPagerAdapter;
import com.drarodor.cloud2.adapter.BannerPagerAdapter;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.ActivityStack;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.AlertDialogBuilder;
import com.drarodor.cloud2.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 多地区首页
 * </p>
 */
public class AreaHomepageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * REQUEST_CODE_SELECT_AREA is the request code that onActivityResult checks. The other four
     * values are passed as marks with the requests below.
     */
    private static final int REQUEST_CODE_SELECT_AREA = 1;
    private static final int REQUEST_CODE_PROTOCOL = 2;
    private static final int REQUEST_CODE_SYS_INFO = 3;
    private static final int REQUEST_CODE_DATA = 4;
    private static final int REQUEST_CODE_BANNER_DIV = 5;
    /**
     * Created on the constructing thread's looper and used only to post the two delayed open
     * tasks.
     */
    private final Handler handler = new Handler();
    final LoadingHelper loadingHelper = new LoadingHelper();
    protected ActivityStack requestHelper = new ActivityStack();
    /**
     * Written by BannerTask on the scheduler thread and by onPageSelected on the UI thread. It is
     * volatile, and both writers also lock on bannerPager.
     */
    volatile int bannerIndex = 0;
    private List<ImageView> bannerImages;
    private List<View> bannerIndicators;
    private int gridCurrentPage = 0;
    private LinearLayout bannerIndicatorLayout;
    /**
     * Replaced on each banner rebuild and shut down in onDestroy, so this field never holds more
     * than one live rotation at a time.
     */
    private ScheduledExecutorService bannerScheduler;
    private ImageView gridImageView;
    ViewPager bannerPager;
    ViewPager gridPager;
    List<RelativeLayout> gridLayouts;
    List<View> gridIndicators;
    LinearLayout gridIndicatorLayout;
    AreaPagerAdapter gridAdapter;
    List<ServiceItem> areaList;
    private TextView allCountView;
    FunctionParser functionParser;
    private String turnFrom;
    protected BannerPagerAdapter bannerAdapter;
    UpdateManager apkUpdater;
    private TextView currentAreaView;
    private ImageView areaSelectView;
    private ImageView moreView;
    /**
     * Reused across rebuilds and cleared before it is refilled from the cached banner JSON.
     */
    protected ArrayList<UserProfile> bannerList = new ArrayList<>();
    private RelativeLayout noticeLayout;
    private CustomTextView noticeText;
    private ImageView noticeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_homepage_grid);
        initViews();
        Intent intent = getIntent();
        turnFrom = intent.getStringExtra("turnFrom");
        // Only turnFrom "main" takes the update path. A null or any other value loads home data
        // directly.
        if (StringUtils.isNotEmpty(turnFrom) && turnFrom.equals("main")) {
            checkUpdate(); //更新
        } else {
            loadHomeData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored hospital id and name every time the screen comes back. Later reads of
        // hosId, such as the IF_SHOW_EXAMING lookup in onClick, then see an empty id unless
        // something stores one in between. The badge is also recomputed from whatever lists are
        // held at that moment.
        AppPrefs.putString("hosId", "");
        AppPrefs.putString("hosName", "");
        refreshBadge();
    }

    @Override
    protected void onDestroy() {
        // Stopping the scheduler keeps BannerTask from posting to uiHandler after the activity is
        // destroyed.
        if (bannerScheduler != null) {
            bannerScheduler.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Delay in milliseconds before the bottom-tab open tasks run.
     */
    private static final long DELAY_OPEN_MS = 200;
    /**
     * Receives the empty message that BannerTask sends on each rotation tick.
     */
    private Handler uiHandler = new AreaHomepageHandler(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new AreaHomepageRefreshCallback(this);
    /**
     * Gets every reply from this screen, together with the REQUEST_CODE_* value that was passed as
     * its mark.
     */
    private final HttpCallbacks.ResponseCallback requestCallback = new AreaHomeResponseCallback(this);

    /**
     * Must run before handleHomeData, which uses the views, bannerImages and titleBarView assigned
     * here. A non-empty stored NOTICE_CONTENT makes the notice bar visible and starts its
     * scrolling text. The text view is disabled once scrolling starts.
     */
    public void initViews() {
        allCountView = (TextView) findViewById(R.id.all_count);
        currentAreaView = (TextView) findViewById(R.id.current_area_name);
        titleBarView = (TextView) findViewById(R.id.tv_titlebar);
        areaSelectView = (ImageView) findViewById(R.id.area_select_img);
        moreView = (ImageView) findViewById(R.id.more_img);
        gridImageView = (ImageView) findViewById(R.id.grid_image);
        bannerIndicatorLayout = (LinearLayout) findViewById(R.id.dots_layout);
        gridIndicatorLayout = (LinearLayout) findViewById(R.id.dots_layout_);
        //初始化公告
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
        noticeText = (CustomTextView) findViewById(R.id.tv_notice);
        noticeIcon = (ImageView) findViewById(R.id.iv_notice);
        String showNotice = AppPrefs.getString("NOTICE_CONTENT", "");
        if (StringUtils.isNotEmpty(showNotice)) {
            setViewVisiableBySynchronization(noticeLayout);
            setViewVisiableBySynchronization(noticeIcon);
            noticeText.setText(showNotice);
            noticeText.setSelected(true);
            noticeText.setWindowManager(getWindowManager());
            noticeText.startScroll();
            noticeText.setEnabled(false);
        } else {
            setViewGoneBySynchronization(noticeLayout);
        }

        bannerImages = new ArrayList<>();
        gridLayouts = new ArrayList<>();
        areaList = ListUtils.getServiceItems();
        initListeners();

        currentAreaView.setOnClickListener(this);
        areaSelectView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        functionParser = new FunctionParser();
    }

    /**
     * 绑定单击事件
     */
    private void initListeners() {
        LinearLayout linear0 = (LinearLayout) findViewById(R.id.linear0);
        RelativeLayout linear1 = (RelativeLayout) findViewById(R.id.linear1);
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        RadioButton rbtnHomeMedicalService = (RadioButton) findViewById(R.id.rbtn_home_medical_service);
        rbtnHomeMedicalService.setChecked(true);
        linear3.setOnClickListener(this);
        linear1.setOnClickListener(this);
        linear2.setOnClickListener(this);
    }

    /**
     * 统计消息和用药提醒数量并刷新角标
     */
    private void refreshBadge() {
        // Counts messages in list whose status is "0" and adds reminders in medicinalRemindList
        // whose status is 0. For example, 2 such messages and 1 such reminder show "3". When both
        // lists are null or empty, the count is 0 and the badge is hidden.
        int count;
        if (list != null && list.size() > 0) {
            count = 0;
            for (MessageInfo message : list) {
                count = message.getStatus().equals("0") ? count + 1 : count;
            }
        } else {
            count = 0;
        }
        if (medicinalRemindList != null && medicinalRemindList.size() > 0) {
            for (MedicineRemind remind : medicinalRemindList) {
                if (remind.getStatus() == 0) {
                    count++;
                }
            }
        }
        if (count == 0) {
            setViewGoneBySynchronization(allCountView);
        } else {
            setViewVisiableBySynchronization(allCountView);
            allCountView.setText("" + count);
        }
    }

    /**
     * Sends the stored psnId with mark REQUEST_CODE_PROTOCOL. Unlike the other loaders, it reports
     * a missing network in a dialog rather than a toast, and it shows no loading dialog.
     */
    final void requestProtocol() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject codeParams = new JSONObject();
            try {
                codeParams.put("psnId", AppPrefs.getString("psnId", ""));
                httpClient.request("100228", codeParams.toString(),
                        AppPrefs.getString("token", ""),
                        requestCallback, REQUEST_CODE_PROTOCOL);
            } catch (JSONException e) {
                LogUtils.e("LoginActivity获取用户协议书接口失败" + e.getMessage());
            }
        }
    }

    /**
     * Sends mode 2 and an empty hosId with mark REQUEST_CODE_SYS_INFO. The loading dialog opens
     * before the call, and any exception is only logged at debug level.
     */
    final void requestHomeInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("mode", 2);
                params.put("hosId", "");
                loadingHelper.show(this, "正在查询中...", loadingCallback);
                httpClient.request("300106", params.toString(),
                        AppPrefs.getString("token", null), requestCallback, REQUEST_CODE_SYS_INFO);
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }

    /**
     * Passes the stored authPsw, apk_name and sysCode, the cache directory, the service URL and a
     * body holding the stored hosId to the update check. The two listeners are attached after that
     * call.
     */
    private void checkUpdate() {
        apkUpdater = new UpdateManager();//app的更新
        String systemInfoId = AppPrefs.getString("authPsw", "");
        String isgen = AppPrefs.getString("apk_name", "");
        String syscode = AppPrefs.getString("sysCode", "");
        JSONObject codeJson = new JSONObject();
        try {
            codeJson.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (Exception e) {
            Log.e("updateApk", e.toString());
        }
        apkUpdater.checkUpdateWithCacheDir(this, systemInfoId, isgen, syscode,
                DataCache.getCacheDir(), AppConfig.getServiceUrl(), false, true, codeJson);
        apkUpdater.setListener(new AreaHomepageUpdateCheckCallback(this));
        apkUpdater.setUpdateListener(new UpdateDialogListener(this));
    }

    /**
     * Sends the stored sysCode with mark REQUEST_CODE_DATA. If building the JSON fails, the
     * request still goes out with whatever the body holds.
     */
    final void loadHomeData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("sysCode", AppPrefs.getString("sysCode", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingHelper.show(this, "正在获取数据...", loadingCallback);
            httpClient.request("300101", params.toString(),
                    AppPrefs.getString("token", null), requestCallback, REQUEST_CODE_DATA);
        }
    }

    /**
     * Sends no token, with mark REQUEST_CODE_BANNER_DIV. With no stored sysCode, the null put
     * leaves the key out and the body is {}.
     */
    final void loadSysInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject sysInfoParams = new JSONObject();
            try {
                sysInfoParams.put("sysCode", AppPrefs.getString("sysCode", null));
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
            httpClient.request("10010701", sysInfoParams.toString(), null, requestCallback, REQUEST_CODE_BANNER_DIV);
        }

    }


    /**
     * Assigned in initViews and written by handleHomeData.
     */
    private TextView titleBarView;

    /**
     * Each server value is stored only when it is non-empty, so a missing key keeps the previously
     * stored value. The one exception is ifHosInfo, which is written every time.
     */
    public void handleHomeData(JSONObject resultData) {
        String showAreaFlag = JsonUtils.getString(resultData, "showAreaFlag");
        String divisionName = JsonUtils.getString(resultData, "divisionName");
        String division = JsonUtils.getString(resultData, "division");
        String sysName = JsonUtils.getString(resultData, "shortName");
        AppPrefs.putString("ifHosInfo", JsonUtils.getString(resultData, "ifHospitalInfo"));
        if (StringUtils.isNotEmpty(showAreaFlag)) {
            AppPrefs.putString("showAreaFlag", showAreaFlag);
        }
        if (StringUtils.isNotEmpty(divisionName)) {
            AppPrefs.putString("currentArea", divisionName);
        }
        if (StringUtils.isNotEmpty(division)) {
            AppPrefs.putString("divisionCode", division);
        }
        if (StringUtils.isNotEmpty(sysName)) {
            AppPrefs.putString("sysName", sysName);
        }
        // A fresh showAreaFlag of "0" shows the area name and picker, falling back to the
        // whole-country label when no currentArea is stored. Any other value, or none, hides both.
        if (StringUtils.isNotEmpty(showAreaFlag) && showAreaFlag.equals("0")) {
            setViewVisiableBySynchronization(currentAreaView);
            setViewVisiableBySynchronization(areaSelectView);
            String areaDivision = AppPrefs.getString("currentArea", null);

            if (StringUtils.isNotEmpty(areaDivision)) {
                currentAreaView.setText(areaDivision);
            } else {
                currentAreaView.setText(R.string.whole_country);
            }
        } else {
            setViewGoneBySynchronization(currentAreaView);
            setViewGoneBySynchronization(areaSelectView);
        }

        // The title comes from the stored hospital_full_name, not from resultData.
        String hosName = AppPrefs.getString("hospital_full_name", "");
        titleBarView.setText(hosName);
        int index = 0;
        if (bannerList != null && bannerList.size() > 0) {
            bannerList.clear();
        }

        // Banner entries come from the cached "banner" preference, not from resultData. If that
        // cache does not parse, nothing below runs, and the pager and scheduler stay as they were.
        final String bannerData = AppPrefs.getString("banner", "");
        JSONObject resultBanner = JsonUtils.parseObject(bannerData);
        if (resultBanner != null) {
            bannerIndicators = new ArrayList<>();
            bannerIndicatorLayout.removeAllViews();
            bannerImages.clear();
            JSONArray bannerArray = JsonUtils.getJSONArray(resultBanner, "list");
            if (bannerArray != null && bannerArray.length() > 0) {
                for (int i = 0; i < bannerArray.length(); i++) {
                    JSONObject entry = JsonUtils.getJSONObject(bannerArray, i);
                    UserProfile entity = new UserProfile();
                    String img = JsonUtils.getString(entry, "attachmentPath");
                    String href = JsonUtils.getString(entry, "href");
                    String title = JsonUtils.getString(entry, "title");
                    // UserProfile is used as a holder here: nickname takes the image path,
                    // username the link and avatarUrl the title.
                    entity.setNickname(img);
                    entity.setUsername(href);
                    entity.setAvatarUrl(title);
                    bannerList.add(entity);
                }
                // 初始化banner数据
                if (bannerList != null && bannerList.size() > 0) {
                    for (UserProfile test : bannerList) {
                        // index counts from 1, so only the first dot starts focused, matching page
                        // 0.
                        index++;
                        ImageView img = new ImageView(this);
                        ImageLoader.display(img, test.getNickname(), DataCache.getCacheDir(), R.drawable.index_default);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        UserProfile profile = test;
                        // Only entries with a link get a click handler.
                        if (StringUtils.isNotEmpty(profile.getUsername())) {
                            img.setOnClickListener(new BannerClickListener(this, profile));
                        }
                        bannerImages.add(img);

                        //初始化点点点
                        View imageView = new View(this);
                        if (index == 1) {
                            imageView.setBackgroundResource(R.drawable.page_indicator_focused);
                        } else {
                            imageView.setBackgroundResource(R.drawable.page_indicator);
                        }
                        // Dots and spacers are 15 by 15 raw pixels. Each dot is followed by a
                        // spacer, so the layout holds two children per page while bannerIndicators
                        // holds one.
                        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                                15, 15);
                        imageView.setLayoutParams(param);

                        //设置点点中间的空白间距
                        View v = new View(this);
                        ViewGroup.LayoutParams vParam = new ViewGroup.LayoutParams(
                                15, 15);
                        v.setLayoutParams(vParam);

                        bannerIndicatorLayout.addView(imageView);
                        bannerIndicatorLayout.addView(v);
                        bannerIndicators.add(imageView);
                    }
                }
                bannerAdapter = new BannerPagerAdapter(bannerList, bannerImages);
                // A new adapter is set on every rebuild. bannerPager is first assigned here,
                // before the scheduler that locks on it is started.
                bannerPager = (ViewPager) findViewById(R.id.vp);
                bannerPager.setAdapter(bannerAdapter);
                //设置操作页面记录
                bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
                // Rotation starts once the pager is set up. It first ticks after 1 s, then every
                // 3 s, on a background thread.
                if (bannerScheduler != null) {
                    // The earlier scheduler is stopped first so that repeated rebuilds do not
                    // stack rotation threads.
                    bannerScheduler.shutdownNow();
                }
                bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                bannerScheduler.scheduleAtFixedRate(new BannerTask(), 1, 3, TimeUnit.SECONDS);   //开启轮播
            }
        }
    }

    public void openSelectArea() {
        Intent i = new Intent(this, SelectAreaActivity.class);
        i.putExtra("type", 1);
        startActivity(i);
    }

    /**
     * Both delayed openers post a task to handler after DELAY_OPEN_MS, 200 ms, so the click
     * handler returns before the task runs.
     */
    public void openMessageDelayed() {
        handler.postDelayed(new AreaHomepageOpenHealthManagerTask(this), DELAY_OPEN_MS);
    }


    /**
     * 打开我的消息
     */
    public void openMyMessage() {
        Intent mIntent = new Intent(AreaHomepageActivity.this,
                MyMessageActivity.class);
        // whereFrom "area" is passed to the message screen.
        mIntent.putExtra("whereFrom", "area");
        startActivity(mIntent);
    }

    public void openReportDelayed() {
        handler.postDelayed(new AreaHomepageOpenMyServiceTask(this), DELAY_OPEN_MS);
    }

    /**
     * Stores mark 1005 under key 0000 before checking login. A logged-in user with a stored idcard
     * opens the report screen with this title, and one with no idcard gets no screen and no
     * message. A logged-out user gets a login prompt whose button handler receives the title.
     */
    public void openReport(String string) {
        String mark = "1005";
        AppPrefs.putString("0000", mark);
        if (isLogin()) {
            String idno = AppPrefs.getString("idcard", "");
            if (StringUtils.isNotEmpty(idno)) {
                Intent intent = new Intent(this, AreamReportActivity.class);
                intent.putExtra("activityTitle", string);
                startActivity(intent);
            }
        } else {
            showMessageDialog("请登录！", string);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.current_area_name:
                openSelectArea();
                break;
            case R.id.area_select_img:
                openSelectArea();
                break;
            case R.id.linear1:
                openMyMessage();
                break;
            case R.id.linear2:
                openMessageDelayed();
                break;
            case R.id.linear3:
                openReportDelayed();
                break;
            // The report title is the first one when IF_SHOW_EXAMING for the current hosId equals
            // the HIDE code, and the second one otherwise. The hosId used is whatever AppPrefs
            // holds at click time, which onResume resets to empty.
            case R.id.layout_wdbg:
                String ifsirReport = AppPrefs.getStringKeyed("IF_SHOW_EXAMING",
                        AppPrefs.getString("hosId", ""), "");
                if (StringUtils.isNotEmpty(ifsirReport) && ifsirReport.equals(CodeEnums.ShowHideSwitch.HIDE.getCode())) {
                    openReport("检验报告");
                } else {
                    openReport("我的报告");
                }
                break;
        }
    }

    /**
     * Each tick advances bannerIndex with wraparound; with 3 images, index 2 becomes 0. It then
     * sends an empty message so uiHandler can move the pager. Holding the bannerPager lock keeps
     * this from interleaving with onPageSelected.
     */
    private class BannerTask implements Runnable {

        @Override
        public void run() {
            synchronized (bannerPager) {
                int index = (bannerIndex + 1) % bannerImages.size();
                bannerIndex = index;
                uiHandler.obtainMessage().sendToTarget(); //切换当前显示的图片
            }


        }

    }

    /**
     * Keeps the dots in step with the pager. It unfocuses the previously selected dot, focuses the
     * new one, and writes the page back to bannerIndex under the same lock, so the next tick
     * continues from a page the user swiped to.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPage = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            synchronized (bannerPager) {
                bannerIndex = position;
            }
            bannerIndicators.get(currentPage).setBackgroundResource(R.drawable.page_indicator);
            bannerIndicators.get(position).setBackgroundResource(R.drawable.page_indicator_focused);
            currentPage = position;
        }
    }

    /**
     * Does the same dot swap for the service grid, using gray and blue drawables, and records the
     * page in gridCurrentPage. gridIndicators must be filled before any page is selected.
     */
    class GridPageChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPage = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            gridCurrentPage = position;
            gridIndicators.get(currentPage).setBackgroundResource(R.drawable.page_focused_gray);
            gridIndicators.get(position).setBackgroundResource(R.drawable.page_focused_blue);
            currentPage = position;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result on REQUEST_CODE_SELECT_AREA stores mark 1012 under key 0000 and opens
        // login with the returned accountNumber. data is read without a null check, so such a
        // result must carry an Intent.
        if (requestCode == REQUEST_CODE_SELECT_AREA && resultCode == RESULT_CANCELED) {
            String userName = data.getStringExtra("accountNumber");
            String mark = "1012";
            AppPrefs.putString("0000", mark);
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("accountNumber", userName);
            startActivity(loginIntent);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back-key press is handled: it cancels pending httpClient
        // requests, then asks for exit confirmation instead of closing, and returning true
        // consumes the key. Repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            httpClient.cancel();
            DialogUtils.showConfirmDialog(this,
                    "提示 ",
                    "你确定要退出应用吗?",
                    "取消",
                    "确定",
                    cancelListener,
                    confirmListener);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Built once per activity and passed to the exit dialog's cancel and confirm buttons, in that
     * order.
     */
    private final View.OnClickListener cancelListener = new EmptyClickListener(this);
    private final View.OnClickListener confirmListener = new ExitClickListener(this);

    /**
     * Only the confirm button is set. Its listener gets the type passed in, which openReport fills
     * with the report title.
     */
    public void showMessageDialog(String message, final String type) {
        new AlertDialogBuilder(this).create().setMessage(message)
                .setNegativeButton("确定", new AreaLoginClickListener(this, type)).show();
    }
}
