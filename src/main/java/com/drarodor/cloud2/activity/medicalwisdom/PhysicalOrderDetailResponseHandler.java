/*
 * Handles every HTTP reply for PhysicalOrderDetailActivity, branching on the request type passed
 * in as status. A detail reply fills the order views and updates the order state, then shows the
 * cached notice or requests it. An order-action reply re-queries the detail, a notice reply caches
 * and shows its HTML, and a term-list reply rebuilds the shared marriage and pregnancy code lists
 * before querying the detail. An other-type reply checks the refund deadline. The code lists are
 * static fields on PhysicalExaminationIndexActivity, and codes are shown as text only after a
 * term-list reply has filled them.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;
import android.webkit.WebSettings;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class PhysicalOrderDetailResponseHandler implements HttpCallbacks.ResponseCallback {

	final PhysicalOrderDetailActivity activity;

	PhysicalOrderDetailResponseHandler(PhysicalOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int status) {
		JSONObject json = JsonUtils.parse(response);
		// The loading dialog is dismissed before any branching, so every reply closes it, whatever
		// its type.
		activity.loadingDialog.dismiss();
		if (status == PhysicalOrderDetailActivity.TYPE_QUERY_DETAIL) {
			// Only code "0" counts as success in this branch; any other code, including 501, goes
			// to the alert branch.
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				JSONObject dataObj = JsonUtils.getJsonObject(json, "data");
				if (dataObj != null) {
					JSONObject orderObj = JsonUtils.getJsonObject(dataObj, "order");
					String orderId = JsonUtils.getString(orderObj, "packageCode");
					String packageName = JsonUtils.getString(orderObj, "packageName");
					String price = JsonUtils.getString(orderObj, "allprice");
					// orderTime, checkupDate, orderState and currentTime are stored on the
					// activity rather than only displayed, so activity methods can read them after
					// this handler returns.
					activity.orderTime = JsonUtils.getString(orderObj, "createTime");
					String typeStr = JsonUtils.getString(orderObj, "ampm");
					String type = TimeUtils.formatAmPm(typeStr);
					String time = JsonUtils.getString(orderObj, "resDate");
					activity.checkupDate = time;
					activity.orderState = JsonUtils.getString(orderObj, "orderStatus");
					String name = JsonUtils.getString(orderObj, "patName");
					String sex = JsonUtils.getString(orderObj, "sex");
					String idCard = JsonUtils.getString(orderObj, "cardId");
					String phone = JsonUtils.getString(orderObj, "phone");
					String marriageStatus = JsonUtils.getString(orderObj, "marriage");
					String pregnancyStatus = JsonUtils.getString(orderObj, "pregnant");
					activity.currentTime = JsonUtils.getString(orderObj, "serverTime");

					String sexStr;
					// Sex code "1" maps to male. Any other value, and an empty one, maps to
					// female; for example, "2" gives female.
					if (StringUtils.isNotEmpty(sex)) {
						sexStr = "1".equals(sex) ? "男" : "女";
					} else {
						sexStr = "女";
					}

					// 婚姻状况
					String marriageStr = marriageStatus;
					// Linear search of the shared marriageTypes list. If no code matches, or the
					// list is empty, the server's raw code is shown unchanged.
					if (StringUtils.isNotEmpty(marriageStatus)) {
						for (LocationInfo info : PhysicalExaminationIndexActivity.marriageTypes) {
							if (info.getCode().equals(marriageStatus)) {
								marriageStr = info.getMeaning();
								break;
							}
						}
					}

					// 孕检情况
					String pregnancyStr = pregnancyStatus;
					// Same lookup against conceiveTypes, with the raw code kept when nothing
					// matches.
					if (StringUtils.isNotEmpty(pregnancyStatus)) {
						for (LocationInfo info : PhysicalExaminationIndexActivity.conceiveTypes) {
							if (info.getCode().equals(pregnancyStatus)) {
								pregnancyStr = info.getMeaning();
								break;
							}
						}
					}

					// 设置数据
					activity.packageNameView.setText(packageName);
					// The price is wrapped in a coloured font tag and followed by the currency
					// unit, and Html.fromHtml turns this into styled text.
					activity.feeView.setText(Html.fromHtml("<font color='#037BFF'>" + price + "</font>元"));
					activity.marriageView.setText(marriageStr);
					activity.pregnantView.setText(pregnancyStr);
					activity.sexView.setText(sexStr);
					activity.idcardView.setText(idCard);
					activity.nameView.setText(name);
					activity.phoneView.setText(phone);
					// The reservation date is reformatted by DateUtils, then the label from
					// formatAmPm is appended after two spaces.
					time = DateUtils.formatDate(time);
					activity.timeView.setText(time + "  " + type);
					// Runs after every view is filled and after orderState and the times have been
					// stored above.
					activity.updateOrderState();
				}
			} else {
				// On a failed detail query, the server's messageOut is shown if present; otherwise
				// a generic retry message appears.
				String msg = JsonUtils.getString(json, "messageOut");
				if (StringUtils.isNotEmpty(msg)) {
					activity.alertMyDialog(msg);
				} else {
					activity.alertMyDialog("网络不稳定，请稍后重试！");
				}
			}
			// 优先使用缓存的须知内容，没有时再请求
			String notice = AppPrefs.getString("PHYSICAL_NOTICE", "");
			// This runs after every detail reply, successful or not. A notice cached under
			// PHYSICAL_NOTICE is shown without a request; only an empty cache triggers
			// requestPsnInfo.
			if (StringUtils.isNotEmpty(notice)) {
				activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				activity.noticeWebView.loadDataWithBaseURL(null, notice, "text/html", "utf-8", null);
			} else {
				activity.requestPsnInfo();
			}
		} else if (status == PhysicalOrderDetailActivity.TYPE_ORDER_ACTION) {
			// Read before the code check because both the success and failure paths may display
			// it.
			String msg = JsonUtils.getString(json, "messageOut");
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				if (StringUtils.isNotEmpty(msg)) {
					activity.alertMyDialog(msg);
				}
				// showLoading is set to false before this detail re-query, whereas the term-list
				// branch sets it to true before the same call.
				activity.showLoading = false;
				activity.queryOrderStatus(PhysicalOrderDetailActivity.TYPE_QUERY_DETAIL);
			} else if(JsonUtils.getString(json, "code").equals("501")){
				BaseActivity.getCaptcha();
			}else {
				if (StringUtils.isNotEmpty(msg)) {
					activity.alertMyDialog(msg);
				} else {
					activity.alertMyDialog("网络不稳定，请稍后重试！");
				}
				// After a failed action, a disabled deny button gets its cancel label back and is
				// re-enabled, so the user can try again.
				if (!activity.denyButton.isEnabled()) {
					activity.denyButton.setText("取消预约");
					activity.denyButton.setEnabled(true);
				}
			}
		} else if(status == PhysicalOrderDetailActivity.TYPE_PSN_INFO){
			if (json != null) {
				// The content is cached under PHYSICAL_NOTICE only when it is non-empty. An empty
				// content therefore leaves the cache empty, and the next detail reply requests the
				// notice again.
				if ("0".equals(JsonUtils.getString(json, "code"))) {
					JSONObject dataObj = JsonUtils.getJsonObject(json, "data");
					if(dataObj != null) {
						String noticeStr = JsonUtils.getString(dataObj, "content");
						activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						if(StringUtils.isNotEmpty(noticeStr)) {
							AppPrefs.putString("PHYSICAL_NOTICE", noticeStr);
							activity.noticeWebView.loadDataWithBaseURL(null, noticeStr, "text/html", "utf-8", null);
						}
					}
				} else if(JsonUtils.getString(json, "code").equals("501")) {
					BaseActivity.getCaptcha();
				} else {
					String msg = JsonUtils.getString(json,"messageOut");
					if(StringUtils.isNotEmpty(msg)) {
						activity.alertMyDialog(msg);
					}
				}
			}
		}
		// A separate if chain handles the term-list and other reply types.
		if (status == PhysicalOrderDetailActivity.TYPE_GLPT_QUERY) {
			if (json != null) {
				if ("0".equals(JsonUtils.getString(json, "code"))) {
					JSONArray dataStr = JsonUtils.getJsonArray(json, "data");
					if (dataStr != null) {
						if (dataStr.length() > 0) {
							for (int i = 0; i < dataStr.length(); i++) {
								JSONObject termObj = JsonUtils.getArrayItem(dataStr, i);
								if (termObj != null) {
									String meaningCode = JsonUtils.getString(termObj, "code");
									if (meaningCode.equals("MARRIAGE_TYPE")) {
										// The old marriage entries are cleared only when a
										// MARRIAGE_TYPE group arrives, so a reply without that
										// group keeps the previous list.
										if (PhysicalExaminationIndexActivity.marriageTypes != null
												&& PhysicalExaminationIndexActivity.marriageTypes.size() > 0)
											PhysicalExaminationIndexActivity.marriageTypes.clear();
										JSONArray termArray = JsonUtils.getJsonArray(termObj,
												"terms");
										if (termArray != null) {
											if (termArray.length() > 0) {
												int count = termArray.length();
												// Each term becomes a LocationInfo with its meaning
												// and code, appended in server order; these are the
												// entries the detail branch searches for the
												// marriage text.
												for (int j = 0; j < count; j++) {
													JSONObject itemObj = JsonUtils.getArrayItem(
															termArray, j);
													LocationInfo infoBean = new LocationInfo();
													String meaning = JsonUtils.getString(itemObj,
															"meaning");
													String value = JsonUtils.getString(itemObj,
															"code");
													infoBean.setMeaning(meaning);
													infoBean.setCode(value);
													PhysicalExaminationIndexActivity.marriageTypes.add(infoBean);
												}
											}
										}
									} else if (meaningCode
											.equals("CONCEIVE_TYPE")) {
										// Same rebuild for the CONCEIVE_TYPE group, which feeds
										// the pregnancy lookup in the detail branch.
										if (PhysicalExaminationIndexActivity.conceiveTypes != null
												&& PhysicalExaminationIndexActivity.conceiveTypes.size() > 0)
											PhysicalExaminationIndexActivity.conceiveTypes.clear();
										JSONArray termArray = JsonUtils.getJsonArray(termObj,
												"terms");
										if (termArray != null) {
											if (termArray.length() > 0) {
												int count = termArray.length();
												for (int j = 0; j < count; j++) {
													JSONObject itemObj = JsonUtils.getArrayItem(
															termArray, j);
													LocationInfo infoBean = new LocationInfo();
													String meaning = JsonUtils.getString(itemObj,
															"meaning");
													String value = JsonUtils.getString(itemObj,
															"code");
													infoBean.setMeaning(meaning);
													infoBean.setCode(value);
													PhysicalExaminationIndexActivity.conceiveTypes.add(infoBean);
												}
											}
										}
									}
								}
							}
						}
					}
				} else if(JsonUtils.getString(json, "code").equals("501")){
					BaseActivity.getCaptcha();
				}
			}
			// The detail query is sent after every term-list reply, whatever its code, and after
			// the lists have been refilled, so the detail reply can map codes to text.
			activity.showLoading = true;
			activity.queryOrderStatus(PhysicalOrderDetailActivity.TYPE_QUERY_DETAIL);
		} else if(status == PhysicalOrderDetailActivity.TYPE_OTHER) {
			// Only code "0" with a data object goes on; any other reply of this type does nothing.
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				JSONObject dataObj = JsonUtils.getJsonObject(json, "data");
				if (dataObj != null) {
					JSONObject orderObj = JsonUtils.getJsonObject(dataObj, "order");
					String time = JsonUtils.getString(orderObj, "resDate");
					String serverTime = JsonUtils.getString(orderObj, "serverTime");
					// The refund confirmation opens only when isBeforeDeadline returns true for
					// the reservation date and server time. Otherwise the alert tells the user to
					// refund at the hospital window.
					boolean expired = activity.isBeforeDeadline(time, serverTime);
					if (expired) {
						// The confirm dialog's two buttons are wired to the activity's
						// firstClickListener and thirdClickListener.
						DialogUtils.showConfirmDialog(activity, "提示 ", "您是否确定申请退费！", "否", "是", activity.firstClickListener,
								activity.thirdClickListener);
					}else {
						DialogUtils.showAlertDialog(activity, "提示", "手机退费时间已过，如需退费，请您至院内窗口退费！", "我知道了");
					}
				}
			}
		}
	}

}
