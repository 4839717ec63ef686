/*
 * Lists the user's examination orders for the stored hospital and ID card. onResume sends the
 * query again each time the page comes to the front, so coming back from an order detail reloads
 * the list. A reply clears orders, the list the adapter was built on, refills it and notifies the
 * adapter. The request goes out with the callback in responseCallback, which onCreate sets to a
 * PhysicalOrderListResponseHandler in place of the anonymous callback declared below.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalOrderBean;
import com.drarodor.cloud2.adapter.PhysicalOrderAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.MedicalWisdomResponse;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检订单列表界面
 *
 */
public class PhysicalOrderListActivity extends BaseActivity{
	/**
	 * Tag sent with the list request and compared in onSuccess.
	 */
	static int TYPE_QUERY_LIST = 1; // 体检订单查询
	TextView noDataView; //没有数据时候的提示
	String fromWhere; //界面来源
	
	final LoadingHelper loadingDialog = new LoadingHelper(); // loading动画
	protected HttpClient requestHelper = new HttpClient(); //http请求封装类
	MyListView orderListView = null; //体检订单的listView
	PhysicalOrderAdapter orderAdapter = null; //体检订单的listview的adapter实体类
	/**
	 * Handed to the adapter once. Replies clear and refill it in place rather than reassigning it,
	 * which the final modifier enforces.
	 */
	final ArrayList<PhysicalOrderBean> orders = new ArrayList<PhysicalOrderBean>(); //体检订单列表集合
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.physical_order_list_layout);
				
		setTitle("体检订单");
		fromWhere = getIntent().getStringExtra("fromWhere");
		
		orderListView = (MyListView) findViewById(R.id.lv_physical_order_list);
		noDataView = (TextView) findViewById(R.id.nodata);
		noDataView.setText("当前无订单");
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		
		orderAdapter = new PhysicalOrderAdapter(this, orders);
		responseCallback = new PhysicalOrderListResponseHandler(this);
		orderListView.setAdapter(orderAdapter);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The network check sits here rather than in queryOrderList, so queryOrderList itself
		// sends without checking.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			//查询订单请求
			queryOrderList();
		}
	}
	
    /**
     * Sends sysCode, hosId and the stored idcard (as cardId) under service 102407, showing the
     * loading dialog first. It always returns null. A JSONException means neither the dialog nor
     * the request goes out.
     */
    private JSONObject queryOrderList() {
        JSONObject json = new JSONObject();
        try {
            json.put("sysCode", AppPrefs.getString("sysCode", null));
            json.put("hosId", AppPrefs.getString("hosId", null));
            json.put("cardId", AppPrefs.getString("idcard", null));
            loadingDialog.show(this, "正在查询中...", dismissListener);
            requestHelper.request("102407", json.toString(), AppPrefs.getString("token", null),
                    responseCallback, TYPE_QUERY_LIST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

	HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(MedicalWisdomResponse response, Object tag) {
			// The dialog is dismissed before the code check, so even an ignored reply closes it.
			loadingDialog.dismiss();
			JSONObject json = null;
			if (response.getCode() != null) {
				json = response.getBody();
				int respType = (Integer) tag;
				if (respType == TYPE_QUERY_LIST) {
					if (json != null) {
						try {
							if (json.has("array")) {
								JSONArray result = json.getJSONArray("array");
								// An empty array shows the no-data text and still clears any
								// earlier orders.
								if (result.length()==0){
									//列表无数据，显示无订单
									noDataView.setVisibility(View.VISIBLE);
								}
								orders.clear();
								for (int i = 0; i < result.length(); i++) {
									PhysicalOrderBean order = new PhysicalOrderBean();
									// Each bean carries only platCheckupId. A missing key throws,
									// which leaves the list cleared, holding only the items added
									// so far, with the adapter not notified.
									order.setPlatCheckupId(result.getJSONObject(i).getString("platCheckupId"));
									orders.add(order);
								}
								orderAdapter.notifyDataSetChanged();
							} else {
								noDataView.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							LogUtils.error(e.getMessage());
						}
					}
				}
			}
		}
		
		@Override
		public void onError(MedicalWisdomResponse response, Object tag) {
			loadingDialog.dismiss();
			showToast(getString(R.string.server_error));
		}
		
		@Override
		public void onFailure(Exception error, Object tag) {
			loadingDialog.dismiss();
			showToast(getString(R.string.network_contect_error));
		}
	};

	/**
	 * Dismissing the loading dialog closes the page.
	 */
	private final LoadingHelper.ProgressCallback dismissListener = new LoadingHelper.ProgressCallback() {
		@Override
		public void onDismiss() {
			finish();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any non-empty fromWhere, such as the "orderDetail" the detail page sets, just
			// finishes. Without one, the base class's goBack is used.
			if(StringUtils.isNotEmpty(fromWhere)) {
				finish();
			} else {
				goBack();
			}
			isExit = true;
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}
}
