/*
 * Turns the paged arrears-history answer into PaymentArrearsBean rows on the activity's records
 * list and keeps the list view's paging state in step. The activity's currentPage must already
 * name the requested page before this runs, because it decides whether rows are replaced or
 * appended and is compared against the server's totalPages. Code "0" is success, "501" asks
 * BaseActivity for a captcha, and any other code shows the server's messageOut if there is one.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the arrears-history page response for request code 1. Any other code only closes the
 * loading dialog; an unparsable body also ends the list's loading state.
 */
class PaymentArrearsHistoryResponse implements HttpCallbacks.ResponseCallback {
    final PaymentArrearsHistoryActivity activity;

    PaymentArrearsHistoryResponse(PaymentArrearsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // The body is parsed once; a null result skips all row handling but still reaches the
        // paging step below.
        JSONObject response = JsonUtils.parseObject(result);
        if(requestCode == 1 && response != null) {
            if("0".equals(JsonUtils.getString(response, "code"))) {
                // the first page replaces the list, later pages append to it
                if(this.activity.currentPage == 1) {
                    this.activity.records.clear();
                }

                JSONArray bills;
                JSONObject data = JsonUtils.getJsonObject(response, "data");
                if(data != null) {
                    JSONObject pager;
                    if((pager = JsonUtils.getJsonObject(data, "pager")) != null) {
                        this.activity.totalPages = JsonUtils.getInt(pager, "totalPages");
                        // Example: currentPage 2 with totalPages 3 keeps the footer offering more.
                        // currentPage 3, or totalPages 0 on an empty history, marks everything as
                        // shown.
                        if(this.activity.currentPage < this.activity.totalPages) {
                            this.activity.listView.setIsShowAll(false);
                        } else {
                            this.activity.listView.setIsShowAll(true);
                        }
                    }

                    if((bills = JsonUtils.getJsonArray(data, "tbpOverdueBillList")) != null && bills.length() > 0) {
                        for(int i = 0; i < bills.length(); ++i) {
                            JSONObject item;
                            // Array entries that are not objects are skipped rather than failing
                            // the whole page.
                            if((item = JsonUtils.getJsonObjectAt(bills, i)) != null) {
                                PaymentArrearsBean bean;
                                (bean = new PaymentArrearsBean()).setAmountToPay((float)JsonUtils.getDouble(item, "amountToPay"));
                                bean.setBillCost((float)JsonUtils.getDouble(item, "billCost"));
                                bean.setBillDateTime(JsonUtils.getString(item, "billDateTime"));
                                bean.setBillId(JsonUtils.getString(item, "billId"));
                                bean.setBillOrgCode(JsonUtils.getString(item, "billOrgCode"));
                                bean.setBillOrgName(JsonUtils.getString(item, "billOrgName"));
                                bean.setLateFee((float)JsonUtils.getDouble(item, "lateFee"));
                                this.activity.records.add(bean);
                            }
                        }
                    }
                }

                // Runs on every success, even when no bills came back, so a cleared first page is
                // redrawn empty.
                this.activity.adapter.notifyDataSetChanged();
            } else if(JsonUtils.getString(response, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message;
                if((message = JsonUtils.getString(response, "messageOut")) != null && !message.equals("")) {
                    this.activity.alertMyDialog(message);
                }
            }
        }

        // A failed or refused page is stepped back so the next load-more asks for it again, and
        // every answer ends the footer's loading state.
        if(requestCode == 1) {
            // Page 1 is never stepped back, so currentPage stays at least 1.
            if(!"0".equals(JsonUtils.getString(response, "code")) && this.activity.currentPage > 1) {
                this.activity.currentPage--;
            }
            this.activity.listView.loadComplete();
        }
        // The dialog closes for every request code, including codes this handler otherwise
        // ignores.
        this.activity.loadingDialog.dismiss();
    }
}
