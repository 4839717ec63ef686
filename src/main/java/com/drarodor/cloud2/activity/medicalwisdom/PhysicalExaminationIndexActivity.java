/*
 * Browses examination packages under a two-part drop-down menu: one part picks a package type, the
 * other sets the sex, marriage, conceive and price filters. onCreate sends the dictionary request
 * (100108, code GLPT) and the type request (102402). Package pages come from requestPackages
 * (102401), which carries the chosen child type, the filter codes and the page number. Every
 * request goes through send, which shows the shared loading dialog and hands the reply to
 * IndexResponseHandler tagged with its request type. After the dictionary loads, applyFilterTerms
 * maps the filter codes to positions and updateFilterViews rebuilds the tabs.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamPackageType;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;
import com.drarodor.cloud2.adapter.PhysicalPackageAdapter;
import com.drarodor.cloud2.adapter.SelectableTextAdapter;
import com.drarodor.cloud2.common.DensityUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.DropDownMenu;
import com.drarodor.cloud2.view.PaginationListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检套餐列表：下拉菜单按套餐类型和性别、婚姻、备孕、价格筛选，分页加载，可搜索
 */
public class PhysicalExaminationIndexActivity extends BaseActivity implements PaginationListView.OnLoadListener {

    /**
     * Request types are returned with each reply so IndexResponseHandler can route it.
     */
    private static final int REQUEST_PACKAGES = 1;
    private static final int REQUEST_TYPES = 2;
    private static final int REQUEST_TERMS = 3;

    /** 婚姻状况字典项（GLPT MARRIAGE_TYPE），下单页和订单详情页共用 */
    static final List<LocationInfo> marriageTerms = new ArrayList<LocationInfo>();
    /**
     * These names are the same list object as marriageTerms, not copies, so a change made through
     * any of them shows through all. Being static, the contents outlive this activity and are seen
     * by every instance.
     */
    static final List<LocationInfo> marriageList = marriageTerms, marriageTypes = marriageTerms, tab2Items = marriageTerms;
    /** 备孕状况字典项（GLPT CONCEIVE_TYPE） */
    static final List<LocationInfo> conceiveTerms = new ArrayList<LocationInfo>();
    /**
     * These are likewise aliases of the one static conceiveTerms list.
     */
    static final List<LocationInfo> pregnantList = conceiveTerms, conceiveTypes = conceiveTerms, tab3Items = conceiveTerms;
    /** 本地个人档案；为空时订单详情页先查询字典和档案 */
    static final List<LocationInfo> psnList = new ArrayList<LocationInfo>();

    // 套餐列表
    final List<PhysicalPackageBean> packages = new ArrayList<PhysicalPackageBean>();
    PhysicalPackageAdapter packageAdapter;
    PaginationListView packageListView;
    TextView noDataView;
    /**
     * totalPages starts at 1 and is not changed in this class, so onLoad asks for no second page
     * until something else raises it.
     */
    int currentPage = 1;
    int totalPages = 1;

    // 套餐类型
    final List<ExamPackageType> parentTypes = new ArrayList<ExamPackageType>();
    final List<List<ExamPackageType>> childLists = new ArrayList<List<ExamPackageType>>();
    /**
     * The list is final and bound to childAdapter, so the child ListView always shows this one
     * instance.
     */
    final List<ExamPackageType> childItems = new ArrayList<ExamPackageType>();
    SelectableTextAdapter parentAdapter, childAdapter;
    /**
     * Sent as childCode with every package request; it starts empty.
     */
    String selectedChildType = "";
    DropDownMenu filterPopup;

    // 筛选条件：*Index 为已确认的项，pending* 为筛选框中高亮的项，*Value 为请求用的编码
    final List<LocationInfo> sexTerms = new ArrayList<LocationInfo>(), tab1Items = sexTerms;
    /**
     * sexTerms and tab1Items are the same instance, as are priceTerms and tab4Items. Unlike the
     * marriage and conceive lists, they belong to this activity, not to the class.
     */
    final List<LocationInfo> priceTerms = new ArrayList<LocationInfo>(), tab4Items = priceTerms;
    /**
     * indexOf calls equals on these codes, so they must never be null.
     */
    String sexValue = "", marriageValue = "", conceiveValue = "", priceValue = "";
    int sexIndex, marriageIndex, conceiveIndex, priceIndex;
    /**
     * Like the confirmed indexes, the pending ones start at 0, the first item of each group.
     */
    int pendingSex, pendingMarriage, pendingConceive, pendingPrice;
    ViewGroup tab1Layout, tab2Layout, conceiveTabs, priceTabs;
    TextView tab1TitleView, tab2TitleView, conceiveLabel, priceLabel;

    final LoadingHelper loadingHelper = new LoadingHelper();
    private final HttpCallbacks.ResponseCallback responseHandler = new IndexResponseHandler(this);
    private final LoadingHelper.ProgressCallback confirmListener = new IndexConfirmListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination_index);
        setTitle("体检套餐");
        findViewById(R.id.btn_search).setOnClickListener(new OpenSearchClickListener(this));

        noDataView = (TextView) findViewById(R.id.tv_nodata);
        packageListView = (PaginationListView) findViewById(R.id.lv_physical_package);
        packageAdapter = new PhysicalPackageAdapter(this, packages);
        packageListView.setAdapter(packageAdapter);
        packageListView.setOnLoadListener(this);
        packageListView.setOnItemClickListener(new PackageItemClickListener(this));

        parentAdapter = new SelectableTextAdapter(this, parentTypes);
        childAdapter = new SelectableTextAdapter(this, childItems);
        ListView parentList = (ListView) findViewById(R.id.lv_parent_type);
        ListView childList = (ListView) findViewById(R.id.lv_child_type);
        parentList.setAdapter(parentAdapter);
        parentList.setOnItemClickListener(new ParentTypeItemClickListener(this));
        childList.setAdapter(childAdapter);
        childList.setOnItemClickListener(new ChildTypeItemClickListener(this));

        tab1Layout = (ViewGroup) findViewById(R.id.ll_sex_tabs);
        tab2Layout = (ViewGroup) findViewById(R.id.ll_marriage_tabs);
        conceiveTabs = (ViewGroup) findViewById(R.id.ll_conceive_tabs);
        priceTabs = (ViewGroup) findViewById(R.id.ll_price_tabs);
        tab1TitleView = (TextView) findViewById(R.id.tv_sex);
        tab2TitleView = (TextView) findViewById(R.id.tv_marriage);
        conceiveLabel = (TextView) findViewById(R.id.tv_conceive);
        priceLabel = (TextView) findViewById(R.id.tv_price_range);
        findViewById(R.id.btn_filter_close).setOnClickListener(new FilterOpenClickListener(this));
        findViewById(R.id.btn_filter_confirm).setOnClickListener(new FilterConfirmClickListener(this));

        // 下拉菜单：0 套餐类型，1 筛选条件；套餐列表在菜单下面
        List<View> tabs = Arrays.asList(findViewById(R.id.tv_tab_type), findViewById(R.id.tv_tab_filter));
        List<View> menus = Arrays.asList(findViewById(R.id.ll_menu_type), findViewById(R.id.ll_menu_filter));
        View content = findViewById(R.id.fl_content);
        ((ViewGroup) findViewById(R.id.ll_menu_holder)).removeAllViews();
        // The menu views were removed from ll_menu_holder just before this, since an Android View
        // can have only one parent and DropDownMenu is given them next.
        filterPopup = (DropDownMenu) findViewById(R.id.dropdown_menu);
        filterPopup.setDropDownMenu(tabs, menus, content);
        filterPopup.setOnMenuSelectListener(new PhysicalIndexMenuListener(this));

        JSONObject terms = new JSONObject();
        JSONObject types = new JSONObject();
        try {
            terms.put("code", "GLPT");
            types.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (JSONException e) {
        }
        // Both requests go out together and can answer in either order; no package page is
        // requested here.
        send("100108", terms, REQUEST_TERMS);
        send("102402", types, REQUEST_TYPES);
    }

    /**
     * 从第一页重新查询套餐
     */
    final void reloadPackages() {
        // Resetting to 1 makes the next request ask for the first page instead of continuing from
        // the last page loaded.
        currentPage = 1;
        requestPackages();
    }

    @Override
    public void onLoad() {
        // Offline, finishLoad is still called so the list's loading state ends.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            packageListView.finishLoad();
            return;
        }
        // With currentPage 2 and totalPages 3, page 3 is requested; at 3 of 3 the list just
        // finishes loading.
        if (currentPage < totalPages) {
            currentPage++;
            requestPackages();
        } else {
            packageListView.finishLoad();
        }
    }

    private void requestPackages() {
        JSONObject object = new JSONObject();
        try {
            object.put("hosId", AppPrefs.getString("hosId", ""));
            object.put("childCode", selectedChildType);
            object.put("sex", sexValue);
            object.put("marriage", marriageValue);
            object.put("pregnant", conceiveValue);
            object.put("priceRange", priceValue);
            object.put("currentPage", currentPage);
            object.put("pageSize", 15);
        } catch (JSONException e) {
        }
        send("102401", object, REQUEST_PACKAGES);
    }

    private void send(String code, JSONObject object, int requestType) {
        // When called from onLoad, this check repeats the one already made there. Offline, no
        // dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        loadingHelper.show(this, "获取数据中...", confirmListener);
        httpClient.request(code, object.toString(), AppPrefs.getString("token", ""), responseHandler, requestType);
    }

    /**
     * 字典加载后，已确认的筛选编码对应到各组中的位置（找不到时为第一项）
     */
    final void applyFilterTerms() {
        // Chained assignment sets the confirmed and pending positions to the same value, which
        // drops any position that was only highlighted in the filter box.
        sexIndex = pendingSex = indexOf(sexTerms, sexValue);
        marriageIndex = pendingMarriage = indexOf(marriageTerms, marriageValue);
        conceiveIndex = pendingConceive = indexOf(conceiveTerms, conceiveValue);
        priceIndex = pendingPrice = indexOf(priceTerms, priceValue);
    }

    /**
     * This is a linear search on getName(). With names A, B and C, code B gives 1. An unknown code
     * or an empty list gives 0, the same result as a match on the first item.
     */
    private static int indexOf(List<LocationInfo> terms, String code) {
        for (int i = 0; i < terms.size(); i++) {
            if (code.equals(terms.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 按字典重建四组筛选标签，高亮已确认的一项
     */
    final void updateFilterViews() {
        fillTabs(tab1Layout, sexTerms, sexIndex, tab1TitleView, new PhysicalIndexTopTabClickListener(this));
        fillTabs(tab2Layout, marriageTerms, marriageIndex, tab2TitleView, new PhysicalIndexSecondTabClickListener(this));
        fillTabs(conceiveTabs, conceiveTerms, conceiveIndex, conceiveLabel, new ConceiveTabClickListener(this));
        fillTabs(priceTabs, priceTerms, priceIndex, priceLabel, new PriceTabClickListener(this));
    }

    /**
     * Rebuilds a group from scratch: the old tabs are removed, then one TextView is added per
     * term, with 8 dp padding converted to pixels. The tab text comes from getPhone(), while
     * indexOf matches on getName().
     */
    private void fillTabs(ViewGroup tabs, List<LocationInfo> terms, int selected, TextView label, View.OnClickListener listener) {
        tabs.removeAllViews();
        int padding = DensityUtils.dip2px(this, 8);
        for (int i = 0; i < terms.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(terms.get(i).getPhone());
            tab.setPadding(padding, padding, padding, padding);
            tab.setBackgroundResource(R.drawable.btn_report_bg);
            // Selection is shown both by the selected state and by white text; the other tabs use
            // black_two_font.
            tab.setSelected(i == selected);
            tab.setTextColor(getResources().getColor(i == selected ? R.color.white : R.color.black_two_font));
            tab.setOnClickListener(listener);
            tabs.addView(tab);
        }
        // This guards the empty list, where indexOf returned 0 and get(0) would throw; in that
        // case the label keeps its old text.
        if (selected < terms.size()) {
            label.setText(terms.get(selected).getPhone());
        }
    }
}
