/*
 * Shows the details of one exam settlement order and drives its payment. The order id, hospital
 * id, pay state and cost type name are read from AppPrefs, not the intent; then the views are
 * looked up and the detail request is sent at once. Four server calls (detail, query, fee upload
 * and data upload) share one result callback and one progress callback, and are told apart by
 * request codes 1 to 4. Payment runs in ToPayWebActivity under request code 57, and its result
 * either closes this page or reloads the detail.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CostItem;
import com.drarodor.cloud2.adapter.CostListAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;
import com.drarodor.cloud2.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查结算-结算详情
 *
 */
public class ExamSettlementDetailActivity extends BaseActivity {
	TextView totalPriceView;
	NoScrollListView costItemList;
    double totalPrice;
    List<CostItem> costItems;
    CostListAdapter costItemAdapter;
    TextView patNameView;
    TextView idCardView;
    TextView ageView;
    TextView hospitalNameView;
    TextView cardNumView;
    LinearLayout patNameLayout;
    LinearLayout idCardLayout;
    LinearLayout ageLayout;
    LinearLayout hospitalNameLayout;
    LinearLayout cardNumLayout;
    TextView payStateView;
    TextView createTimeView;
    Button payNowButton;
    Button cancelPayButton;
    TextView disclaimerView;

    private String payState;
    private String activityTitle;
    private String costTypeName;
    private int platOrderId;
    String hosId;
    /**
     * Starts false for each new activity instance.
     */
    boolean settled = false;

	/**
	 * Each request passes one of these codes along with the same result callback, so the four
	 * replies can be told apart.
	 */
	private static final int REQUEST_DETAIL = 1;
	private static final int REQUEST_QUERY = 2;
	private static final int REQUEST_UPLOAD_FEE = 3;
	private static final int REQUEST_UPLOAD_DATA = 4;

	final LoadingHelper progressHelper = new LoadingHelper();
	/**
	 * Both callbacks are built with this activity.
	 */
	private final HttpCallbacks.ResponseCallback resultCallback = new ExamSettlementDetailCallback(this);
	private final LoadingHelper.ProgressCallback dialogCallback = new ExamSettlementDismissCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_settlement_detail);

		activityTitle = getIntent().getStringExtra("activityTitle");
		if (StringUtils.isNotEmpty(activityTitle)) {
			setTitle(activityTitle);
		}

		// Missing values default to 0 for the order id and to empty strings for the other three.
		platOrderId = AppPrefs.getInt("settlementPlatOrderId", 0);
		hosId = AppPrefs.getString("settlementHosId", "");
		payState = AppPrefs.getString("settlementPayState", "");
		costTypeName = AppPrefs.getString("settlementCostTypeName", "");

		// initViews must run before the buttons get their listeners, since it is what assigns
		// payNowButton and cancelPayButton.
		initViews();

		loadSettlementDetail();

		payNowButton.setOnClickListener(new ExamSettlementToggleClickListener(this));

		cancelPayButton.setOnClickListener(new ExamSettlementActionClickListener(this));
	}
	
	/**
	 * Looks up every view, then creates an empty costItems list and binds it to the cost list view
	 * through CostListAdapter.
	 */
	private void initViews() {
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		costItemList = (NoScrollListView) findViewById(R.id.lv_cost_item);
        costItems = new ArrayList<>();
        costItemAdapter = new CostListAdapter(this, costItems);
		costItemList.setAdapter(costItemAdapter);
		patNameView = (TextView) findViewById(R.id.tv_pat_name);
		idCardView = (TextView) findViewById(R.id.tv_idcard);
		ageView = (TextView) findViewById(R.id.tv_age);
		hospitalNameView = (TextView) findViewById(R.id.tv_hospital_name);
		cardNumView = (TextView) findViewById(R.id.tv_card_num);
		patNameLayout = (LinearLayout) findViewById(R.id.ll_pat_name);
		idCardLayout = (LinearLayout) findViewById(R.id.ll_idcard);
		ageLayout = (LinearLayout) findViewById(R.id.ll_age);
		hospitalNameLayout = (LinearLayout) findViewById(R.id.ll_hospital_name);
		cardNumLayout = (LinearLayout) findViewById(R.id.ll_card_num);
		payStateView = (TextView) findViewById(R.id.tv_pay_state);
		createTimeView = (TextView) findViewById(R.id.tv_create_time);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        cancelPayButton = (Button) findViewById(R.id.btn_cancel_pay);
		disclaimerView = (TextView) findViewById(R.id.tv_disclaimer);
	}

    /**
     * Opens the payment page with the hospital id, the exam-settlement business type code, a pay
     * URL stored per hospital under "HRREN_PAYFOR_URL", and the order id as a string (1234 becomes
     * "1234"). The literal 57 must match the check in onActivityResult.
     */
    final void startPayment() {
        Intent intent = new Intent(this, ToPayWebActivity.class);
        intent.putExtra("hosId", hosId);
        intent.putExtra("payWebType", CodeEnums.PaymentBusinessType.EXAM_SETTLEMENT.getCode());
        intent.putExtra("payAskUrl", AppPrefs.getHosString("HRREN_PAYFOR_URL", hosId, ""));
        intent.putExtra("orderId", "" + platOrderId);
        startActivityForResult(intent, 57);
    }

	/**
	 * 获取结算详情
	 */
	private void loadSettlementDetail() {
		// All four request methods follow this pattern: with no network a toast is shown and the
		// method returns before any progress dialog opens.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}

        try {
            JSONObject params = new JSONObject();
            params.put("platOrderId", platOrderId);
            params.put("hosId", hosId);
            params.put("payState", payState);
            // The progress dialog opens only after the JSON is built, just before the send.
            progressHelper.showProgress(this, "获取结算详情中", dialogCallback);
            httpClient.sendRequest("102102", params.toString(), AppPrefs.getString("token", ""), resultCallback, REQUEST_DETAIL);
        } catch (JSONException e) {
        }
	}

    /**
     * Queries with the hospital id, the stored person id and typeFlag "0"; unlike the detail call,
     * it does not send the order id.
     */
    final void querySettlement() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("hosId", hosId);
            params.put("psnId", AppPrefs.getString("psnId", ""));
            params.put("typeFlag", "0");
            progressHelper.showProgress(this, "正在查询中...", dialogCallback);
            httpClient.sendRequest("10040401", params.toString(), AppPrefs.getString("token", ""), resultCallback, REQUEST_QUERY);
        } catch (JSONException e) {
        }
    }

    final void uploadFeeInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("hosId", hosId);
            // The stored id card number is sent as cardId, with an empty string when absent.
            params.put("cardId", AppPrefs.getString("idcard", ""));
            params.put("platOrderId", platOrderId);
            progressHelper.showProgress(this, "上传收费信息中...", dialogCallback);
            httpClient.sendRequest("102105", params.toString(), AppPrefs.getString("token", ""), resultCallback, REQUEST_UPLOAD_FEE);
        } catch (JSONException e) {
        }
    }

    final void uploadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject params = new JSONObject();
            // Only the hospital and order ids are sent, tagged REQUEST_UPLOAD_DATA.
            params.put("hosId", hosId);
            params.put("platOrderId", platOrderId);
            progressHelper.showProgress(this, "数据上传中...", dialogCallback);
            httpClient.sendRequest("102108", params.toString(), AppPrefs.getString("token", ""), resultCallback, REQUEST_UPLOAD_DATA);
        } catch (JSONException e) {
        }
    }

    /**
     * Shows a dialog that back or an outside touch cannot dismiss, with a single button, and shows
     * nothing when msg is null. showDialog and showOptionDialog differ only in the listener given
     * to that button.
     */
    void showDialog(String title, String msg, String btnName) {
        if (msg != null) {
            new AlertDialogHelper(this).create().setTitle(title).setMessage(msg)
                    .setPositiveButton(btnName, new ExamSettlementNoOpClickListener(this))
                    .setCancelable(false).show();
        }
    }

	final void showOptionDialog(String title, String msg, String btnName) {
		if (msg != null) {
			new AlertDialogHelper(this).create().setTitle(title).setMessage(msg)
					.setPositiveButton(btnName, new ExamSettlementCloseClickListener(this))
					.setCancelable(false).show();
		}
	}

    /**
     * 从支付页面返回时，若支付成功则关闭页面；若取消，则刷新结算详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 57 is handled. Any other request code, or a result other than OK or
        // CANCELED, is ignored.
        if (requestCode == 57) {
            if (resultCode == RESULT_OK) {
                // Passing RESULT_OK up tells whoever started this page that the payment went
                // through before it closes.
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled payment refreshes the detail, which opens the progress dialog again
                // and resends the detail request.
                loadSettlementDetail();
            }
        }
    }

	/**
	 * Puts value into valueView and shows its row when StringUtils.isNotEmpty accepts it.
	 * Otherwise it clears the text and hides the row with GONE so the row takes no space. A null
	 * layout skips the visibility change. Example: an empty age clears ageView and hides
	 * ageLayout.
	 */
	void setFieldText(String value, TextView valueView, LinearLayout layout) {
		if (StringUtils.isNotEmpty(value)) {
			valueView.setText(value);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
			}
		} else {
			valueView.setText("");
			if (layout != null) {
				layout.setVisibility(View.GONE);
			}
		}
	}
}
