/*
 * Fills the package details screen from the details response: it copies the package fields onto
 * the activity, builds a one-line summary from the sex, marriage and pregnancy codes, sets each
 * text view, then loads, sorts and shows the exam item list. Only requestType 1 is handled. Code
 * "501" triggers a captcha refetch, and other failure codes show the server's messageOut. The
 * loading dialog is dismissed for every response, including unparseable ones.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamItem;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体检套餐详情HTTP响应结果处理器
 */
class PackageDetailsResponseHandler implements HttpCallbacks.ResponseCallback {

    /**
     * Every field and view written here belongs to this activity.
     */
    final PhysicalExaminationDetailsActivity activity;

    PackageDetailsResponseHandler(PhysicalExaminationDetailsActivity activity) {
        this.activity = activity;
    }

    // HTTP请求回调
    @Override
    public void onResponse(String response, int requestType) {

        // 返回JSON格式结果
        JSONObject jsonObject = JsonUtils.parse(response);
        // Any other requestType only dismisses the loading dialog.
        if (requestType == 1) {
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // 清空项目列表
                    if (activity.itemList != null && activity.itemList.size() > 0) {
                        activity.itemList.clear();
                    }
                    // Without data, nothing on screen changes and the adapter is not notified.
                    JSONObject data = JsonUtils.getObject(jsonObject, "data");
                    if (data != null) {
                        // 套餐名称
                        activity.packageName = JsonUtils.getString(data, "packageName");
                        // 适用性别
                        activity.sex = JsonUtils.getString(data, "sex");
                        // 孕情
                        activity.pregnant = JsonUtils.getString(data, "pregnant");
                        // 婚姻
                        activity.marriage = JsonUtils.getString(data, "marriage");
                        // 金额
                        activity.price = JsonUtils.getString(data, "price");
                        // 套餐简介
                        activity.introduce = JsonUtils.getString(data, "introduce");
                        // 体检须知
                        activity.notice = JsonUtils.getString(data, "notice");
                        // 特殊注意事项
                        activity.specialNotice = JsonUtils.getString(data, "specialNotice");
                        // 售后服务
                        activity.afterSaleService = JsonUtils.getString(data, "afterSaleService");

                        // Each text is set only when present, so an absent field keeps whatever
                        // the view already shows.
                        if (StringUtils.isNotEmpty(activity.packageName)) {
                            activity.titleView.setText(activity.packageName);
                        }

                        // "1" maps to 男 and any other non-empty value maps to 女.
                        if (StringUtils.isNotEmpty(activity.sex)) {
                            if (activity.sex.equals("1")) {
                                activity.summary.append("男");
                            } else {
                                activity.summary.append("女");
                            }
                        }

                        // Marriage "0" reads 已婚 and anything else reads 未婚; the · separator is
                        // added only when the summary already has text.
                        if (StringUtils.isNotEmpty(activity.marriage)) {
                            if (activity.marriage.equals("0")) {
                                if (StringUtils.isNotEmpty(activity.summary.toString())) {
                                    activity.summary.append("·已婚");
                                } else {
                                    activity.summary.append("已婚");
                                }
                            } else {
                                if (StringUtils.isNotEmpty(activity.summary.toString())) {
                                    activity.summary.append("·未婚");
                                } else {
                                    activity.summary.append("未婚");
                                }
                            }
                        }

                        // Pregnancy follows the same pattern, so sex "1", marriage "0" and
                        // pregnant "1" give 男·已婚·未计划怀孕, while pregnant "0" alone, on an empty
                        // summary, gives 半年内计划怀孕.
                        if (StringUtils.isNotEmpty(activity.pregnant)) {
                            if (activity.pregnant.equals("0")) {
                                if (StringUtils.isNotEmpty(activity.summary.toString())) {
                                    activity.summary.append("·半年内计划怀孕");
                                } else {
                                    activity.summary.append("半年内计划怀孕");
                                }
                            } else {
                                if (StringUtils.isNotEmpty(activity.summary.toString())) {
                                    activity.summary.append("·未计划怀孕");
                                } else {
                                    activity.summary.append("未计划怀孕");
                                }
                            }
                        }

                        activity.summaryView.setText(activity.summary);

                        if (StringUtils.isNotEmpty(activity.price)) {
                            // Html.fromHtml renders the font tag, so the amount appears in its own
                            // colour between the 售价 label and 元.
                            activity.priceView.setText(Html.fromHtml("售价:&nbsp;&nbsp;<font color='#037BFF'>"
                                    + activity.price + "</font>元"));
                        }

                        // Each text section feeds both its short view and its detail view.
                        if (StringUtils.isNotEmpty(activity.introduce)) {
                            activity.introduceView.setText(activity.introduce);
                            activity.introduceDetailView.setText(activity.introduce);
                        }

                        if (StringUtils.isNotEmpty(activity.notice)) {
                            activity.noticeView.setText(activity.notice);
                            activity.noticeDetailView.setText(activity.notice);
                        }

                        if (StringUtils.isNotEmpty(activity.specialNotice)) {
                            activity.specialNoticeView.setText(activity.specialNotice);
                            activity.specialNoticeDetailView.setText(activity.specialNotice);
                        }

                        if (StringUtils.isNotEmpty(activity.afterSaleService)) {
                            activity.afterSaleView.setText(activity.afterSaleService);
                            activity.afterSaleDetailView.setText(activity.afterSaleService);
                        }

                        // 套餐项目列表
                        JSONArray list = JsonUtils.getArray(data, "itemList");
                        // Entries are read in server order and then sorted by ItemNumComparator,
                        // which puts items with a num in ascending numeric order and items without
                        // one last; every non-empty num must parse as an int.
                        if (list != null && list.length() > 0) {
                            int size = list.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject temp = JsonUtils.getObject(list, i);
                                // Only num, code, name and clinical meaning are kept for each
                                // item.
                                ExamItem item = new ExamItem();
                                // 项目序号
                                item.setNum(JsonUtils.getString(temp, "num"));
                                // 项目代码
                                item.setItemCode(JsonUtils.getString(temp, "itemCode"));
                                // 项目名称
                                item.setItemName(JsonUtils.getString(temp, "itemName"));
                                // 临床意义
                                item.setClinical(JsonUtils.getString(temp, "clinical"));
                                // Each entry becomes one item even when some of its fields are
                                // missing.
                                activity.itemList.add(item);
                            }
                        }

                        // 按项目序号排序
                        Collections.sort(activity.itemList, new ItemNumComparator(this));

                        // Notified after the sort so the list shows items in num order.
                        activity.itemAdapter.notifyDataSetChanged();
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    // 重新获取验证码
                    BaseActivity.getCaptcha();
                } else {
                    // 请求出错
                    String messageOut = JsonUtils.getString(jsonObject, "messageOut");
                    // A failure without messageOut shows nothing beyond the dismissed loading
                    // dialog.
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    }
                }
            }
        }

        // 数据加载完成
        activity.loadingHelper.dismiss();
    }
}
