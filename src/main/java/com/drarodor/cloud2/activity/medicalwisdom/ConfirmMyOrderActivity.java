/*
 * Shows the final confirmation screen for a hospital registration or appointment, fills it from
 * stored preferences and intent extras, and then submits the order. onCreate binds the views and
 * calls queryRegisterInfo, which posts a query on httpClient with tag 2. responseCallback answers
 * that tag by calling refreshView, which sets the title, button text, visit card, date line
 * (through setDateText), total fee and which optional rows are shown. A tap on submit passes the
 * visit-card checks in onClick, then the yes/no dialog in confirmRegister, then submitOrder posts
 * on submitClient with tag 1, and the reply is handled by showSubmitResult. startTime, endTime,
 * numberId, timeDesc, timePoint, timeSharingType, mustCard and totalFee are written by refreshView
 * and setDateText and read by submitOrder, so the submit payload depends on refreshView having run
 * first.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.personalcenter.VisitCardListActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认预约信息Activity
 * */
public class ConfirmMyOrderActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Request tags passed to post and matched in responseCallback: 1 marks the submit request and
	 * 2 marks the query.
	 */
	private static final int VALUE_ONE = 1;
	private static final int VALUE_TWO = 2;

	// 确认预约信息视图
	private TextView registerFeeText;// 挂号费用提示
	private Button orderNumberButton;// 预约号码
	private TextView hospitalText;// 医院
	private TextView doctorText;// 医生姓名
	private TextView phoneText;// 手机号
	private TextView visitingCardText;// 就诊卡
	private LinearLayout visitingCardLayout;// 就诊卡布局
	private LinearLayout hospitalLayout;
	private TextView personText;
	private TextView idCardText;
	private TextView departmentText;
	private TextView dateText;
	private TextView feeText;
	private TextView clinicTypeText;
	private LinearLayout cautionLayout;
	private LinearLayout numberLayout;
	private Button submitButton;
	WebView noticeWebView;

	/**
	 * Read once when the activity object is built, from pref "sign"; it is compared with the
	 * CodeEnums.RegistrationType codes to pick the title, the date-parting key, the confirm text
	 * and the back-key path.
	 */
	private String signType = AppPrefs.getString("sign", null);
	/**
	 * Set only in setDateText when the day-parting value is "0"; submitOrder uses it to choose
	 * appointmentNumber, and it stays null in every other case.
	 */
	private String timeSharingType;// 分时类型
	/**
	 * Becomes true once any submit response has arrived, whatever its code; onKeyDown checks it.
	 */
	private boolean backToRegister = false;
	// 为true时提交就诊卡信息
	boolean cardSelected = false;

	/**
	 * Compared with the MUST and MAYBE codes; it stays null until refreshView runs, and in that
	 * state onClick skips both card checks.
	 */
	private String mustCard;// 该医院是否必须就诊卡
	private String isAreaHospital;// 当前医院是否为区域医院
	private AlertDialogHelper dialog;
	/**
	 * Raw body of the last submit response, parsed by showSubmitResult.
	 */
	String resultMessage;
	/**
	 * Read at the end of onCreate; refreshView uses it as the key for per-hospital prefs such as
	 * the fee label, the day parting, the card requirement and the area flag.
	 */
	String hosId;
	/**
	 * One loading dialog is shared by the query and the submit; responseCallback dismisses it for
	 * either tag.
	 */
	final LoadingHelper progressHelper = new LoadingHelper();
	/**
	 * Submit requests go through this client and not the inherited httpClient that carries the
	 * query.
	 */
	protected HttpClient submitClient = new HttpClient();

	/** 总费用 */
	private double totalFee = 0.0;

	/**
	 * The response body of the query is not parsed. Tag 2 only triggers refreshView, which builds
	 * the screen from prefs and intent extras. Tag 1 keeps the submit response, shows its result
	 * (showSubmitResult) and arms backToRegister for onKeyDown.
	 */
	private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {

		@Override
		public void onResponse(String response, int fromWhere) {
			// Dismissing before the branch closes the loading dialog even when the tag matches
			// neither case.
			progressHelper.dismiss();
			if (fromWhere == VALUE_TWO) {
				refreshView();
			} else if (fromWhere == VALUE_ONE) {
				// Set before the result is shown, so the back-key redirect applies after both
				// failed and successful submits.
				backToRegister = true;
				resultMessage = response;
				showSubmitResult();
			}
		}
	};
	/**
	 * startTime, endTime and numberId are reread from intent extras on each refreshView, then used
	 * both for the date text and for the submit payload.
	 */
	private String startTime;
	private String endTime;
	private String numberId;

	/**
	 * When non-empty, timeDesc takes priority over the startTime/endTime range, both on screen
	 * (type "2") and as startTime in the submit payload.
	 */
	private String timeDesc;
	/**
	 * Read only by submitOrder, where it supplies appointmentNumber for time-sharing type "3".
	 */
	private String timePoint;
	private ImageView backImage;

	/**
	 * Cancelling the loading dialog cancels tasks on httpClient, which carries the query. The
	 * submit request goes through submitClient.
	 */
	private final LoadingHelper.ProgressCallback progressListener = new LoadingHelper.ProgressCallback() {
		@Override
		public void onProgressCancel(Object result) {

			httpClient.cancelAllTask();
		}
	};

	final View.OnClickListener finishListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views must be bound before queryRegisterInfo, because refreshView writes to them
		// when the response arrives.
		setContentView(R.layout.confirm_orderinfo);
		registerFeeText = (TextView) findViewById(R.id.tv_register_fee_str);
		hospitalText = (TextView) findViewById(R.id.et_hos);
		phoneText = (TextView) findViewById(R.id.et_patientPhone);
		visitingCardLayout = (LinearLayout) findViewById(R.id.visiting_card_lay);
		hospitalLayout = (LinearLayout) findViewById(R.id.order_hospital);
		visitingCardText = (TextView) findViewById(R.id.yuyue_visiting_card);

		personText = (TextView) findViewById(R.id.et_silk_person);
		idCardText = (TextView) findViewById(R.id.et_idcard);
		departmentText = (TextView) findViewById(R.id.et_department);
		doctorText = (TextView) findViewById(R.id.et_doctor);
		dateText = (TextView) findViewById(R.id.et_silk_date);
		feeText = (TextView) findViewById(R.id.et_silk_fee);

		noticeWebView = (WebView) findViewById(R.id.notice_info);

		submitButton = (Button) findViewById(R.id.submit_btn);
		clinicTypeText = (TextView) findViewById(R.id.et_clinic_type);
		cautionLayout = (LinearLayout) findViewById(R.id.caution_lay);
		orderNumberButton = (Button) findViewById(R.id.order_number);
		numberLayout = (LinearLayout) findViewById(R.id.lay_number);

		// The hospital name is set here from prefs; refreshView only toggles whether
		// hospitalLayout is visible.
		hospitalText.setText(AppPrefs.getString("hosAliasName", ""));
		visitingCardLayout.setOnClickListener(this);

		// Inherited field; its click reaches onClick, which finishes this screen.
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		rightButton.setOnClickListener(this);

		backImage = (ImageView) findViewById(R.id.img_backindex);
		setViewVisiableBySynchronization(backImage);
		// The home icon opens HomepageActivityGrid and finishes this screen.
		backImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConfirmMyOrderActivity.this,
						HomepageActivityGrid.class);
				startActivity(intent);
				finish();

			}
		});
		// With no network this only shows a toast, so refreshView never runs and the screen keeps
		// its layout defaults.
		queryRegisterInfo();

		submitButton.setOnClickListener(this);

		hosId = AppPrefs.getString("hosId", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 挂号结果：成功进入挂号详情并提示医院返回信息，失败提示原因
	 */
	final void showSubmitResult() {
		// Reads "code" and "messageOut" from the stored response and branches on the code.
		JSONObject json = JsonUtils.parseObject(resultMessage);
		String code = JsonUtils.getString(json, "code");
		String message = JsonUtils.getString(json, "messageOut");
		// Code "0" is success: it opens RegistrationDetailActivity with the new orderId and hosId
		// from "data" and the server message as hosReturn.
		if ("0".equals(code)) {
			JSONObject data = JsonUtils.getObject(json, "data");
			Intent intent = new Intent(this, RegistrationDetailActivity.class);
			intent.putExtra("orderId", JsonUtils.getString(data, "orderId"));
			intent.putExtra("hosId", JsonUtils.getString(data, "hosId"));
			intent.putExtra("hosReturn", message);
			intent.putExtra("flag", "1");
			// Request code 22; onActivityResult forwards result codes 1 and 9 to this screen's
			// caller.
			startActivityForResult(intent, 22);
		} else if ("501".equals(code)) {
			// Code "501" hands off to getCaptcha.
			getCaptcha();
		} else {
			// Any other code shows the server message, or a generic network message when
			// messageOut is empty.
			alertMyDialog(StringUtils.isNotEmpty(message) ? message : "网络不稳定，请稍后重试！");
		}
	}

	/**
	 * 刷新页面布局
	 */
	final void refreshView() {
		// 总费用
		totalFee = 0;

		// The payor setting is stored per hospital, keyed by the hosId pref, and is empty when not
		// stored.
		String payor = AppPrefs.getStringKeyed("HOS_PAYOR",
				AppPrefs.getString("hosId", ""), "");

		// Because && binds tighter than ||, the appointment title is used when payor equals the NO
		// code, or when signType equals APPOINMENT, whichever holds.
		if (StringUtils.isNotEmpty(payor)
				&& payor.equals(CodeEnums.YesNoNumeric.NO.getCode())
				|| StringUtils.isNotEmpty(signType)
				&& signType.equals(CodeEnums.RegistrationType.APPOINMENT.getCode())) {
			setTitle("预约信息");
			submitButton.setText("立即预约");
		}
		else {
			// 具体的按钮显示和标题展示
			if (AppConfig.isCustomRegisterTip() && StringUtils.isNotEmpty(signType)
					&& signType.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
				// Even outside the first case, the custom-tip config combined with
				// APPOINMENT_REGISTRATION still uses the appointment wording; everything else uses
				// the registration wording.
				setTitle("预约信息");
				submitButton.setText("立即预约");
			} else {
				setTitle("挂号信息");
				submitButton.setText("立即挂号");
			}
		}
		
		// 当前界面上显示
		// 就诊卡
		String cardNumber = AppPrefs.getString("cardNumber", null);
		// The card label joins type name and number, so type name "A" and number "123" show as
		// "A(123)"; with no number the text is cleared.
		if (StringUtils.isNotEmpty(cardNumber)) {
			visitingCardText.setText(AppPrefs.getString("cardTypeName", "")
					+ "(" + AppPrefs.getString("cardNumber", null) + ")");
		} else {
			visitingCardText.setText(""); 
		}
		// 用于显示预约时间
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		numberId = getIntent().getStringExtra("numberId");
		timeDesc = getIntent().getStringExtra("timeDesc");
		timePoint = getIntent().getStringExtra("timePoint");

		String dispContent = AppPrefs.getStringKeyed(
				"REGISTER_AMOUNT_DISP_CONTENT", hosId, "");
		// A per-hospital label replaces the default fee caption when one is stored.
		if (StringUtils.isNotEmpty(dispContent)) {
			registerFeeText.setText(dispContent);
		} else {
			registerFeeText.setText("挂号金额");
		}

		// 分时类型
		if (StringUtils.isNotEmpty(signType)) {
			// Each registration type reads its own per-hospital day-parting pref and passes it to
			// setDateText; an unmatched or empty signType leaves the date text unchanged and
			// timeSharingType null.
			if (signType
					.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
				String dayParting = AppPrefs.getStringKeyed("DAY_PARTING_APPIONTMENT",
						hosId, "");
				setDateText(dayParting);
			} else if (signType
					.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode())) {
				String dayParting = AppPrefs.getStringKeyed("DAY_PARTING_TODAY_REG",
						hosId, "");// 当日挂号分时时间
				setDateText(dayParting);
			} else if (signType
					.equals(CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode())) {
				String dayParting = AppPrefs.getStringKeyed("DAY_PARTING_REAL_TIME_REG",
						hosId, "");// 实时挂号分时时间
				setDateText(dayParting);
			} else if (signType
					.equals(CodeEnums.RegistrationType.APPOINMENT.getCode())) {
				String dayParting = AppPrefs.getStringKeyed("DAY_PARTING_N_REGISTER",
						hosId, "");
				setDateText(dayParting);
			}
		}

		// 登录后才能显示的数据
		if (isLogin()) {
			// Patient identity and phone are filled only for a logged-in user; submitOrder still
			// sends these prefs either way.
			idCardText.setText(AppPrefs.getString("idcard", null));
			phoneText.setText(AppPrefs.getString("phoneNumber", null));
			personText.setText(AppPrefs.getString("name", null));
		}

		departmentText.setText(AppPrefs.getString("departName", null));
		doctorText.setText(AppPrefs.getString("doctorname", null));

		// The total is regFee plus fee: regFee "5.5" and fee "2" give 7.5, shown as "7.5 ". An
		// empty regFee leaves the total at the 0 set above, and a non-numeric value makes
		// parseDouble throw NumberFormatException.
		String regFeeStr = AppPrefs.getString("regFee", null);
		String feeStr = AppPrefs.getString("fee", "");
		if (StringUtils.isNotEmpty(regFeeStr)) {
			totalFee = Double.parseDouble(regFeeStr);
		}
		// 刷新总的价格
		if (StringUtils.isNotEmpty(feeStr.trim())) {
			// Adding through BigDecimal.valueOf avoids the rounding error of plain double
			// addition, such as 0.1 + 0.2 giving 0.30000000000000004.
			totalFee = BigDecimal.valueOf(totalFee).add(BigDecimal.valueOf(Double.parseDouble(feeStr))).doubleValue();
		}
		feeText.setText(totalFee + " ");

		// An empty clinic category falls back to the general outpatient label.
		if (StringUtils.isNotEmpty(AppPrefs.getString("categorName", null))) {
			clinicTypeText.setText(AppPrefs.getString("categorName", null));
		} else {
			clinicTypeText.setText("普通门诊");
		}

		mustCard = AppPrefs
				.getStringKeyed("HOS_MUST_CARD", hosId, "");
		// The card row is shown only when the hospital requires a card; a MAYBE requirement is
		// handled at submit time through a dialog.
		if (null != mustCard && mustCard.equals(CodeEnums.RequirementLevel.MUST.getCode())) {
			setViewVisiableBySynchronization(visitingCardLayout);

		} else {
			setViewGoneBySynchronization(visitingCardLayout);
		}
		isAreaHospital = AppPrefs.getStringKeyed("IS_AREA_HOS", hosId,
				"");
		// The hospital row is shown only when the area-hospital flag is exactly "0".
		if (StringUtils.isNotEmpty(isAreaHospital) && isAreaHospital.equals("0")) {
			setViewVisiableBySynchronization(hospitalLayout);
		} else {
			setViewGoneBySynchronization(hospitalLayout);
		}
	}

	/**
	 * 分时时间
	 * 
	 * @param timeSharingAdapterStr
	 *            分时类型
	 */
	private void setDateText(String timeSharingAdapterStr) {

		// Builds the date line from pref "resDate" and the given day-parting value ("0" for
		// time-shared, "1" for plain); any other value leaves dateText unchanged.
		String formatDate = "";
		String week;

		String date = "";
		String resDate = AppPrefs.getString("resDate", null);
		if (!TextUtils.isEmpty(resDate)) {
			week = DateUtils.getWeek(resDate);
			// resDate is cut into characters 0–4, 4–6 and 6–8 and joined with slashes, so it must
			// hold at least eight characters or substring throws StringIndexOutOfBoundsException.
			date = resDate.substring(0, 4) + "/" + resDate.substring(4, 6)
					+ "/" + resDate.substring(6, 8);
			formatDate = formatDate + date;
		} else {
			week = "";
		}
		String resTimeSign = AppPrefs.getString("resTimeSign", null);
		if (StringUtils.isNotEmpty(timeSharingAdapterStr)
				&& "0".equals(timeSharingAdapterStr)) {

			// The time-sharing type is stored per hospital, keyed by the hosId pref.
			timeSharingType = AppPrefs.getStringKeyed(
					"HOS_GH_TIME_SHARING_TYPE",
					AppPrefs.getString("hosId", ""), null);

			if (StringUtils.isNotEmpty(timeSharingType)) {
				// Type "2" uses numbered slots: it shows timeDesc, or else the start~end range, or
				// else startTime alone, and puts numberId on the number button.
				if ("2".equals(timeSharingType)) {

					if (StringUtils.isNotEmpty(timeDesc)) {
						dateText.setText(formatDate + "  "
								+ TimeUtils.getTimeSignName(resTimeSign) + "  "
								+ timeDesc);
					} else {
						if (StringUtils.isNotEmpty(startTime)
								&& StringUtils.isNotEmpty(endTime)) {
							dateText.setText(formatDate + "  "
									+ TimeUtils.getTimeSignName(resTimeSign) + "  "
									+ startTime + "~" + endTime);
						} else {
							dateText.setText(formatDate + "  "
									+ TimeUtils.getTimeSignName(resTimeSign) + "  "
									+ startTime);
						}

					}

					orderNumberButton.setText(numberId);
					setViewVisiableBySynchronization(numberLayout);
				} else if ("3".equals(timeSharingType)) {
					dateText.setText(formatDate + "  "
							+ TimeUtils.getTimeSignName(resTimeSign) + "  "
							+ startTime + "~" + endTime);
					setViewGoneBySynchronization(numberLayout);
				} else {
					// Any other stored type falls back to date, weekday and time-sign name, the
					// same line used when no type is stored.
					dateText.setText(formatDate + "  " + week + "  "
							+ TimeUtils.getTimeSignName(resTimeSign));
					setViewGoneBySynchronization(numberLayout);
				}
			} else {
				dateText.setText(formatDate + "  " + week + "  "
						+ TimeUtils.getTimeSignName(resTimeSign));
				setViewGoneBySynchronization(numberLayout);
			}
		} else if (StringUtils.isNotEmpty(timeSharingAdapterStr)
				&& "1".equals(timeSharingAdapterStr)) {

			// Day parting "1" always shows date, weekday and time-sign name without a slot.
			dateText.setText(formatDate + "  " + week + "  "
					+ TimeUtils.getTimeSignName(resTimeSign));
			setViewGoneBySynchronization(numberLayout);
		}

	}

	/**
	 * 挂号信息查询
	 */
	private void queryRegisterInfo() {

		// Without a network only a toast is shown, and nothing is requested.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject msg = new JSONObject();

			try {
				// The query payload is fixed apart from sysCode and hosId, and its reply is tagged
				// 2 so that it only triggers refreshView.
				msg.put("sysCode", AppPrefs.getString("sysCode", ""));
				msg.put("mapType", "1");
				msg.put("typeFlag", "4");
				msg.put("hosId", AppPrefs.getString("hosId", ""));
				// The dialog is shown before posting; cancelling it calls progressListener.
				progressHelper.show(this, "正在查询中...",
						progressListener);
				// 向服务器发送请求
				httpClient.post("10040401",
						msg.toString(), AppPrefs.getString("token", null),
						responseCallback, 2);
			} catch (Exception e) {

			}
		}

	}

	/**
	 * 提交挂号信息
	 */
	public void submitOrder() {
		// Unlike the query, a missing network here is reported with a dialog.
		if (!NetworkUtils.isNetworkAvailable(ConfirmMyOrderActivity.this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject msg = new JSONObject();
			try {
				// 公共参数
				msg.put("sysCode", AppPrefs.getString("sysCode", null));
				msg.put("hosId", AppPrefs.getString("hosId", null));
				msg.put("docId", AppPrefs.getString("docId", null));
				msg.put("deptId", AppPrefs.getString("deptid", null));
				msg.put("psnId", AppPrefs.getString("psnId", null));
				msg.put("idCard", AppPrefs.getString("idcard", null));
				msg.put("name", AppPrefs.getString("name", null));
				// Card fields are sent when the user chose a card in the visit-card dialog or the
				// hospital requires one; otherwise both are sent as empty strings.
				if (cardSelected
						|| (null != mustCard && mustCard.equals(CodeEnums.RequirementLevel.MUST.getCode()))) {
					msg.put("cardType", AppPrefs.getString("cardType", null));
					msg.put("cardNumber", AppPrefs.getString("cardNumber", null));
				} else {
					msg.put("cardType", "");
					msg.put("cardNumber", "");
				}
				msg.put("phone", AppPrefs.getString("phoneNumber", null));
				msg.put("resDate", AppPrefs.getString("resDate", null));
				// 时间点
				if (StringUtils.isNotEmpty(timeDesc)) {
					// A time point is sent as startTime with an empty endTime.
					msg.put("startTime", timeDesc);
					msg.put("endTime", "");
				} else {
					// 时间段，分时信息
					if (StringUtils.isNotEmpty(startTime)
							&& StringUtils.isNotEmpty(endTime)) {
						// A complete range is sent as is; when either end is missing, both are
						// sent empty.
						msg.put("startTime", startTime);
						msg.put("endTime", endTime);
					} else {
						msg.put("startTime", "");
						msg.put("endTime", "");
					}
				}
				// appointmentNumber is numberId for type "2", and timePoint for type "3" when set
				// (otherwise numberId); any other type omits the key.
				if (StringUtils.isNotEmpty(timeSharingType)) {
					if ("2".equals(timeSharingType)) {
						msg.put("appointmentNumber", numberId);
					} else if ("3".equals(timeSharingType)) {
						if (StringUtils.isNotEmpty(timePoint)) {
							msg.put("appointmentNumber", timePoint);
						} else {
							msg.put("appointmentNumber", numberId);
						}
					}
				}

				// The server field schId takes the value of pref "schemeId".
				msg.put("schId", AppPrefs.getString("schemeId", null));
				msg.put("extend", AppPrefs.getString("extend", ""));
				msg.put("ampm", AppPrefs.getString("resTimeSign", null));
				msg.put("categor", AppPrefs.getString("categor", null));
				msg.put("categorName", AppPrefs.getString("categorName", null));

				// Sends the total worked out in refreshView as text, so 7.5 becomes "7.5".
				msg.put("fee", totalFee + "");

				msg.put("source", "2");
				msg.put("hosName", AppPrefs.getString("hosAliasName", null));
				msg.put("deptName", AppPrefs.getString("departName", null));
				msg.put("docName", AppPrefs.getString("doctorname", null));
				msg.put("appImei", AppPrefs.getString("deviceId", null));

				msg.put("resType", signType);

				// Tag 1 routes the reply through showSubmitResult.
				progressHelper.show(this, "正在提交中...",
						progressListener);
				// 向服务器发送请求
				submitClient.post("100710", msg.toString(),
						AppPrefs.getString("token", ""), responseCallback, 1);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 22 is the registration detail screen; result codes 1 and 9 are passed on to this
		// screen's caller before it finishes.
		if (requestCode == 22) {
			if (resultCode == 1) {
				setResult(1);
				finish();
			}
			if (resultCode == 9) {
				setResult(9);
				finish();
			}
		} else if (requestCode == 18) {

			// Request 18 with result code 7 just closes this screen.
			if (resultCode == 7) {

				finish();
			}
		} else if (requestCode == 6) {
			// Request 6 with result code 2 stores the slot id, number and time from the returned
			// intent into prefs.
			if (resultCode == 2) {
				// 号源id
				AppPrefs.putString("numId", data.getStringExtra("numId"));
				// 预约号码
				AppPrefs.putString("resNumber", data.getStringExtra("resNumber"));

				// 预约时间
				AppPrefs.putString("resTime", data.getStringExtra("resTime"));
			}
		} else if (requestCode == 50) {
			// From the card list (request 50), RESULT_OK shows only the card number, without the
			// type name that refreshView adds; result code 4 submits straight away, skipping the
			// confirm dialog, when a card number is stored.
			if (resultCode == Activity.RESULT_OK) {
				if (!TextUtils.isEmpty(AppPrefs.getString("cardNumber", null))) {
					visitingCardText.setText(AppPrefs
							.getString("cardNumber", ""));
				}
			} else if (resultCode == 4) {
				if (AppPrefs.getString("cardNumber", null) != null) {
					submitOrder();
				}
			}
		} else if (requestCode == 53 && resultCode == 1) {
			// Request 53 with result code 1 passes code 1 back and closes.
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_backtitle:
			finish();
			break;
		case R.id.visiting_card_lay:
			// 跳转到就诊卡界面
			Intent intent_card = new Intent(ConfirmMyOrderActivity.this,
					VisitCardListActivity.class);
			intent_card.putExtra("type", 1);
			startActivityForResult(intent_card, 50);
			break;
		case R.id.submit_btn:
			// When a card is optional, the dialog decides, and return keeps confirmRegister from
			// running until the user answers it.
			if (null != mustCard && mustCard.equals(CodeEnums.RequirementLevel.MAYBE.getCode())) {
				showVisitCardDialog();
				setViewGoneBySynchronization(visitingCardLayout);
				return;
			}

			// 判断如果就诊卡为必须
			if (null != mustCard && mustCard.equals(CodeEnums.RequirementLevel.MUST.getCode())) {
				// Only a missing pref blocks the submit; an empty stored card number passes this
				// check.
				if (AppPrefs.getString("cardNumber", null) == null) {
					showMessageDialog("请选择就诊卡");
					return;
				}
			}

			// Every path that reaches here asks for confirmation before submitOrder runs.
			confirmRegister();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is redirected only for appointments after a submit response: it opens
		// MyRegisterSingleActivity with request 6 and finishes this screen; any other key goes to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& CodeEnums.RegistrationType.APPOINMENT.getCode().equals(signType)
				&& backToRegister) {
			Intent intent = new Intent(ConfirmMyOrderActivity.this,
					MyRegisterSingleActivity.class);
			intent.putExtra("flag", "1");
			startActivityForResult(intent, 6);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 显示提示对话框
     *
     * @param msg
     */
    private void showMessageDialog(String msg) {
        // Modal notice titled with pref "app_name"; its single button only dismisses it.
        new AlertDialogHelper(ConfirmMyOrderActivity.this).create().setTitle(AppPrefs.getString("app_name","")).setMessage(msg).setPositiveButton("确认", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setCancelable(false).show();
    }

	/** 提交 */
	private void confirmRegister() {
		// With the custom-tip config, signType "1" gets the appointment question and any other
		// type gets the registration question; without it, the message wraps the shown doctor name
		// (or "该" when empty) in two string resources.
		String messageStr = "";
		// 判断是否进行的是预约操作
		if (AppConfig.isCustomRegisterTip() && StringUtils.isNotEmpty(signType)
				&& signType.equals("1")) {
			messageStr = "请核对预约信息，确认是否预约？";
		} else if (AppConfig.isCustomRegisterTip() && StringUtils.isNotEmpty(signType)
				&& signType.equals("2")) {
			messageStr = "请核对挂号信息，确认是否挂号？";
		} else if (AppConfig.isCustomRegisterTip()) {
			messageStr = "请核对挂号信息，确认是否挂号？";
		} else {
			String unitName = doctorText.getText().toString();
			if (StringUtils.isEmpty(unitName)) {
				unitName = "该";
			}
			messageStr = getString(R.string.info_is_registration_tip_start)
					+ unitName
					+ getString(R.string.info_is_registration_tip_end);
		}

		
		// The dialog cannot be cancelled; "是" calls submitOrder and "否" only closes it.
		new AlertDialogHelper(this).create().setTitle("提示")
				.setMessage(messageStr).setNegativeButton("否", new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setPositiveButton("是", new OnClickListener() {
					@Override
					public void onClick(View v) {
						submitOrder();
					}
				}).setCancelable(false).show();
	}

	/**
	 * "无就诊卡" clears cardSelected and goes on to confirmRegister; "有就诊卡" sets cardSelected and
	 * opens the card list with type 2 under request 50, whose result code 4 submits directly.
	 */
	private void showVisitCardDialog() {
		new AlertDialogHelper(this)
				.create().setTitle("提示")
				.setMessage("尊敬的用户，请确认是否使用就诊卡进行挂号?")
				.setNegativeButton("无就诊卡", new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 隐藏就诊卡项
						setViewGoneBySynchronization(visitingCardLayout);
						cardSelected = false;
						confirmRegister();
					}
				})
				.setPositiveButton("有就诊卡", new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 有就诊卡
						cardSelected = true;
						Intent intent_card = new Intent(
								ConfirmMyOrderActivity.this,
								VisitCardListActivity.class);
						intent_card.putExtra("type", 2);
						startActivityForResult(intent_card, 50);
					}
				}).setCancelable(false).show();
	}
}
