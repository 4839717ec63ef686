/*
 * Builds the personal-center tab. It shows a header with the user's name and avatar, rows that
 * open the profile, collection, settings, related persons, check lists, feedback and more screens,
 * a customer-phone dialog, a share-data request and the bottom navigation. onCreate binds views
 * and listeners once. onResume re-reads preferences on every return: it resets the hospital when
 * AppConfig asks, toggles rows keyed by the current hosId, recounts unread items and swaps the
 * header by login state. Most rows check isLogin first and fall back to a login prompt or the
 * login screen, and a back press asks before leaving the app.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MedicinalRemind;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Phone numbers looked up per hospital in refreshVisibility; showServicePhoneDialog uses the
	 * values read on the last resume.
	 */
	String hospitalPhone;

	String companyPhone;

	private RelativeLayout userInfoLayout;

	private RelativeLayout medicalInfoLayout;

	private RelativeLayout feedbackLayout;

	private RelativeLayout softShareLayout;

	private RelativeLayout collectionLayout;
	
	private RelativeLayout moreLayout;

	private RelativeLayout accountSettingsLayout;

	private RelativeLayout callPhoneLayout;

	private RelativeLayout relatedPersonLayout;

	private TextView nameText;

	private ImageView avatarImage;

	private RelativeLayout checkListLayout;

	private View collectDivider;

	private View checkListDivider;

	private View callDivider;
	
	/**
	 * Holds the phone dialog built most recently; each open of the phone row builds a new one.
	 */
	Dialog serviceDialog;

	/**
	 * Read from the launching intent only when the user is logged in at resume.
	 */
	String turnFrom;
	
	private TextView allCountText;
	
	final LoadingHelper loadingHelper = new LoadingHelper();

	protected HttpClient httpClientHelper = new HttpClient();
	
	/**
	 * Request code sent with the share-data query.
	 */
	private final int REQUEST_CODE = 4;
	
	private final ResponseCallback shareCallback = new ShareInfoCallback(
			this);
	
	private final ProgressCallback loadingCallback = new MyServiceDismissCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_service);
		initViews();
		initBottomTabs();
		setTitle("我");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing hosId here means the per-hospital lookups in refreshVisibility that follow use
		// the cleared id.
		if (AppConfig.shouldResetHospital()) {
			AppPrefs.putString("hosId", "");
			AppPrefs.putString("hosName", "");
		}
		// Runs on every resume, so the row visibility follows whatever hospital is stored at that
		// moment.
		refreshVisibility();
		AppPrefs.putString("categor", "");

		refreshUnreadCount();

		// When logged in, the header shows the stored name and picture; otherwise it shows a login
		// prompt and the placeholder image, loaded from an empty path.
		if (isLogin()) {
			turnFrom = getIntent().getStringExtra("turnFrom");
			String name = AppPrefs.getString("name", "");
			nameText.setText(name);
			ImageLoader.loadImage(avatarImage,
					AppPrefs.getString("picture", ""), DataCache.getCacheDir(),
					R.drawable.placeholderimag);
		} else {
			nameText.setText("您还未登录");
			ImageLoader.loadImage(avatarImage, "", DataCache.getCacheDir(),
					R.drawable.placeholderimag);
		}
		
	}

	private void refreshVisibility() {

		// Both numbers are looked up under the current hosId. The phone row and its divider are
		// hidden only when both are empty, e.g. an empty hospital number with a company number set
		// keeps the row shown.
		hospitalPhone = AppPrefs.getStringKeyed("HOSPITAL_PHONE",
				AppPrefs.getString("hosId", ""), "");
		companyPhone = AppPrefs.getStringKeyed("CONPANY_PHONE",
				AppPrefs.getString("hosId", ""), "");

		if (StringUtils.isEmpty(hospitalPhone)
				&& StringUtils.isEmpty(companyPhone)) {
			callPhoneLayout.setVisibility(View.GONE);
			callDivider.setVisibility(View.GONE);
		} else {
			callPhoneLayout.setVisibility(View.VISIBLE);
			callDivider.setVisibility(View.VISIBLE);
		}

		// 判断是否包含我的收藏
		String ifCollect = AppPrefs.getStringKeyed("IF_COLLECT",
				AppPrefs.getString("hosId", ""), "");
		
		// Only the exact flag "0" shows the collection row; an empty, missing or any other value
		// hides the row along with its divider.
		if (StringUtils.isNotEmpty(ifCollect)
				&& "0".equals(ifCollect)) {
			MyServiceActivity.this.setViewVisiableBySynchronization(collectionLayout);
			MyServiceActivity.this.setViewVisiableBySynchronization(collectDivider);
		} else {
			MyServiceActivity.this.setViewGoneBySynchronization(collectionLayout);
			MyServiceActivity.this.setViewGoneBySynchronization(collectDivider);
		}

		// 判断是否包含检查单和化验单
		String ifHospitalInfo = AppPrefs.getStringKeyed("IF_HOSPITAL_INFO",
				AppPrefs.getString("hosId", ""), "");
		// Same rule for the check and lab list row: flag "0" shows it with its divider, and
		// anything else hides both.
		if (StringUtils.isNotEmpty(ifHospitalInfo)
				&& "0".equals(ifHospitalInfo)) {
			MyServiceActivity.this
					.setViewVisiableBySynchronization(checkListLayout);
			MyServiceActivity.this
					.setViewVisiableBySynchronization(checkListDivider);
		} else {
			MyServiceActivity.this
					.setViewGoneBySynchronization(checkListLayout);
			MyServiceActivity.this
					.setViewGoneBySynchronization(checkListDivider);
		}
        
	}
	
	/**
	 * Counts unread messages (readFlag "0") and pending medicinal reminders (status 0) from the
	 * inherited lists and shows the sum as a badge. For example, 2 unread messages and 1 pending
	 * reminder show "3", and a total of 0 hides the badge.
	 */
	private void refreshUnreadCount() {

		int count = 0;
		int allCount = 0;

		int remindCount = 0;

		if (list != null && list.size() > 0) {

			for (MessageInfo temp : list) {
				if (temp.getReadFlag().equals("0")) {
					count++;
				}
			}
		}

		if (medicinalRemindList != null && medicinalRemindList.size() > 0) {

			for (MedicinalRemind remind : medicinalRemindList) {
				if (remind.getStatus() == 0) {
					remindCount++;
				}
			}
		}

		allCount = count + remindCount;

		if (allCount == 0) {
			MyServiceActivity.this.setViewGoneBySynchronization(allCountText);
		} else {
			MyServiceActivity.this.setViewVisiableBySynchronization(allCountText);
			allCountText.setText(allCount + "");
		}
	}

	private void initViews() {
		avatarImage = (ImageView) findViewById(R.id.patient_img);
		nameText = (TextView) findViewById(R.id.patient_name);
		userInfoLayout = (RelativeLayout) findViewById(R.id.img_go_userinfo);
		medicalInfoLayout = (RelativeLayout) findViewById(R.id.img_medicalinfomation);
		collectionLayout = (RelativeLayout) findViewById(R.id.img_mycollection);
		moreLayout = (RelativeLayout) findViewById(R.id.img_more);
		accountSettingsLayout = (RelativeLayout) findViewById(R.id.account_settings);
		relatedPersonLayout = (RelativeLayout) findViewById(R.id.related_person);
		// The title-bar back button is hidden on this tab, though setTitle still looks it up and
		// gives it a listener.
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		MyServiceActivity.this.setViewGoneBySynchronization(rightButton);
		callPhoneLayout = (RelativeLayout) findViewById(R.id.call_phoner_layout);
		checkListLayout = (RelativeLayout) findViewById(R.id.check_list);
		collectDivider = findViewById(R.id.view_my_collect);
		checkListDivider = findViewById(R.id.view_check_list);
		callDivider = findViewById(R.id.view_call);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_list);
		softShareLayout = (RelativeLayout) findViewById(R.id.softShare_list);
		allCountText = (TextView) findViewById(R.id.all_count);
		// Every row, plus the name text, routes to onClick in this activity.
		userInfoLayout.setOnClickListener(this);
		medicalInfoLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		accountSettingsLayout.setOnClickListener(this);
		relatedPersonLayout.setOnClickListener(this);
		callPhoneLayout.setOnClickListener(this);
		checkListLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		softShareLayout.setOnClickListener(this);
	}

	@Override
	public void setTitle(String title) {
		// Overrides the base title setup: it finds the title view and the back button itself and
		// attaches BackClickListener.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(title);
		rightButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Wires the bottom tab bar. This screen's radio button is checked, and the home,
	 * health-manager and message tabs get navigation listeners. The service tab layout gets no
	 * listener here.
	 */
	private void initBottomTabs() {

		LinearLayout myHomeLayout = (LinearLayout) this
				.findViewById(R.id.linear0);
		RelativeLayout myMessageLayout = (RelativeLayout) this
				.findViewById(R.id.linear1);
		LinearLayout myHealthManagerLayout = (LinearLayout) this
				.findViewById(R.id.linear2);
		LinearLayout myServiceLayout = (LinearLayout) this
				.findViewById(R.id.linear3);

		RadioButton myService_rb = (RadioButton) this
				.findViewById(R.id.rbtn_home_person_center);

		myService_rb.setChecked(true);

		myHomeLayout
				.setOnClickListener(new HomeNavigateClickListener(this));

		myHealthManagerLayout
				.setOnClickListener(new HealthManagerClickListener(this));

		myMessageLayout
				.setOnClickListener(new MyMessageClickListener(this));

	}

	@Override
	public void onClick(View v) {
		// Routes each registered view id to its action; the share row starts a network query
		// rather than opening a screen.
		switch (v.getId()) {
		case R.id.img_go_userinfo:
			openUserInfo();
			break;
		case R.id.img_medicalinfomation:
			showNoData();
			break;
		case R.id.img_mycollection:
			openCollection();
			break;
		case R.id.img_more:
			openMore();
			break;
		case R.id.patient_name:
			openLoginOrPatient();
			break;
		case R.id.account_settings:
			openAccountSettings();
			break;
		case R.id.related_person:
			openRelatedPerson();
			break;
		case R.id.call_phoner_layout:
			callServicePhone();
			break;
		case R.id.feedback_list:
			openFeedback();
			break;
		case R.id.check_list:
			openCheckList();
			break;
		case 	R.id.softShare_list :
			queryShareData(REQUEST_CODE);
			break;
		}

	}
	
	
	public void openCheckList() {
		if (isLogin()) {
			startActivity(new Intent(this, CheckListActivity.class));
		} else {
			// Users who are not logged in get a login dialog instead of the check list screen.
			dialogLogin("您还未登录");
		}
	}

	public void openFeedback() {
		if (isLogin()) {
			startActivity(new Intent(this, FeedBackActivity.class));
		} else {
			// Before the login prompt is shown, a marker value is stored under key "0000";
			// openUserInfo and openLoginOrPatient store a different value under the same key.
			AppPrefs.putString("0000", "0004");
			new AlertDialogBuilder(this)
					.create()
					.setMessage("请登录！")
					.setNegativeButton(
							"确定",
							new LoginNavigateClickListener(
									this)
									).show();
		}
	}

	public void callServicePhone() {
		showServicePhoneDialog();
	}

	public void openRelatedPerson() {
		if (isLogin()) {
			startActivity(new Intent(this, RelatedPersonActivity.class));
		} else {
			dialogLogin("您还未登录");
		}
	}

	private void queryShareData(int type) {
		// Without a network only a toast is shown and no request is made.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

		JSONObject object = new JSONObject();

		try {
			object.put("shareSource", "3");
			object.put("sysCode", AppPrefs.getString("sysCode", ""));
			loadingHelper.show(this, "正在获取数据...",
					loadingCallback);
			// The loading dialog is shown before the request. The reply goes to shareCallback with
			// the type passed in, which is always REQUEST_CODE because onClick is the only caller.
			httpClient.request("100225",
					object.toString(), AppPrefs.getString("token", ""),
					shareCallback, type);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void openUserInfo() {
		Intent intent = new Intent();
		// Logged-in users go to their profile; otherwise the login marker is stored and the login
		// screen opens.
		if (isLogin() == true) {
			intent.setClass(this, UserInfoActivity.class);
		} else {
			AppPrefs.putString("0000", "0001");
			intent.setClass(this, LoginActivity.class);
		}
		startActivity(intent);
	}

	public void showNoData() {
		alertMyDialog("暂无数据...");
	}

	public void openCollection() {
		if (isLogin()) {
			startActivity(new Intent(this, MyCollectActivity.class));
		} else {
			new AlertDialogBuilder(this)
					.create()
					.setMessage("请登录！")
					.setNegativeButton("确定",
							new MyServiceLoginClickListener(this)).show();
		}
	}

	public void openMore() {
		Intent intent = new Intent(this, MoreInfoActivity.class);
		startActivity(intent);
	}

	public void openLoginOrPatient() {
		Intent intent = new Intent();
		// Does nothing when the user is already logged in.
		if (isLogin() == false) {
			AppPrefs.putString("0000", "0001");
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	public void openAccountSettings() {
		if (isLogin()) {
			startActivity(new Intent(this, AccountSettingsActivity.class));
		} else {
			dialogLogin("您还未登录");
		}
	}

	
	/**
	 * Listeners for the exit confirmation dialog, created once and reused on each back press.
	 */
	private final View.OnClickListener exitConfirmListener = new NoOpClickListener(
			this);

	private final View.OnClickListener cancelExitListener = new LogoutClickListener(
			this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = true;
		// Only the first back event (repeat count 0) is consumed and shows the exit dialog, with
		// true returned; repeats and other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogUtils.showConfirmDialog(
					MyServiceActivity.this, "提示 ",
					"你确定要退出应用吗?", "取消", "确定", exitConfirmListener,
					cancelExitListener);
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	private void showServicePhoneDialog() {

		LayoutInflater inflater = LayoutInflater.from(this);

		// The content view is inflated and searched before the empty check, so it is simply
		// discarded when both numbers are empty.
		View content = inflater.inflate(R.layout.dialog_service_phone,
				null);

		Button closeButton = (Button) content
				.findViewById(R.id.btn_dialog_close);

		TextView hospitalPhoneText = (TextView) content
				.findViewById(R.id.tv_hospital_phone);

		TextView companyPhoneText = (TextView) content
				.findViewById(R.id.tv_company_phone);

		TextView hospitalPhoneTipText = (TextView) content
				.findViewById(R.id.tv_hospital_phone_tip);

		TextView companyPhoneTipText = (TextView) content
				.findViewById(R.id.tv_company_phone_tip);

		// Uses the numbers read by the last refreshVisibility; with both empty only a short toast
		// appears and no dialog is built.
		if (StringUtils.isEmpty(hospitalPhone)
				&& StringUtils.isEmpty(companyPhone)) {
			showQuickToast("暂无客服电话服务");
			return;
		} else {

			// Each number is shown with its tip label, underlined and tappable, only when it is
			// non-empty; an empty number hides both its label and its text.
			if (hospitalPhone != null && !hospitalPhone.equals("")) {
				hospitalPhoneTipText.setVisibility(View.VISIBLE);
				hospitalPhoneText.setVisibility(View.VISIBLE);
				hospitalPhoneText.setText(hospitalPhone);
				hospitalPhoneText.getPaint().setFlags(
						Paint.UNDERLINE_TEXT_FLAG);
				hospitalPhoneText
						.setOnClickListener(new HospitalPhoneClickListener(
								this));
			} else {
				hospitalPhoneTipText.setVisibility(View.GONE);
				hospitalPhoneText.setVisibility(View.GONE);
			}

			if (companyPhone != null && !companyPhone.equals("")) {
				companyPhoneTipText.setVisibility(View.VISIBLE);
				companyPhoneText.setVisibility(View.VISIBLE);
				companyPhoneText.setText(companyPhone);
				companyPhoneText.getPaint().setFlags(
						Paint.UNDERLINE_TEXT_FLAG);
				companyPhoneText
						.setOnClickListener(new CompanyPhoneClickListener(
								this));
			} else {
				companyPhoneTipText.setVisibility(View.GONE);
				companyPhoneText.setVisibility(View.GONE);
			}

			serviceDialog = new Dialog(this,
					R.style.dialog_rounded);
			serviceDialog.setContentView(content);
			Window dialogWindow = serviceDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager wm = this.getWindowManager();
			Display d = wm.getDefaultDisplay();
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			// Sizes the dialog from the default display at 40% of its height and 80% of its width,
			// e.g. a 1920 by 1080 display gives 768 by 864 pixels.
			p.height = (int) (d.getHeight() * 0.4);
			p.width = (int) (d.getWidth() * 0.8);
			dialogWindow.setAttributes(p);
			closeButton
					.setOnClickListener(new DismissDialogClickListener(
							this));
			// Touches outside the dialog do not close it; the close button's listener handles
			// dismissal.
			serviceDialog.setCanceledOnTouchOutside(false);
			serviceDialog.show();
		}

	}
	
	
	
}
