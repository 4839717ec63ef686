/*
 * Runs the sign-in screen. It fills the username and password fields from intent extras or from a
 * locally saved account history, sends the login request through HttpClient, and after sign-in
 * forwards the user to the screen named by the preference flag under key "0000". Login, user-info
 * and agreement requests share one response callback and are told apart by the request codes 1 to
 * 3. The saved history lives in preference "selectAccountId" as comma-separated username;password
 * entries: saveAccount appends to it, loadAccountList reverses it for display, and removeAccount
 * drops one entry. The account drop-down is built on the first window focus because it needs the
 * measured width of the username row, and its adapter reports picks and deletions through a
 * Handler into handleMessage.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.medicalwisdom.AreamReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ClinicReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorSchemeAndMemo;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementInputActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementRegisterTyActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalizationBillActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyCallNumberActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PhysicalExaminationNoticeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PhysicalOrderListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.VisitCenterActivity;
import com.drarodor.cloud2.adapter.OptionAdapter;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.update.utils.AppUtils;
import com.drarodor.cloud2.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {

	/**
	 * 登录请求码
	 */
	private static final int REQUEST_LOGIN = 1;
	/**
	 * 查询用户信息请求码
	 */
	private static final int REQUEST_USER_INFO = 2;
	/**
	 * 获取用户协议书请求码
	 */
	private static final int REQUEST_AGREEMENT = 3;
	/**
	 * 消息代码：选择账号
	 */
	private static final int MSG_SELECT_ACCOUNT = 1;
	/**
	 * 消息代码：删除账号
	 */
	private static final int MSG_DELETE_ACCOUNT = 2;
	/**
	 * 登录中提示文字
	 */
	private static final String LOGGING_IN_TEXT = "正在登录中...";

	/**
	 * 传入的账号
	 */
	private String accountNumber;

	/**
	 * 判断应用主页启动来源
	 */
	private String fromWhere;

	String tempAccount;
	String tempPassword;
	String tempKey;
	String tempValue;
	String tempNumber;
	String tempSwitch;
	/**
	 * 需重新签署的用户协议信息
	 */
	String sysCode, appName, consentCode, consentVersion, signLocation, signDate;

	/**
	 * 消息数据
	 */
	Bundle messageData;

	/**
	 * 账号输入框
	 */
	EditText usernameInput = null;
	/**
	 * 密码输入框
	 */
	EditText passwordInput = null;
	private ImageView cancelButton;
	private Button loginButton = null;
	private Button registButton = null;
	ImageView selectAccountIcon = null;
	/**
	 * 忘记密码
	 */
	private TextView forgetPasswordView = null;
	/**
	 * 显示用户列表
	 */
	private PopupWindow accountPopup = null;
	/**
	 * 显示用户列表adatper
	 */
	OptionAdapter optionAdapter = null;
	/**
	 * 用户列表
	 */
	final ArrayList<String> accountList = new ArrayList<>();

	/**
	 * 显示用户列表，popwindow
	 */
	private ListView optionListView = null;
	/**
	 * Row that holds the username field; the account popup is anchored under it and takes its
	 * width.
	 */
	private LinearLayout usernameLayout;
	/**
	 * 用户名输入框宽度
	 */
	private int usernameWidth;

	/**
	 * Created in initUsernameLayout, so it stays null until the window first gains focus;
	 * OptionAdapter posts its select and delete messages to it.
	 */
	private Handler handler;
	/**
	 * 弹出软键盘定时器
	 */
	private Timer keyboardTimer;
	/**
	 * 完成初始化
	 */
	boolean initialized = false;
	/**
	 * 选择用户dropdown
	 */
	private LinearLayout selectAccountLayout = null;
	/**
	 * 加载指示器
	 */
	final LoadingHelper loadingHelper = new LoadingHelper();
	/**
	 * HTTP请求处理
	 */
	protected HttpClient httpClient = new HttpClient();

	/**
	 * 登录成功后跳转页面的标题
	 */
	private String activityNextTitle = "";

	/**
	 * 加载指示器回调
	 */
	private final LoadingHelper.ProgressCallback progressCallback = new LoginRefreshCallback(this);

	/**
	 * 接口请求回调
	 */
	private final HttpCallbacks.ResponseCallback responseCallback = new LoginResponseHandler(this);

	/**
	 * The order matters: activityNextTitle must be read before initViews, because initViews can
	 * start an automatic login whose navigation uses that title. The click listeners are attached
	 * only after that possible login has been sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);
		RCApplication.bkList = ListUtils.getBkList();
		activityNextTitle = getIntent().getStringExtra("activityNextTitle");
		initViews();
		initLoginButton();
		initRegistButton();
		initForgetPassword();
		// 添加activity到application的activity集合
		ActivityRegistry.getInstance().addActivity(this);
	}

	/**
	 * 注册
	 */
	private void initRegistButton() {
		// The listener receives this activity so it can call back into the package-private
		// members, such as login and saveAccount.
		registButton.setOnClickListener(new LoginRegisterClickListener(this));
	}

	/**
	 * login listener
	 */
	private void initLoginButton() {
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 忘记密码
	 */
	private void initForgetPassword() {
		forgetPasswordView.setOnClickListener(new ResetPasswordClickListener(this));
	}

	/**
	 * Binds the views, wires the clear button and the username watcher, and pre-fills the fields
	 * from intent extras. Depending on the stored flag, it may also fire a login before the user
	 * touches anything.
	 */
	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.login);
		registButton = (Button) findViewById(R.id.regist_btn);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		cancelButton = (ImageView) findViewById(R.id.cancel_);
		selectAccountIcon = (ImageView) findViewById(R.id.iv_select_account);
		selectAccountLayout = (LinearLayout) findViewById(R.id.ll_select_account);
		CircleImageView logoImageView = (CircleImageView) findViewById(R.id.login_logo);
		// The CircleImageView keeps the image set in the layout unless this check passes, in which
		// case the bundled login icon replaces it.
		if (AppConfig.isSignEmpty()) {
			logoImageView.setImageResource(R.drawable.login_icon);
		}
		cancelButton.setOnClickListener(new LoginRefreshCallbackClickListener(this));
		// A passed-in account number fills the username and moves focus to the password, so the
		// user only has to type the password.
		accountNumber = getIntent().getStringExtra("accountNumber");
		if (StringUtils.isNotEmpty(accountNumber)) {
			usernameInput.setText(accountNumber);
			passwordInput.requestFocus();
		}
		// 监听用户名框输入
		usernameInput.addTextChangedListener(new UsernameTextWatcher(this));

		// 标识为1011时使用传入的卡号和密码直接登录
		String documentNumberFlag = AppPrefs.getString("0000", "");
		// Auto-login runs only when the flag stored under "0000" is exactly "1011". The card and
		// password extras then fill both fields, and login is called as soon as a card extra is
		// present at all.
		if (StringUtils.isNotEmpty(documentNumberFlag) && documentNumberFlag.equals("1011")) {
			String card = getIntent().getStringExtra("card");
			String password = getIntent().getStringExtra("password");
			if (StringUtils.isNotEmpty(card)) {
				usernameInput.setText(card);
			}
			if (StringUtils.isNotEmpty(password)) {
				passwordInput.setText(password);
			}
			if (card != null) {
				// This uses the same request code as a manual login, so the response is handled
				// through the same path as a button press.
				login(card, password, LOGGING_IN_TEXT, REQUEST_LOGIN);
			}
		}
	}

	/**
	 * 登录
	 *
	 * @param accountNumber
	 *            账号
	 * @param password
	 *            密码
	 * @param loadingHint
	 *            加载提示文字
	 * @param requestCode
	 *            请求码
	 */
	final void login(String accountNumber, String password, String loadingHint, int requestCode) {
		// Without a network the request is never built and only the no-network dialog is shown.
		// The same guard opens requestAgreement and queryUserInfo.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				// clientId
				if (StringUtils.isEmpty(RCApplication.cachedValue)) {
					// A single space is sent in place of an empty client id, so the field is never
					// an empty string.
					jsonObject.put("clientId", " ");
				} else {
					jsonObject.put("clientId", RCApplication.cachedValue);
				}
				jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
				// accountNumber must be non-null because trim() is called on it. The value is
				// normalised before sending, so " ab12 " is sent as "AB12".
				jsonObject.put("user", accountNumber.trim().toUpperCase());
				jsonObject.put("source", "1");
				jsonObject.put("userType", "1");
				// Device model, SDK level, manufacturer and app info are joined with commas into a
				// single string.
				jsonObject.put("phoneInfo",
						Build.MODEL + "," + Build.VERSION.SDK + "," + Build.MANUFACTURER
								+ "," + AppUtils.getAppInfo(this));
				// The password goes through EncryptUtils.encrypt twice, so the server receives
				// encrypt(encrypt(password)).
				jsonObject.put("password", EncryptUtils.encrypt(EncryptUtils.encrypt(password)));
				// The loading indicator is shown before the request starts. The shared
				// responseCallback receives requestCode, which is how it tells a login reply apart
				// from the other two request types.
				this.loadingHelper.show(this, loadingHint, progressCallback);
				// 调用登录借口
				this.httpClient.request("100301",
						jsonObject.toString(), AppPrefs.getString("token", ""), responseCallback, requestCode);
			} catch (JSONException e) {
				LogUtils.error("LoginActivity登录出错" + e.getMessage());
			}
		}
	}

	/**
	 * 获取用户协议
	 */
	final void requestAgreement() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				// The agreement lookup needs only the psnId already stored in preferences, so it
				// can only be meaningful once a login has stored one.
				jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
				this.loadingHelper.show(this, LOGGING_IN_TEXT, progressCallback);
				this.httpClient.request("100228",
						jsonObject.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_AGREEMENT);
			} catch (JSONException e) {
				LogUtils.error("LoginActivity获取用户协议书接口失败" + e.getMessage());
			}
		}
	}

	/**
	 * Thin entry point used after a successful login result; all routing happens in
	 * navigateByFlag.
	 */
	final void navigateAfterLogin() {
		navigateByFlag();
	}

	/**
	 * 查询用户信息
	 */
	public void queryUserInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				// Unlike login, the default here is null. A null value passed to JSONObject.put
				// removes the key, so the sysCode field is omitted instead of being sent empty.
				jsonObject.put("sysCode", AppPrefs.getString("sysCode", null));
				jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
				// No loading indicator is shown for this request; the reply arrives on the shared
				// callback under REQUEST_USER_INFO.
				httpClient.request("100203", jsonObject.toString(),
						AppPrefs.getString("token", ""), responseCallback, REQUEST_USER_INFO);
			} catch (JSONException e) {
				alertMyDialog("信息查询失败");
			}
		}
	}

	/**
	 * Save username password to SharedPreference.
	 * <p>
	 * Accounts are stored comma-separated, each as username;password
	 *
	 * @param usernameInput
	 *            username
	 * @param passwordInput
	 *            password
	 */
	final void saveAccount(String usernameInput, String passwordInput) {
		// Example: the stored value is "a;1,b;2" and "a" is saved with password "9". Entry "a;1"
		// matches and is cut out, leaving "b;2" with count 1. The value written is "b;2,a;9", so a
		// re-saved account moves to the end.
		String savedAccount = AppPrefs.getString("selectAccountId", null);
		int count = 0;
		if (!TextUtils.isEmpty(savedAccount)) {
			// Doubled commas left over from earlier trimming are collapsed before splitting.
			savedAccount = savedAccount.replace(",,", ",");
			String[] usernameArray = savedAccount.split(",");
			if (usernameArray != null && usernameArray.length > 0) {
				for (String temp : usernameArray) {
					if (!TextUtils.isEmpty(temp)) {
						if (temp.split(";")[0].equals(usernameInput)) { // Existed
							// Wrapping the list in commas lets the match be removed as a whole
							// item even when it is the first or last entry; the outer commas are
							// then stripped off again.
							String wrapped = ("," + savedAccount + ",").replace("," + temp + ",", ",");
							savedAccount = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
						} else {
							// count covers only the entries for other usernames, so a re-saved
							// account does not count toward the limit.
							count++;
						}
					}
				}
			}
		}
		// When five or more other accounts are stored, the oldest (first) entry is dropped before
		// the new one is appended. The text left after the cut keeps its leading comma, which
		// later readers skip as an empty entry.
		if (count >= 5) { // 5 or more other accounts saved
			String[] tempAccountArray = savedAccount.split(",");
			for (String temp : tempAccountArray) { // Delete first
				if (!TextUtils.isEmpty(temp)) {
					savedAccount = savedAccount.substring(savedAccount.indexOf(temp) + temp.length());
					break;
				}
			}
			if (!TextUtils.isEmpty(savedAccount)) {
				AppPrefs.putString("selectAccountId", savedAccount + "," + usernameInput + ";" + passwordInput);
			}
			return;
		}
		// Not exists or add new account
		if (!TextUtils.isEmpty(savedAccount)) {
			// New entries go at the end; loadAccountList reverses the order, so the most recently
			// saved account is listed first.
			AppPrefs.putString("selectAccountId", savedAccount + "," + usernameInput + ";" + passwordInput);
		} else {
			AppPrefs.putString("selectAccountId", usernameInput + ";" + passwordInput);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag makes the body run on the first focus change only. The username row has no
		// measured width before the first layout, so the popup cannot be sized any earlier.
		while (!initialized) {
			initUsernameLayout();
			initialized = true;
		}
		boolean isSwitch = AppPrefs.getBoolean("isSwitchAccount", false);
		if (isSwitch) { // Switch account
			// The switch-account flag is reset at once, so the popup opens automatically only once
			// per request.
			AppPrefs.putBoolean("isSwitchAccount", false);
			String username = AppPrefs.getString("selectAccountId", null);
			if (!TextUtils.isEmpty(username)) {
				// The list opens only when more than one comma-separated entry is stored; a single
				// saved account needs no choice.
				if (username.split(",").length > 1) {
					selectAccountIcon.setImageResource(R.drawable.group_up);
					showAccountPopup();
				}
			}
		}
	}

	private void initUsernameLayout() {
		handler = new Handler(this);
		int width = 0;
		usernameLayout = (LinearLayout) findViewById(R.id.username_lay);
		// The width is 0 if the row has not been laid out yet; onWindowFocusChanged calls this
		// method only after layout.
		width = usernameLayout.getWidth();
		usernameWidth = width;
		selectAccountLayout.setOnClickListener(new AccountArrowClickListener(this));
		initAccountPopup();
	}

	/**
	 * Account list is stored as a comma-separated String, newest shown first
	 */
	private void loadAccountList() {
		// The list is cleared first, so a reload does not duplicate entries. Empty pieces from
		// stray commas are skipped.
		accountList.clear();
		String accountListStr = AppPrefs.getString("selectAccountId", null);
		if (!TextUtils.isEmpty(accountListStr)) { // Has account in SP
			String[] accountArray = accountListStr.split(",");
			if (accountArray != null && accountArray.length > 0) {
				for (String temp : accountArray) {
					if (!TextUtils.isEmpty(temp)) {
						accountList.add(temp);
					}
				}
			}
			if (accountList != null && !accountList.isEmpty()) {
				// The stored order is oldest first, so reversing puts the latest saved account at
				// index 0. handleMessage indexes into this reversed list.
				Collections.reverse(accountList);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume, so a new intent delivered before resume is picked up. Only the
		// logged-in "1006" route forwards it.
		fromWhere = getIntent().getStringExtra("fromWhere");// 获取主页面传过来的来源
		// 是否有用户登录或登录过
		String usernamesStr = AppPrefs.getString("selectAccountId", null);
		if (!TextUtils.isEmpty(usernamesStr)) {
			// The drop-down arrow is shown only when some account history exists.
			selectAccountIcon.setVisibility(View.VISIBLE);
		} else {
			selectAccountIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops any pending keyboard task from running after the activity is gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 根据登录的标识跳转到不同的页面
	 */
	final void navigateByFlag() {
		// The flag is set elsewhere to record where the user was headed. Each branch that starts
		// another screen first resets it to null, so a later login does not reuse it.
		String flag = AppPrefs.getString("0000", null);
		if (isLogin()) {
			// Flags "0001" and "1011" both lead to MyServiceActivity, which covers the auto-login
			// case from initViews.
			if ("0001".equals(flag) || "1011".equals(flag)) {
				Intent newIntent = new Intent(this, MyServiceActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1005".equals(flag)) { // 检查报告单（区域）
				Intent newIntent = new Intent(this, AreamReportActivity.class);
				// 登陆成功后跳页面
				newIntent.putExtra("activityTitle", activityNextTitle);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("0004".equals(flag)) {
				Intent newIntent = new Intent(this, FeedBackActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("0006".equals(flag)) {
				Intent newIntent = new Intent(this, MyCollectActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1007".equals(flag)) {
				Intent newIntent = new Intent(this, MyRegisterSingleActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1008".equals(flag)) {
				Intent newIntent = new Intent(this, MyRegisterSingleActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1009".equals(flag)) {
				Intent newIntent = new Intent(this, MyCallNumberActivity.class);
				AppPrefs.putString("0000", null);
				newIntent.putExtra("activityTitle", activityNextTitle);
				startActivity(newIntent);
				finish();
			} else if ("1010".equals(flag)) { // 检查报告单（门诊）
				Intent newIntent = new Intent(this, ClinicReportActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("0005".equals(flag)) { // 检查报告单（区域）
				Intent newIntent = new Intent(this, AreamReportActivity.class);
				// 登陆成功后跳页面
				newIntent.putExtra("activityTitle", activityNextTitle);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1006".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, DoctorSchemeAndMemo.class);
				it.putExtra("fromWhere", fromWhere);
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else if ("1013".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, VisitCenterActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else if ("1012".equals(flag)) {
				AppPrefs.putString("0000", null);
				finish();
			} else if ("1014".equals(flag)) {
				Intent newIntent = null;
				// Both hospital settings are looked up for the hospital id currently stored in
				// preferences.
				String hosBranch = AppPrefs.getHospitalString("CLINIC_MODE", AppPrefs.getString("hosId", ""), "");
				String ifMediShow = AppPrefs.getHospitalString("IF_MEDI_SHOW", AppPrefs.getString("hosId", ""), "");
				// Example: if CLINIC_MODE equals the TY code, the input screen is chosen when
				// IF_MEDI_SHOW is SHOW, otherwise the TY register screen. Outside TY, the list
				// screen is chosen for HIDE, or for an unset value on an area hospital. Anything
				// else gets the input screen.
				if (StringUtils.isNotEmpty(hosBranch) && hosBranch.equals(CodeEnums.HospitalBranch.TY.getCode())) {
					if (StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.SHOW.getCode())) {
						newIntent = new Intent(this, ExamSettlementInputActivity.class);
					} else {
						newIntent = new Intent(this, ExamSettlementRegisterTyActivity.class);
					}
				} else if ((StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.HIDE.getCode()))
						|| (StringUtils.isEmpty(ifMediShow) && AppConfig.isAreaHospital())) {
					newIntent = new Intent(this, ExamSettlementListActivity.class);
				} else {
					newIntent = new Intent(this, ExamSettlementInputActivity.class);
				}
				AppPrefs.putString("0000", null);
				newIntent.putExtra("activityTitle", activityNextTitle);
				startActivity(newIntent);
				finish();
			} else if ("1015".equals(flag)) {// 住院清单
				Intent it = new Intent();
				it.setClass(this, HospitalizationBillActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else if ("1016".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, ChooseHospitalActivity.class);
				// The extra key is "formWhere" as written; the receiving screen must read that
				// same key.
				it.putExtra("formWhere", "visitCenter");
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else if ("1017".equals(flag)) {
				AppPrefs.putString("0000", null);
				// Flags "1017" and "1018" return RESULT_OK to whichever activity started this one
				// for a result, instead of opening a new screen.
				setResult(Activity.RESULT_OK);
				finish();
			} else if ("1018".equals(flag)) {
				AppPrefs.putString("0000", null);
				setResult(Activity.RESULT_OK);
				finish();
			} else if ("1019".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, PhysicalExaminationNoticeActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else if ("1020".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, PhysicalOrderListActivity.class);
				it.putExtra("fromWhere", "login");
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else {
				// For an unknown flag while logged in, result code 8 is set, the activity stays
				// open and the flag is left untouched.
				setResult(8);
			}
		} else {
			// When not logged in, only these two flags forward to another screen; any other value
			// simply closes this one.
			if ("0001".equals(flag)) {
				Intent newIntent = new Intent(this, MyServiceActivity.class);
				AppPrefs.putString("0000", null);
				startActivity(newIntent);
				finish();
			} else if ("1006".equals(flag)) {
				Intent it = new Intent();
				it.setClass(this, DoctorSchemeAndMemo.class);
				AppPrefs.putString("0000", null);
				startActivity(it);
				finish();
			} else {
				finish();
			}
		}
	}

	/**
	 * Initialize account list
	 * <p>
	 * load Account list from SharedPreference, then set the list adapter for
	 * account list popup.
	 */
	private void initAccountPopup() {
		loadAccountList();
		// Inflated with a null parent because the view becomes the PopupWindow's own content.
		View view = getLayoutInflater().inflate(R.layout.options, null);
		optionListView = (ListView) view.findViewById(R.id.list);
		optionAdapter = new OptionAdapter(this, handler, accountList);
		optionListView.setAdapter(optionAdapter);
		// The popup is as wide as the username row, sizes its height to its content, and is
		// focusable so it can take touches.
		accountPopup = new PopupWindow(view, usernameWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		accountPopup.setOutsideTouchable(true);
		// An empty background is set together with outside touch; on older platform versions a
		// popup without a background does not close on an outside tap.
		accountPopup.setBackgroundDrawable(new BitmapDrawable());
		accountPopup.setOnDismissListener(new AccountPopupDismissListener(this));
	}

	/**
	 * Display the account list popup window
	 */
	public void showAccountPopup() {
		if (accountPopup != null) {
			// Null until initUsernameLayout has run, so a call before the first window focus does
			// nothing.
			accountPopup.showAsDropDown(usernameLayout, 0, 0);
		}
	}

	/**
	 * Hide the account list popup window
	 */
	public void hideAccountPopup() {
		if (accountPopup != null) {
			accountPopup.dismiss();
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		// The bundle is kept in a field, so it is still available after this call returns, for
		// example while the delete dialog is open.
		messageData = message.getData();
		if (message.what == MSG_SELECT_ACCOUNT) {
			int selectedIndex = messageData.getInt("selIndex");
			// An entry without ";" fills only the username and clears the password. An entry
			// "user;pass" splits in two and fills both fields.
			if (accountList.get(selectedIndex).split(";").length == 1) {
				usernameInput.setText(accountList.get(selectedIndex).split(";")[0]);
				passwordInput.setText("");
			}
			if (accountList.get(selectedIndex).split(";").length == 2) {
				usernameInput.setText(accountList.get(selectedIndex).split(";")[0]);
				passwordInput.setText(accountList.get(selectedIndex).split(";")[1]);
			}
			hideAccountPopup();
		} else if (message.what == MSG_DELETE_ACCOUNT) {
			// Deletion is only confirmed here. The actual removal runs from confirmListener when
			// the user confirms.
			DialogUtils.showConfirmDialog(this, "提示", "是否删除此账号记录", "取消", "确认", cancelListener, confirmListener);
		}
		// Returning false tells the Handler the message was not fully handled, so its own
		// handleMessage still runs.
		return false;
	}

	/**
	 * 取消按钮
	 */
	private final View.OnClickListener cancelListener = new LoginNoopClickListener(this);

	/**
	 * 删除历史信息按钮
	 */
	private final View.OnClickListener confirmListener = new LoginDeleteHistoryListener(this);

	/**
	 * 删除账号记录
	 *
	 * @param accountName
	 *            账号
	 */
	final void removeAccount(String accountName) {
		// Stored entries are compared whole, so accountName must be the full stored item (for
		// example "a;1"), not just the username.
		String savedAccount = AppPrefs.getString("selectAccountId", null);
		String temp = "";
		if (!TextUtils.isEmpty(savedAccount)) {
			String[] tempAccounts = savedAccount.split(",");
			if (tempAccounts != null && tempAccounts.length > 0) {
				for (String account : tempAccounts) {
					if (account != null) {
						if (!account.equals(accountName)) { // Keep
							if (!temp.equals("")) {
								temp += "," + account;
							} else {
								temp = account;
							}
						}
					}
				}
				// The value is rewritten without the removed item, which also drops any empty
				// pieces left by stray commas.
				AppPrefs.putString("selectAccountId", temp);
			}
		}
		// When nothing remains, the arrow is hidden and the username field is emptied.
		if (TextUtils.isEmpty(temp)) { // No alternative account
			selectAccountIcon.setVisibility(View.GONE);
			usernameInput.setText(null);
		}
	}

	/**
	 * 用户名为空时隐藏清除按钮
	 */
	final void updateClearButton() {
		// INVISIBLE rather than GONE keeps the button's space, so the field does not shift as text
		// appears.
		cancelButton.setVisibility(usernameInput.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideKeyboard() {
		View localView = getCurrentFocus();
		if (localView != null) {
			// "input_method" is the value of Context.INPUT_METHOD_SERVICE, and flag 2 is
			// InputMethodManager.HIDE_NOT_ALWAYS.
			InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService("input_method");
			localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 2);
		}
	}

	/**
	 * 聚焦到用户输入框
	 */
	final void focusUsernameInput() {
		// Focusability is restored before requesting focus, since requestFocus has no effect on a
		// view that cannot take focus.
		usernameInput.setFocusable(true);
		usernameInput.setFocusableInTouchMode(true);
		usernameInput.requestFocus();
		if (keyboardTimer == null) {
			keyboardTimer = new Timer();
		}
		// The keyboard task runs after 100 ms so the focus change settles first. The one Timer is
		// reused and is cancelled in onDestroy.
		keyboardTimer.schedule(new LoginShowKeyboardTask(this), 100L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through navigateByFlag, so leaving follows the same flag
		// rules as a finished login. With an unknown flag while logged in, the screen stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // back
			navigateByFlag();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			// A successful login sub-flow continues with the same routing as a direct login.
			navigateAfterLogin();
		} else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_CANCELED) {
			// A cancelled login sub-flow must return an Intent carrying "accountNumber". The
			// username is refilled from it and the password is cleared.
			String account = data.getStringExtra("accountNumber");
			usernameInput.setText(account);
			passwordInput.setText("");
		}
	}
}
