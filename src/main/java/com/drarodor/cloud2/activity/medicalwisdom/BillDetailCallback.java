/*
 * Handles the bill detail response for HospitalizationBillDetailActivity. It parses the JSON,
 * fills the header text views, and rebuilds expenseGroups and expenseItems, which the activity's
 * list adapter reads. Code "0" means success, "501" requests a new captcha, and any other code
 * shows messageOut in a dialog. Both lists are cleared before parsing, so each successful response
 * replaces the previous data. The adapter is then notified, and the loading dialog is dismissed on
 * every path, including a failed request or an unparseable body.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExpenseGroup;
import com.drarodor.cloud2.activity.bean.ExpenseItem;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BillDetailCallback implements HttpCallbacks.ResponseCallback {

	final HospitalizationBillDetailActivity activity;

	BillDetailCallback(HospitalizationBillDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String str, int responseCode) {
		JSONObject responseJo = JsonUtils.parseObject(str);
		// responseCode 1 is the only value treated as a completed request; for anything else only
		// the loader is dismissed.
		if (responseCode == 1 && responseJo != null) {
			if ("0".equals(JsonUtils.getString(responseJo, "code"))) {
				JSONObject obj = JsonUtils.getObject(responseJo, "data");
				// Clearing happens before the data check, so a success with no data object leaves
				// the list empty.
				activity.expenseGroups.clear();
				activity.expenseItems.clear();
				if (obj != null) {
					if (JsonUtils.getObject(obj, "result") != null) {
						JSONObject resultJo = JsonUtils.getObject(obj, "result");
						String totalCost = JsonUtils.getString(resultJo,
								"totalCost");
						String prePayCost = JsonUtils.getString(resultJo,
								"prepaidPayment");
						String balance = JsonUtils.getString(resultJo,
								"balance");
						String deptId = JsonUtils.getString(resultJo,
								"deptId");
						String deptName = JsonUtils.getString(resultJo,
								"deptName");
						String inDate = JsonUtils.getString(resultJo,
								"hospitalDate");
						String hospitalId = JsonUtils.getString(resultJo,
								"hosId");
						String hospitalName = JsonUtils.getString(resultJo,
								"hosName");
						String expenseType = JsonUtils.getString(resultJo,
								"costTypeName");
						String expenseTypeCode = JsonUtils.getString(
								resultJo, "costTypeCode");
						String expenseDate = JsonUtils.getString(resultJo,
								"queryDate");
						// Amounts arrive as strings; a non-empty value that is not numeric makes
						// Double.parseDouble throw NumberFormatException.
						if (StringUtils.isNotEmpty(totalCost)) {
							activity.tvTotalCost.setText(StringUtils
									.formatAmount(Double.parseDouble(totalCost)));
						}
						if (StringUtils.isNotEmpty(prePayCost)) {
							activity.tvPrepaidPayment.setText(StringUtils
									.formatAmount(Double.parseDouble(prePayCost)) + "元");
						}
						if (StringUtils.isNotEmpty(balance)) {
							activity.tvBalance.setText(StringUtils.formatAmount(Double.parseDouble(balance))+"元");
						}
						// The user name comes from saved preferences, not from this response.
						activity.tvUserName.setText(AppPrefs.getString(
								"name", ""));
						// The hospital row is hidden when the response carries no hospital name.
						if (StringUtils.isNotEmpty(hospitalName)) {
							activity.tvHospital.setText(hospitalName);
							activity.llHospital.setVisibility(View.VISIBLE);
						} else {
							activity.llHospital.setVisibility(View.GONE);
						}
						// The hospitalization number comes from the activity's own field, not from
						// this response.
						if (StringUtils.isNotEmpty(activity.hospitalizationNum)) {
							activity.tvHospitalNum.setText(activity.hospitalizationNum);
							activity.llHospitalNum.setVisibility(View.VISIBLE);
						}else {
							activity.llHospitalNum.setVisibility(View.GONE);
						}
						if (StringUtils.isNotEmpty(deptName)) {
							activity.tvDeptName.setText(deptName);
						}
						if (StringUtils.isNotEmpty(inDate)) {
							activity.tvAdmissionDate.setText(inDate);
						}
						if (StringUtils.isNotEmpty(expenseType)) {
							activity.tvCostType.setText(expenseType);
						}
						if (StringUtils.isNotEmpty(expenseDate)) {
							activity.tvCheckDate.setText(expenseDate);
						}
						// 费用列表
						JSONArray expensesJa = JsonUtils.getArray(resultJo,
								"costList");
						// Each costList entry becomes one ExpenseGroup, and its subCostList
						// entries become that group's child items.
						if (expensesJa != null && expensesJa.length() > 0) {
							for (int i = 0; i < expensesJa.length(); i++) {
								JSONObject expenseJo = JsonUtils.getObjectAt(
										expensesJa, i);
								if (expenseJo != null) {
									// A group is added even when its subCostList is missing or
									// empty; it then gets an empty child list, so expenseItems
									// stays index-aligned with expenseGroups.
									ExpenseGroup group = new ExpenseGroup();
									String name = JsonUtils.getString(expenseJo,
											"category");
									String prices = JsonUtils.getString(expenseJo,
											"categoryCost");
									group.setCategory(name);
									group.setCategoryCost(prices);
									activity.expenseGroups.add(group);
									JSONArray itemsJa = JsonUtils.getArray(
											expenseJo, "subCostList");
									if (itemsJa != null
											&& itemsJa.length() > 0) {
										List<ExpenseItem> list = new ArrayList<ExpenseItem>();
										for (int j = 0; j < itemsJa.length(); j++) {
											JSONObject itemJo = JsonUtils.getObjectAt(
													itemsJa, j);
											// Entries for which getObjectAt returns null are
											// skipped, so the child list can be shorter than
											// subCostList.
											if (itemJo != null) {
												ExpenseItem item = new ExpenseItem();
												String costName = JsonUtils
														.getString(itemJo, "costName");
												String unit = JsonUtils.getString(
														itemJo, "unit");
												String counts = JsonUtils.getString(
														itemJo, "quantity");
												String unitCost = JsonUtils
														.getString(itemJo, "unitPrice");
												String valuationAmount = JsonUtils
														.getString(itemJo,
																"valuationAmount");
												item.setCostName(costName);
												item.setUnit(unit);
												item.setQuantity(counts);
												item.setUnitPrice(unitCost);
												item.setValuationAmount(valuationAmount);
												list.add(item);
											}
										}
										activity.expenseItems
												.add(list);
									} else {
										activity.expenseItems.add(new ArrayList<ExpenseItem>());
									}
								}
							}
						}
					}
				}
				// The adapter is notified before the expansion check so the list reflects the
				// rebuilt data.
				activity.listAdapter.notifyDataSetChanged();
				// The money header shows only when group 0 has at least one item. For example,
				// groups A with 0 items and B with 3 items still hide it, because only index 0 is
				// checked.
				if (activity.expenseGroups != null
						&& activity.expenseItems != null
						&& activity.expenseGroups.size() > 0
						&& activity.expenseItems.size() > 0
						&& activity.expenseItems.get(0) != null
						&& activity.expenseItems.get(0).size() > 0) {
					activity.lineMoneyTop.setVisibility(View.VISIBLE);
					/**
					 * 默认展开第一个Group
					 */
					if (activity.expandableAdapter.getGroupCount() > 0) {
						activity.listView.expandGroup(0);
					}
				} else {
					activity.lineMoneyTop.setVisibility(View.GONE);
				}
			} else if (JsonUtils.getString(responseJo, "code").equals(
					"501")) {// 验证码失效
				BaseActivity.getCaptcha();
			} else {// 返回别的错误信息
				// A null or empty messageOut shows no dialog.
				String message = JsonUtils.getString(responseJo, "messageOut");
				if (message != null && !message.equals("")) {
					activity.alertMyDialog(message);
				}
			}

		}
		// Runs for every outcome, including a non-1 responseCode or a null parse result.
		activity.loader.dismiss();// 取消等待条
	}
}
