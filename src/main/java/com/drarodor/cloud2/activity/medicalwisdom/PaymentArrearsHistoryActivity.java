/*
 * Shows the user's payment history as a paged list that loads 15 records per request and appends
 * further pages when the list asks for more. currentPage and totalPages drive the paging.
 * onLoadMore advances currentPage and calls requestHistory, and the response handler stores the
 * server's totalPages, clears records on page 1, appends that page's rows, and reports the row
 * count back to the list. Tapping a row opens PaymentArrearsDetailActivity with that row's bill
 * id.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;
import com.drarodor.cloud2.adapter.PaymentArrearsAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.PaginationListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentArrearsHistoryActivity extends BaseActivity implements PaginationListView.OnLoadListener {

    // 控件
    PaginationListView listView;// 列表
    private TextView emptyView;// 空view
    /**
     * Starts at 0 and is set only by a successful response; until then onLoadMore sees currentPage
     * 1 not below 0 and just ends the loading state.
     */
    int totalPages;// 总页数
    /**
     * 1-based page number sent to the server; onLoadMore raises it before a request, and
     * requestHistory lowers it again when offline.
     */
    int currentPage = 1;// 当前页

    // 数据
    List<PaymentArrearsBean> records = new ArrayList<PaymentArrearsBean>();
    PaymentArrearsAdapter adapter;// 适配器
    final LoadingHelper loadingDialog = new LoadingHelper();// 加载对话框

    // request code
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_arrears_history);
        setTitle("历史缴费纪录");
        initViews();
        requestHistory();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (PaginationListView) findViewById(R.id.lv_payment_history);
        emptyView = (TextView) findViewById(R.id.tv_nodata);

        adapter = new PaymentArrearsAdapter(PaymentArrearsHistoryActivity.this, records);
        listView.setAdapter(adapter);// 设置适配器
        listView.setEmptyView(emptyView);// 设置空view
        listView.setOnLoadListener(this);// 设置加载更多监听器
        // Keeps the load-more footer shown at all times instead of only once a full page has
        // arrived.
        listView.setIsShowAll(true);// 是否一直显示"加载更多"

        // item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are looked up in records by the clicked position, and the bill id is passed
                // under the key the detail screen reads.
                PaymentArrearsBean paymentArrearsBean = records.get(position);
                Intent intent = new Intent(PaymentArrearsHistoryActivity.this, PaymentArrearsDetailActivity.class);
                intent.putExtra("paymentArrearsBillId", paymentArrearsBean.getBillId());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求历史缴费列表
     */
    private void requestHistory() {
        if (!NetworkUtils.isNetworkAvailable(PaymentArrearsHistoryActivity.this)) {
            // Offline: undoes onLoadMore's increment so the next attempt asks for the same page;
            // for example, a load-more to page 2 while offline sets currentPage back to 1.
            // loadComplete ends the footer's loading state.
            if (currentPage > 1) currentPage--;
            listView.loadComplete();
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("hosId", AppPrefs.getString("hosId", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("idCard", AppPrefs.getString("idcard", ""));
                data.put("cardType", AppPrefs.getString("cardType", ""));
                data.put("cardNumber", AppPrefs.getString("cardNumber", ""));
                // Page number and a fixed page size of 15 are sent along with the stored identity
                // fields.
                data.put("currentPage", currentPage);
                data.put("pageSize", 15);
                loadingDialog.show(PaymentArrearsHistoryActivity.this, "获取数据中...", dialogCancelListener);
                httpClient.request("120104", data.toString(),
                        AppPrefs.getString("token", ""), new PaymentArrearsHistoryResponse(this), REQUEST_CODE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With totalPages 3, load-more requests pages 2 and then 3; once currentPage reaches 3, it
        // only ends the loading state.
        if (currentPage < totalPages) {// 如果当前页小于总页数
            currentPage++;
            requestHistory();
        } else {
            listView.loadComplete();
        }
    }

    /**
     * http请求回调
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {

        @Override
        public void onResponse(int requestCode, String response) {
            loadingDialog.dismiss();
        }

        @Override
        public void onResultOK(int requestCode, JSONObject resultBody) {
            switch (requestCode) {
                case REQUEST_CODE:
                    try {
                        // Overwritten by every successful response, so the latest page count
                        // decides whether onLoadMore fetches more.
                        totalPages = resultBody.getInt("totalPages");
                        // break leaves the switch here, so records is neither cleared nor parsed;
                        // setResultSize(0) ends the list's loading state.
                        if (totalPages == 0) {// 如果总页数为0，直接提示暂无数据，不往下走
                            showToast("暂无数据");
                            listView.setResultSize(0);
                            break;
                        }
                        // Page 1 replaces the list, for example on the first load; any later page
                        // appends to what is already shown.
                        if (currentPage == 1) {//清空列表
                            records.clear();
                        }

                        // The "data" value is read as a string and parsed into a JSONArray in a
                        // separate step; malformed text throws into the catch.
                        String data = resultBody.getString("data");
                        JSONArray dataArray = new JSONArray(data);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            PaymentArrearsBean bean = new PaymentArrearsBean();
                            bean.setPayStatus(object.getString("payStatus"));
                            bean.setName(object.getString("psnName"));
                            bean.setPayDate(object.getString("dateOr"));
                            bean.setPayMoney(object.getString("sum"));
                            bean.setCardNumber(object.getString("cardNumber"));
                            // The bill id later passed to the detail screen comes from the noUt
                            // key.
                            bean.setBillId(object.getString("noUt"));
                            records.add(bean);
                        }
                        // Tells the pagination list how many rows this page delivered, which ends
                        // its loading state.
                        listView.setResultSize(dataArray.length());//设置结果集合
                        adapter.notifyDataSetChanged();//更新列表
                    } catch (JSONException e) {
                        // Parse failure also ends the loading state with a size of 0 before the
                        // toast is shown.
                        listView.setResultSize(0);
                        showToast("缴费历史数据解析异常");
                    }
                    break;
            }
        }

        @Override
        public void onResultError(int requestCode, String errorCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Each error path ends the loading state the same way before reporting the
                    // error.
                    listView.setResultSize(0);// 恢复正常状态
                    showToastCallBackErrorMessage(getString(R.string.str_resultError), errorMsg, errorCode);
                    break;
            }
        }

        @Override
        public void onRequestFailure(int requestCode, String error) {
            switch (requestCode) {
                case REQUEST_CODE:
                    listView.setResultSize(0);// 恢复正常状态
                    showToast(getString(R.string.request_failure));
                    break;
            }
        }

        @Override
        public void onRequestError(int requestCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    listView.setResultSize(0);// 恢复正常状态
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
            // Cancelling the loading dialog closes the screen.
            finish();
        }
    };
}
