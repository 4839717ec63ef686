/*
 * Lists a patient's hospitalization bills with page-by-page loading, filtered by bill type.
 * onCreate takes the hospitalization number from the Intent, and hosId from the Intent in
 * area-hospital mode or from AppPrefs otherwise. initViews then sets up the adapter and the radio
 * group of bill types, with visibility and the default choice taken from a per-hospital
 * preference. onLoadMore advances currentPage and calls requestBillList, which builds each request
 * from shared state: currentPage, totalPages, lastDate, costType and loadingMessage. Those fields
 * are package-private, so the listener and callbacks in this package can reach them.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamIndexBean;
import com.drarodor.cloud2.activity.bean.NameValueBean;
import com.drarodor.cloud2.adapter.HospitalBillAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.PaginationExpandListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalizationBillListActivity extends BaseActivity implements PaginationExpandListView.OnLoadListener {
    String loadingMessage = "";
    private static final int INITIAL_PAGE = 1;
    int currentPage = INITIAL_PAGE;
    /**
     * totalPages starts at 1, so onLoadMore only completes loading until something raises it.
     */
    int totalPages = 1;

    // 住院摘要信息
    String hospitalizationNum;
    private String hosId;
    String lastDate = "";

    /**
     * The adapter is built from these lists in initViews; expandAll is passed once, at that
     * construction.
     */
    List<ExamIndexBean> billGroups = new ArrayList<>();
    List<List<NameValueBean>> billItems = new ArrayList<>();

    private RadioGroup billTypeGroup;
    private RadioButton dailyExpenseButton;
    private RadioButton totalExpenseButton;
    private RadioButton reminderButton;
    // 列表数据及适配器
    TextView emptyView;
    PaginationExpandListView billListView;
    HospitalBillAdapter billAdapter;
    boolean expandAll = false;
    /**
     * Sent as-is in each request; this class never sets it, and org.json leaves a null value out
     * of the body.
     */
    String costType;
    public static final String EXTRA_HOSPITALIZATION_NUM = "hospitalizationNum";

    final LoadingHelper loader = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_list);

        hospitalizationNum = getIntent().getStringExtra(EXTRA_HOSPITALIZATION_NUM);
        if(AppConfig.isAreaHospital()){
            hosId = getIntent().getStringExtra("hosId");
        }else{
            hosId = AppPrefs.getString("hosId", "");
        }
        setTitle("住院清单");
        initViews();
    }

    private void initViews() {
        billTypeGroup = (RadioGroup) findViewById(R.id.rg_hospitalization_bill_type);
        dailyExpenseButton = (RadioButton) findViewById(R.id.rb_daily_expense_list);
        totalExpenseButton = (RadioButton) findViewById(R.id.rb_total_list);
        reminderButton = (RadioButton) findViewById(R.id.rb_reminder_list);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        billListView = (PaginationExpandListView) findViewById(R.id.elv_hospitalization_bill);
        // adapter
        billAdapter = new HospitalBillAdapter(this, billGroups, billItems, expandAll);
        billListView.setAdapter(billAdapter);
        billListView.setOnLoadListener(this);
        billListView.setIsShowAll(true);
        // The listener is attached before the default button is checked below, so that initial
        // selection reaches it as well.
        billTypeGroup.setOnCheckedChangeListener(new BillTypeChangeListener(this));
        // 数据配置
        String hospitalTabDis = AppPrefs.getStringKeyed("HOSPITAL_TAB_DIS", hosId, "");
        if (StringUtils.isNotEmpty(hospitalTabDis)) {
            if (hospitalTabDis.contains(CodeEnums.BillType.DAILY_EXPENSE_BILL.getCode())) {
                dailyExpenseButton.setVisibility(View.VISIBLE);
            } else {
                dailyExpenseButton.setVisibility(View.GONE);
            }
            if (hospitalTabDis.contains(CodeEnums.BillType.TOTAL_EXPENSE_BILL.getCode())) {
                totalExpenseButton.setVisibility(View.VISIBLE);
            } else {
                totalExpenseButton.setVisibility(View.GONE);
            }
            if (hospitalTabDis.contains(CodeEnums.BillType.REMINDER_BILL.getCode())) {
                reminderButton.setVisibility(View.VISIBLE);
            } else {
                reminderButton.setVisibility(View.GONE);
            }
            //默认选中的清单类型
            if (hospitalTabDis.contains(CodeEnums.BillType.DAILY_EXPENSE_BILL.getCode())) {
                ((RadioButton) billTypeGroup.getChildAt(0)).setChecked(true);
                // 当每日花费账单开放，而总费用和待缴费账单都不开放时隐藏账单状态切换
                if (!hospitalTabDis.contains(CodeEnums.BillType.TOTAL_EXPENSE_BILL.getCode()) &&
                        !hospitalTabDis.contains(CodeEnums.BillType.REMINDER_BILL.getCode())) {
                    billTypeGroup.setVisibility(View.GONE);
                }
            } else if (hospitalTabDis.contains(CodeEnums.BillType.TOTAL_EXPENSE_BILL.getCode())) {
                ((RadioButton) billTypeGroup.getChildAt(1)).setChecked(true);
                // The default is the first offered type in the order daily, total, reminder,
                // picked by child index 0, 1 or 2, so the group's children must keep that order.
                // Example: a string holding only the total code checks child 1 and hides the
                // group; with none of the three codes, nothing is checked and every button is
                // hidden.
                if (!hospitalTabDis.contains(CodeEnums.BillType.REMINDER_BILL.getCode())) {
                    billTypeGroup.setVisibility(View.GONE);
                }
            } else if (hospitalTabDis.contains(CodeEnums.BillType.REMINDER_BILL.getCode())) {
                ((RadioButton) billTypeGroup.getChildAt(2)).setChecked(true);
                billTypeGroup.setVisibility(View.GONE);
            }
        } else {
            // With no configuration, area-hospital mode offers daily and total bills and other
            // builds offer daily and reminder bills, with daily checked first in both.
            if (AppConfig.isAreaHospital()) {
                dailyExpenseButton.setVisibility(View.VISIBLE);
                totalExpenseButton.setVisibility(View.VISIBLE);
                reminderButton.setVisibility(View.GONE);
                ((RadioButton) billTypeGroup.getChildAt(0)).setChecked(true);
            } else {
                dailyExpenseButton.setVisibility(View.VISIBLE);
                totalExpenseButton.setVisibility(View.GONE);
                reminderButton.setVisibility(View.VISIBLE);
                ((RadioButton) billTypeGroup.getChildAt(0)).setChecked(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with currentPage 2 and totalPages 3, page 3 is requested; at page 3 loading
        // just completes. Without a network the page stays and loading completes.
        if (currentPage < totalPages) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
                billListView.loadComplete();
                return;
            }
            // currentPage is advanced before requestBillList reads it.
            currentPage++;
            requestBillList();
        } else {
            billListView.loadComplete();
        }
    }

    /**
     * Package-private, so the listener and callbacks in this package can call it. Without a
     * network only a toast is shown; otherwise the body is built from the shared fields and the
     * loader is shown before the post.
     */
    final void requestBillList() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (!hasNetwork) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                // A null or empty hosId is sent as an empty string rather than left out.
                if(StringUtils.isNotEmpty(hosId)){
                    jsonObject.put("hosId", hosId);
                }else{
                    jsonObject.put("hosId", "");
                }
                jsonObject.put("source", "2");
                jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
                jsonObject.put("idCard", AppPrefs.getString("idcard", ""));
                jsonObject.put("patName", AppPrefs.getString("name", ""));
                // 输入了住院号则按住院号查询
                if(StringUtils.isNotEmpty(hospitalizationNum)){
                    jsonObject.put("cardNumber", hospitalizationNum);
                    jsonObject.put("cardType", "3");
                }else{
                    jsonObject.put("cardNumber", "");
                    jsonObject.put("cardType", CodeEnums.CardType.NO_CARD.getCode());
                }
                jsonObject.put("costType", costType);
                // Each page asks for 15 entries, sent as a string, at the page currently held in
                // currentPage, which starts at 1.
                jsonObject.put("pageSize", "15");
                jsonObject.put("currentPage", currentPage);
                jsonObject.put("lastDate", lastDate);
                loader.show(this, loadingMessage, loadingListener);
                httpClient.post("102201", jsonObject.toString(), AppPrefs.getString("token", ""),
                        responseCallback, INITIAL_PAGE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Instance field initializers, so both objects exist from construction on, before any request
     * is made.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new BillListCallback(this);

    private final LoadingHelper.ProgressCallback loadingListener = new BillListDialogCallback(this);

}
