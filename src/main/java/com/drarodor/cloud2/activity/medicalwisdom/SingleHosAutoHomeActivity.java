package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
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

public class SingleHosAutoHomeActivity extends BaseActivity implements OnClickListener {
	final LoadingHelper requester = new LoadingHelper();
	protected ActivityStack sessionManager = new ActivityStack();
	private final Handler handler = new Handler();
	ViewPager viewPager;
	RelativeLayout noticeLayout;
	CustomTextView noticeText;
	ImageView noticeIcon;
	private List<ImageView> imageViews;
	private LinearLayout dotsLayout;
	List<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
	RelativeLayout gridLayout;
	UpdateManager updater;
	int currentPage = 0;
	private ScheduledExecutorService scheduler;
	/** 轮播图片集合 */
	protected ArrayList<UserProfile> bannerItems = new ArrayList<UserProfile>();
	private List<View> indicatorViews;
	protected BannerPagerAdapter bannerAdapter;
	private TextView titleText;
	private String turnFrom;
	private TextView countText;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_hos_auto_home);
		initViews();
		initCategoryViews();

		Intent intent = getIntent();
		turnFrom = intent.getStringExtra("turnFrom");
		//获取版本就升级
		if (StringUtils.isNotEmpty(turnFrom) && turnFrom.equals("main")) {
			checkUpdate();
		} else {
			loadHomeData();

		}
	}

	private void initViews() {

		titleText = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		countText = (TextView) findViewById(R.id.all_count);
		if (AppConfig.isMultiRegion()) {
			setViewVisiableBySynchronization(backButton);
			backButton.setOnClickListener(this);
		} else {
			setViewGoneBySynchronization(backButton);
		}
		
		
		noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
		noticeText = (CustomTextView) findViewById(R.id.tv_notice);
		noticeIcon = (ImageView) findViewById(R.id.iv_notice);
		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		// 创建滚动图片列表
		imageViews = new ArrayList<ImageView>();
		actionButton = (Button) findViewById(R.id.btn_more);
		actionButton.setOnClickListener(this);
		gridLayout = (RelativeLayout) findViewById(R.id.rl_grid);
	}

	private void initCategoryViews() {
		LinearLayout linear0Layout = (LinearLayout) findViewById(R.id.linear0);
		RelativeLayout linear1Layout = (RelativeLayout) findViewById(R.id.linear1);
		LinearLayout linear2Layout = (LinearLayout) findViewById(R.id.linear2);
		LinearLayout linear3Layout = (LinearLayout) findViewById(R.id.linear3);
		RadioButton rbtn_home_medical_service = (RadioButton) findViewById(R.id.rbtn_home_medical_service);
		rbtn_home_medical_service.setChecked(true);
		linear3Layout.setOnClickListener(this);
		linear1Layout.setOnClickListener(this);
		linear2Layout.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTitle();
		refreshBadgeCount();

	}

	private void refreshBadgeCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			for (MessageInfo info : list) {
				if (info.getStatus().equals("0")) {
					count++;
				}
			}
		}

		if (medicinalRemindList != null && medicinalRemindList.size() > 0) {
			for (ItemOrderBean item : medicinalRemindList) {
				if (item.getCount() == 0) {
					count++;
				}
			}
		}
		if (count == 0) {
			setViewGoneBySynchronization(countText);
		} else {
			setViewVisiableBySynchronization(countText);
			countText.setText(count + "");
		}
	}

	public void showBanners(final JSONObject bodyObject) {
		super.onResume();
		if (bannerItems != null && bannerItems.size() > 0) {
			bannerItems.clear();
		}

		if (bodyObject != null) {
			// 启动定时，切换banner
			if (scheduler != null) {
				scheduler.shutdown();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// 第二个参数为首次执行的延时时间，第三个参数为定时执行的间隔时间
			scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 3, TimeUnit.SECONDS);
			// 创建圆点列表
			indicatorViews = new ArrayList<View>();
			dotsLayout.removeAllViews();
			imageViews.clear();

			JSONArray listBannerArray = JsonUtils.getJSONArray(bodyObject, "list");
			if (listBannerArray != null && listBannerArray.length() > 0) {
				int size = listBannerArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = JsonUtils.getJSONObject(listBannerArray, i);
					UserProfile profile = new UserProfile();
					profile.setNickname(JsonUtils.getString(jsonObject, "attachmentPath"));
					profile.setUsername(JsonUtils.getString(jsonObject, "href"));
					profile.setAvatarUrl(JsonUtils.getString(jsonObject, "title"));
					bannerItems.add(profile);
				}
			} else {
				return;
			}
			if (bannerItems != null && bannerItems.size() > 0) {
				int i = 0;
				for (UserProfile banner : bannerItems) {
					i++;
					// 滚动的图片
					ImageView imageView = new ImageView(this);
					ImageLoader.displayImage(imageView, banner.getNickname(), DataCache.getCacheDir(),
							R.drawable.index_default);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);

					if (StringUtils.isNotEmpty(banner.getUsername())) {
						imageView.setOnClickListener(new HomeBannerClickListener(this, banner));
					}
					// 装入到图片list
					imageViews.add(imageView);
					// 小圆点
					View dotView = new View(this);
					if (i == 1) {
						dotView.setBackgroundResource(R.drawable.page_indicator_focused);
					} else {
						dotView.setBackgroundResource(R.drawable.page_indicator);
					}
					dotView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
					// 圆点之间的间隔
					View spacer = new View(this);
					spacer.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
					dotsLayout.addView(dotView);
					dotsLayout.addView(spacer);
					indicatorViews.add(dotView);
				}
				bannerAdapter = new BannerPagerAdapter(bannerItems, imageViews);
				viewPager = (ViewPager) findViewById(R.id.vp);
				viewPager.setAdapter(bannerAdapter);
				// 设置一个监听器，当ViewPager中的页面改变时调用
				viewPager.setOnPageChangeListener(new PageIndicatorListener());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityCleaner.clear();
		super.onDestroy();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_backtitle:
			goAreaHome();
			break;
		case R.id.linear1:
			onLinear1Click();
			break;
		case R.id.linear2:
			onLinear2Click();
			break;
		case R.id.linear3:
			onLinear3Click();
			break;
		default:
			break;
		}
	}

	public void openRegister() {
		if (isLogin()) {
			startActivity(new Intent(this, MyRegisterSingleActivity.class));
		} else {
			final AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.create().setMessage("")
					.setNegativeButton("",
							new LoginButtonClickListener(this)).show();
		}
	}

	private void openAreaReport(String activityTitle) {
		if (isLogin()) {
			Intent intent = new Intent(this, AreamReportActivity.class);
			intent.putExtra("hospitalName",
					AppPrefs.getString("", ""));
			intent.putExtra("activityTitle", activityTitle);
			startActivity(intent);
		} else {
			final AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.create().setMessage("")
					.setNegativeButton("",
							new AreaReportLoginClickListener(this, activityTitle))
					.show();
		}
	}

	public void openCallNumber(String activityTitle) {
		if (AppConfig.isInfoOnlyHospital() || AppConfig.isCallNumberUnsupported()) {
			alertMyDialog("");
		} else {
			if (isLogin()) {
				Intent intent = new Intent(this, MyCallNumberActivity.class);
				intent.putExtra("activityTitle", activityTitle);
				startActivity(intent);
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new ConsultLoginClickListener(this, activityTitle))
						.show();
			}
		}
	}

	// 返回到地区首页
	public void goAreaHome() {
		Intent intent = new Intent();
		if (AppConfig.isJyzd()) {
			intent.setClass(this, JyzdAreaHomeActivity.class);
		} else {
			intent.setClass(this, AreaHomepageActivity.class);
		}
		startActivity(intent);
		finish();
	}

	public void onLinear1Click() {
		handler.postDelayed(new OpenMessageRunnable(this), DELAY_MILLIS);

	}

	public void onLinear2Click() {
		handler.postDelayed(new OpenHealthManagerRunnable(this), DELAY_MILLIS);
	}

	public void onLinear3Click() {
		handler.postDelayed(new OpenMyServiceRunnable(this), DELAY_MILLIS);
	}

	/**
	 * @param serviceCode 编码
	 * @param attachmentPath 路由路劲 http
	 * @param title 标题
	 */
	
	public void dispatchServiceCode(String serviceCode, String attachmentPath, String title) {
		
		if (serviceCode.equals("ANDROIDXT001")) {
			logError("");
			startActivity(new Intent(this, YuyueNoticeActivity.class));
		} else if (serviceCode.equals("ANDROIDXT002")) {
			logError("");
			Intent intent = new Intent(this, IntelligenceTriageActivity.class);
			intent.putExtra("url", AppConfig.getTriageUrl());
			intent.putExtra("title", title);
			startActivity(intent);
		} else if (serviceCode.equals("ANDROIDXT032")) {// 智能用药提醒
			Intent intent = new Intent(this, MedicinalServiceActivity.class);
			intent.putExtra("activityTitle", title);
			startActivity(intent);
		} else if (serviceCode.equals("ANDROIDXT003")) {
			openHospitalGuide();
		} else if (serviceCode.equals("ANDROIDXT004")) {
			Intent intent = new Intent(this, HospitalInformationActivity.class);
			intent.putExtra("type", "20");
			intent.putExtra("title", "");
			startActivity(intent);
		} else if (serviceCode.equals("ANDROIDXT018")) {
			if (AppConfig.isInfoOnlyHospital()) {
				Intent intent = new Intent(this, HospitalInformationActivity.class);
				intent.putExtra("type", "20");
				intent.putExtra("title", "");
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, FreeDiagnosisActivity.class);
				intent.putExtra("link_url", AppPrefs.getStringKeyed("NEWS_CENTER_URL",
								AppPrefs.getString("", ""), ""));
				intent.putExtra("link_title", title);
				startActivity(intent);
			}

		} else if (serviceCode.equals("ANDROIDXT009")) {
			startActivity(new Intent(this, DoctorIntroduceActivity.class));
		} else if (serviceCode.equals("ANDROIDXT021")) {
			startActivity(new Intent(this, DoctorDepartmentActivity.class));
		} else if (serviceCode.equals("ANDROIDXT005")) {
			if (isLogin()) {
				String clinicMode = AppPrefs.getStringKeyed("CLINIC_MODE",
						AppPrefs.getString("", ""), "");
				Intent intent = null;
				String ifMediShow = AppPrefs.getStringKeyed("IF_MEDI_SHOW",
						AppPrefs.getString("", ""), "");
				if (StringUtils.isNotEmpty(clinicMode)
						&& clinicMode.equals(CodeEnums.HospitalBranch.TY.getCode())) {
					if (StringUtils.isNotEmpty(ifMediShow)
							&& ifMediShow.equals(CodeEnums.ShowHideOption.SHOW.getCode())) {
						intent = new Intent(this, ExamSettlementInputActivity.class);
					} else {
						intent = new Intent(this, ExamSettlementRegisterTyActivity.class);
					}
				} else {
					if ((StringUtils.isNotEmpty(ifMediShow)
							&& ifMediShow.equals(CodeEnums.ShowHideOption.HIDE.getCode()))
							|| (StringUtils.isEmpty(ifMediShow))
							&& AppConfig.isMultiRegion()) {
						intent = new Intent(this, ExamSettlementListActivity.class);
					} else {
						intent = new Intent(this, ExamSettlementInputActivity.class);
					}
				}
				intent.putExtra("activityTitle", title);
				startActivity(intent);
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new AppointmentLoginClickListener(this, title)).show();

			}
		} else if (serviceCode.equals("ANDROIDXT006")) {
			alertMyDialog("");
		} else if (serviceCode.equals("ANDROIDXT007")) {
			startActivity(new Intent(this, HospitalizationInfoActivity.class));
		} else if (serviceCode.equals("ANDROIDXT011")) {
			startActivity(new Intent(this, GarageManagementActivity.class));
		} else if (serviceCode.equals("ANDROIDXT028")) {
			if (isLogin()) {
				startActivity(new Intent(this, PhysicalExaminationNoticeActivity.class));
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1019ClickListener(this)).show();

			}
		} else if (serviceCode.equals("ANDROIDXT029")) {
			if (isLogin()) {
				Intent intent = new Intent(this, PhysicalOrderListActivity.class);
				intent.putExtra("fromWhere", "singleHome");
				startActivity(intent);
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1020ClickListener(this)).show();

			}
		} else if (serviceCode.equals("ANDROIDXT008")) {
			startActivity(new Intent(this, HospitalSericeActivity.class));

		} else if (serviceCode.equals("33")) {
			logError("");
			startActivity(new Intent(this, HospitalSericeActivity.class));
		} else if (serviceCode.equals("ANDROIDXT010")) {
			logError("");
			if (isLogin()) {
				startActivity(new Intent(this, ClinicReportActivity.class));
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1010ClickListener(this)).show();

			}
		} else if (serviceCode.equals("ANDROIDXT017")) {
			Intent intent = new Intent(this, FreeDiagnosisActivity.class);
			intent.putExtra("link_title", title);
			intent.putExtra("link_url", AppPrefs.getStringKeyed("CLINIC_TRAIN_URL",
					AppPrefs.getString("", ""), ""));
			startActivity(intent);

		} else if (serviceCode.equals("ANDROIDXT011")) {
			logError("");
			startActivity(new Intent(this, GarageManagementActivity.class));
		} else if (serviceCode.equals("ANDROIDXT012")) {
			logError("");
			openCallNumber(title);
		} else if (serviceCode.equals("ANDROIDXT013")) {
			logError("");
			openRegister();
		} else if (serviceCode.equals("ANDROIDXT014")) {
			logError("");
			openAreaReport(title);
		} else if (serviceCode.equals("ANDROIDXT015")) {
			logError("");
			if (isLogin()) {
				startActivity(new Intent(this, VisitCenterActivity.class));
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1013ClickListener(this)).show();
			}
		} else if (serviceCode.equals("ANDROIDXT027")) {
			if (isLogin()) {
				loadOrderList();
			} else {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1017ResultClickListener(this)).show();

			}

		} else if (serviceCode.equals("ANDROIDXT026")) {
			if (isLogin()) {
				startActivity(new Intent(this, HospitalizationBillActivity.class));
			} else {
				final AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1015ClickListener(this)).show();

			}

		} else if (serviceCode.equals("ANDROIDXT030")) {
			if (isLogin()) {
				startActivity(new Intent(this, PhysicalExamReportListActivity.class));
			} else {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.create().setMessage("")
						.setNegativeButton("",
								new SingleHosHomeLogin1018ResultClickListener(this)).show();

			}
		} else if (serviceCode.equals("ANDROIDXT033")) {
			startActivity(new Intent(this, FamilyDoctorActivity.class));
		} else if (serviceCode.equals("ANDROIDXT002")) {
			Intent intent = new Intent(this, IntelligenceTriageActivity.class);
			intent.putExtra("url", attachmentPath + AppPrefs.getString("", ""));
			intent.putExtra("title", title);
			startActivity(intent);
		
		} else {
			Intent intent = new Intent(this, CommenActivity.class);
			intent.putExtra("url", attachmentPath);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}

	private void openHospitalGuide() {
		startActivity(new Intent(this, HospitalGuideTyActivity.class));
	}

	private void checkUpdate() {
		updater = new UpdateManager();
		String strategyId = AppPrefs.getString("", "");
		String productCode = AppPrefs.getString("", "");
		String productId = AppPrefs.getString("", "");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", AppPrefs.getString("", ""));
		} catch (Exception e) {
			Log.e("updateApk", e.toString());
		}
		updater.checkUpdateWithCacheDir(this, strategyId, productCode, productId,
				DataCache.getCacheDir(), AppConfig.getUpdateChannel(), false, true, jsonObject);
		// 检查更新回调
		updater.setListener(new HomeUpdateCheckCallback(this));
		// 版本更新回调
		updater.setUpdateListener(new HomeVersionUpdateCallback(this));
	}

	//查询首页配置
	final void loadHomeData() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", AppPrefs.getString("", ""));
			jsonObject.put("page", 1);
			httpClient.request(
					"",
					jsonObject.toString(), AppPrefs.getString("", null),
					requestCallback, REQUEST_HOME_DATA);
		} catch (Exception e) {
			LogUtils.log(e.getMessage());
		}
	}

	//查询首页配置
	final void loadHomeConfig() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mode", 1);
			requester.show(this, "", mapCallback);
			httpClient.request("",
					jsonObject.toString(), AppPrefs.getString("", null),
					requestCallback, REQUEST_HOME_CONFIG);
		} catch (Exception e) {
			LogUtils.log(e.getMessage());
		}
	}

	//同步地图数据
	final void syncMapData() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		AppPrefs.putLong("modifyTime", System.currentTimeMillis());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", AppPrefs.getString("", ""));
			jsonObject.put("mapType", "1");
			jsonObject.put("", AppPrefs.getString("", ""));

			requester.show(this, "",
					mapCallback);
			httpClient.request("",
					jsonObject.toString(), AppPrefs.getString("", null),
					requestCallback, REQUEST_MAP_DATA);
		} catch (Exception e) {
			LogUtils.log(e.getMessage());
		}
	}

	//查询友情公告信息
	final void loadNotice() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("", AppPrefs.getString("", ""));
				httpClient.request("",
						jsonObject.toString(), AppPrefs.getString("",""),
						requestCallback, REQUEST_NOTICE);
			} catch (JSONException e) {
				LogUtils.logInfo("" + e.getMessage());
			}
		}
	}

	private void loadOrderList() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("", AppPrefs.getString("", ""));
				jsonObject.put("", AppPrefs.getString("", ""));
				jsonObject.put("typeFlag","2");
				httpClient.request("",
						jsonObject.toString(), AppPrefs.getString("", ""),
						requestCallback, REQUEST_ORDER_LIST);
			} catch (JSONException e) {
			}
		}
	}

	//查询住院与病人信息
	final void loadPatientInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", AppPrefs.getString("", null));
		} catch (Exception e) {
			LogUtils.log(e.getMessage());
		}
		httpClient.request("", jsonObject.toString(), null,
				requestCallback, REQUEST_PATIENT_INFO);
	}

	private final LoadingHelper.ProgressCallback mapCallback = new HomeRefreshCallback(this);

	//请求服务器数据回调
	private final HttpCallbacks.ResponseCallback requestCallback = new HomeResponseCallback(this);
	/**
	 * 请求用户登录
	 */
	private static final int REQUEST_LOGIN = 1;
	/**
	 * 请求友情提示
	 */
	private static final int REQUEST_NOTICE = 2;
	/**
	 * 请求医嘱提醒
	 */
	private static final int REQUEST_ORDER_LIST = 3;
	/**
	 * 请求首页数据（我的应用）
	 */
	private static final int REQUEST_HOME_DATA = 4;
	/**
	 * 请求地图数据
	 */
	private static final int REQUEST_MAP_DATA = 5;
	/**
	 * 请求住院与病人信息
	 */
	private static final int REQUEST_PATIENT_INFO = 6;
	/**
	 * 请求首页配置
	 */
	private static final int REQUEST_HOME_CONFIG = 7;
	/**
	 * 延迟处理button点击.
	 */
	private static final long DELAY_MILLIS = 200;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {

			// 登录成功,查询首页配置
			loadHomeConfig();
		} else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_CANCELED) {

			String accountNumber = data.getStringExtra("accountNumber");
			AppPrefs.putString("0000", "1012");
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("accountNumber", accountNumber);
			startActivity(intent);
		} else if (requestCode == 64 && resultCode == Activity.RESULT_OK) {
			// 登录成功,执行未完成的操作
			loadOrderList();
		} else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
			// 登录成功,执行未完成的操作
			startActivity(new Intent(this, PhysicalExamReportListActivity.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控/拦截/屏蔽返回键
		if (AppConfig.isMultiRegion() && keyCode == KeyEvent.KEYCODE_BACK) {// 需要退回到地区首页
			Intent intent = new Intent();
			if (AppConfig.isJyzd()) {
				intent.setClass(this, JyzdAreaHomeActivity.class);
			} else {
				intent.setClass(this, AreaHomepageActivity.class);
			}
			startActivity(intent);
			finish();
			return false;
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				sessionManager.prepareExit();
				DialogUtils.showConfirmDialog(this, "", "你确定要退出应用吗?",
						"", "", emptyClickListener, exitOkListener);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	}

	private final OnClickListener exitOkListener = new HomeExitClickListener(this);
	private final OnClickListener emptyClickListener = new HomeEmptyClickListener(this);

	@Override
	public void onStop() {
		if (scheduler != null) {
			scheduler.shutdown();
		}
		super.onStop();
	}

	private Handler autoScrollHandler = new HomeHandler(this);

	/**
	 * 执行轮播图切换任务
	 */
	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				currentPage = (currentPage + 1) % imageViews.size();
				autoScrollHandler.obtainMessage().sendToTarget();// 通过Handler切换图片
			}
		}

	}

	final void refreshTitle() {
		if (AppConfig.isMultiRegion()) {
			titleText.setText(AppPrefs.getString("", ""));
		} else {
			titleText.setText(AppPrefs.getString("", ""));
		}
	}

	/**
	 *ViewPager滚动监听器
	 * 定义着广告轮播数字指示器
	 * 
	 */
	private class PageIndicatorListener implements ViewPager.OnPageChangeListener {
		private int previousPosition = 0;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		// 设置圆点
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			indicatorViews.get(previousPosition).setBackgroundResource(R.drawable.page_indicator);

			indicatorViews.get(position).setBackgroundResource(
					R.drawable.page_indicator_focused);
			previousPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	final Runnable delayedTask = new HomeBannerRenderRunnable(this);

}
