/*
 * Builds the two-level expense list for PaymentArrearsDetailActivity. Each billTypeList entry
 * becomes an ExpenseGroupBean in activity.groups, and its billList becomes a list of
 * ExpenseItemBean in activity.children at the same index. After the adapter is notified, the first
 * group is expanded when it has at least one item. Code "501" calls BaseActivity.getCaptcha, other
 * codes show a non-empty messageOut, and loadingDialog is dismissed after every reply.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExpenseGroupBean;
import com.drarodor.cloud2.activity.bean.ExpenseItemBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PaymentArrearsDetailResponseCallback implements HttpCallbacks.ResponseCallback {
    final PaymentArrearsDetailActivity activity;

    PaymentArrearsDetailResponseCallback(PaymentArrearsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jsonobject = JsonUtils.parseObject(response);
        if (requestCode == 1 && jsonobject != null)
        {
            if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
                JSONObject object = JsonUtils.getObject(jsonobject, "data");

                // groups and children are cleared together because children.get(k) holds the items
                // of groups.get(k). The two lists must stay the same length.
                activity.groups.clear();
                activity.children.clear();

                String totalAmountToPay = JsonUtils.getString(object, "totalAmountToPay");
                // totalCostView shows the overall total read from data. Each group carries its own
                // totalAmountToPay separately.
                activity.totalCostView.setText(totalAmountToPay);

                if (object != null) {
                    JSONArray array = JsonUtils.getArray(object, "billTypeList");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject billType = JsonUtils.getObject(array, i);
                            // A null entry is skipped before anything is added, so no group is
                            // ever left without a child list.
                            if (billType == null) {
                                continue;
                            }
                            ExpenseGroupBean expenseGroupBean = new ExpenseGroupBean();
                            expenseGroupBean.setTypeCode(JsonUtils.getString(billType, "typeCode"));
                            expenseGroupBean.setTypeName(JsonUtils.getString(billType, "typeName"));
                            expenseGroupBean.setTotalAmountToPay(JsonUtils.getString(billType, "totalAmountToPay"));

                            activity.groups.add(expenseGroupBean);

                            // Every group adds a child list, empty when billList is empty or missing.
                            JSONArray billList = JsonUtils.getArray(billType, "billList");
                            List<ExpenseItemBean> item = new ArrayList<ExpenseItemBean>();
                            if (billList != null && billList.length() > 0) {
                                for (int j = 0; j < billList.length(); j++) {
                                    JSONObject billItem = JsonUtils.getObject(billList, j);
                                    if (billItem == null) {
                                        continue;
                                    }
                                    ExpenseItemBean bean = new ExpenseItemBean();
                                    // Each item field is copied as a string; none of them is
                                    // parsed as a number.
                                    bean.setAmount(JsonUtils.getString(billItem, "billItemAmount"));
                                    bean.setCost(JsonUtils.getString(billItem, "billItemCost"));
                                    bean.setName(JsonUtils.getString(billItem, "billItemName"));
                                    bean.setUnit(JsonUtils.getString(billItem, "billItemUnit"));
                                    bean.setUnitPrice(JsonUtils.getString(billItem, "billItemUnitPrice"));
                                    bean.setSeriesNo(JsonUtils.getString(billItem, "seriesNo")); // 流水号

                                    item.add(bean);
                                }
                            }

                            activity.children.add(item); // 每一个group的子列表

                        }
                    }
                }

                // The adapter is notified before expandGroup, so the list view already sees the
                // new groups when one is expanded.
                activity.adapter.notifyDataSetChanged();

                // 默认展开第一组
                if (activity.groups != null && activity.children != null && activity.groups.size() > 0
                        && activity.children.size() > 0) {
                    // Only group 0 is checked. For example, with two types where the first has no
                    // bills and the second has three, children is [[], three items] and no group
                    // is expanded.
                    if (activity.children.get(0) != null && ((List) activity.children.get(0)).size() > 0) {
                        // wrapperAdapter must also report at least one group, so expandGroup(0) is
                        // never called on an empty adapter.
                        if (activity.wrapperAdapter.getGroupCount() > 0) {
                            activity.expenseListView.expandGroup(0);
                        }
                    }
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
        // This runs for every reply, including other request codes and responses that fail to
        // parse.
        activity.loadingDialog.dismiss();
    }
}
