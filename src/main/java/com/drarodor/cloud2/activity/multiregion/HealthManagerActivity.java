/*
 * Shows the signed-in user's health page. The page has a header with name, sex, age and ID number
 * read from stored preferences, sections for allergy, past and chronic history, recent drugs and
 * check and examine report counts, a timeline list, and a bottom tab bar. onCreate builds the two
 * list adapters, then binds the views and attaches separate listener classes to the clickable
 * areas. Each onResume recounts unread items. Only when the stored sysCode is "1001003" and the
 * user is logged in does it also fill the header and send request "101520". Pressing back asks for
 * confirmation before leaving.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.adapter.RecentDrugAdapter;
import com.drarodor.cloud2.adapter.SlowSpecimenAdapter;
import com.drarodor.cloud2.adapter.TimelineAdapter;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.activity.bean.KeyValue;
import com.drarodor.cloud2.activity.bean.MedicationBean;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.RecentDrugBean;
import com.drarodor.cloud2.activity.bean.RecordInfo;
import com.drarodor.cloud2.activity.bean.ReportInfoBean;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.IdCardUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthManagerActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Passed with each request to the shared healthDataCallback, so the summary call (1) and the
	 * check-history call (2) carry different codes.
	 */
	private static final int REQUEST_HEALTH_SUMMARY = 1;
	private static final int REQUEST_CHECK_HISTORY = 2;// 历史检验列表
	private ImageView userImage;
	private TextView userName, userSex, userAge, userIdCard, idCardLabel;
	TextView inspectEntry, checkEntry;
	LinearLayout healthLayout, timelineLayout;
	private ImageView headerImage;
	private TextView headerTitle;
	private TextView summaryText;
	private TextView countText;
	private TextView statusText;
	TextView basicHeightText, basicWeightText, basicBloodTypeText, basicRhText,
			allergicReportText;// 基本健康信息的体征信息
	private TextView medicineCountText;
	TextView pastReportText;
	ListView slowListView, recentDrugListView;
	TextView checkCountText, examineCountText;// 检查报告和检验报告数量
	private LinearLayout sectionLayout;
	private LinearLayout healthSurveyLayout;
	LinearLayout allergicHistoryItem, pastHistoryItem;
	private LinearLayout examineReportLayout, checkReportLayout, pastHistoryTitle,
			allergicHistoryTitle;
	LinearLayout pastHistoryEmpty, allergicHistoryEmpty, slowHistoryEmpty,
			recentDrugEmpty;
	private TextView noticeText;
	ScrollView contentScroll;
	private String cachedText;
	ArrayList<RecordInfo> timelineItems;
	private ListView timelineListView;
	TimelineAdapter timelineAdapter;
	ImageView timelineImage;
	TextView timelineEmptyText;
	LinearLayout dataLayout;
	private TextView noDataText;
	private TextView allCountText;
	private String sysCode;
	String lastPsnId, lastQueryDate, lastToken, lastImei, lastIdCard, lastName, lastAge, turnFrom;
	SlowSpecimenAdapter slowAdapter;
	RecentDrugAdapter recentDrugAdapter;
	final LoadingHelper loadingHelper = new LoadingHelper();
	protected HttpClient requestManager = new HttpClient();

	/**
	 * Created with the activity; slowHistoryList and recentDrugList are handed to their adapters
	 * in onCreate.
	 */
	ArrayList<ReportInfoBean> allergicHistoryList = ListUtils.newArrayList();// 存放过敏史
	ArrayList<KeyValue> slowHistoryList = ListUtils.newArrayList();// 存放慢病史
	ArrayList<MedicationBean> medicationList = ListUtils.newArrayList();// 存放服药情况
	ArrayList<RecentDrugBean> recentDrugList = ListUtils.newArrayList();// 存放近期用药

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_layout);
		setTitle("我的健康");
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		setViewGoneBySynchronization(rightButton);

		// The adapters are built before initViews because initViews installs slowAdapter and
		// recentDrugAdapter on their ListViews; if they were built afterward, setAdapter would
		// receive null.
		slowAdapter = new SlowSpecimenAdapter(HealthManagerActivity.this,
				slowHistoryList);
		recentDrugAdapter = new RecentDrugAdapter(this, recentDrugList);
		initViews();
		initBottomTabs();

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUnreadCount();
		// sysCode is reread on every resume, so a changed stored value takes effect whenever the
		// user returns to this screen.
		sysCode = AppPrefs.getString("sysCode", "");
		if (StringUtils.isNotEmpty(sysCode)) {
			// Only the "1001003" code gets header or data handling; any other value, or an empty
			// one, leaves the screen as initViews set it.
			if ("1001003".equals(sysCode)) {
				// When logged out, the header shows placeholders, the age, sex and ID fields and
				// the scrolling content are hidden, and dataLayout is shown.
				if (!isLogin()) {
					userName.setText("未登录");
					setViewGoneBySynchronization(userAge);
					setViewGoneBySynchronization(userSex);
					idCardLabel.setText("登陆账号无");
					setViewGoneBySynchronization(userIdCard);
					setViewGoneBySynchronization(contentScroll);
					setViewVisiableBySynchronization(dataLayout);
				} else {
					String idCard = AppPrefs.getString("idcard", "");
					String name = AppPrefs.getString("name", "");

					// Sex and age are derived from the stored ID number: a sex code of "2" shows
					// female and any other value shows male. If no ID is stored, these fields keep
					// their earlier text even though they are made visible below.
					if (StringUtils.isNotEmpty(idCard)) {
						String sex = IdCardUtils.getSex(idCard);
						if (sex.equals("2")) {
							userSex.setText("女");
						} else {
							userSex.setText("男");
						}
						userAge.setText("" + IdCardUtils.getAge(idCard));
						userIdCard.setText(idCard);
					}
					if (StringUtils.isNotEmpty(name)) {
						userName.setText(name);
					}

					setViewVisiableBySynchronization(userAge);
					setViewVisiableBySynchronization(userSex);
					idCardLabel.setText("身份证号码：");
					setViewVisiableBySynchronization(userIdCard);
					// 接口方式获取我的健康信息
					requestHealthData();
				}
			}
		}
	}

	/**
	 * Counts messages whose status is "0" and reminders whose count is 0. For example, two such
	 * messages and one such reminder give 3, which appears in allCountText, while a total of 0
	 * hides the badge. A null or empty list adds nothing.
	 */
	private void refreshUnreadCount() {
		int unreadCount = 0;

		// 统计未读消息条数
		if (list != null && list.size() > 0) {
			for (MessageInfo messageInfo : list) {
				if (messageInfo.getMsgStatus().equals("0")) {
					unreadCount++;
				}
			}
		}
		// 统计未读提醒条数
		if (medicinalRemindList != null && medicinalRemindList.size() > 0) {
			for (ItemOrderBean itemOrder : medicinalRemindList) {
				if (itemOrder.getCount() == 0) {
					unreadCount++;
				}
			}
		}

		if (unreadCount == 0) {
			setViewGoneBySynchronization(allCountText);
		} else {
			setViewVisiableBySynchronization(allCountText);
			allCountText.setText("" + unreadCount);
		}
	}

	/**
	 * Binds every view and listener and records the caller's "turnFrom" extra; it relies on the
	 * adapters already existing (see onCreate).
	 */
	private void initViews() {
		inspectEntry = (TextView) findViewById(R.id.my_inspect);
		checkEntry = (TextView) findViewById(R.id.my_check);
		timelineLayout = (LinearLayout) findViewById(R.id.timeline_layout);
		healthLayout = (LinearLayout) findViewById(R.id.health_layout);
		contentScroll = (ScrollView) findViewById(R.id.lay_scroll);
		noDataText = (TextView) findViewById(R.id.no_data);
		dataLayout = (LinearLayout) findViewById(R.id.have_data);
		allCountText = (TextView) findViewById(R.id.all_count);

		Intent intent = getIntent();
		turnFrom = intent.getStringExtra("turnFrom");

		// Chooses between dataLayout and the noDataText placeholder using the same sysCode test
		// that onResume uses.
		if (StringUtils.isNotEmpty(sysCode) && "1001003".equals(sysCode)) {
			setViewGoneBySynchronization(noDataText);
			setViewVisiableBySynchronization(dataLayout);
		} else {
			setViewGoneBySynchronization(dataLayout);
			setViewVisiableBySynchronization(noDataText);
		}

		inspectEntry.setOnClickListener(new HealthTabOneClickListener(this));

		checkEntry.setOnClickListener(new HealthTabTwoClickListener(this));
		userImage = (ImageView) findViewById(R.id.user_image);
		userName = (TextView) findViewById(R.id.user_name);
		userSex = (TextView) findViewById(R.id.user_sex);
		userAge = (TextView) findViewById(R.id.user_age);
		userIdCard = (TextView) findViewById(R.id.user_idcard);
		idCardLabel = (TextView) findViewById(R.id.txt1);
		userName.setOnClickListener(new LoginClickListener(this));

		/** 无内容时的占位 **/
		pastHistoryEmpty = (LinearLayout) findViewById(R.id.ll_past_history_item_no_data);
		allergicHistoryEmpty = (LinearLayout) findViewById(R.id.ll_allergic_history_item_no_data);
		recentDrugEmpty = (LinearLayout) findViewById(R.id.ll_recentdrug_item_no_data);
		slowHistoryEmpty = (LinearLayout) findViewById(R.id.ll_slow_history_item_no_data);

		pastHistoryItem = (LinearLayout) findViewById(R.id.ll_past_history_item);
		pastHistoryTitle = (LinearLayout) findViewById(R.id.ll_past_history_title);
		basicHeightText = (TextView) findViewById(R.id.tv_basic_height);
		basicWeightText = (TextView) findViewById(R.id.tv_basic_weight);
		basicBloodTypeText = (TextView) findViewById(R.id.tv_basic_blood);
		basicRhText = (TextView) findViewById(R.id.tv_basic_rh);
		recentDrugListView = (ListView) findViewById(R.id.recentdrug_listview);
		allergicReportText = (TextView) findViewById(R.id.tv_allergic_repid);
		pastReportText = (TextView) findViewById(R.id.tv_past_repid);
		slowListView = (ListView) findViewById(R.id.slow_listview);
		slowListView.setAdapter(slowAdapter);
		LinearLayout slowLayout = (LinearLayout) findViewById(R.id.slow_LinearLayout);
		// One listener instance serves both the chronic-disease section and its empty placeholder,
		// so tapping either one does the same thing.
		SlowHistoryClickListener listener = new SlowHistoryClickListener(this);
		slowLayout.setOnClickListener(listener);
		slowHistoryEmpty.setOnClickListener(listener);
		slowListView.setOnItemClickListener(new DiseaseItemClickListener(this));
		LinearLayout recentDrugLayout = (LinearLayout) findViewById(R.id.recentdrug_LinearLayout);
		RecentDrugClickListener recentDrugListener = new RecentDrugClickListener(this);
		recentDrugLayout.setOnClickListener(recentDrugListener);
		recentDrugEmpty.setOnClickListener(recentDrugListener);
		recentDrugListView.setOnItemClickListener(new RecentDrugItemClickListener(this));
		recentDrugListView.setAdapter(recentDrugAdapter);

		checkCountText = (TextView) findViewById(R.id.check_count);
		examineCountText = (TextView) findViewById(R.id.examine_count);
		healthSurveyLayout = (LinearLayout) findViewById(R.id.ll_health_survey);
		allergicHistoryItem = (LinearLayout) findViewById(R.id.ll_allergic_history_item);
		allergicHistoryTitle = (LinearLayout) findViewById(R.id.ll_allergic_history_title);

		// The item row, the title and the empty placeholder share one listener, so all three react
		// alike; the past-history block below follows the same pattern.
		AllergicHistoryClickListener allergicHistoryListener = new AllergicHistoryClickListener(this);
		allergicHistoryItem.setOnClickListener(allergicHistoryListener);
		allergicHistoryTitle.setOnClickListener(allergicHistoryListener);
		allergicHistoryEmpty.setOnClickListener(allergicHistoryListener);

		PastHistoryClickListener pastHistoryListener = new PastHistoryClickListener(this);
		pastHistoryItem.setOnClickListener(pastHistoryListener);
		pastHistoryTitle.setOnClickListener(pastHistoryListener);
		pastHistoryEmpty.setOnClickListener(pastHistoryListener);
		checkReportLayout = (LinearLayout) findViewById(R.id.check_report);
		checkReportLayout.setOnClickListener(new InspectCheckClickListener(this));

		examineReportLayout = (LinearLayout) findViewById(R.id.examine_report);
		examineReportLayout.setOnClickListener(new InspectExamineClickListener(this));

		LinearLayout flowLayout = (LinearLayout) findViewById(R.id.ll_basic_health);
		flowLayout.setOnClickListener(new BaseHealthSurveyClickListener(this));

		/*--------------------------我的检查检验历史----------------------------------------*/

		timelineItems = new ArrayList<RecordInfo>();
		timelineListView = (ListView) findViewById(R.id.timeline_listView);
		timelineImage = (ImageView) findViewById(R.id.image_timeline);
		timelineEmptyText = (TextView) findViewById(R.id.tvTimelineNoData);
		timelineListView.setOnItemClickListener(new MedicalRecordItemClickListener(this));
		timelineAdapter = new TimelineAdapter(this, timelineItems);
		timelineListView.setAdapter(timelineAdapter);
	}

	/**
	 * Wires the bottom tab bar: this screen's radio button is checked, and the home, message and
	 * service tabs get their navigation listeners.
	 */
	private void initBottomTabs() {
		LinearLayout linear0 = (LinearLayout) findViewById(R.id.linear0);
		RelativeLayout linear1 = (RelativeLayout) findViewById(R.id.linear1);
		LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
		LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
		RadioButton rbtnHomepage = (RadioButton) findViewById(R.id.rbtn_home_my_health);
		rbtnHomepage.setChecked(true);
		linear0.setOnClickListener(new HomeNavigationClickListener(this));
		linear3.setOnClickListener(new MyServiceClickListener(this));

		linear1.setOnClickListener(new MyMessageClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 通过网络请求获取我的健康数据
	 */
	final void requestHealthData() {
		// Without a network, the user only sees a toast and nothing is sent. Otherwise the body
		// carries psnId, the ID number and the device id from preferences, and it is sent as
		// service "101520" with the stored token.
		if (!NetworkUtils.isNetworkAvailable(HealthManagerActivity.this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("psnId", AppPrefs.getString("psnId", ""));
				requestData.put("idCard", AppPrefs.getString("idcard", ""));
				requestData.put("appImei", AppPrefs.getString("deviceId", ""));
				requestManager.request("101520", requestData.toString(),
						AppPrefs.getString("token", ""), healthDataCallback,
						REQUEST_HEALTH_SUMMARY);
			} catch (JSONException e) {
				// A JSON error while building the body is only logged, so no request goes out and
				// the screen keeps whatever it showed before.
				LogUtils.error("获取数据失败" + e.getMessage());
			}
		}
	}

	/**
	 * 通过网络请求获取我的检验记录<br/>
	 * 时间范围：10000天前至今天
	 */
	final void requestCheckHistory() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				// Dates go out as yyyyMMdd: each one is formatted with slashes and the slashes are
				// then removed, leaving eight digits ordered year, month, day.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd");
				// One Calendar is read twice: first for today's date, then again after stepping
				// back 10000 days (about 27 years) for the start date. The end date must therefore
				// be taken before the subtraction.
				Calendar now = Calendar.getInstance();
				// 结束日期-->默认：今天
				now.add(Calendar.DAY_OF_MONTH, 0);
				Date endDate = now.getTime();
				// 开始日期-->默认：10000天前
				now.add(Calendar.DAY_OF_MONTH, -10000);
				Date startDate = now.getTime();

				requestData.put("psnId", AppPrefs.getString("psnId", ""));
				requestData.put("appImei", AppPrefs.getString("deviceId", ""));
				requestData.put("startDate",
						sdf.format(startDate).replace("/", ""));
				requestData.put("endDate", sdf.format(endDate).replace("/", ""));

				// The reply goes to the same healthDataCallback as the summary request, tagged
				// with REQUEST_CHECK_HISTORY so the two can be told apart.
				requestManager.request("101513", requestData.toString(),
						AppPrefs.getString("token", ""), healthDataCallback,
						REQUEST_CHECK_HISTORY);
			} catch (JSONException e) {
				LogUtils.error("获取数据失败" + e.getMessage());
			}
		}
	}

	/**
	 * 健康数据返回后的处理类
	 */
	private final HttpCallbacks.ResponseCallback healthDataCallback = new HealthDataResponseCallback(this);

	/**
	 * 拼接前三条过敏史
	 */
	public String buildAllergicSummary(
			ArrayList<ReportInfoBean> allergicHistoryList) {
		// Joins the remarks of the first three entries, each prefixed with a space: for remarks A,
		// B, C and D the result is " A B C". Entries from index 3 onward are skipped, and an empty
		// list gives an empty string.
		String allergicHistory = "";
		for (int i = 0; i < allergicHistoryList.size(); i++) {
			if (i < 3) {
				allergicHistory = allergicHistory + " "
						+ allergicHistoryList.get(i).remark;
			}
		}
		Log.v("IRM-allergicHistory3", allergicHistory);
		return allergicHistory;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event opens the exit dialog, and returning true consumes it so
		// the default back action does not run. Repeated events from a held key, and all other
		// keys, go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			DialogUtils.showDialog(this,
					"提示 ",
					"你确定要退出应用吗?", "取消", "确定",
					cancelExitListener, confirmExitListener);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handed to DialogUtils.showDialog in onKeyDown as the cancel and confirm handlers, in that
	 * order. As field initializers, both exist from construction, before any key press.
	 */
	private final View.OnClickListener cancelExitListener = new NoOpClickListener(this);
	private final View.OnClickListener confirmExitListener = new LogoutClickListener(this);
}
