/*
 * Processes the three kinds of responses behind the examination index screen and writes the
 * results straight into the activity's lists, paging counters, adapters and views. requestType 1
 * carries a page of packages, which either replaces the list or is appended to it depending on
 * currentPage. requestType 2 carries the parent and child package type tree for the filter popup
 * and always ends by reloading packages. requestType 3 carries the filter term groups and always
 * ends by rebuilding the filter views. A code of "0" means success and "501" triggers a captcha
 * refetch; whatever the request type or outcome, the loading dialog is dismissed last.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamPackageType;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体检频道首页HTTP响应结果处理器
 */
class IndexResponseHandler implements HttpCallbacks.ResponseCallback {

    /**
     * The activity owns every list, adapter and counter touched here; the handler keeps no state
     * of its own.
     */
    final PhysicalExaminationIndexActivity activity;

    IndexResponseHandler(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    // HTTP请求回调
    @Override
    public void onResponse(String response, int requestType) {

        // 返回JSON格式结果
        JSONObject jsonObject = JsonUtils.parse(response);
        // Any requestType other than 1, 2 or 3 changes nothing but still dismisses the loading
        // dialog.
        if (requestType == 1) {
            // An unparseable response leaves the package list untouched but still reaches the
            // empty-state toggle below.
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // Page 1 means a fresh query, for example after a filter change, so old
                    // results are replaced; later pages are appended to them.
                    if (activity.currentPage == 1) {
                        // 清空体检套餐列表
                        activity.packages.clear();
                    }

                    // Without data, page 1 still ends up empty after the clear above, and the
                    // empty-state check then shows that.
                    JSONObject data = JsonUtils.getObject(jsonObject, "data");

                    if (data != null) {
                        // With no pager, the previous totalPages and footer state stay as they
                        // were.
                        JSONObject pager = JsonUtils.getObject(data, "pager");
                        if (pager != null) {
                            // 总页数
                            activity.totalPages = JsonUtils.getInt(pager, "totalPages");
                            // Example: page 2 of 3 keeps the load-more footer active, while page 3
                            // of 3 marks everything as shown; a first page with zero total pages
                            // also counts as all shown, since 1 < 0 is false.
                            if (activity.currentPage < activity.totalPages) {
                                // 还有更多数据
                                activity.packageListView.setIsShowAll(false);
                            } else {
                                // 没有更多数据
                                activity.packageListView.setIsShowAll(true);
                            }
                        }

                        // 体检套餐列表
                        JSONArray list = JsonUtils.getArray(data, "packageList");
                        // Items are appended in server order, and entries that read as null are
                        // skipped.
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i ++) {
                                JSONObject temp = JsonUtils.getObject(list, i);
                                if (temp != null) {
                                    // Only code, name, target group, price and introduction are
                                    // copied; the code is what PackageItemClickListener later
                                    // passes to the details screen.
                                    PhysicalPackageBean item = new PhysicalPackageBean();
                                    item.setPackageCode(JsonUtils.getString(temp, "packageCode"));
                                    item.setPackageName(JsonUtils.getString(temp, "packageName"));
                                    item.setFitPeople(JsonUtils.getString(temp, "fitPeople"));
                                    item.setPrice(JsonUtils.getString(temp, "price"));
                                    item.setIntroduce(JsonUtils.getString(temp, "introduce"));

                                    activity.packages.add(item);
                                }
                            }
                        }
                    }

                    // Runs after both the page-1 clear and the append, so the adapter redraws once
                    // per successful response.
                    activity.packageAdapter.notifyDataSetChanged();

                    // finishLoad is reserved for later pages, matching the failure path below,
                    // which also skips page 1.
                    if (activity.currentPage != 1) {
                        activity.packageListView.finishLoad();
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    // 重新获取验证码
                    BaseActivity.getCaptcha();
                }
                // A failed load-more steps the page back and ends the footer's loading state.
                if (!"0".equals(JsonUtils.getString(jsonObject, "code")) && activity.currentPage != 1) {
                    activity.currentPage--;
                    activity.packageListView.finishLoad();
                }
            }

            // Decided from the final list contents, so it also runs after failures and null
            // responses; for example, a failed first page on an empty list shows the no-data view.
            if (activity.packages != null && activity.packages.size() > 0) {
                activity.noDataView.setVisibility(View.GONE);
                activity.packageListView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.VISIBLE);
                activity.packageListView.setVisibility(View.GONE);
            }
        } else if (requestType == 2) {
            // requestType 2 carries the package type tree for the filter popup.
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // All three lists are cleared together so that parent and child indexes stay
                    // aligned after the rebuild.
                    activity.parentTypes.clear();
                    activity.childLists.clear();
                    activity.childItems.clear();

                    JSONObject data = JsonUtils.getObject(jsonObject, "data");
                    if (data != null) {
                        // 套餐类型
                        JSONArray packageList = JsonUtils.getArray(data, "packageTypeList");
                        if (packageList != null && packageList.length() > 0) {
                            // Each parent entry that reads as an object adds exactly one child
                            // list, empty if it has no childList, so childLists.get(i) always
                            // belongs to parentTypes.get(i), which ParentTypeItemClickListener
                            // relies on.
                            int parentSize = packageList.length();
                            for (int i = 0; i < parentSize; i++) {
                                JSONObject temp = JsonUtils.getObject(packageList, i);
                                if (temp != null) {
                                    // 添加父类套餐筛选项
                                    ExamPackageType type = new ExamPackageType();
                                    type.setCode(JsonUtils.getString(temp, "packageTypeCode"));
                                    type.setName(JsonUtils.getString(temp, "packageTypeName"));

                                    activity.parentTypes.add(type);

                                    // 添加子类套餐筛选项
                                    JSONArray childList = JsonUtils.getArray(temp, "childList");
                                    List<ExamPackageType> childArray = new ArrayList<>();
                                    if (childList != null && childList.length() > 0) {
                                        int childSize = childList.length();
                                        for (int j = 0; j < childSize; j++) {
                                            JSONObject item = JsonUtils.getObject(childList, j);
                                            if (item != null) {
                                                ExamPackageType childType = new ExamPackageType();
                                                childType.setCode(JsonUtils.getString(item, "childCode"));
                                                childType.setName(JsonUtils.getString(item, "childName"));

                                                childArray.add(childType);
                                            }
                                        }
                                    }
                                    // Added even when empty, to keep that index alignment.
                                    activity.childLists.add(childArray);
                                }
                            }
                        }
                    }

                    // The first parent's children are shown initially; with no parents, the
                    // cleared lists are left without an adapter refresh.
                    if (activity.parentTypes != null && activity.parentTypes.size() > 0
                            && activity.childLists != null && activity.childLists.size() > 0) {
                        // addAll copies the first parent's children into childItems, so later
                        // clears of childItems leave childLists intact.
                        activity.childItems.addAll((Collection) activity.childLists.get(0));
                        activity.parentAdapter.notifyDataSetChanged();
                        activity.childAdapter.notifyDataSetChanged();
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    // 重新获取验证码
                    BaseActivity.getCaptcha();
                }
            }

            // 重新请求体检套餐
            activity.reloadPackages();
        } else if (requestType == 3) {
            // requestType 3 carries filter term groups, each identified by its code and holding a
            // terms array.
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

                    // 初始化筛选项
                    JSONArray array = JsonUtils.getArray(jsonObject, "data");
                    if (array != null && array.length() > 0) {
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = JsonUtils.getObject(array, i);
                            if (item != null) {
                                // Groups with an unrecognised code are ignored.
                                String code = JsonUtils.getString(item, "code");
                                if (code.equals("COMBO_SEX_TYPE")) {
                                    // 性别筛选项
                                    JSONArray terms = JsonUtils.getArray(item, "terms");
                                    if (terms != null && terms.length() > 0) {
                                        int termSize = terms.length();
                                        for (int j = 0; j < termSize; j++) {
                                            JSONObject term = JsonUtils.getObject(terms, j);
                                            // A term's meaning goes into phone, the text that the
                                            // tab listeners match against tab labels, and its code
                                            // goes into name, the value FilterConfirmClickListener
                                            // stores as the applied filter.
                                            LocationInfo types = new LocationInfo();
                                            types.setPhone(JsonUtils.getString(term, "meaning"));
                                            types.setName(JsonUtils.getString(term, "code"));
                                            activity.sexTerms.add(types);
                                        }
                                    }
                                } else if (code.equals("MARRIAGE_TYPE")) {
                                    // 婚姻筛选项
                                    if (PhysicalExaminationIndexActivity.marriageTerms != null
                                            && PhysicalExaminationIndexActivity.marriageTerms.size() > 0) {
                                        // marriageTerms and conceiveTerms are static and shared by
                                        // every activity instance, so they are emptied before
                                        // being refilled.
                                        PhysicalExaminationIndexActivity.marriageTerms.clear();
                                    }
                                    JSONArray terms = JsonUtils.getArray(item, "terms");
                                    if (terms != null && terms.length() > 0) {
                                        int termSize = terms.length();
                                        for (int j = 0; j < termSize; j++) {
                                            JSONObject term = JsonUtils.getObject(terms, j);
                                            LocationInfo types = new LocationInfo();
                                            types.setPhone(JsonUtils.getString(term, "meaning"));
                                            types.setName(JsonUtils.getString(term, "code"));
                                            PhysicalExaminationIndexActivity.marriageTerms.add(types);
                                        }
                                    }
                                } else if (code.equals("CONCEIVE_TYPE")) {
                                    // 半年内计划怀孕筛选项
                                    if (PhysicalExaminationIndexActivity.conceiveTerms != null
                                            && PhysicalExaminationIndexActivity.conceiveTerms.size() > 0) {
                                        PhysicalExaminationIndexActivity.conceiveTerms.clear();
                                    }
                                    JSONArray terms = JsonUtils.getArray(item, "terms");
                                    if (terms != null && terms.length() > 0) {
                                        int termSize = terms.length();
                                        for (int j = 0; j < termSize; j++) {
                                            JSONObject term = JsonUtils.getObject(terms, j);
                                            LocationInfo types = new LocationInfo();
                                            types.setPhone(JsonUtils.getString(term, "meaning"));
                                            types.setName(JsonUtils.getString(term, "code"));
                                            PhysicalExaminationIndexActivity.conceiveTerms.add(types);
                                        }
                                    }
                                } else if (code.equals("PRICERANGE_TYPE")) {
                                    // 价格区间筛选项
                                    JSONArray terms = JsonUtils.getArray(item, "terms");
                                    if (terms != null && terms.length() > 0) {
                                        int termSize = terms.length();
                                        for (int j = 0; j < termSize; j++) {
                                            JSONObject term = JsonUtils.getObject(terms, j);
                                            LocationInfo types = new LocationInfo();
                                            types.setPhone(JsonUtils.getString(term, "meaning"));
                                            types.setName(JsonUtils.getString(term, "code"));
                                            activity.priceTerms.add(types);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    // 重新获取验证码
                    BaseActivity.getCaptcha();
                }
            }

            // These two calls run whatever the response outcome, after any term lists have been
            // filled.
            activity.applyFilterTerms();
            activity.updateFilterViews();
        }

        // 数据加载完成
        activity.loadingHelper.dismiss();
    }
}
