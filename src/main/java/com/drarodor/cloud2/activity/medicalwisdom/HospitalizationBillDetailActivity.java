/*
 * Shows the itemized detail of one hospitalization bill in a floating-group expandable list.
 * onCreate reads the bill type, hospital id, cost day and hospitalization number from the Intent
 * and sets the title. It builds a header for the total cost and a footer for prepaid payment,
 * balance and card details, then wires the adapter and calls requestBillDetail. That method posts
 * a single request for all items with responseCallback and loadingListener, both created at
 * construction with this activity. The package-private view and list fields can be reached by code
 * elsewhere in this package.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExpenseGroup;
import com.drarodor.cloud2.activity.bean.ExpenseItem;
import com.drarodor.cloud2.adapter.HospitalizationDailyExpenseAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalizationBillDetailActivity extends BaseActivity {
    // 医院编号
    public static final String EXTRA_HOS_ID = "hosId";
    /**
     * Intent key for the day whose costs are requested; the value is sent unchanged as "costDay",
     * while the hospitalization number is read under the literal "hospitalizationNum".
     */
    public static final String EXTRA_COST_DAY = "costDay";


    private static final int DEFAULT_PAGE = 1;
    // 就诊卡信息
    private LinearLayout llUserName;
    LinearLayout llHospital;
    LinearLayout llHospitalNum;
    private LinearLayout llDeptName;
    private LinearLayout llAdmissionDate;
    private LinearLayout llCheckDate;
    private LinearLayout llCostType;
    private TextView tvBillTip;
    /**
     * These are the two lists handed to HospitalizationDailyExpenseAdapter in onCreate; being
     * package-private, they can be reached from other classes in this package.
     */
    List<ExpenseGroup> expenseGroups = new ArrayList<>();
    List<List<ExpenseItem>> expenseItems = new ArrayList<>();
    HospitalizationDailyExpenseAdapter listAdapter;
    TextView tvCheckDate;
    TextView tvCostType;
    WrapperExpandableListAdapter expandableAdapter;
    FloatingGroupExpandableListView listView;

    private String hosId;
    private String costDay;

    /**
     * Intent key for the bill type, whose value forms the title and the loading message and
     * defaults to "住院清单" when missing or empty.
     */
    public static final String EXTRA_BILL_DETAIL_TYPE = "billDetailType";
    private String billDetailType;
    private TextView tvTotalCostTip;
    TextView tvTotalCost;

    View lineMoneyTop;
    TextView tvPrepaidPayment;
    TextView tvBalance;
    private LinearLayout llPrepaidPayment;
    private LinearLayout llBalance;
    TextView tvUserName;
    TextView tvHospital;
    TextView tvHospitalNum;
    TextView tvDeptName;
    TextView tvAdmissionDate;


    String hospitalizationNum;

    final LoadingHelper loader = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expense_detail);
        billDetailType = getIntent().getStringExtra(EXTRA_BILL_DETAIL_TYPE);
        hosId = getIntent().getStringExtra(EXTRA_HOS_ID);
        costDay = getIntent().getStringExtra(EXTRA_COST_DAY);
        hospitalizationNum = getIntent().getStringExtra("hospitalizationNum");
        // After this default billDetailType is never empty, so requestBillDetail always shows its
        // loader.
        if(StringUtils.isEmpty(billDetailType)){
            billDetailType = "住院清单";
        }
        setTitle(billDetailType+"明细");
        listView = (FloatingGroupExpandableListView) findViewById(R.id.sample_activity_list);
        LayoutInflater inflater = getLayoutInflater();
        // list header
        View listHeader =inflater.inflate(R.layout.ll_daily_expense_list_header, listView, false);
        tvTotalCostTip = (TextView)listHeader.findViewById(R.id.tv_bill_total_cost_tip);
        tvTotalCost = (TextView)listHeader.findViewById(R.id.tv_bill_total_cost);
        // Header and footer are added before setAdapter, since on older Android versions a
        // ListView rejects header or footer views added after its adapter is set.
        listView.addHeaderView(listHeader);
        tvTotalCostTip.setText("总费用");
        // list footer
        View list_footer =  inflater.inflate(R.layout.ll_daily_expense_list_footer, listView, false);
        /** 预交金和余额所在布局 */
        lineMoneyTop = list_footer.findViewById(R.id.line_bill_money_top);
        tvPrepaidPayment = (TextView)list_footer.findViewById(R.id.tv_prepaid_payment);
        tvBalance = (TextView)list_footer.findViewById(R.id.tv_balance);
        llPrepaidPayment = (LinearLayout)list_footer.findViewById(R.id.ll_prepaid_payment);
        llBalance = (LinearLayout)list_footer.findViewById(R.id.ll_balance);
        /** 就诊卡信息所在布局 */
        tvUserName = (TextView)list_footer.findViewById(R.id.tv_userName);
        tvHospital = (TextView)list_footer.findViewById(R.id.tv_hospital);
        tvHospitalNum = (TextView)list_footer.findViewById(R.id.tv_hospital_num);
        tvDeptName = (TextView)list_footer.findViewById(R.id.tv_dept_name);
        tvAdmissionDate = (TextView)list_footer.findViewById(R.id.tv_admission_date);
        tvCheckDate=(TextView)list_footer.findViewById(R.id.tv_check_date);
        tvCostType=(TextView)list_footer.findViewById(R.id.tv_cost_type);
        llUserName = (LinearLayout)list_footer.findViewById(R.id.ll_userName);
        llHospital = (LinearLayout)list_footer.findViewById(R.id.ll_hospital);
        llHospitalNum=(LinearLayout)list_footer.findViewById(R.id.ll_hospital_num);
        llDeptName=(LinearLayout)list_footer.findViewById(R.id.ll_dept_name);
        llAdmissionDate=(LinearLayout)list_footer.findViewById(R.id.ll_admission_date);
        llCheckDate=(LinearLayout)list_footer.findViewById(R.id.ll_check_date);
        llCostType=(LinearLayout)list_footer.findViewById(R.id.ll_cost_type);
        tvBillTip = (TextView)list_footer.findViewById(R.id.tv_bill_tip);
        listView.addFooterView(list_footer);
        // The adapter is built before any data arrives, from the expenseGroups and expenseItems
        // fields themselves.
        listAdapter = new HospitalizationDailyExpenseAdapter(this, expenseGroups, expenseItems);
        // FloatingGroupExpandableListView takes the library's wrapper adapter, not
        // HospitalizationDailyExpenseAdapter directly.
        expandableAdapter = new WrapperExpandableListAdapter(listAdapter);
        listView.setAdapter(expandableAdapter);
        requestBillDetail();
    }

    /**
     * Without a network only a toast is shown and nothing is requested. Otherwise one request with
     * pageSize 10000 and currentPage 1 asks for the whole detail at once. hosId, costDay and
     * hospitalizationNum come straight from the Intent, and a null value makes org.json drop that
     * key, so a missing extra leaves its field out of the body.
     */
    private void requestBillDetail() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (!hasNetwork) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sysCode",AppPrefs.getString("sysCode", ""));
                jsonObject.put("hosId", hosId);
                jsonObject.put("idCard",AppPrefs.getString("idcard", ""));
                jsonObject.put("patName",AppPrefs.getString("name", ""));
                jsonObject.put("costDay", costDay);
                jsonObject.put("hospitalId", hospitalizationNum);
                jsonObject.put("pageSize", 10000);
                jsonObject.put("currentPage", 1);
                jsonObject.put("lastDate", "");
                if(StringUtils.isNotEmpty(billDetailType)){
                    loader.show(this, "获取"+billDetailType+"中...", loadingListener);
                }
                httpClient.post("102202", jsonObject.toString(), AppPrefs.getString("token", ""),
                        responseCallback, DEFAULT_PAGE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Though placed at the end of the class, these are instance field initializers set during
     * construction, so they exist before onCreate calls requestBillDetail.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new BillDetailCallback(this);
    private final LoadingHelper.ProgressCallback loadingListener = new BillDetailDialogCallback(this);
}
