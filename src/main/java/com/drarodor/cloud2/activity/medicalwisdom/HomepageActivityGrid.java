/*
 * Builds the home screen: a grid of up to nine service cells, a banner carousel with dot
 * indicators, a notice bar, bottom tabs and an unread-count badge. onCreate binds the views, reads
 * the service list from ListUtils, then either checks for an app update (when started with
 * turnFrom "main") or requests homepage data. bindServiceItems copies each service's code, type,
 * url and title into per-cell TextViews; the onServiceNClick methods read them back and hand them
 * to handleServiceClick, which picks a native screen or a web page. Network requests share one
 * responseCallback and are told apart by the REQUEST_CODE constants, while showBanner,
 * AutoScrollTask and PageChangeListener share currentPage and dotViews to drive the carousel.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.update.UpdateManager;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.activity.parser.FunctionParser;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.adapter.BannerPagerAdapter;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.ActivityStack;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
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
 * 首页（工具，宫格形式）和栏目界面
 */
public class HomepageActivityGrid extends BaseActivity implements View.OnClickListener {
    // 更新相关
    UpdateManager requestHelper;
    FunctionParser serviceHelper;
    /**
     * Service entries for the grid, filled by loadServices. bindServiceItems reads indexes 0 to 7
     * unconditionally and index 8 only when the size is exactly 9. hasServiceItems requires the
     * list to be non-null and non-empty before any cell click is handled.
     */
    List<ServiceItem> serviceList;
    // 广告轮播图
    private List<ImageView> bannerImages;
    /**
     * Rebuilt on every showBanner call that finds at least one banner, so the pager always shows
     * the current bannerList and bannerImages pair.
     */
    protected BannerPagerAdapter bannerAdapter;
    // 异步请求
    private static final int REQUEST_CODE_REFRESH = 1;
    /**
     * Each request method passes one of these codes to httpClient.request, so the single
     * responseCallback can tell which reply it received. REQUEST_CODE_LOGIN tags the banner
     * request from loadBannerData, and REQUEST_CODE_REFRESH is also compared against requestCode
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 2;
    private static final int REQUEST_CODE_NOTICE = 1;
    private static final int REQUEST_CODE_TYPE_TWO = 3;
    private static final int REQUEST_CODE_HOME = 4;
    private static final int REQUEST_CODE_MAP = 5;
    private static final int REQUEST_CODE_COMMON = 6;
    private static final int REQUEST_CODE_MODE_ONE = 7;
    /**
     * Delay in milliseconds before a bottom-tab click runs its runnable, so a tap on linear1
     * starts GridMyMessageRunnable 200 ms later.
     */
    private static final long CLICK_DELAY_MS = 200L;
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to that thread's looper and the tab runnables posted to it run there.
     */
    private final Handler delayHandler = new Handler();
    /**
     * Progress helper shown by loadHomeData, loadModeOneData and loadMapData with loadCallback.
     * loadHomepage, loadBannerData, loadTypeTwoData and loadCommonData send their requests without
     * it.
     */
    final LoadingHelper loader = new LoadingHelper();
    // 数据
    private String turnFrom;
    // VIewPager(轮播图)
    ViewPager viewPager;
    RelativeLayout noticeLayout;
    CustomTextView noticeText;
    ImageView noticeImage;
    private ImageView gridImage;
    private Button backButton;
    private TextView allCountText;
    RelativeLayout gridLayout;
    /**
     * Starts empty.
     */
    List<RelativeLayout> gridRows = new ArrayList<>();
    private LinearLayout pdjhLayout;
    private LinearLayout wdghLayout;
    private LinearLayout wdbgLayout;

    /**
     * Per-cell service code. bindServiceItems writes it and onServiceNClick reads it back as the
     * refCode for handleServiceClick. An empty code makes the click a no-op.
     */
    private TextView itemNameText1;
    private TextView itemNameText2;
    private TextView itemNameText3;
    private TextView itemNameText4;
    private TextView itemNameText5;
    private TextView itemNameText6;
    private TextView itemNameText7;
    private TextView itemNameText8;
    private TextView itemNameText9;

    /**
     * Per-cell url, passed to the web screen when the cell's type is not "1".
     */
    private TextView itemUrlText1;
    private TextView itemUrlText2;
    private TextView itemUrlText3;
    private TextView itemUrlText4;
    private TextView itemUrlText5;
    private TextView itemUrlText6;
    private TextView itemUrlText7;
    private TextView itemUrlText8;
    private TextView itemUrlText9;

    /**
     * Per-cell title, used as the screen title or activity title extra when the cell is opened.
     */
    private TextView itemTitleText1;
    private TextView itemTitleText2;
    private TextView itemTitleText3;
    private TextView itemTitleText4;
    private TextView itemTitleText5;
    private TextView itemTitleText6;
    private TextView itemTitleText7;
    private TextView itemTitleText8;
    private TextView itemTitleText9;

    /**
     * Per-cell type string. "1" makes handleServiceClick open a native screen chosen by code, and
     * any other value opens the url as a web page.
     */
    private TextView itemTypeText1;
    private TextView itemTypeText2;
    private TextView itemTypeText3;
    private TextView itemTypeText4;
    private TextView itemTypeText5;
    private TextView itemTypeText6;
    private TextView itemTypeText7;
    private TextView itemTypeText8;
    private TextView itemTypeText9;

    /**
     * Clickable container of each cell. It gets this activity as listener only when the service
     * status is "0", so cells with another status ignore taps.
     */
    private LinearLayout itemLayout1;
    private LinearLayout itemLayout2;
    private LinearLayout itemLayout3;
    private LinearLayout itemLayout4;
    private LinearLayout itemLayout5;
    private LinearLayout itemLayout6;
    private LinearLayout itemLayout7;
    private LinearLayout itemLayout8;
    private LinearLayout itemLayout9;

    /**
     * Icon of each cell, loaded from the service's image url through loadImage.
     */
    private ImageView itemImage1;
    private ImageView itemImage2;
    private ImageView itemImage3;
    private ImageView itemImage4;
    private ImageView itemImage5;
    private ImageView itemImage6;
    private ImageView itemImage7;
    private ImageView itemImage8;
    private ImageView itemImage9;

    /**
     * Visible caption of each cell, set to the service name.
     */
    private TextView itemLabel1;
    private TextView itemLabel2;
    private TextView itemLabel3;
    private TextView itemLabel4;
    private TextView itemLabel5;
    private TextView itemLabel6;
    private TextView itemLabel7;
    private TextView itemLabel8;
    private TextView itemLabel9;

    /**
     * Lock badge of each cell, made visible by bindServiceItems when the service status is
     * anything other than "0".
     */
    private ImageView lockImage1;
    private ImageView lockImage2;
    private ImageView lockImage3;
    private ImageView lockImage4;
    private ImageView lockImage5;
    private ImageView lockImage6;
    private ImageView lockImage7;
    private ImageView lockImage8;
    private ImageView lockImage9;
    // 任务执行器
    Runnable pendingTask = new HomepageGridRenderer(this);
    private LinearLayout dotsLayout; // 滚动的小圆点
    private List<View> dotViews; // 小圆点图片的集合
    /**
     * Cleared when the back key opens the exit confirmation in onKeyDown.
     */
    protected ActivityStack activityStack = new ActivityStack();
    private TextView titleBarText;

    /**
     * Index of the banner page currently shown. AutoScrollTask advances it on the scheduler
     * thread, and PageChangeListener overwrites it on the UI thread when the user swipes, so the
     * next automatic step continues from the swiped page.
     */
    int currentPage = 0;
    /**
     * Banner entries held in UserProfile objects with repurposed fields: nickname holds the image
     * path, username holds the link and avatarUrl holds the title, as filled in by showBanner.
     */
    protected ArrayList<UserProfile> bannerList = new ArrayList<>(); // 轮播UI对象项列表
    /**
     * Single-thread scheduler driving AutoScrollTask. showBanner shuts down any previous one
     * before creating a new one, and onStop shuts it down.
     */
    private ScheduledExecutorService scheduler; // 图片切换
    /**
     * Receives the empty message AutoScrollTask sends on each tick, moving that tick from the
     * scheduler thread onto the thread that created this handler.
     */
    private Handler pageHandler = new PagerSwitchHandler(this); // 用于切换图片

    /**
     * Order matters here: the layout must be set before bindViews, because findViewById only finds
     * views of the inflated layout. The service list is loaded before either network path starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 活动启动时调用
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_grid_normal); // 加载布局文件
        bindViews(); // 以句柄方式定位各个组件
        initTabs(); // 底部tab
        loadServices(); // 获取工具数据
        // 处理不同的跳转情况
        Intent intent = getIntent(); // 获取跳转时包含的键值信息
        // Only the exact value "main" selects the update check. Any other value, or an intent
        // without this extra, goes straight to the homepage request.
        turnFrom = intent.getStringExtra("turnFrom");
        if (StringUtils.isNotEmpty(turnFrom) && turnFrom.equals("main")) { // 从主界面跳转过来的
            checkAppUpdate(); // 发送检查更新请求
        } else { // 从"其他界面"切换过来
            loadHomepage(); // 发送加载首页数据请求
        }
    }

    /**
     * 判断工具数据是否已加载
     *
     * @return 工具列表不为空时返回true
     */
    private boolean hasServiceItems() { // 检查主页服务项目
        // Returns true only for a non-null list with at least one entry. For example, an empty
        // list from ListUtils makes every grid click do nothing.
        boolean rv = false;
        if (serviceList != null && serviceList.size() > 0) { // 如果工具数据项不为空
            rv = true;
        }
        return rv;
    }

    /**
     * 绑定界面组件
     */
    private void bindViews() { // 以句柄方式定位各个组件
        // Caches every view the activity touches later. It must run after setContentView, and
        // before initTabs and bindServiceItems, which use the fields it sets.
        gridImage = (ImageView) findViewById(R.id.grid_image);
        titleBarText = (TextView) findViewById(R.id.tv_titlebar); // 将各个组件用句柄定位
        backButton = (Button) findViewById(R.id.iv_backtitle);
        allCountText = (TextView) findViewById(R.id.all_count);
        // In multi-area builds the back-to-area button is shown and routed to goBackToArea through
        // onClick. Otherwise it is hidden and gets no listener.
        if (AppConfig.isMultiArea()) {
            setViewVisiableBySynchronization(backButton);
            backButton.setOnClickListener(this);
        } else {
            setViewGoneBySynchronization(backButton); // 多区域 "返回多区域主页"按钮
        }
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
        noticeText = (CustomTextView) findViewById(R.id.tv_notice); // 通知栏
        noticeImage = (ImageView) findViewById(R.id.iv_notice);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout); // 圆点计数器
        bannerImages = new ArrayList<>(); // 初始化图片集合 bannerImages

        // actionButton is not declared in this class, so it is inherited. It receives this
        // activity as its click listener.
        actionButton = (Button) findViewById(R.id.btn_more); // 业务选项 "更多"
        actionButton.setOnClickListener(this);
        pdjhLayout = (LinearLayout) findViewById(R.id.layout_pdjh); // 业务选项 排队叫号界面
        wdghLayout = (LinearLayout) findViewById(R.id.layout_wdgh); // 业务选项 我的挂号界面
        wdbgLayout = (LinearLayout) findViewById(R.id.layout_wdbg); // 业务选项 我的报告界面
        // When queue calling is hidden, the queue cell is hidden and gets neither its icon setup
        // nor a click listener, so only the register and report cells stay active.
        if (AppConfig.isQueueCallHidden()) {
            setViewGoneBySynchronization(pdjhLayout); // 不显示排队叫号功能
        } else {
            setViewVisiableBySynchronization(pdjhLayout);
            setupGridItem(R.id.lay_pdjh);
            pdjhLayout.setOnClickListener(this);
        }
        // The register and report shortcuts are always set up and clickable, whatever the
        // configuration.
        setupGridItem(R.id.lay_wdgh);
        setupGridItem(R.id.lay_wdbg);
        wdghLayout.setOnClickListener(this);
        wdbgLayout.setOnClickListener(this);
        // 为各个服务设置定位对象
        itemImage1 = (ImageView) findViewById(R.id.homepage_item_img1);
        itemImage2 = (ImageView) findViewById(R.id.homepage_item_img2);
        itemImage3 = (ImageView) findViewById(R.id.homepage_item_img3);
        itemImage4 = (ImageView) findViewById(R.id.homepage_item_img4);
        itemImage5 = (ImageView) findViewById(R.id.homepage_item_img5);
        itemImage6 = (ImageView) findViewById(R.id.homepage_item_img6);
        itemImage7 = (ImageView) findViewById(R.id.homepage_item_img7);
        itemImage8 = (ImageView) findViewById(R.id.homepage_item_img8);
        itemImage9 = (ImageView) findViewById(R.id.homepage_item_img9);

        itemLabel1 = (TextView) findViewById(R.id.homepage_item_text1);
        itemLabel2 = (TextView) findViewById(R.id.homepage_item_text2);
        itemLabel3 = (TextView) findViewById(R.id.homepage_item_text3);
        itemLabel4 = (TextView) findViewById(R.id.homepage_item_text4);
        itemLabel5 = (TextView) findViewById(R.id.homepage_item_text5);
        itemLabel6 = (TextView) findViewById(R.id.homepage_item_text6);
        itemLabel7 = (TextView) findViewById(R.id.homepage_item_text7);
        itemLabel8 = (TextView) findViewById(R.id.homepage_item_text8);
        itemLabel9 = (TextView) findViewById(R.id.homepage_item_text9);

        itemLayout1 = (LinearLayout) findViewById(R.id.lay_1);
        itemLayout2 = (LinearLayout) findViewById(R.id.lay_2);
        itemLayout3 = (LinearLayout) findViewById(R.id.lay_3);
        itemLayout4 = (LinearLayout) findViewById(R.id.lay_4);
        itemLayout5 = (LinearLayout) findViewById(R.id.lay_5);
        itemLayout6 = (LinearLayout) findViewById(R.id.lay_6);
        itemLayout7 = (LinearLayout) findViewById(R.id.lay_7);
        itemLayout8 = (LinearLayout) findViewById(R.id.lay_8);
        itemLayout9 = (LinearLayout) findViewById(R.id.lay_9);

        // Assignment order inside each group has no effect, since every lookup is independent.
        itemNameText2 = (TextView) findViewById(R.id.txt2);
        itemNameText3 = (TextView) findViewById(R.id.txt3);
        itemNameText4 = (TextView) findViewById(R.id.txt4);
        itemNameText5 = (TextView) findViewById(R.id.txt5);
        itemNameText6 = (TextView) findViewById(R.id.txt6);
        itemNameText7 = (TextView) findViewById(R.id.txt7);
        itemNameText8 = (TextView) findViewById(R.id.txt8);
        itemNameText9 = (TextView) findViewById(R.id.txt9);
        itemNameText1 = (TextView) findViewById(R.id.txt1);

        itemTypeText2 = (TextView) findViewById(R.id.txt2_type);
        itemTypeText3 = (TextView) findViewById(R.id.txt3_type);
        itemTypeText4 = (TextView) findViewById(R.id.txt4_type);
        itemTypeText5 = (TextView) findViewById(R.id.txt5_type);
        itemTypeText6 = (TextView) findViewById(R.id.txt6_type);
        itemTypeText7 = (TextView) findViewById(R.id.txt7_type);
        itemTypeText8 = (TextView) findViewById(R.id.txt8_type);
        itemTypeText9 = (TextView) findViewById(R.id.txt9_type);
        itemTypeText1 = (TextView) findViewById(R.id.txt1_type);

        itemUrlText2 = (TextView) findViewById(R.id.txt2_url);
        itemUrlText3 = (TextView) findViewById(R.id.txt3_url);
        itemUrlText4 = (TextView) findViewById(R.id.txt4_url);
        itemUrlText5 = (TextView) findViewById(R.id.txt5_url);
        itemUrlText6 = (TextView) findViewById(R.id.txt6_url);
        itemUrlText7 = (TextView) findViewById(R.id.txt7_url);
        itemUrlText8 = (TextView) findViewById(R.id.txt8_url);
        itemUrlText9 = (TextView) findViewById(R.id.txt9_url);
        itemUrlText1 = (TextView) findViewById(R.id.txt1_url);

        itemTitleText2 = (TextView) findViewById(R.id.txt2_title);
        itemTitleText3 = (TextView) findViewById(R.id.txt3_title);
        itemTitleText4 = (TextView) findViewById(R.id.txt4_title);
        itemTitleText5 = (TextView) findViewById(R.id.txt5_title);
        itemTitleText6 = (TextView) findViewById(R.id.txt6_title);
        itemTitleText7 = (TextView) findViewById(R.id.txt7_title);
        itemTitleText8 = (TextView) findViewById(R.id.txt8_title);
        itemTitleText9 = (TextView) findViewById(R.id.txt9_title);
        itemTitleText1 = (TextView) findViewById(R.id.txt1_title);

        // Lock badges follow a separate id pattern: the first cell uses unOpenImg without a
        // suffix.
        lockImage1 = (ImageView) findViewById(R.id.unOpenImg);
        lockImage2 = (ImageView) findViewById(R.id.unOpenImg2);
        lockImage3 = (ImageView) findViewById(R.id.unOpenImg3);
        lockImage4 = (ImageView) findViewById(R.id.unOpenImg4);
        lockImage5 = (ImageView) findViewById(R.id.unOpenImg5);
        lockImage6 = (ImageView) findViewById(R.id.unOpenImg6);
        lockImage7 = (ImageView) findViewById(R.id.unOpenImg7);
        lockImage8 = (ImageView) findViewById(R.id.unOpenImg8);
        lockImage9 = (ImageView) findViewById(R.id.unOpenImg9);

        // Container of the whole grid, looked up after the cell views.
        gridLayout = (RelativeLayout) findViewById(R.id.rl_grid);
    }

    /**
     * 初始化底部Tab页
     */
    private void initTabs() {
        // Only linear1, linear2 and linear3 get this activity as listener. onClick maps them to
        // onTabOneClick, onTabTwoClick and onTabThreeClick, while linear0 is looked up without a
        // listener.
        LinearLayout wisdomLayout = (LinearLayout) findViewById(R.id.linear0);
        RelativeLayout homeLayout = (RelativeLayout) findViewById(R.id.linear1);
        LinearLayout serviceLayout = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout profileLayout = (LinearLayout) findViewById(R.id.linear3);
        // Marks the medical-service tab as the selected one, since this screen is that tab.
        RadioButton rbHome = (RadioButton) findViewById(R.id.rbtn_home_medical_service);
        rbHome.setChecked(true);
        profileLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);

    }

    /**
     * 加载工具数据
     */
    public void loadServices() {
        // Replaces serviceList with whatever ListUtils currently returns. The grid cells do not
        // change until bindServiceItems is called.
        serviceList = ListUtils.getServiceItems(); // 获取首页服务的图标列表
        serviceHelper = new FunctionParser();
    }

    /**
     * 更新标题并刷新未读消息提示数量
     */
    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the title and badge reflect settings and
        // messages changed on other screens.
        super.onResume();
        updateTitle(); // 更新标题
        updateBadgeCount(); // 刷新消息提示数量
    }

    /**
     * 刷新未读消息数量
     */
    private void updateBadgeCount() {
        // The badge total adds two sources: messages whose read flag is "0", and medicine
        // reminders whose count is 0. For example, 2 unread messages plus 1 reminder with count 0
        // give 3, so the badge shows "3". A total of 0 hides the badge.
        int count = 0; // 没读取到消息的默认数量全设成0
        // 消息列表
        if (list != null && list.size() > 0) { // 消息列表不为空
            // 获取未读的消息数
            for (MessageInfo mInfo : list) { // 遍历消息列表里面的消息
                if (mInfo.getReadFlag().equals("0")) { // 如果消息的阅读信息标记等于0（未读）
                    count++; // 数量就加1
                }
            }
        }
        // 用药提醒
        if (medicinalRemindList != null && medicinalRemindList.size() > 0) { //如果用药提醒列表不为空
            for (ItemOrderBean io : medicinalRemindList) { //遍历用药提醒列表里面的用药信息
                // 获取用药提醒的条数
                if (io.getCount() == 0) { //如果该记录的数量等于0
                    count += 1; //数量就加1
                }
            }
        }
        // 如果有未读的消息，就显示消息的数量
        if (count == 0) {
            setViewGoneBySynchronization(allCountText);
        } else {
            setViewVisiableBySynchronization(allCountText);
            // The count is turned into a String first, because TextView.setText(int) would treat
            // the number as a string resource id.
            allCountText.setText(count + "");
        }
    }

    /**
     * Rebuilds the carousel from the "list" array of the reply. It clears the old entries,
     * restarts auto-scrolling, creates one ImageView and one dot per banner, then attaches a fresh
     * adapter and page listener. With a null json only bannerList is cleared, and the pager, dots
     * and scheduler keep their previous state.
     */
    public void showBanner(JSONObject json) { // 显示轮播图
        super.onResume();
        if (bannerList != null && bannerList.size() > 0) { // 如果轮播图信息列表不为空
            bannerList.clear();
        }
        if (json != null) { // 如果获取到了轮播图信息列表
            // 轮播图自动滚动
            if (scheduler != null) {
                // Shutting down the previous scheduler before creating a new one keeps a single
                // auto-scroll task running, even when banners are reloaded.
                scheduler.shutdown();
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes 1 second after start, then one every 3 seconds at a fixed rate.
            scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 3, TimeUnit.SECONDS);
            dotViews = new ArrayList<>();
            dotsLayout.removeAllViews();
            bannerImages.clear();
            // Each array element becomes one UserProfile: attachmentPath is the image, href the
            // click target and title the caption, stored in nickname, username and avatarUrl.
            JSONArray jsonArray = JsonUtils.getJsonArray(json, "list");
            if (jsonArray != null && jsonArray.length() > 0) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject bannerObj = JsonUtils.getJsonObject(jsonArray, i);
                    UserProfile userProfile = new UserProfile();
                    userProfile.setNickname(JsonUtils.getString(bannerObj, "attachmentPath"));
                    userProfile.setUsername(JsonUtils.getString(bannerObj, "href"));
                    userProfile.setAvatarUrl(JsonUtils.getString(bannerObj, "title"));
                    bannerList.add(userProfile);
                }
                if (bannerList != null && bannerList.size() > 0) {
                    // count is 1-based, so only the first dot starts with the focused drawable,
                    // matching page 0 and PageChangeListener's initial lastPage of 0.
                    int count = 0;
                    for (UserProfile up : bannerList) {
                        count++;
                        ImageView mImageView = new ImageView(this);
                        // 加载图片
                        ImageLoader.displayImage(mImageView, up.getNickname(), DataCache.getCacheDir(), R.drawable.index_default);
                        // 设置全屏拉伸
                        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // 如果存在url就增加点击事件
                        if (StringUtils.isNotEmpty(up.getUsername())) {
                            mImageView.setOnClickListener(new HomeItemClickListener(this, up));
                        }
                        bannerImages.add(mImageView);
                        // 动态创建小圆点
                        View dotView = new View(this);
                        if (count == 1) { // 选中状态
                            dotView.setBackgroundResource(R.drawable.page_indicator_focused);
                        } else { // 未选中状态
                            dotView.setBackgroundResource(R.drawable.page_indicator);
                        }
                        // 设置小圆点的宽和高
                        dotView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        // 小圆点之间的间隔
                        View empty = new View(this);
                        empty.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        // 将每个小圆点和空的view添加到dotsLayout中
                        dotsLayout.addView(dotView);
                        dotsLayout.addView(empty);
                        // 将每个小圆点都放到集合dotViews里面
                        dotViews.add(dotView);
                    }
                    // 为ViewPager添加数据
                    bannerAdapter = new BannerPagerAdapter(bannerList, bannerImages);
                    viewPager = (ViewPager) findViewById(R.id.vp);
                    viewPager.setAdapter(bannerAdapter);
                    // 设置当显示、隐藏或者选中ViewPager的其中的一个页面的时候，调用的方法
                    viewPager.setOnPageChangeListener(new PageChangeListener());
                }
            }
        }
    }

    @Override
    protected void onPause() { // 退出/暂停状态
        super.onPause();
    }

    @Override
    protected void onDestroy() { // 销毁Activity
        // ActivityCleaner runs before the superclass teardown.
        ActivityCleaner.cleanUp();
        super.onDestroy();
    }

    //region 轮播图

    /**
     * 图片自动轮播
     */
    private class AutoScrollTask implements Runnable { // 图片自动切换

        @Override
        public void run() {
            // Locks on the ViewPager instance while updating currentPage and sending the message.
            synchronized (viewPager) {
                currentPage = (currentPage + 1) % bannerImages.size();
                // 切换图片
                pageHandler.obtainMessage().sendToTarget(); // 异步消息机制
            } // end of synchronized()
        }// end of run
    }

    /**
     * 页面切换时更新小圆点
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Page whose dot is currently focused. It starts at 0, matching the dot showBanner creates
         * as focused.
         */
        private int lastPage = 0;

        @Override
        public void onPageSelected(int position) { // 页面选择完成时调用
            currentPage = position; // 根据位置更新轮播图
            // 重置上一张图片的小圆点
            dotViews.get(lastPage).setBackgroundResource(R.drawable.page_indicator);
            // 设置当前图片的小圆点
            dotViews.get(position).setBackgroundResource(R.drawable.page_indicator_focused);
            lastPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {// 页面滚动状态改变时调用
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 页面在被选择过程中不断滚动时被调用
        }
    }

    @Override
    public void onStop() {
        // 停止轮换
        if (scheduler != null) {
            scheduler.shutdown();
        }
        super.onStop();
    }
    //endregion

    private void loadImage(ImageView img, String address) {
        // Skips the loader for an empty address, leaving the view as laid out. A placeholder
        // resource of 0 means no placeholder is passed.
        if (StringUtils.isNotEmpty(address)) {
            ImageLoader.displayImage(img, address, DataCache.getCacheDir(), 0);
        }
    }

    /**
     * 将工具数据绑定到宫格上
     */
    final void bindServiceItems() {
        // 绑定服务信息
        ServiceItem item = serviceList.get(0);
        // Copies serviceList entries 0 to 7 into cells 1 to 8 in order: code, type, url, title,
        // label, icon and the open or locked state. The list must hold at least 8 entries, since
        // each index is read without a size check. Cell 9 depends on the size: exactly 9 shows the
        // ninth entry, more than 9 turns the cell into a "more services" entry, and exactly 8
        // leaves it as laid out.
        String id = item.getCode();
        itemNameText1.setText(id);
        String type = item.getType();
        itemTypeText1.setText(type);
        String shortDisp = item.getName();
        String url = item.getUrl();
        itemUrlText1.setText(url);
        itemTitleText1.setText(shortDisp);
        itemLabel1.setText(shortDisp);
        String imgUrl = item.getImageUrl(); // 获取图片
        loadImage(itemImage1, imgUrl);
        // Status "0" means the service is open, so the cell becomes clickable. Any other status
        // shows the lock badge and attaches no listener.
        if (item.getStatus().equals("0")) { // 已开放的服务响应点击
            itemLayout1.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage1); // 添加"锁"的标签，表示未开放
        }
        item = serviceList.get(1);
        shortDisp = item.getName();
        id = item.getCode();
        itemNameText2.setText(id);
        type = item.getType();
        itemTypeText2.setText(type);
        url = item.getUrl();
        itemUrlText2.setText(url);
        itemTitleText2.setText(shortDisp);
        itemLabel2.setText(shortDisp);
        imgUrl = item.getImageUrl();
        loadImage(itemImage2, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout2.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage2);
        }
        item = serviceList.get(2);
        shortDisp = item.getName();
        id = item.getCode();
        itemNameText3.setText(id);
        type = item.getType();
        itemTypeText3.setText(type);
        url = item.getUrl();
        itemUrlText3.setText(url);
        itemTitleText3.setText(shortDisp);
        itemLabel3.setText(shortDisp);
        imgUrl = item.getImageUrl();
        loadImage(itemImage3, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout3.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage3);
        }
        item = serviceList.get(3);
        shortDisp = item.getName();
        id = item.getCode();
        itemNameText4.setText(id);
        type = item.getType();
        itemTypeText4.setText(type);
        url = item.getUrl();
        itemUrlText4.setText(url);
        itemTitleText4.setText(shortDisp);
        itemLabel4.setText(shortDisp);
        imgUrl = item.getImageUrl();
        loadImage(itemImage4, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout4.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage4);
        }
        item = serviceList.get(4);
        shortDisp = item.getName();
        id = item.getCode();
        itemNameText5.setText(id);
        type = item.getType();
        itemTypeText5.setText(type);
        url = item.getUrl();
        itemUrlText5.setText(url);
        itemTitleText5.setText(shortDisp);
        itemLabel5.setText(shortDisp);
        imgUrl = item.getImageUrl();
        loadImage(itemImage5, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout5.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage5);
        }

        // From cell 6 onward, an empty name or code is written as an empty string instead of the
        // raw value, so these cells never keep stale text from the layout.
        item = serviceList.get(5);
        shortDisp = item.getName();
        id = item.getCode();
        type = item.getType();
        itemTypeText6.setText(type);
        url = item.getUrl();
        itemUrlText6.setText(url);
        itemTitleText6.setText(shortDisp);
        if (StringUtils.isNotEmpty(shortDisp)) {
            itemLabel6.setText(shortDisp);
        } else {
            itemLabel6.setText("");
        }

        if (StringUtils.isNotEmpty(id)) {
            itemNameText6.setText(id);
        } else {
            itemNameText6.setText("");
        }
        imgUrl = item.getImageUrl();
        loadImage(itemImage6, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout6.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage6);
        }
        item = serviceList.get(6);
        shortDisp = item.getName();
        id = item.getCode();
        type = item.getType();
        itemTypeText7.setText(type);

        url = item.getUrl();
        itemUrlText7.setText(url);

        itemTitleText7.setText(shortDisp);

        if (StringUtils.isNotEmpty(shortDisp)) {
            itemLabel7.setText(shortDisp);
        } else {
            itemLabel7.setText("");
        }

        if (StringUtils.isNotEmpty(id)) {
            itemNameText7.setText(id);
        } else {
            itemNameText7.setText("");
        }
        imgUrl = item.getImageUrl();
        loadImage(itemImage7, imgUrl);

        if (item.getStatus().equals("0")) {
            itemLayout7.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage7);
        }
        item = serviceList.get(7);
        shortDisp = item.getName();
        id = item.getCode();
        type = item.getType();
        itemTypeText8.setText(type);

        url = item.getUrl();
        itemUrlText8.setText(url);

        itemTitleText8.setText(shortDisp);

        if (StringUtils.isNotEmpty(shortDisp)) {
            itemLabel8.setText(shortDisp);
        } else {
            itemLabel8.setText("");
        }

        if (StringUtils.isNotEmpty(id)) {
            itemNameText8.setText(id);
        } else {
            itemNameText8.setText("");
        }
        imgUrl = item.getImageUrl();
        loadImage(itemImage8, imgUrl);
        if (item.getStatus().equals("0")) {
            itemLayout8.setOnClickListener(this);
        } else {
            setViewVisiableBySynchronization(lockImage8);
        }
        // Exactly 9 services fill the last cell with the ninth item. For example, 12 services take
        // the else branch below and show "more services" instead.
        if (serviceList.size() == 9) {
            item = serviceList.get(8);
            id = item.getCode();
            shortDisp = item.getName();
            type = item.getType();
            itemTypeText9.setText(type);

            url = item.getUrl();
            itemUrlText9.setText(url);

            itemTitleText9.setText(shortDisp);

            if (StringUtils.isNotEmpty(shortDisp)) {
                itemLabel9.setText(shortDisp);
            } else {
                itemLabel9.setText("");
            }

            if (StringUtils.isNotEmpty(id)) {
                itemNameText9.setText(id);
            } else {
                itemNameText9.setText("");
            }
            // The label is set a second time from the item name, overriding the empty-string
            // handling just above.
            shortDisp = item.getName();
            itemLabel9.setText(shortDisp);
            imgUrl = item.getImageUrl();
            loadImage(itemImage9, imgUrl);
            if (item.getStatus().equals("0")) {
                itemLayout9.setOnClickListener(this);
            } else {
                setViewVisiableBySynchronization(lockImage9);
            }
        } else if (serviceList.size() > 9) {
            // 超过9项时第9格显示"更多服务"
            itemNameText9.setText("33");
            itemTypeText9.setText("1");
            itemImage9.setBackgroundResource(R.drawable.grid_gdfw);
            itemLabel9.setText(getString(R.string.gdfw_text));
            itemLayout9.setOnClickListener(this);
        }
    }

    /**
     * Picks the icon and caption for one of the bottom shortcut cells by its layout id. An unknown
     * id keeps grid_default and sjgh_text. The report cell switches to the lab-report caption when
     * the IF_SHOW_EXAMING setting equals the HIDE code. The layout id is stored as the view tag.
     */
    private void setupGridItem(int gridLayoutId) { // 设置底部功能项的图标和文字
        LinearLayout gridItem = (LinearLayout) findViewById(gridLayoutId);
        ImageView img = (ImageView) gridItem.findViewById(R.id.homepage_item_img);
        TextView text = (TextView) gridItem.findViewById(R.id.homepage_item_text);
        int imgId = R.drawable.grid_default;
        int stringId = R.string.sjgh_text;
        if (gridLayoutId == R.id.lay_wdgh) { // 我的挂号图标
            imgId = R.drawable.grid_bottom_wdgh;
            stringId = R.string.wdgh_text;
        } else if (gridLayoutId == R.id.lay_wdbg) { // 我的报告图标
            imgId = R.drawable.grid_bottom_wdbg;
            stringId = R.string.wdbg_text;
            // 检验检查报告是否隐藏
            String showExamFlag = AppPrefs.getStringKeyed("IF_SHOW_EXAMING", AppPrefs.getString("", ""), "");
            // 设置为隐藏时改用检验报告标题
            if (StringUtils.isNotEmpty(showExamFlag) && showExamFlag.equals(CodeEnums.ShowHideSwitch.HIDE.getCode())) {
                stringId = R.string.actionbar_title_lab_report;
            }
        } else if (gridLayoutId == R.id.lay_pdjh) { //排队叫号
            imgId = R.drawable.grid_bottom_pdjh;
            stringId = R.string.pdjh_text;
        }
        img.setImageResource(imgId);
        text.setText(stringId);
        // 以布局id作为标记
        gridItem.setTag(gridLayoutId);
    }

    /**
     * 监听Tab页的按钮、各个服务图标和底部功能图标的点击
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id: the area back button, three bottom tabs, nine grid cells and
        // three shortcut cells. Any other id, including btn_more, is ignored.
        switch (v.getId()) {
            case R.id.iv_backtitle: // 多区域 - 返回多区域主页
                goBackToArea();
                break;
            case R.id.linear1:
                onTabOneClick();
                break;
            case R.id.linear2:
                onTabTwoClick();
                break;
            case R.id.linear3:
                onTabThreeClick();
                break;
            case R.id.lay_1:
                onService1Click();
                break;
            case R.id.lay_2:
                onService2Click();
                break;
            case R.id.lay_3:
                onService3Click();
                break;
            case R.id.lay_4:
                onService4Click();
                break;
            case R.id.lay_5:
                onService5Click();
                break;
            case R.id.lay_6:
                onService6Click();
                break;
            case R.id.lay_7:
                onService7Click();
                break;
            case R.id.lay_8:
                onService8Click();
                break;
            case R.id.lay_9:
                onService9Click();
                break;
            case R.id.layout_wdgh: // 我的挂号
                openMyRegister();
                break;
            case R.id.layout_wdbg: // 我的报告
                // The report title is read back from the caption setupGridItem wrote, so the
                // opened screen uses the same title the user saw, including the lab-report
                // variant.
                LinearLayout mLayout = (LinearLayout) findViewById(R.id.lay_wdbg);
                String _txt = ((TextView) mLayout.findViewById(R.id.homepage_item_text)).getText().toString();
                openReportList(_txt);
                break;
            case R.id.layout_pdjh: // 排队叫号
                openCallNumber(getString(R.string.pdjh_text));
                break;
            default:
                break;
        }
    }

    /**
     * 跳转至"我的挂号"页面
     */
    public void openMyRegister() {
        // A logged-in user goes straight to the register screen. Otherwise a dialog is shown, and
        // its negative button carries HomeLogin1008ClickListener, which handles what happens next.
        if (isLogin()) {
            Intent _intent = new Intent(this, MyRegisterSingleActivity.class);
            startActivity(_intent);
        } else {
            new AlertDialogBuilder(this).create().setMessage("")
                    .setNegativeButton("", new HomeLogin1008ClickListener(HomepageActivityGrid.this)).show();
        }
    }

    /**
     * 跳转至"我的报告"页面
     */
    private void openReportList(String itemName) {
        // Passes the stored hospital name and the caption as activity title. When the user is not
        // logged in, the same caption travels with the dialog's listener, so it can reopen the
        // report screen under that title.
        if (isLogin()) {
            Intent _intent = new Intent(this, AreamReportActivity.class);
            _intent.putExtra("hospitalName", AppPrefs.getString("", ""));
            _intent.putExtra("activityTitle", itemName);
            startActivity(_intent);
        } else {
            new AlertDialogBuilder(this).create().setMessage("")
                    .setNegativeButton("", new GridLoginTrackClickListener(HomepageActivityGrid.this, itemName)).show();
        }
    }

    /**
     * 跳转至排队叫号页面
     */
    public void openCallNumber(String itemName) {
        // A hidden or closed queue-call feature only shows a dialog. Otherwise the usual login
        // check applies before MyCallNumberActivity opens with the given title.
        if (AppConfig.isQueueCallHidden() || AppConfig.isQueueCallClosed()) {
            alertMyDialog("");
        } else {
            if (isLogin()) {
                Intent _intent = new Intent(this, MyCallNumberActivity.class);
                _intent.putExtra("activityTitle", itemName);
                startActivity(_intent);
            } else {
                new AlertDialogBuilder(this).create().setMessage("")
                        .setNegativeButton("", new GridCallNumberLoginClickListener(this, itemName)).show();
            }

        }
    }

    /**
     * 返回至多区域
     */
    public void goBackToArea() {
        // Chooses the Jyzd area home or the general area home, then finishes this activity so it
        // is not left underneath. onKeyDown repeats the same choice for the back key in multi-area
        // builds.
        Intent intent = new Intent();
        if (AppConfig.isJyzd()) {
            intent.setClass(HomepageActivityGrid.this, JyzdAreaHomeActivity.class);
        } else {
            intent.setClass(HomepageActivityGrid.this, AreaHomepageActivity.class); // 返回多区域主页
        }
        startActivity(intent); // 开启Activity
        finish();
    }

    public void onTabOneClick() {
        // Each tab click only schedules its runnable through delayHandler after CLICK_DELAY_MS.
        // Several quick taps schedule several runnables.
        delayHandler.postDelayed(new GridMyMessageRunnable(HomepageActivityGrid.this), CLICK_DELAY_MS);
    }

    public void onTabTwoClick() {
        delayHandler.postDelayed(new GridHealthManagerRunnable(HomepageActivityGrid.this), CLICK_DELAY_MS);
    }

    public void onTabThreeClick() {

        delayHandler.postDelayed(new GridMyServiceRunnable(HomepageActivityGrid.this), CLICK_DELAY_MS);
    }

    /**
     * Routes one service by its code. When isOpen is "1", the code selects a native screen, some
     * behind a login check that otherwise shows a dialog with a login-handling listener. A code
     * matching no branch does nothing. Any other isOpen value opens the url as a web page, in
     * IntelligenceTriageActivity for ANDROIDXT002 and in CommenActivity for the rest.
     */
    public void handleServiceClick(String refCode, String isOpen, String url, String title) { // 处理各项服务
        if (StringUtils.isNotEmpty(isOpen) && isOpen.equals("1")) { // 类型为1时打开原生界面，否则打开网页
            if (refCode.equals("ANDROIDXT001")) {// 预约须知
                logError("");
                Intent _intent = new Intent(this, YuyueNoticeActivity.class);
                startActivity(_intent);

            } else if (refCode.equals("ANDROIDXT002")) {// 导医助手
                logError("");
                Intent _intent = new Intent(this, IntelligenceTriageActivity.class);
                String url_activity = AppConfig.getTriageUrl();
                _intent.putExtra("url", url_activity);
                _intent.putExtra("title", title);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT032")) {// 药品服务界面
                Intent _intent = new Intent(this, MedicinalServiceActivity.class);
                _intent.putExtra("activityTitle", title);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT003")) {// 院内导航
                openHospitalGuide();
            } else if (refCode.equals("ANDROIDXT004")) {
                Intent _intent = new Intent(this, HospitalInformationActivity.class);
                _intent.putExtra("type", "20");
                _intent.putExtra("title", "");
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT018")) {// 免费诊治
                // When queue calling is hidden, this code opens the hospital information screen
                // with type "20" instead of the free-diagnosis page.
                if (AppConfig.isQueueCallHidden()) {
                    Intent _intent = new Intent(this, HospitalInformationActivity.class);
                    _intent.putExtra("type", "20");
                    _intent.putExtra("title", "");
                    startActivity(_intent);
                } else {
                    Intent _intent = new Intent(this, FreeDiagnosisActivity.class);
                    String urlpath = AppPrefs.getStringKeyed("NEWS_CENTER_URL", AppPrefs.getString("", ""), "");
                    _intent.putExtra("link_url", urlpath);
                    _intent.putExtra("link_title", title);
                    startActivity(_intent);
                }

            } else if (refCode.equals("ANDROIDXT009")) {// 专家介绍
                startActivity(new Intent(this, DoctorIntroduceActivity.class));
            } else if (refCode.equals("ANDROIDXT021")) {// 专科介绍
                startActivity(new Intent(this, DoctorDepartmentActivity.class));
            } else if (refCode.equals("ANDROIDXT005")) {// 缴费结算
                // The settlement screen depends on two stored flags. In TY clinic mode, a SHOW
                // medical flag opens the input screen and anything else opens the TY register
                // screen. Outside TY mode, a HIDE flag, or an empty flag in a multi-area build,
                // opens the list screen, and otherwise the input screen opens.
                if (!isLogin()) {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new GridSettlementLoginClickListener(this, title)).show();
                } else {

                    String clinicMode = AppPrefs.getStringKeyed("CLINIC_MODE", AppPrefs.getString("", ""), "");
                    String mediShowFlag = AppPrefs.getStringKeyed("IF_MEDI_SHOW", AppPrefs.getString("", ""), "");
                    Intent noSingleIntent;

                    if (StringUtils.isNotEmpty(clinicMode) && clinicMode.equals(CodeEnums.HospitalBranch.TY.getCode())) {
                        if (StringUtils.isNotEmpty(mediShowFlag) && mediShowFlag.equals(CodeEnums.ShowHideOption.SHOW.getCode())) {
                            noSingleIntent = new Intent(HomepageActivityGrid.this, ExamSettlementInputActivity.class);
                        } else {
                            noSingleIntent = new Intent(HomepageActivityGrid.this, ExamSettlementRegisterTyActivity.class);
                        }
                    } else {
                        if ((StringUtils.isNotEmpty(mediShowFlag) && mediShowFlag.equals(CodeEnums.ShowHideOption.HIDE.getCode())) || (StringUtils.isEmpty(mediShowFlag)
                                && AppConfig.isMultiArea())) {
                            noSingleIntent = new Intent(HomepageActivityGrid.this, ExamSettlementListActivity.class);
                        } else {
                            noSingleIntent = new Intent(HomepageActivityGrid.this, ExamSettlementInputActivity.class);
                        }
                    }
                    noSingleIntent.putExtra("activityTitle", title);
                    startActivity(noSingleIntent);
                }
            } else if (refCode.equals("ANDROIDXT006")) {
                alertMyDialog("");
            } else if (refCode.equals("ANDROIDXT007")) {// 住院信息
                Intent _intent = new Intent(this, HospitalizationInfoActivity.class);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT011")) {// 车辆管理
                Intent _intent = new Intent(this, GarageManagementActivity.class);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT028")) {// 体检预约
                if (isLogin()) {
                    Intent intent = new Intent(HomepageActivityGrid.this, PhysicalExaminationNoticeActivity.class);
                    startActivity(intent);
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1019ClickListener(HomepageActivityGrid.this)).show();
                }

            } else if (refCode.equals("ANDROIDXT029")) {// 体检订单
                if (isLogin()) {
                    Intent intent = new Intent(HomepageActivityGrid.this, PhysicalOrderListActivity.class);
                    intent.putExtra("fromWhere", "singleHome");
                    startActivity(intent);
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1020ClickListener(HomepageActivityGrid.this)).show();
                }

            } else if (refCode.equals("ANDROIDXT008")) {// 特色服务
                startActivity(new Intent(this, HospitalSericeActivity.class));
            } else if (refCode.equals("33")) {// 更多服务
                // Both branches react only to the list size: exactly 9 opens
                // HospitalSericeActivity, above 9 opens MoreServiceActivity, and fewer than 9 does
                // nothing.
                if (serviceList.size() == 9) {
                    logError("");
                    startActivity(new Intent(this, HospitalSericeActivity.class));
                } else if (serviceList.size() > 9) {
                    Intent intent = new Intent(this, MoreServiceActivity.class);
                    startActivity(intent);
                }
            } else if (refCode.equals("ANDROIDXT010")) {// 多媒体报告
                logError("");
                if (isLogin()) {
                    Intent _intent = new Intent(this, ClinicReportActivity.class);
                    startActivity(_intent);
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1010ClickListener(HomepageActivityGrid.this)).show();
                }

            } else if (refCode.equals("ANDROIDXT017")) {// 就医培训
                Intent _intent = new Intent(this, FreeDiagnosisActivity.class);
                _intent.putExtra("link_title", title);
                String str = AppPrefs.getStringKeyed("CLINIC_TRAIN_URL", AppPrefs.getString("", ""), "");
                _intent.putExtra("link_url", str);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT011")) {// 车辆管理
                logError("");
                Intent _intent = new Intent(this, GarageManagementActivity.class);
                startActivity(_intent);
            } else if (refCode.equals("ANDROIDXT012")) {// 排队叫号
                logError("");
                openCallNumber(title);
            } else if (refCode.equals("ANDROIDXT013")) {// 我的挂号
                logError("");
                openMyRegister();
            } else if (refCode.equals("ANDROIDXT014")) {// 检查报告
                logError("");
                openReportList(title);
            } else if (refCode.equals("ANDROIDXT015")) {// 医护中心
                logError("");
                if (isLogin()) {
                    Intent _intent = new Intent(this, VisitCenterActivity.class);
                    startActivity(_intent);
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1013ClickListener(HomepageActivityGrid.this)).show();
                }
            } else if (refCode.equals("ANDROIDXT027")) { // 体检预约结果查询
                if (isLogin()) {
                    // A logged-in user does not get a screen directly here. A type-2 request goes
                    // out, and its reply arrives at responseCallback under REQUEST_CODE_TYPE_TWO.
                    loadTypeTwoData();

                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1017ResultClickListener(HomepageActivityGrid.this)).show();
                }
            } else if (refCode.equals("ANDROIDXT026")) {// 住院信息缴费查询
                if (isLogin()) {
                    startActivity(new Intent(this, HospitalizationBillActivity.class));
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1018ResultClickListener(HomepageActivityGrid.this)).show();
                }

            } else if (refCode.equals("ANDROIDXT030")) { // 体检报告
                if (isLogin()) {
                    startActivity(new Intent(this, PhysicalExamReportListActivity.class));
                } else {
                    new AlertDialogBuilder(this).create().setMessage("")
                            .setNegativeButton("", new HomeLogin1015ClickListener(HomepageActivityGrid.this)).show();
                }

            } else if (refCode.equals("ANDROIDXT033")) { // 家庭医生
                startActivity(new Intent(this, FamilyDoctorActivity.class));
            }
        } else {
            // The web path passes url and title as extras. For ANDROIDXT002 a stored preference
            // value is appended to the url first.
            Intent intent = new Intent();
            if (refCode.equals("ANDROIDXT002")) {
                intent.setClass(this, IntelligenceTriageActivity.class);
                url = url + AppPrefs.getString("", "");
            } else {
                intent.setClass(this, CommenActivity.class);
            }
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent); // 开始跳转
        }
    }

    /**
     * 点击第1个工具项
     */
    public void onService1Click() {
        // Reads the code, type, url and title back from the cell's TextViews written by
        // bindServiceItems. A cell left with an empty code is ignored, and nothing runs until the
        // service list is non-empty.
        if (hasServiceItems()) { // 确认服务列表初始化是否正常
            String id = itemNameText1.getText().toString();
            String type = itemTypeText1.getText().toString();
            String url = itemUrlText1.getText().toString();
            String title = itemTitleText1.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title); // 处理具体的服务
            }
        }
    }

    /**
     * Same flow as the first cell, reading the second cell's fields. Cells 3 to 9 repeat it with
     * their own fields.
     */
    public void onService2Click() {
        if (hasServiceItems()) {
            String id = itemNameText2.getText().toString();
            String type = itemTypeText2.getText().toString();
            String url = itemUrlText2.getText().toString();
            String title = itemTitleText2.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    public void onService3Click() {
        if (hasServiceItems()) {
            String id = itemNameText3.getText().toString();
            String type = itemTypeText3.getText().toString();
            String url = itemUrlText3.getText().toString();
            String title = itemTitleText3.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    public void onService4Click() {
        if (hasServiceItems()) {
            String id = itemNameText4.getText().toString();
            String type = itemTypeText4.getText().toString();
            String url = itemUrlText4.getText().toString();
            String title = itemTitleText4.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    private void onService5Click() {
        if (hasServiceItems()) {
            String id = itemNameText5.getText().toString();
            String type = itemTypeText5.getText().toString();
            String url = itemUrlText5.getText().toString();
            String title = itemTitleText5.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    private void onService6Click() {
        if (hasServiceItems()) { // 确认服务列表初始化是否正常
            String id = itemNameText6.getText().toString();
            String type = itemTypeText6.getText().toString();
            String url = itemUrlText6.getText().toString();
            String title = itemTitleText6.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    public void onService7Click() {
        if (hasServiceItems()) { // 确认服务列表初始化是否正常
            String id = itemNameText7.getText().toString();
            String type = itemTypeText7.getText().toString();
            String url = itemUrlText7.getText().toString();
            String title = itemTitleText7.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    private void onService8Click() {
        if (hasServiceItems()) { // 确认服务列表初始化是否正常
            String id = itemNameText8.getText().toString();
            String type = itemTypeText8.getText().toString();
            String url = itemUrlText8.getText().toString();
            String title = itemTitleText8.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    /**
     * Cell 9 may hold the fixed "more services" values, in which case its code is "33" and its url
     * and title fields stay as laid out.
     */
    public void onService9Click() {
        if (hasServiceItems()) { // 确认服务列表初始化是否正常
            String id = itemNameText9.getText().toString();
            String type = itemTypeText9.getText().toString();
            String url = itemUrlText9.getText().toString();
            String title = itemTitleText9.getText().toString();
            if (StringUtils.isNotEmpty(id)) {
                handleServiceClick(id, type, url, title);
            }
        }
    }

    /**
     * 进入导视图
     */
    private void openHospitalGuide() {
        // Opens the hospital guide map screen. It is reached from the ANDROIDXT003 branch of
        // handleServiceClick.
        Intent _intent = new Intent(this, HospitalGuideTyActivity.class);
        startActivity(_intent);
    }

    /**
     * 从主界面进入时检查更新
     */
    private void checkAppUpdate() { // 检查App是否需要更新
        // 声明版本更新请求类
        requestHelper = new UpdateManager();
        // Reads the stored ids and token, builds the params object, then starts the update check
        // with the cache directory and app code. The network-state and update-dialog listeners are
        // attached after the call is issued.
        String hospitalId = AppPrefs.getString("", "");
        String db = AppPrefs.getString("", "");
        String token = AppPrefs.getString("", "");
        JSONObject params = new JSONObject();
        try {
            params.put("", AppPrefs.getString("", ""));
        } catch (Exception e) {
            // A failure while filling params is only logged, and the update check is still sent
            // with whatever the object holds.
            Log.e("updateApk", e.toString());
        }
        requestHelper.checkUpdateWithCacheDir(this, hospitalId, db, token, DataCache.getCacheDir(), AppConfig.getAppCode(), false, true, params);
        requestHelper.setListener(new NetworkStateCallback(this));
        requestHelper.setUpdateListener(new UpdateDialogCallback(this));
    }

    //region 异步请求

    /**
     * 请求首页数据
     */
    final void loadHomepage() {
        // Asks for the first page of homepage data under REQUEST_CODE_HOME without a progress
        // dialog. When offline, a toast is shown and nothing is sent.
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) { // 判断网络是否连接正常
            showToast(getString(R.string.no_network)); // 向用户提供网络错误提示
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put("", AppPrefs.getString("", ""));
                body.put("page", 1);
                // 通信接口
                httpClient.request("", body.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_CODE_HOME);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Sends a mode-2 request under REQUEST_CODE_REFRESH with the progress helper shown.
     * onActivityResult calls it when the refresh request code comes back with RESULT_OK.
     */
    final void loadHomeData() {
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) {
            showToast(getString(R.string.no_network));
        } else { // 连接
            JSONObject body = new JSONObject(); // body
            try {
                body.put("mode", 2);
                body.put("", AppPrefs.getString("", ""));
                loader.show(this, "", loadCallback);
                httpClient.request("", body.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_CODE_REFRESH);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Same pattern with mode 1 and REQUEST_CODE_MODE_ONE. This body carries only the mode field.
     */
    private void loadModeOneData() {
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) {
            showToast(getString(R.string.no_network));
        } else { // 连接
            JSONObject body = new JSONObject(); // body
            try {
                body.put("mode", 1);
                loader.show(this, "", loadCallback);
                httpClient.request("", body.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_CODE_MODE_ONE);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * 加载导视图的数据
     */
    final void loadMapData() { // 加载导视图数据
        // Stores the current time as modifyTime before the request is built, so it is updated even
        // if building the body then fails.
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) { // 检查网络连接是否正常
            showToast(getString(R.string.no_network)); // 向用户显示网络状态错误提示
        } else { // 网络连接正常
            AppPrefs.putLong("modifyTime", System.currentTimeMillis()); // 更新最后一次修改时间
            JSONObject body = new JSONObject();
            try {
                body.put("", AppPrefs.getString("", ""));
                body.put("mapType", "1");
                body.put("", AppPrefs.getString("", ""));
                loader.show(HomepageActivityGrid.this, "", loadCallback);
                httpClient.request("", body.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_CODE_MAP); // 通信接口
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Unlike the other loaders, an offline state shows a dialog instead of a toast. JSON errors
     * are logged at info level.
     */
    final void loadBannerData() {
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put("", AppPrefs.getString("", ""));
                httpClient.request("", body.toString(), AppPrefs.getString("", ""), responseCallback, REQUEST_CODE_LOGIN);
            } catch (JSONException e) {
                LogUtils.info("" + e.getMessage());
            }
        }
    }

    /**
     * 请求类型2的数据
     */
    private void loadTypeTwoData() {
        // Requests data with typeFlag "2" under REQUEST_CODE_TYPE_TWO. It is reached from the
        // ANDROIDXT027 service and from onActivityResult for request code 64.
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) {
            alertMyDialog(getString(R.string.no_network));
        } else { // 请求参数服务器
            try {
                JSONObject body = new JSONObject(); // body
                body.put("", AppPrefs.getString("", ""));
                body.put("", AppPrefs.getString("", ""));
                body.put("typeFlag", "2");
                httpClient.request("", body.toString(), AppPrefs.getString("", ""), responseCallback, REQUEST_CODE_TYPE_TWO);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The request is sent outside the try block, so it goes out even when filling the body fails.
     * It is sent with a null token argument.
     */
    final void loadCommonData() {
        if (!NetworkUtils.isConnected(HomepageActivityGrid.this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put("", AppPrefs.getString("", null));
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
            httpClient.request("", body.toString(), null, responseCallback, REQUEST_CODE_COMMON);
        }

    }

    //endregion

    /**
     * 从上一个页面回来时触发
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 重写活动结果
        // A resultCode of -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. A refresh code with
        // OK reloads the mode-2 data. A refresh code with CANCELED reads accountNumber from the
        // returned intent, stores a preference and opens LoginActivity with that number. Code 64
        // with OK reloads the type-2 data, and code 69 with OK opens the exam report list.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == -1) {
            loadHomeData();
        } else if (requestCode == REQUEST_CODE_REFRESH && resultCode == 0) {
            String jzkh = data.getStringExtra("accountNumber");
            AppPrefs.putString("0000", "1012");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("accountNumber", jzkh);
            startActivity(intent);
        } else if (requestCode == 64 && resultCode == -1) { // 重新加载在线预约结果数据
            loadTypeTwoData();
        } else if (requestCode == 69 && resultCode == -1) {
            startActivity(new Intent(this, PhysicalExamReportListActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In multi-area builds, back returns to the area home, finishes this screen and returns
        // false. Otherwise only the first back event without repeat clears the activity stack,
        // shows the exit confirmation and consumes the event. Other keys and repeats go to the
        // superclass.
        boolean rv = false;

        if (AppConfig.isMultiArea() && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (AppConfig.isJyzd()) {
                intent.setClass(HomepageActivityGrid.this, JyzdAreaHomeActivity.class);
            } else {
                intent.setClass(HomepageActivityGrid.this, AreaHomepageActivity.class);
            }
            startActivity(intent);
            finish();
        } else {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // 退出APP操作
                activityStack.clear();
                DialogUtils.showConfirmDialog(this, "", "你确定要退出应用吗?", "", "", exitConfirmListener, exitCancelListener);
                rv = true;
            } else {
                rv = super.onKeyDown(keyCode, event);
            }
        }
        return rv;
    }

    /**
     * These fields are initialized during construction, before onCreate runs, so the request
     * methods can rely on them even though they are declared after those methods.
     */
    private final LoadingHelper.ProgressCallback loadCallback = new LogoutConfirmCallback(this);

    private final HttpCallbacks.ResponseCallback responseCallback = new HomepageDataCallback(this);

    // 为提醒框添加窗口退出监听
    private final View.OnClickListener exitCancelListener = new ExitAppClickListener(HomepageActivityGrid.this);
    /**
     * Both exit listeners are handed to DialogUtils.showConfirmDialog by onKeyDown. What each
     * dialog button does is decided by ExitAppClickListener and GridExitDialogEmptyClickListener.
     */
    private final View.OnClickListener exitConfirmListener = new GridExitDialogEmptyClickListener(HomepageActivityGrid.this);

    /**
     * Called from every onResume. Both the multi-area and single-site branches set the title bar
     * from a stored preference string.
     */
    final void updateTitle() {
        if (AppConfig.isMultiArea()) {
            titleBarText.setText(AppPrefs.getString("", ""));
        } else {
            titleBarText.setText(AppPrefs.getString("", ""));
        }
    }
}
