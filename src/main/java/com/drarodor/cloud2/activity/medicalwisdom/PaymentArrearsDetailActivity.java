/*
 * Shows the itemised charges of one bill as an expandable list, with charge categories as groups,
 * line items as children, and the bill total in a list header. onCreate reads the bill id from the
 * launching intent, builds the views and adapter, then sends one request. The response callback
 * parses the JSON into new group and child lists, copies them into the groups and children lists
 * the adapter was built on, and refreshes it. The loading dialog is shown just before the request
 * and dismissed in onResponse, and cancelling it closes the screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExpenseGroupBean;
import com.drarodor.cloud2.activity.bean.ExpenseItemBean;
import com.drarodor.cloud2.adapter.DailyExpenseAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentArrearsDetailActivity extends BaseActivity {

    // 控件
    FloatingGroupExpandableListView expenseListView;// 费用明细的列表
    /**
     * Lives in the inflated list header, not the activity layout, so it is only usable after
     * initViews has run.
     */
    TextView totalCostView;// 总费用
    private TextView totalCostTipView;// 总费用说明文字
    /**
     * Taken from the "paymentArrearsBillId" extra and sent unchanged as the billId field of the
     * detail request.
     */
    private String billId;// 账单号

    // 数据
    List<ExpenseGroupBean> groups = new ArrayList<ExpenseGroupBean>();
    /**
     * The response handler keeps this list index-aligned with groups: children.get(i) holds the
     * line items of groups.get(i).
     */
    List<List<ExpenseItemBean>> children = new ArrayList<List<ExpenseItemBean>>();
    /**
     * Built over the groups and children list objects in initViews; the response handler refills
     * those same objects instead of replacing the fields, then calls notifyDataSetChanged.
     */
    DailyExpenseAdapter adapter;// 适配器
    /**
     * This wrapper, not the raw adapter, is what the list view is given, and its group count is
     * checked before a group is expanded.
     */
    WrapperExpandableListAdapter wrapperAdapter;// 适配器的封装
    /**
     * Shown in requestPaymentDetail and dismissed in the response callback's onResponse.
     */
    final LoadingHelper loadingDialog = new LoadingHelper();// 加载对话框

    // request code
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_arrears_detail);
        // Same key that PaymentArrearsHistoryActivity puts when a history row is tapped.
        billId = getIntent().getStringExtra("paymentArrearsBillId");// 获取账单号
        setTitle("费用明细");
        initViews();
        // Must follow initViews, because the response handler writes to totalCostView and adapter,
        // which are created there.
        requestPaymentDetail();
    }

    private void initViews() {
        expenseListView = (FloatingGroupExpandableListView) findViewById(R.id.fgelv_payment);
        // Inflated against the list for its layout params but with attachToRoot false, since
        // addHeaderView attaches it.
        View headerView = getLayoutInflater().inflate(R.layout.ll_daily_expense_list_header,expenseListView, false);//获取头部布局
        totalCostTipView = (TextView) headerView.findViewById(R.id.tv_bill_total_cost_tip);// 获取总费用说明TextView
        totalCostView = (TextView) headerView.findViewById(R.id.tv_bill_total_cost);// 获取总费用TextView
        // Added before setAdapter, which older ListView versions require for header views.
        expenseListView.addHeaderView(headerView);// 添加布局
        totalCostTipView.setText("费用金额");// 设置总费用说明
        // 新建适配器
        adapter = new DailyExpenseAdapter(PaymentArrearsDetailActivity.this, groups, children);
        wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        expenseListView.setAdapter(wrapperAdapter);//设置适配器
    }

    // 填充Demo数据
    private void loadDemoData() {
        // Sample-data path: clears both lists so the fixed values below replace whatever was
        // shown, without sending any request.
        groups.clear();
        children.clear();
        totalCostView.setText("71.02");// 设置总费用

        ExpenseGroupBean group1 = new ExpenseGroupBean();
        group1.setPropertyName("注射费");
        group1.setSumMoney("47.25");

        List<ExpenseItemBean> childList1 = new ArrayList<ExpenseItemBean>();
        ExpenseItemBean injectionItem1 = new ExpenseItemBean();
        injectionItem1.setQuantity("5");
        injectionItem1.setItemName("XXXXX");
        injectionItem1.setAmount("11.35");
        injectionItem1.setUnit("支");
        injectionItem1.setUnitPrice("2.270");
        childList1.add(injectionItem1);

        ExpenseItemBean injectionItem2 = new ExpenseItemBean();
        injectionItem2.setQuantity("1");
        injectionItem2.setItemName("XXXXX1");
        injectionItem2.setAmount("8.00");
        injectionItem2.setUnit("支");
        injectionItem2.setUnitPrice("8.000");
        childList1.add(injectionItem2);

        ExpenseItemBean injectionItem3 = new ExpenseItemBean();
        injectionItem3.setQuantity("1");
        injectionItem3.setItemName("XXXXX2");
        injectionItem3.setAmount("20.00");
        injectionItem3.setUnit("支");
        injectionItem3.setUnitPrice("20.000");
        childList1.add(injectionItem3);

        ExpenseItemBean injectionItem4 = new ExpenseItemBean();
        injectionItem4.setQuantity("1");
        injectionItem4.setItemName("XXXXX3");
        injectionItem4.setAmount("5.00");
        injectionItem4.setUnit("支");
        injectionItem4.setUnitPrice("5.000");
        childList1.add(injectionItem4);

        ExpenseItemBean injectionItem5 = new ExpenseItemBean();
        injectionItem5.setQuantity("1");
        injectionItem5.setItemName("XXXXX4");
        injectionItem5.setAmount("3.00");
        injectionItem5.setUnit("支");
        injectionItem5.setUnitPrice("3.000");
        childList1.add(injectionItem5);



        ExpenseGroupBean group2 = new ExpenseGroupBean();
        group2.setPropertyName("西药费");
        group2.setSumMoney("18.75");

        children.add(childList1);
        groups.add(group2);

        List<ExpenseItemBean> childList2 = new ArrayList<ExpenseItemBean>();
        ExpenseItemBean drugItem1 = new ExpenseItemBean();
        drugItem1.setQuantity("1");
        drugItem1.setItemName("XXXXX");
        drugItem1.setAmount("11.75");
        drugItem1.setUnit("合");
        drugItem1.setUnitPrice("11.750");
        childList2.add(drugItem1);

        ExpenseItemBean drugItem2 = new ExpenseItemBean();
        drugItem2.setQuantity("1");
        drugItem2.setItemName("XXXXXXXXXX");
        drugItem2.setAmount("7.00");
        drugItem2.setUnit("合");
        drugItem2.setUnitPrice("7.000");
        childList2.add(drugItem2);

        children.add(childList2);
        groups.add(group2);

        adapter.notifyDataSetChanged();

        // 展开第一项
        if (groups != null && children != null) {
            if (groups.size() > 0 && children.size() > 0) {
                if (children.get(0) != null && children.get(0).size() > 0) {
                    if (wrapperAdapter.getGroupCount() > 0) {
                        expenseListView.expandGroup(0);
                    }
                }
            }
        }
    }

    /**
     * 请求缴费明细
     */
    private void requestPaymentDetail() {
        // Offline: only a toast is shown, no request is sent, and the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(PaymentArrearsDetailActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                // Identity fields come from stored preferences; a missing preference is sent as an
                // empty string.
                data.put("hosId", AppPrefs.getString("hosId", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("idCard", AppPrefs.getString("idcard", ""));
                data.put("billId", billId);
                // Shown before the request so the dismiss in onResponse has a dialog to close;
                // cancelling it runs dialogCancelListener.
                loadingDialog.show(PaymentArrearsDetailActivity.this, "获取数据中...", dialogCancelListener);
                // Service code "120103" with the stored token; REQUEST_CODE tags the request so
                // each handler below acts only on this one.
                httpClient.request("120103", data.toString(),
                        AppPrefs.getString("token", ""), responseCallback, REQUEST_CODE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * http请求回调
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {

        @Override
        public void onResponse(int requestCode, String response) {
            // Closes the loading dialog opened in requestPaymentDetail; the other handlers only
            // deal with content or errors.
            loadingDialog.dismiss();
        }

        @Override
        public void onResultOK(int requestCode, JSONObject resultBody) {
            switch (requestCode) {
                case REQUEST_CODE:
                    try {
                        // Shown as the header total before the item array is checked, so the
                        // amount appears even when the server returns no line items.
                        String classify = resultBody.getString("classify");
                        totalCostView.setText(classify);// 设置费用金额
                        JSONArray dataArray = resultBody.getJSONArray("data");
                        if (dataArray == null || dataArray.length() == 0) {
                            showToast("暂无数据");
                        } else {
                            // Parsing into fresh lists means a JSONException partway through
                            // leaves the lists on screen untouched; they are swapped in only after
                            // the whole array parses.
                            List<ExpenseGroupBean> newGroups = new ArrayList<ExpenseGroupBean>();
                            List<List<ExpenseItemBean>> newChildren = new ArrayList<List<ExpenseItemBean>>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                // 先解析group
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                ExpenseGroupBean expenseGroupBean = new ExpenseGroupBean();
                                // getString and getJSONArray throw JSONException on a missing key,
                                // so a group lacking sumMoney, propertyName or childList aborts
                                // the whole parse into the catch below.
                                String sumMoney = jsonObject.getString("sumMoney");
                                String propertyName = jsonObject.getString("propertyName");
                                expenseGroupBean.setSumMoney(sumMoney);
                                expenseGroupBean.setPropertyName(propertyName);
                                newGroups.add(expenseGroupBean);
                                // 解析child
                                JSONArray chileadArray = jsonObject.getJSONArray("childList");
                                List<ExpenseItemBean> chileadList = new ArrayList<>();
                                for (int j = 0; j < chileadArray.length(); j++) {
                                    JSONObject childItem = chileadArray.getJSONObject(j);
                                    ExpenseItemBean expenseItemBean = new ExpenseItemBean();
                                    // Server keys map to fields as follows: noIn to quantity, bzpr
                                    // to amount, noOr to item name, noUt to unit, aNum to unit
                                    // price.
                                    expenseItemBean.setQuantity(childItem.getString("noIn"));
                                    expenseItemBean.setAmount(childItem.getString("bzpr"));
                                    expenseItemBean.setItemName(childItem.getString("noOr"));
                                    expenseItemBean.setUnit(childItem.getString("noUt"));
                                    expenseItemBean.setUnitPrice(childItem.getString("aNum"));
                                    chileadList.add(expenseItemBean);
                                }
                                newChildren.add(chileadList);
                            }
                            // Clear followed by addAll on the same list objects the adapter was
                            // constructed with, so the adapter sees the new content once notified.
                            groups.clear();
                            groups.addAll(newGroups);
                            children.clear();
                            children.addAll(newChildren);
                            adapter.notifyDataSetChanged();

                            // 展开第一项
                            if (groups != null && children != null) {
                                if (groups.size() > 0 && children.size() > 0) {
                                    if (children.get(0) != null && children.get(0).size() > 0) {
                                        if (wrapperAdapter.getGroupCount() > 0) {
                                            expenseListView.expandGroup(0);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // Any missing or mistyped key ends up here; the header total may already
                        // have been updated, because it is set first.
                        showToast("缴费明细数据解析异常");
                    }
                    break;
            }
        }

        @Override
        public void onResultError(int requestCode, String errorCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Server-reported failure: the error message and code go to the base class
                    // toast helper.
                    showToastCallBackErrorMessage(getString(R.string.str_resultError), errorMsg, errorCode);
                    break;
            }
        }

        @Override
        public void onRequestFailure(int requestCode, String error) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Request could not complete: only a generic failure string is shown.
                    showToast(getString(R.string.request_failure));
                    break;
            }
        }

        @Override
        public void onRequestError(int requestCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    showToast(errorMsg);
                    break;
            }
        }
    };

    /**
     * 加载对话框取消
     */
    private final LoadingHelper.ProgressCallback dialogCancelListener = new LoadingHelper.ProgressCallback() {
        @Override
        public void onCancel() {
            // Cancelling the loading dialog closes the screen rather than leaving an empty list
            // behind.
            finish();
        }
    };
}
