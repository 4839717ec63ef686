/*
 * Turns the order-list reply for PhysicalOrderListActivity into PhysicalOrderBean entries in the
 * activity's orders list, and switches between the list view and the no-data view. Only
 * TYPE_QUERY_LIST replies are handled; for any other status nothing happens, and the loading
 * dialog is left as it is.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalOrderBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PhysicalOrderListResponseHandler implements HttpCallbacks.ResponseCallback {

	final PhysicalOrderListActivity activity;

	PhysicalOrderListResponseHandler(PhysicalOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int status) {
		JSONObject json = JsonUtils.parse(response);
		if (status == PhysicalOrderListActivity.TYPE_QUERY_LIST) {
			activity.loadingDialog.dismiss();
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				// Old entries are cleared only on a successful reply, so a failed reply keeps the
				// previous list in the adapter.
				if (activity.orders != null && activity.orders.size() > 0) {
					activity.orders.clear();
				}
				JSONObject dataObj = JsonUtils.getJsonObject(json, "data");
				JSONArray orderArray = JsonUtils.getJsonArray(dataObj, "orderList");
				// A null or zero-length orderList falls to the else branch, which shows the
				// no-data view and hides the list.
				if (orderArray != null && orderArray.length() > 0) {
					activity.setViewVisiableBySynchronization(activity.orderListView);
					activity.setViewGoneBySynchronization(activity.noDataView);

					for (int i = 0; i < orderArray.length(); i++) {
						JSONObject orderObj = JsonUtils.getArrayItem(orderArray, i);
						PhysicalOrderBean order = new PhysicalOrderBean();

						// platCheckupId becomes the bean's order id, while packageCode is stored
						// in its own field.
						String orderId = JsonUtils.getString(orderObj, "platCheckupId");
						String packageCode = JsonUtils.getString(orderObj, "packageCode");
						String packageName = JsonUtils.getString(orderObj, "packageName");
						String price = JsonUtils.getString(orderObj, "allprice");
						String time = JsonUtils.getString(orderObj, "orderTime");
						String type = JsonUtils.getString(orderObj, "ampm");
						String reserveTime = JsonUtils.getString(orderObj, "resDate");
						String state = JsonUtils.getString(orderObj, "orderStatus");

						type = TimeUtils.formatAmPm(type);

						order.setOrderId(orderId);
						order.setPackageName(packageName);
						order.setPackageCode(packageCode);
						order.setPrice(price);
						order.setOrderTime(time);
						order.setAmPm(type);
						order.setResDate(reserveTime);
						order.setOrderStatus(state);

						activity.orders.add(order);
					}
				} else {
					activity.setViewVisiableBySynchronization(activity.noDataView);
					activity.setViewGoneBySynchronization(activity.orderListView);
				}

				// Runs whether or not any orders arrived, so a list emptied by the clear above is
				// redrawn as well.
				activity.orderAdapter.notifyDataSetChanged();
			} else if(JsonUtils.getString(json, "code").equals("501")){
				BaseActivity.getCaptcha();
			} else {
				activity.setViewVisiableBySynchronization(activity.noDataView);
			}
		}
	}

}
