/*
 * Handles PaymentArrearsActivity's replies. Request 1 rebuilds activity.records from
 * data.tbpOverdueBillList as PaymentArrearsBean entries and switches between listView and
 * emptyView. Request 2 shows a toast when the payment request succeeds. On both, "501" calls
 * BaseActivity.getCaptcha and other codes show a non-empty messageOut. Replies that fail to parse
 * change nothing, and loadingHelper is dismissed after every reply.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PaymentArrearsResponseCallback implements HttpCallbacks.ResponseCallback {
    final PaymentArrearsActivity activity;

    PaymentArrearsResponseCallback(PaymentArrearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jsonobject = JsonUtils.parseObject(response);
        if (requestCode == 1)
        {
            if (jsonobject != null) {
                if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
                    // Records are cleared before data is checked, so a success reply with no data
                    // or an empty list leaves records empty and shows emptyView.
                    activity.records.clear();

                    JSONObject data = JsonUtils.getObject(jsonobject, "data");

                    if (data != null) {
                        JSONArray array = JsonUtils.getArray(data, "tbpOverdueBillList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = JsonUtils.getObject(array, i);
                                // Null entries are skipped, so records can end up with fewer beans
                                // than the array has elements.
                                if (object == null) {
                                    continue;
                                }
                                PaymentArrearsBean bean = new PaymentArrearsBean();
                                // Amounts are read as double and narrowed to float, which keeps
                                // about seven significant digits. For example, 12345678.9 is
                                // stored as 12345679.0.
                                bean.setAmountToPay((float) JsonUtils.getDouble(object, "amountToPay"));
                                bean.setBillCost((float) JsonUtils.getDouble(object, "billCost"));
                                bean.setBillDateTime(JsonUtils.getString(object, "billDateTime"));
                                bean.setBillId(JsonUtils.getString(object, "billId"));
                                bean.setBillOrgCode(JsonUtils.getString(object, "billOrgCode"));
                                bean.setBillOrgName(JsonUtils.getString(object, "billOrgName"));
                                bean.setLateFee((float) JsonUtils.getDouble(object, "lateFee"));

                                activity.records.add(bean);
                            }
                        }
                    }

                    // The views are switched after the adapter is notified, based on the size of
                    // the rebuilt records.
                    activity.adapter.notifyDataSetChanged();

                    if (activity.records == null || activity.records.size() <= 0) {
                        activity.emptyView.setVisibility(android.view.View.VISIBLE);
                        activity.listView.setVisibility(android.view.View.GONE);
                    }
                    else {
                        activity.emptyView.setVisibility(android.view.View.GONE);
                        activity.listView.setVisibility(android.view.View.VISIBLE);
                    }

                }
                else if (JsonUtils.getString(jsonobject, "code").equals("501")){
                    BaseActivity.getCaptcha();
                }
                else {
                    String s = JsonUtils.getString(jsonobject, "messageOut");
                    if (s != null && !s.equals("")) {
                        activity.alertMyDialog(s);
                    }
                }
            }
        }
        else if (requestCode == 2 && jsonobject != null) // 欠费缴纳
        {
            // A successful payment only shows a toast; the list is not reloaded afterwards.
            if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
                activity.showToast("支付请求成功");
            }
            else if (JsonUtils.getString(jsonobject, "code").equals("501")){
                BaseActivity.getCaptcha();
            }
            else {
                String s = JsonUtils.getString(jsonobject, "messageOut");
                if (s != null && !s.equals("")) {
                    activity.alertMyDialog(s);
                }
            }
        }
        // This sits outside both branches, so the helper closes even for an unknown request code.
        activity.loadingHelper.dismiss();
    }
}
