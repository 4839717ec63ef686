/*
 * Shows the detail of one hospitalization payment reminder. onCreate takes the hospital id, cost
 * day and hospitalization number from the launching Intent and looks up every view. It then calls
 * loadBillDetail, which sends one request built from those values and the stored profile, passing
 * requestCallback and REQUEST_FLAG. A progress dialog wired to dialogListener is shown while the
 * request runs. bindRow fills one labelled row and hides the row when its value is empty.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：住院账单催款明细Activity
 * 
 */
public class HospitalizationBillReminderDetailActivity extends BaseActivity {

	// ==================================================
	// 常量和变量
	// ==================================================

	// 请求标识
	private static final int REQUEST_FLAG = 1;

	// Bundle常量
	public static final String EXTRA_HOS_ID = "hosId";
	/**
	 * These are the keys callers put the hospital id and cost day under. onCreate reads the same
	 * keys as literal strings, so renaming a constant here has to be matched there.
	 */
	public static final String EXTRA_COST_DAY = "costDay";

	private LinearLayout payStateRow;// 状态行
	LinearLayout createDateRow;// 创建日期行
	private TextView disclaimerText;// 免责声明

	/**
	 * This is null when the launching Intent has no hosId extra. JSONObject.put drops a key whose
	 * value is null, so the request would then omit hosId.
	 */
	private String hosId;

	private String costDay;
	TextView tempPayText;
	TextView deadlineText;
	TextView totalCostText;
	TextView medicareCostText;
	TextView payableCostText;
	TextView prepaidCostText;
	LinearLayout totalCostRow;
	LinearLayout medicareCostRow;
	LinearLayout payableCostRow;
	LinearLayout prepaidCostRow;
	TextView patNameText;
	TextView hospitalNameText;
	TextView hospitalizationNumText;
	TextView sickroomText;
	TextView bedNumText;
	LinearLayout patNameRow;
	LinearLayout hospitalNameRow;
	LinearLayout hospitalizationNumRow;
	LinearLayout sickroomRow;
	LinearLayout bedNumRow;
	TextView payStateText;
	TextView createDateText;

	/**
	 * This is read from the hospitalizationNum extra and sent to the server under the key
	 * hospitalId.
	 */
	String hospitalizationNum;

	// ==================================================
	// 生命周期方法
	// ==================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder_list_detail);
		setTitle("催款单明细");
		hosId = getIntent().getStringExtra("hosId");
		costDay = getIntent().getStringExtra("costDay");
		hospitalizationNum = getIntent().getStringExtra("hospitalizationNum");
		// The views are looked up before the request starts, so every view field is set by the
		// time loadBillDetail runs.
		initViews();
		loadBillDetail();
	}

	private void initViews() {
		tempPayText = (TextView) findViewById(R.id.tv_bill_temporary_pay);
		deadlineText = (TextView) findViewById(R.id.tv_deadline);
		totalCostText = (TextView) findViewById(R.id.tv_total_cost);
		medicareCostText = (TextView) findViewById(R.id.tv_medicare_cost);
		payableCostText = (TextView) findViewById(R.id.tv_payable_cost);
		prepaidCostText = (TextView) findViewById(R.id.tv_prepaid_cost);

		totalCostRow = (LinearLayout) findViewById(R.id.ll_total_cost);
		medicareCostRow = (LinearLayout) findViewById(R.id.ll_medicare_cost);
		payableCostRow = (LinearLayout) findViewById(R.id.ll_payable_cost);
		prepaidCostRow = (LinearLayout) findViewById(R.id.ll_prepaid_cost);

		patNameText = (TextView) findViewById(R.id.tv_pat_name);
		hospitalNameText = (TextView) findViewById(R.id.tv_hospital_name);
		hospitalizationNumText = (TextView) findViewById(R.id.tv_hospitalization_num);
		sickroomText = (TextView) findViewById(R.id.tv_sickroom);
		bedNumText = (TextView) findViewById(R.id.tv_bed_num);

		patNameRow = (LinearLayout) findViewById(R.id.ll_pat_name);
		hospitalNameRow = (LinearLayout) findViewById(R.id.ll_hospital_name);
		hospitalizationNumRow = (LinearLayout) findViewById(R.id.ll_hospitalization_num);
		sickroomRow = (LinearLayout) findViewById(R.id.ll_sickroom);
		bedNumRow = (LinearLayout) findViewById(R.id.ll_bed_num);

		payStateText = (TextView) findViewById(R.id.tv_pay_state);
		createDateText = (TextView) findViewById(R.id.tv_create_date);

		payStateRow = (LinearLayout) findViewById(R.id.ll_pay_state);
		createDateRow = (LinearLayout) findViewById(R.id.ll_create_date);
		disclaimerText = (TextView) findViewById(R.id.tv_disclaimer);
	}

	/**
	 * This is built when the activity instance is constructed, so it already exists when onCreate
	 * calls loadBillDetail.
	 */
	private final ResponseCallback requestCallback = new ReminderDetailCallback(this);

	final LoadingHelper progress = new LoadingHelper();

	/**
	 * 加载详情
	 */
	private void loadBillDetail() {
		// Without a network this only shows a toast and returns. No progress dialog is opened and
		// no request is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(this.getString(R.string.no_network));
			return;
		}

		try {
			JSONObject requestJson = new JSONObject();
			// A profile value that was never stored is sent as an empty string, because "" is the
			// default here.
			String sysCode = AppPrefs.getString("sysCode", "");
			requestJson.put("sysCode", sysCode);
			requestJson.put("hosId", hosId);
			requestJson.put("costDay", costDay);
			requestJson.put("idCard", AppPrefs.getString("idcard", ""));
			requestJson.put("patName", AppPrefs.getString("name", ""));
			// Note the key name: the hospitalization number is sent as hospitalId, while hosId
			// carries the value from the Intent.
			requestJson.put("hospitalId", hospitalizationNum);

			// The dialog is shown before the request is issued, and dialogListener is passed along
			// with it.
			progress.show(this, "获取催款单明细中...", dialogListener);
			// "102203" is the request code, and REQUEST_FLAG is handed to requestCallback along
			// with it. A missing token is sent as an empty string.
			httpClient.request("102203", requestJson.toString(), AppPrefs.getString("token", ""),
					requestCallback, REQUEST_FLAG);
		} catch (JSONException e) {
		}
	}

	/**
	 * This is declared below loadBillDetail, but as an instance field it is assigned at
	 * construction. It is therefore non-null when the dialog is shown.
	 */
	private final ProgressCallback dialogListener = new ReminderDialogCallback(this);

	/**
	 * 设置行的显示
	 *
	 * @param text 显示内容
	 * @param textView 显示控件
	 * @param row 行
	 */
	final void bindRow(String text, TextView textView, LinearLayout row) {
		// Non-empty text shows the row, for example "12.50" sets the text and makes the row
		// VISIBLE. Empty or null text clears the view and sets the row GONE.
		if (StringUtils.isNotEmpty(text)) {
			textView.setText(text);
			// A null row is allowed: only the TextView is updated then.
			if (row != null) {
				row.setVisibility(View.VISIBLE);
			}
		} else {
			// The text is cleared so that a value from an earlier bind does not stay behind in a
			// hidden row.
			textView.setText("");
			if (row != null) {
				row.setVisibility(View.GONE);
			}
		}
	}
}
