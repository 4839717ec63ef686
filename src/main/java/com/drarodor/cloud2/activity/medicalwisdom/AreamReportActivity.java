/*
 * Builds a report-lookup form whose visible rows, editable fields and default values come from
 * per-hospital settings read with AppPrefs.getHosConfig, keyed by hospitalId. onCreate sets the
 * title and binds the views, then initData loads the stored name, ID number and hospital and calls
 * refreshViews; refreshViews runs again when refreshHospital sees a different hospital returned by
 * the chooser. The query button checks the form in a fixed order, may show a configured tip, and
 * then queryReports sends the request through httpClient with the shared requestCallback and
 * dialogCallback. In area mode, an empty hospital id makes refreshViews call loadReportList
 * instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles three views: the hospital row, the two date rows and the query button.
 */
public class AreamReportActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aream_report);
		// A missing or empty "activityTitle" extra falls back to the default title.
		String titleStr = getIntent().getStringExtra("activityTitle");
		if (StringUtils.isNotEmpty(titleStr)) {
			setTitle(titleStr);
		} else {
			setTitle("我的报告");
		}
		bindViews();
		initData();
	}
	
	@Override
	public void setTitle(String strTitle) {
		// The title bar views are looked up on each call, so this works before bindViews has run;
		// the back button gets a listener built with this activity.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(strTitle);
		rightButton.setOnClickListener(new FinishReportClickListener(this));
	}
	
	/**
	 * 绑定控件
	 */
	private void bindViews() {
		
		// 查询提示
		searchTipText = (TextView) this.findViewById(R.id.tv_report_search_tip);
		// 输入信息
		inputLayout = (LinearLayout) this.findViewById(R.id.ll_input_data);
		// 所属医院
		hospitalLayout = (RelativeLayout) this.findViewById(R.id.rl_hospital);
		// 开始时间
		startTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_time_start);
		// 结束时间
		endTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_time_end);
		// 姓名
		nameLayout = (RelativeLayout) this.findViewById(R.id.rl_username);
		// 身份证号码
		idCardLayout = (RelativeLayout) this.findViewById(R.id.rl_idcard);
		// 卡号
		cardNumLayout = (RelativeLayout) this.findViewById(R.id.rl_card_num);
		// 报告单号
		reportNumLayout = (RelativeLayout) this.findViewById(R.id.rl_report_num);
		// 所属医院名称
		hospitalNameText = (TextView) this.findViewById(R.id.tv_hospital);
		// 开始时间
		startTimeText = (TextView) this.findViewById(R.id.tv_time_start);
		// 结束时间
		endTimeText = (TextView) this.findViewById(R.id.tv_time_end);
		// 姓名
		nameInput = (EditText) this.findViewById(R.id.et_username);
		// 身份证号码
		idCardInput = (EditText) this.findViewById(R.id.et_idcard);
		// 卡号提示
		cardNumTip = (TextView) this.findViewById(R.id.tv_card_num_tip);
		// 卡号
		cardNumInput = (EditText) this.findViewById(R.id.et_card_num);
		// 报告单号
		reportNumInput = (EditText) this.findViewById(R.id.et_report_num);
		// 扫描
		scannerImage = (ImageView) this.findViewById(R.id.imgscanner);
		// 查询
		lookButton = (Button) this.findViewById(R.id.btnlook);
		// The date and hospital rows get this listener later, in refreshViews, and only when they
		// are shown.
		lookButton.setOnClickListener(this);
		scannerImage.setOnClickListener(new ScanClickListener(this));

	}

	private void initData() {
		// 获取用户姓名
		userName = AppPrefs.getString("name","");
		// 获取用户身份证号
		idCard = AppPrefs.getString("idcard","");
		// 获取已选医院
		if(AppConfig.isAreaMode()){
			// In area mode the area-report hospital keys are copied into the generic hosId,
			// hosName and hosAliasName keys, so the hosId read below and the lookup in
			// queryReports both use the hospital chosen for area reports.
			String areaReportHosId = AppPrefs.getString("areaReportHosId", "");
			AppPrefs.putString("hosId", areaReportHosId);
			String areaReportHosName = AppPrefs.getString("areaReportHosName", "");
			AppPrefs.putString("hosName", areaReportHosName);
			String areaReportHosAliasName = AppPrefs.getString("areaReportHosAliasName", "");
			AppPrefs.putString("hosAliasName", areaReportHosAliasName);
		}
		// hospitalId must be set before refreshViews, because every getHosConfig lookup there is
		// keyed by it.
		hospitalId = AppPrefs.getString("hosId","");
		refreshViews();
	}

	/**
	 * 根据医院不同刷新页面显示
	 */
	private void refreshViews() {
		// 显示查询提示
		String tipText = AppPrefs.getHosConfig("HOS_CARD_TITLE_TIPS", hospitalId, "");
		if (StringUtils.isNotEmpty(tipText)) {
			searchTipText.setText(tipText);
			searchTipText.setVisibility(View.VISIBLE);
		} else {
			searchTipText.setVisibility(View.GONE);
		}
		String isShowDate = AppPrefs.getHosConfig("HOS_CARD_DATE_SHOW", hospitalId, "");
		// Only the YES code shows the dates. Any other or empty value hides and clears both, so
		// queryReports then sends empty startDate and endDate.
		if (StringUtils.isNotEmpty(isShowDate) && isShowDate.equals(CodeEnums.YesNoReply.YES.getCode())) {
			// 显示时间
			endTimeLayout.setVisibility(View.VISIBLE);
			// The end date defaults to today in DATE_FORMAT; the start date below is derived from
			// this text.
			endTimeText.setText(DateUtils.format(DateUtils.getNowDate(),
					DateUtils.DATE_FORMAT));
			endTimeLayout.setOnClickListener(this);
			String maxDays = AppPrefs.getHosConfig("HOS_CARD_DAYS_NUM", hospitalId, "");
			if (StringUtils.isNotEmpty(maxDays)) {
				// A non-numeric setting makes Integer.parseInt throw NumberFormatException. Zero
				// or negative values become 0, which means no fixed range.
				int iDay = Integer.parseInt(maxDays);
				if (iDay > 0) {
					this.maxDayRange = iDay;
				} else {
					this.maxDayRange = 0;
				}
			} else {
				this.maxDayRange = 0;
			}
			if (this.maxDayRange > 0) {
				startTimeLayout.setVisibility(View.VISIBLE);
				// start = end + (1 - maxDayRange) days, so both ends are counted. With maxDayRange
				// 7 the start is six days before today, giving a seven-day window.
				startTimeText.setText(DateUtils
						.addDays(endTimeText
								.getText().toString(),
								1 - maxDayRange,
								DateUtils.DATE_FORMAT));
				startTimeLayout.setOnClickListener(this);
			} else {
				// 获取前一月时间范围
				startTimeLayout.setVisibility(View.VISIBLE);
				// With no fixed range the start is 29 days before the end, a 30-day window that
				// counts both ends.
				startTimeText.setText(DateUtils
						.addDays(endTimeText
								.getText().toString(),
								-29,
								DateUtils.DATE_FORMAT));
				startTimeLayout.setOnClickListener(this);
			}
		} else {
			// 日期隐藏
			endTimeLayout.setVisibility(View.GONE);
			startTimeLayout.setVisibility(View.GONE);
			startTimeText.setText("");
			endTimeText.setText("");
		}
		String isShowCard = AppPrefs.getHosConfig("HOS_CARD_CARD_SHOW", hospitalId, "");
		// The same YesNoIndicator check is repeated in onClick, so a visible card row also makes
		// the card number required.
		if (StringUtils.isNotEmpty(isShowCard) && isShowCard.equals(CodeEnums.YesNoIndicator.YES.getCode())) {
			// 显示卡号
			cardNumLayout.setVisibility(View.VISIBLE);
		} else {
			// 卡号隐藏
			cardNumLayout.setVisibility(View.GONE);
		}
		// 显示卡号提示
		String cardNumTipStr = AppPrefs.getHosConfig("REPORT_CARD_NAME", hospitalId, "");
		// This label is also used in the "请输入" alert when the card number is missing.
		if (StringUtils.isNotEmpty(cardNumTipStr)) {
			cardNumTip.setText(cardNumTipStr);
		} else {
			cardNumTip.setText("卡号");
		}
		
		String isShowCheckNumStr = AppPrefs.getHosConfig("HOS_CARD_CHECKNUM_SHOW", hospitalId, "");
		if (StringUtils.isNotEmpty(isShowCheckNumStr) && isShowCheckNumStr.equals(CodeEnums.YesNoMarker.YES.getCode())) {
			// 显示报告单号
			reportNumLayout.setVisibility(View.VISIBLE);
		} else {
			// 报告单号隐藏
			reportNumLayout.setVisibility(View.GONE);
		}
		
		// The scan icon is shown when either the card-number row or the report-number row is
		// visible.
		if ((StringUtils.isNotEmpty(isShowCheckNumStr) && isShowCheckNumStr.equals(CodeEnums.YesNoMarker.YES.getCode()))
				|| (StringUtils.isNotEmpty(isShowCard) && isShowCard.equals(CodeEnums.YesNoIndicator.YES.getCode()))) {
			scannerImage.setVisibility(View.VISIBLE);
		} else {
			scannerImage.setVisibility(View.GONE);
		}

		// 显示姓名
		nameLayout.setVisibility(View.VISIBLE);
		
		// 是否可修改姓名
		String isEditNameStr = AppPrefs.getHosConfig("HOS_CARD_NAME_EDIT", hospitalId, "");
		// When the name is editable the cursor is placed after the stored name; otherwise the name
		// is shown read-only.
		if (StringUtils.isNotEmpty(isEditNameStr) && isEditNameStr.equals(CodeEnums.YesNoConfirm.YES.getCode())) {
			nameInput.setEnabled(true);
			nameInput.setText(userName);
			nameInput.setSelection(userName.length());
		} else {
			nameInput.setEnabled(false);
			nameInput.setText(userName);
		}
		
		// 显示身份证
		idCardLayout.setVisibility(View.VISIBLE);
		String isEditIDCardStr = AppPrefs.getHosConfig("HOS_CARD_IDCARD_EDIT", hospitalId, "");
		String isShowIDCardStr = AppPrefs.getHosConfig("HOS_CARD_IDCARD_SHOW", hospitalId, "");
		// The ID field is filled only when the show setting is YES. It is not cleared otherwise,
		// so text from an earlier hospital stays in place.
		if (StringUtils.isNotEmpty(isShowIDCardStr) && isShowIDCardStr.equals(CodeEnums.YesNoSetting.YES.getCode())) {
			idCardInput.setText(idCard);
		}
		if (StringUtils.isNotEmpty(isEditIDCardStr) && isEditIDCardStr.equals(CodeEnums.YesNoAnswer.YES.getCode())) {
			idCardInput.setEnabled(true);
		} else {
			idCardInput.setEnabled(false);
		}

		// 所属医院是否显示
		if (AppConfig.isAreaMode()) {
			hospitalLayout.setOnClickListener(this);
			hospitalLayout.setVisibility(View.VISIBLE);
			// In area mode with no hospital id yet, the hospital list is requested; otherwise the
			// stored area-report hospital name is displayed.
			if (StringUtils.isEmpty(hospitalId)) {
				loadReportList();
			} else {
				String tempHos = AppPrefs
						.getString("areaReportHosName", "");
				if (!TextUtils.isEmpty(tempHos)) {
					hospitalNameText.setText(tempHos);
				}
			}
		} else {
			hospitalLayout.setVisibility(View.GONE);
		}
		
		// 检查卡类型
		String cardTypeStr = AppPrefs.getHosConfig("HOS_CHECK_CARD_TYPE", hospitalId, "");
		if (StringUtils.isNotEmpty(cardTypeStr)) {
			String hintStr = "";
			// Entries equal to the NULL code add nothing; the first other entry starts the hint
			// and later ones are appended after "/". For types A and B the hint is "扫一扫或请输入" +
			// label A + "/" + label B. If every entry is the NULL code, the hint becomes empty.
			String[] typeStr = cardTypeStr.split(",");
			if (typeStr.length > 0) {
				for (int i = 0; i < typeStr.length; i++) {
					if (StringUtils.isEmpty(hintStr) && !typeStr[i].equals(CodeEnums.CardType.NULL.getCode())) {
						hintStr = "扫一扫或请输入" + CodeEnums.CardType.fromCode(typeStr[i]).getLabel();
					} else {
						if (!typeStr[i].equals(CodeEnums.CardType.NULL.getCode())) {
							hintStr += "/" + CodeEnums.CardType.fromCode(typeStr[i]).getLabel();
						}
						
					}
					// When the hospital-card type is listed, the stored cardNumber is prefilled
					// with the cursor at its end.
					if (typeStr[i].equals(CodeEnums.CardType.HOS_CARD.getCode())) {
						cardNumInput.setText(AppPrefs.getString("cardNumber", ""));
						cardNumInput.setSelection(cardNumInput.length());
					}
				}
			}
			cardNumInput.setHint(hintStr);
		}
	}

	// 查询提示
	private TextView searchTipText;
	// 输入信息
	private LinearLayout inputLayout;
	// 所属医院
	private RelativeLayout hospitalLayout;
	// 开始时间
	private RelativeLayout startTimeLayout;
	// 结束时间
	private RelativeLayout endTimeLayout;
	// 姓名
	private RelativeLayout nameLayout;
	// 身份证号码
	private RelativeLayout idCardLayout;
	// 卡号
	RelativeLayout cardNumLayout;
	// 报告单号
	RelativeLayout reportNumLayout;

	private TextView hospitalNameText;
	TextView startTimeText;
	TextView endTimeText;
	private EditText nameInput;
	private EditText idCardInput;
	TextView cardNumTip;
	EditText cardNumInput;
	EditText reportNumInput;
	private ImageView scannerImage;
	private Button lookButton;
	private String idCard;
	private String userName;
	/**
	 * 所属医院ID
	 */
	private String hospitalId;
	/**
	 * 所属医院简称
	 */
	private String hospitalAlias;
	// 查询时间范围
	int maxDayRange;
	// 时间选择界面
	Dialog datePickerDialog;
	// 时间组件
	DatePicker datePicker;
	/**
	 * 输入卡号以及条形码
	 */
	String barCode;
	/**
	 * 报告单号
	 */
	String reportNum;
	/**
	 * 身份证
	 */
	String idCardNo;
	/**
	 * 开始时间
	 */
	String startDate;
	/**
	 * 结束时间
	 */
	String endDate;
	/**
	 * 姓名
	 */
	String patientName;
	
	/**
	 * One loading helper is shared by loadReportList and queryReports; both pass dialogCallback.
	 */
	final LoadingHelper progressHelper = new LoadingHelper();
	// 页码
	private int pageNum = 1;
	// 每页记录数
	private int pageSize = 1000;

	/**
	 * 扫一扫标记
	 */
	private static final int REQUEST_SCAN_CARD_NUM = 1;
	/**
	 * REQUEST_SCAN_REPORT and REQUEST_SCAN_REPORT_NUM are both 2, so either name selects the same
	 * onActivityResult branch.
	 */
	private static final int REQUEST_SCAN_REPORT = 2;
	/**
	 * REQUEST_CHOOSE_HOSPITAL and REQUEST_LOAD_LIST are both 3. sendRequest is given 3 for the
	 * hospital list and 2 for the report query.
	 */
	private static final int REQUEST_CHOOSE_HOSPITAL = 3;
	private static final int REQUEST_SCAN_REPORT_NUM = 2;
	private static final int REQUEST_LOAD_LIST = 3;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_hospital:
			startHospital();
			break;

		case R.id.rl_time_start:
			// isStartDatePick records which date the dialog edits; showDatePicker reads it to
			// choose the dialog title.
			isStartDatePick = true;
			showDatePicker(startTimeText.getText().toString());
			break;

		case R.id.rl_time_end:
			isStartDatePick = false;
			// With a fixed day range the end date stays at today, so only the start date can be
			// picked.
			if (maxDayRange > 0) {
				DialogUtils.showAlert(AreamReportActivity.this, "提示",
						"结束日期不可选择，请您选择开始日期",
						"我知道了");
			} else {
				showDatePicker(endTimeText.getText().toString());
			}
			break;

		case R.id.btnlook:
			String cardShow = AppPrefs.getHosConfig("HOS_CARD_CARD_SHOW", hospitalId, "");
			String checkNumShow = AppPrefs.getHosConfig("HOS_CARD_CHECKNUM_SHOW", hospitalId, "");
			String hosStr = hospitalNameText.getText().toString();
			// The inputs are copied into fields first, because queryReports reads these fields,
			// possibly after the tip dialog has been answered.
			barCode = cardNumInput.getText().toString();
			reportNum = reportNumInput.getText().toString();
			idCardNo = idCardInput.getText().toString();
			startDate = startTimeText.getText().toString();
			endDate = endTimeText.getText().toString();
			patientName = nameInput.getText().toString();
			cardNumInput.setSelection(cardNumInput.length());
			nameInput.setSelection(nameInput.length());
			idCardInput.setSelection(idCardInput.length());
			reportNumInput.setSelection(reportNumInput.length());
			// Checks run in this order: hospital (area mode only), date order, card required, card
			// valid, report number, ID number, name. The first failure shows an alert and stops
			// the query.
			if (AppConfig.isAreaMode() && StringUtils.isEmpty(hosStr)) {
				DialogUtils.showAlert(AreamReportActivity.this, "提示",
						"请选择医院",
						"我知道了");
			} else if (DateUtils.compareDate(startDate, endDate,
					DateUtils.DATE_FORMAT) > 0) {
				DialogUtils.showAlert(AreamReportActivity.this, "提示",
						"您选择的开始日期大于结束日期，请重新选择！",
						"我知道了");
			} else if (StringUtils.isNotEmpty(cardShow) && cardShow.equals(CodeEnums.YesNoIndicator.YES.getCode()) && StringUtils.isEmpty(barCode)) {
				DialogUtils.showAlert(AreamReportActivity.this,
						"提示", "请输入" + cardNumTip.getText().toString(),
						"我知道了");
			} else if (StringUtils.isNotEmpty(cardShow) && cardShow.equals(CodeEnums.YesNoIndicator.YES.getCode()) && !ValidateUtils.isValidCardNo(barCode)) {
				DialogUtils.showAlert(AreamReportActivity.this,
						"提示", "输入的卡号有误，请重新输入",
						"我知道了");
			} else if (StringUtils.isNotEmpty(checkNumShow) && checkNumShow.equals(CodeEnums.YesNoMarker.YES.getCode()) && StringUtils.isEmpty(reportNum)) {
				DialogUtils.showAlert(AreamReportActivity.this,
						"提示", "请输入报告单号",
						"我知道了");
			} else if (StringUtils.isEmpty(idCardNo)) {
				DialogUtils.showAlert(AreamReportActivity.this,
						"提示", "请输入身份证号",
						"我知道了");
			} else if (StringUtils.isEmpty(patientName)) {
				DialogUtils.showAlert(AreamReportActivity.this,
						"提示", "请输入姓名",
						"我知道了");
			} else {
				showTipsThenQuery();
			}
			break;
		default:
			break;
		}
	}
	
	private void showTipsThenQuery() {
		// A non-empty HOS_CARD_TIPS_SHOW text is shown as a cancel/continue choice with listeners
		// built from this activity; without it the query runs at once.
		String tipText = AppPrefs.getHosConfig("HOS_CARD_TIPS_SHOW", hospitalId, "");
		if (StringUtils.isNotEmpty(tipText)) {
			DialogUtils.showChoice(AreamReportActivity.this,
					"提示 ", tipText, "取消查询",
					"继续查询", new EmptyReportClickListener(this), new ReloadReportClickListener(this));
		} else {
			queryReports();
		}
	}
	
	/**
	 * 发送300105请求
	 */
	private void loadReportList() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// A missing network is reported here with alertMyDialog, while queryReports uses a
			// toast.
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject params = new JSONObject();
			try {
				params.put("sysCode", AppPrefs.getString("sysCode", ""));
				params.put("divisionCode", AppPrefs.getString("divisionCode", ""));
				params.put("searchStr","");
				// page and pageSize are sent as numbers (1 and 1000), while queryReports sends the
				// strings "1" and "10".
				params.put("page", pageNum);
				params.put("orderStr", "");
				params.put("pageSize", pageSize);
				progressHelper.show(AreamReportActivity.this, "", dialogCallback);
				// The token default here is null, while queryReports uses an empty string.
				httpClient.sendRequest("300105",
						params.toString(), AppPrefs.getString("token", null), requestCallback, 3);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 请求查询
	 */
	final void queryReports() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject params = new JSONObject();
			try {
				params.put("psnId", AppPrefs.getString("psnId", ""));
				params.put("page", "1");
				params.put("pageSize", "10");
				params.put("appImei", AppPrefs.getString(
								"deviceId", ""));
				params.put("hosId", hospitalId);
				params.put("patName", patientName);
				if (StringUtils.isNotEmpty(idCardNo)) {
					params.put("cardNo", idCardNo);
				} 
				// The card number and the report number share the "barCode" key; the report number
				// is sent only when the card number is empty.
				if (StringUtils.isNotEmpty(barCode)) {
					params.put("barCode", barCode);
				} else if (StringUtils.isNotEmpty(reportNum)) {
					params.put("barCode", reportNum);
				}
				if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
					// The converted dates overwrite the startDate and endDate fields. onClick
					// reloads them from the views on each press, so they are not converted twice.
					startDate = DateUtils.convertFormat(startDate,
							DateUtils.DATE_FORMAT,
							DateUtils.REQUEST_DATE_FORMAT);
					endDate = DateUtils.convertFormat(endDate,
							DateUtils.DATE_FORMAT,
							DateUtils.REQUEST_DATE_FORMAT);
					params.put("startDate", startDate);
					params.put("endDate", endDate);
				} else {
					params.put("startDate", "");
					params.put("endDate", "");
				}
				progressHelper.show(AreamReportActivity.this, "正在查询中...", dialogCallback);
				// The exam-visibility setting is looked up by the stored "hosId" preference, not
				// by the hospitalId field. Its HIDE code selects step 101003; any other value
				// selects 101001.
				String showExamStr = AppPrefs.getHosConfig("IF_SHOW_EXAMING", AppPrefs.getString("hosId", ""), "");
				String stepCode = "";
				if (StringUtils.isNotEmpty(showExamStr) && showExamStr.equals(CodeEnums.ShowHideSwitch.HIDE.getCode())) {
					stepCode = "101003";
				} else {
					stepCode = "101001";
				}
				httpClient.sendRequest(stepCode,
						params.toString(), 
						AppPrefs.getString("token", ""), requestCallback, 2);
			} catch (JSONException e) {

			}
		}
	}

	/**
	 * 处理扫一扫及所属医院界面的返回结果
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            返回码
	 * @param intent
	 *            传值Intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case REQUEST_SCAN_CARD_NUM:
			if (resultCode == RESULT_OK) {
				// Each scan result is read from the "result" extra of the returned intent.
				Bundle bundle = intent.getExtras();
				cardNumInput.setText(bundle.getString("result"));
			}
			break;
		case REQUEST_SCAN_REPORT_NUM:
			if (resultCode == RESULT_OK) {
				Bundle bundle = intent.getExtras();
				reportNumInput.setText(bundle.getString("result"));
			}
			break;
		case REQUEST_CHOOSE_HOSPITAL:
			if (resultCode == RESULT_OK) {
				// Results other than RESULT_OK leave the form unchanged.
				refreshHospital();
			}
			break;
		default:

			break;
		}
	}

	/**
	 * 刷新所属医院
	 */
	final void refreshHospital() {
		String newHospitalId = AppPrefs.getString("hosId",
				"");
		// The form is redrawn only for a non-empty hospital id that differs from the current one;
		// choosing the same hospital again changes nothing.
		if (!TextUtils.isEmpty(newHospitalId)
				&& (TextUtils.isEmpty(hospitalId) || !newHospitalId
						.equals(hospitalId))) {
			hospitalId = newHospitalId;
			String newHospitalName = AppPrefs.getString("hosName",
					"");
			String newHospitalAlias = AppPrefs.getString(
					"hosAliasName", "");
			AppPrefs.putString("areaReportHosAliasName",
					newHospitalAlias);
			
			
			// The choice is saved under the area-report keys, so initData copies it back into the
			// generic keys on the next launch.
			AppPrefs.putString("areaReportHosId",
					newHospitalId);
			AppPrefs.putString("areaReportHosName",
					newHospitalName);
			refreshViews();
		}
	}

	/**
	 * 启动界面：选择所属医院
	 */
	private void startHospital() {
		Intent intent = new Intent();
		intent.setClass(this, ChooseHospitalActivity.class);
		// The chooser is told that it was opened from the area report via the "formWhere" extra.
		intent.putExtra("formWhere", "areaReport");
		startActivityForResult(intent, REQUEST_CHOOSE_HOSPITAL);
	}
	
	/**
	 * 开始时间选择标记
	 */
	boolean isStartDatePick;

	/**
	 * 显示日期选择框
	 * 
	 * @param strDate
	 *            日期
	 */
	private void showDatePicker(String strDate) {
		int iYear = DateUtils
				.getYear(strDate, DateUtils.DATE_FORMAT);
		int iMonth = DateUtils.getMonth(strDate,
				DateUtils.DATE_FORMAT);
		int iDay = DateUtils
				.getDay(strDate, DateUtils.DATE_FORMAT);
		datePickerDialog = new Dialog(this,
				R.style.dialog_rounded);
		LayoutInflater inflater = (LayoutInflater) datePickerDialog
				.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View datePickerView = inflater.inflate(
				R.layout.dialog_datepicker, null);
		datePicker = (DatePicker) datePickerView
				.findViewById(R.id.dp_report);

		// With a fixed range, the latest pickable date is (maxDayRange - 1) days before now,
		// counted as 86,400,000 ms per day in long arithmetic. For maxDayRange 7 that is 6 ×
		// 86,400,000 ms, so the window ending today can't be shorter than seven days.
		if (maxDayRange > 0) {
			datePicker.setMaxDate(DateUtils.getNowDate()
					.getTime() - (maxDayRange - 1) * 86400000L);
		} else {
			datePicker.setMaxDate(DateUtils.getNowDate()
					.getTime());
		}
		// The picker opens on the date currently shown in the field, with a change listener built
		// from this activity.
		datePicker.init(iYear, iMonth, iDay,
				new AreaReportDateChangedListener(this));
		TextView tipView = (TextView) datePickerView
				.findViewById(R.id.tv_title);
		if (isStartDatePick) {
			tipView.setText("开始日期");
		} else {
			tipView.setText("结束日期");
		}
		Button submitBtn = (Button) datePickerView
				.findViewById(R.id.btn_submit);
		Button cancelBtn = (Button) datePickerView
				.findViewById(R.id.btn_cancel);
		datePickerDialog.setContentView(datePickerView);
		Window dialogWindow = datePickerDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// The confirm and cancel buttons get listeners built from this activity; datePickerDialog
		// and datePicker are kept as fields, not locals.
		submitBtn.setOnClickListener(new AreaReportDateConfirmListener(this));
		cancelBtn.setOnClickListener(new AreaReportDialogCancelListener(this));
		datePickerDialog.show();
	}
	
	/**
	 * 异步请求回调
	 */
	private final HttpCallbacks.ResponseCallback requestCallback = new AreaReportResultListener(this);
	
	/**
	 * 加载框回调
	 */
	private final LoadingHelper.ProgressCallback dialogCallback = new AreaReportDismissListener(this); 
}
