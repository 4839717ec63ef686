/*
 * Regional expert list. onCreate starts GPS location and then chains queries through one response
 * handler: the DOC_TITLE dictionary, the HOS_LEVEL dictionary, districts with their hospitals
 * (100513), then doctors (100512). Request ids 3, 2 and 1 tell these apart, and dictCode tells
 * which dictionary reply is in flight. A drop-down menu offers district-then-hospital selection
 * and a tag filter for doctor title and hospital level. Confirming a filter changes hosId,
 * docTitle or hosLevel and calls refreshData. The doctor list pages through currentPage and
 * totalPages, and any coordinates found are sent with each query.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.activity.bean.DistrictBean;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.adapter.DoctorAdapter;
import com.drarodor.cloud2.adapter.DistrictHospitalAdapter;
import com.drarodor.cloud2.adapter.DistrictItemAdapter;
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
 * 专家介绍（区域）：本区域各医院的专家，按区县→医院、医生职称和医院等级筛选，医院带离当前位置的距离
 */
public class ExpertIntroductionActivity extends BaseActivity implements PaginationListView.OnLoadListener {
    /** 定位超时，毫秒 */
    private static final long LOCATION_TIMEOUT = 10000;
    /**
     * Shared with doctorAdapter, so changes to this list show up once the adapter is notified.
     */
    final List<ClinicInfo> doctors = new ArrayList<ClinicInfo>();
    DoctorAdapter doctorAdapter;
    PaginationListView doctorListView;
    View emptyView;
    /**
     * Page bookkeeping for the doctor query. refreshData resets both to 1, and loadNextPage moves
     * forward only while currentPage is below totalPages.
     */
    int currentPage = 1;
    int totalPages = 1;
    /** 由智能分诊进入：医生页显示预约按钮 */
    boolean fromTriage;
    /** 筛选条件：医院、医生职称、医院等级 */
    String hosId = "";
    String docTitle = "";
    String hosLevel = "";
    /** 正在查询的字典：DOC_TITLE 或 HOS_LEVEL */
    String dictCode = "";
    DropDownMenu dropDownMenu;
    final List<DistrictBean> leftItems = new ArrayList<DistrictBean>();
    /** 与 leftItems 一一对应的各区县医院 */
    final List<List<HospitalBean>> hospitalGroups = new ArrayList<List<HospitalBean>>();
    /**
     * Hospitals of the selected district, shown by rightAdapter. Item clicks index into this list.
     */
    final List<HospitalBean> hospitals = new ArrayList<HospitalBean>();
    DistrictItemAdapter leftAdapter;
    DistrictHospitalAdapter rightAdapter;
    private ListView hospitalListView;
    private View allHospitalsHeader;
    /** levelOptions 为医生职称、titleOptions 为医院等级（ExpertListResponseHandler 如此填充），各在第 0 项放“不限” */
    final List<LocationInfo> levelOptions = new ArrayList<LocationInfo>();
    final List<LocationInfo> titleOptions = new ArrayList<LocationInfo>();
    ViewGroup levelFlowLayout;
    ViewGroup titleFlowLayout;
    /** *Selected 为筛选框中高亮的项，leftSelected/rightSelected 为已确认的项 */
    int levelSelected, titleSelected, leftSelected, rightSelected;
    /**
     * Assigned in startLocating before the permission check, so onDestroy can always call
     * removeUpdates on them.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    private GpsStatusListener gpsStatusListener;
    /**
     * True from the request for updates until the first usable fix arrives in updateLocation.
     */
    boolean locating;
    /**
     * Both stay 0 until a fix arrives, and putLocation reads (0, 0) as not located.
     */
    double latitude;
    double longitude;
    final LoadingHelper loadingHelper = new LoadingHelper();
    private final HttpCallbacks.ResponseCallback responseHandler = new ExpertListResponseHandler(this);
    private final LoadingHelper.ProgressCallback cancelCallback = new ExpertCancelCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_introduction);
        setTitle("专家介绍");
        fromTriage = getIntent().getBooleanExtra("isFromIntelligentTriage", false);
        findViewById(R.id.btn_search).setOnClickListener(new ExpertSearchClickListener(this));

        emptyView = findViewById(R.id.tv_nodata);
        doctorListView = (PaginationListView) findViewById(R.id.lv_doctor);
        doctorAdapter = new DoctorAdapter(this, doctors);
        doctorListView.setAdapter(doctorAdapter);
        doctorListView.setOnLoadListener(this);
        doctorListView.setOnItemClickListener(new DoctorItemClickListener(this));

        ListView districtListView = (ListView) findViewById(R.id.lv_district);
        leftAdapter = new DistrictItemAdapter(this, leftItems);
        leftAdapter.setSelectedPosition(0);
        districtListView.setAdapter(leftAdapter);
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
        hospitalListView = (ListView) findViewById(R.id.lv_hospital);
        rightAdapter = new DistrictHospitalAdapter(this, hospitals);
        hospitalListView.setAdapter(rightAdapter);
        hospitalListView.setOnItemClickListener(new ExpertHospitalItemClickListener(this));
        // Built here but not attached. updateHeaderView adds or removes it as the district
        // selection moves to or away from position 0.
        TextView header = new TextView(this);
        int padding = DensityUtils.dip2px(this, 12);
        header.setPadding(padding, padding, padding, padding);
        header.setText("全部医院");
        header.setOnClickListener(new ClearHospitalClickListener(this));
        allHospitalsHeader = header;

        levelFlowLayout = (ViewGroup) findViewById(R.id.ll_doc_title);
        titleFlowLayout = (ViewGroup) findViewById(R.id.ll_hos_level);
        findViewById(R.id.btn_filter_confirm).setOnClickListener(new FilterConfirmClickListener(this));

        // 下拉菜单：0 区县和医院，1 筛选条件；医生列表在菜单下面
        List<View> tabs = Arrays.asList(findViewById(R.id.tv_tab_hospital), findViewById(R.id.tv_tab_filter));
        List<View> menus = Arrays.asList(findViewById(R.id.ll_menu_hospital), findViewById(R.id.ll_menu_filter));
        View content = findViewById(R.id.fl_content);
        ((ViewGroup) findViewById(R.id.ll_menu_holder)).removeAllViews();
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropdown_menu);
        dropDownMenu.setDropDownMenu(tabs, menus, content);
        dropDownMenu.setOnMenuSelectListener(new DropDownMenuCallback(this));

        // 字典查不到时筛选框里也有“不限”
        resetTitleOptions();
        resetLevelOptions();
        startLocating();
        // 依次查询医生职称、医院等级，再查区县医院和医生
        dictCode = "DOC_TITLE";
        loadDictionary();
    }

    private void startLocating() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationUpdateListener(this);
        // Without fine-location permission nothing is requested and locating stays false, so every
        // query goes out without coordinates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locating = true;
        try {
            GpsStatusListener listener = new GpsStatusListener(this);
            locationManager.addGpsStatusListener(listener);
            gpsStatusListener = listener;
        } catch (UnsupportedOperationException e) {
            // 新系统不再提供 GpsStatus，只少了卫星数的日志
        }
        // Asks GPS for updates at most every 1000 ms with no minimum distance. The first fix stops
        // them again through updateLocation.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A cached fix is used at once. It ends locating right away, and the timeout task then has
        // nothing to wait for.
        if (last != null) {
            updateLocation(last);
        }
        // Schedules LocationTimeoutTask 10 seconds after locating starts, whether or not a fix has
        // arrived by then.
        new Handler().postDelayed(new LocationTimeoutTask(this), LOCATION_TIMEOUT);
    }

    /** 取得位置后停止定位；null 表示无法定位 */
    final void updateLocation(Location location) {
        // A null location is ignored, which leaves updates running and the coordinates unchanged.
        if (location == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locating = false;
        locationManager.removeUpdates(locationListener);
    }

    private void send(String code, JSONObject json, int requestId) {
        // With no network only a toast is shown and no request or dialog starts. The dictionary,
        // hospital and doctor chain stops at that step.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        loadingHelper.show(this, "获取数据中...", cancelCallback);
        httpClient.request(code, json.toString(), AppPrefs.getString("token", ""), responseHandler, requestId);
    }

    // 字典沿用 100103，回复读 data.terms；区县医院 100513、医生 100512 为新设交易码
    private void loadDictionary() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", dictCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("100103", json, 3);
    }

    /**
     * Switches dictCode before reusing loadDictionary, so the handler knows the next reply under
     * request id 3 is the hospital-level list.
     */
    final void loadHosLevels() {
        dictCode = "HOS_LEVEL";
        loadDictionary();
    }

    /** 本区域的区县和医院，带与当前位置的距离 */
    final void loadNearbyDoctors() {
        JSONObject json = new JSONObject();
        try {
            json.put("divisionCode", AppPrefs.getString("divisionCode", ""));
            putLocation(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("100513", json, 2);
    }

    // 未定位时不带坐标
    private void putLocation(JSONObject json) throws JSONException {
        // A fix counts as located when either coordinate is non-zero. For example, (30.5, 0) sends
        // "30.5" and "0.0", while exactly (0, 0) sends two empty strings.
        boolean located = latitude != 0 || longitude != 0;
        json.put("lat", located ? String.valueOf(latitude) : "");
        json.put("lng", located ? String.valueOf(longitude) : "");
    }

    /** 按当前筛选条件从第一页查询医生 */
    final void refreshData() {
        // Starting again from page 1, with totalPages at 1 until a reply updates it, stops
        // loadNextPage from asking for later pages of an older query.
        currentPage = 1;
        totalPages = 1;
        requestDoctors();
    }

    @Override
    public void loadNextPage() {
        // For example, with currentPage 2 and totalPages 3, page 3 is requested. At 3 of 3 the
        // footer is simply closed.
        if (currentPage < totalPages) {
            if (!NetworkUtils.isNetworkAvailable(ExpertIntroductionActivity.this)) {
                showToast(getString(R.string.no_network));
                // The footer is closed and the page is not advanced, so the same next page is
                // requested again the next time the list asks.
                doctorListView.loadComplete();
                return;
            }
            currentPage++;
            requestDoctors();
        } else {
            doctorListView.loadComplete();
        }
    }

    private void requestDoctors() {
        JSONObject json = new JSONObject();
        try {
            json.put("divisionCode", AppPrefs.getString("divisionCode", ""));
            // The district code is always sent empty, so districts narrow the doctor query only
            // through the chosen hosId.
            json.put("districtCode", "");
            json.put("hosId", hosId);
            json.put("docTitle", docTitle);
            json.put("hosLevel", hosLevel);
            json.put("deptCode", AppPrefs.getString("deptid", ""));
            putLocation(json);
            json.put("currentPage", currentPage);
            json.put("pageSize", 15);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("100512", json, 1);
    }

    /**
     * 第一个区县的医院列表上方有“全部医院”一行：选中它时加上，离开时去掉
     */
    final void updateHeaderView(int oldPosition, int newPosition) {
        // Only crossings into or out of position 0 change the header. For example, 2 to 0 adds it,
        // 0 to 2 removes it, and 1 to 2 does nothing.
        if (newPosition == 0 && oldPosition != 0) {
            hospitalListView.addHeaderView(allHospitalsHeader);
        } else if (oldPosition == 0 && newPosition != 0) {
            hospitalListView.removeHeaderView(allHospitalsHeader);
        }
    }

    /**
     * Resets levelOptions, the doctor-title list, to its single "不限" entry.
     */
    final void resetTitleOptions() {
        resetOptions(levelOptions);
    }

    /**
     * Resets titleOptions, the hospital-level list, to its single "不限" entry.
     */
    final void resetLevelOptions() {
        resetOptions(titleOptions);
    }

    private static void resetOptions(List<LocationInfo> options) {
        options.clear();
        LocationInfo all = new LocationInfo();
        all.setName("");
        // The text shown on a tag comes from the phone field, and the entry is always inserted at
        // index 0.
        all.setPhone("不限");
        options.add(all);
    }

    /** 按字典重建两组筛选标签，高亮已确认的一项 */
    final void refreshSelectTags() {
        // Copies the confirmed indexes into the highlight indexes, so highlight changes left
        // unconfirmed are dropped when the tags are rebuilt.
        levelSelected = leftSelected;
        titleSelected = rightSelected;
        fillTags(levelFlowLayout, levelOptions, leftSelected, new DistrictTabClickListener(this));
        fillTags(titleFlowLayout, titleOptions, rightSelected, new HospitalLevelTabClickListener(this));
    }

    private void fillTags(ViewGroup layout, List<LocationInfo> options, int selected, View.OnClickListener listener) {
        // Removes the old tags first, so rebuilding never duplicates them. An index beyond the
        // list highlights no tag.
        layout.removeAllViews();
        int padding = DensityUtils.dip2px(this, 8);
        for (int i = 0; i < options.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(options.get(i).getPhone());
            tag.setPadding(padding, padding, padding, padding);
            tag.setBackgroundResource(R.drawable.btn_report_bg);
            tag.setSelected(i == selected);
            tag.setTextColor(getResources().getColor(i == selected ? R.color.white : R.color.black_two_font));
            tag.setOnClickListener(listener);
            layout.addView(tag);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates in case no fix or timeout has already stopped them. The status
        // listener is removed only when adding it succeeded.
        locationManager.removeUpdates(locationListener);
        if (gpsStatusListener != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
