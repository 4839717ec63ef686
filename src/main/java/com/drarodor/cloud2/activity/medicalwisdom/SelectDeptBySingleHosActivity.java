/*
 * Two-pane department picker for the hospital stored under the "hosId" preference: the left list
 * shows categories and the right list shows the departments of the selected one. onResume fills
 * both lists from a per-hospital cache, or requests code "100505" when no cache exists, and reads
 * leaflet text from the home data. Clicks on either list and on the search bar go to listener
 * objects built with this activity. openNextPage picks the next screen from the "fromWhere" extra.
 * onActivityResult passes result code 1 back to the caller and closes this screen. filterDepts
 * reorders a department list so that an unnamed or "其它" entry comes last.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.DepartmentListAdapter;
import com.drarodor.cloud2.adapter.DeptTextListAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDeptBySingleHosActivity extends BaseActivity {

    private ListView deptListView;

    private ListView subDeptListView;

    DepartmentListAdapter deptAdapter;
    DeptTextListAdapter subDeptAdapter;

    private RelativeLayout searchLayout;

    final LoadingHelper progressHelper = new LoadingHelper();

    protected HttpClient netHelper = new HttpClient();

    /**
     * Passed with the department request so the response can be matched to it.
     */
    private final int modeFirst = 1;

    private final int modeSecond = 2;

    /**
     * Set in onCreate and cleared after the first fill from cache. Later resumes only refresh the
     * left list, so they don't reset the right list to the first category.
     */
    boolean firstLoad = false;

    private String leafletText = null;

    // 从哪里跳转到此界面
    String fromWhere = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_department);
        deptListView = (ListView) findViewById(R.id.list1);
        subDeptListView = (ListView) findViewById(R.id.list2);
        searchLayout = (RelativeLayout) findViewById(R.id.main_search_lay);

        fromWhere = getIntent().getStringExtra("fromWhere");
        // Falls back to the "formWhere" extra when "fromWhere" is missing or empty.
        if (TextUtils.isEmpty(fromWhere)) {
            fromWhere = getIntent().getStringExtra("formWhere");
        }

        deptAdapter = new DepartmentListAdapter(this);
        deptListView.setAdapter(deptAdapter);

        subDeptAdapter = new DeptTextListAdapter(this);
        subDeptListView.setAdapter(subDeptAdapter);

        deptListView.setOnItemClickListener(deptClickListener);
        subDeptListView.setOnItemClickListener(subDeptClickListener);

        firstLoad = true;
        // rightButton is not declared in this class; it holds the iv_backtitle button.
        rightButton = ((Button) findViewById(R.id.iv_backtitle));
        rightButton
                .setOnClickListener(new SelectDeptFinishClickListener(this));
        searchLayout
                .setOnClickListener(new SelectDeptSearchClickListener(this));
    }

    private final AdapterView.OnItemClickListener subDeptClickListener = new SelectDeptItemClickListener(
            this);

    private final AdapterView.OnItemClickListener deptClickListener = new SelectDeptCategoryItemClickListener(
            this);


    /**
     * "1" opens the notice screen and keeps this one open. "visitCenterDetail" returns RESULT_OK
     * and closes. Any other value opens the schedule screen for request 54. That branch needs the
     * "sign" preference, because it is read with a null default and then dereferenced.
     */
    final void openNextPage() {
        // The emptiness check also guards against null, since equals is called on fromWhere
        // itself.
        if (StringUtils.isNotEmpty(fromWhere) && fromWhere.equals("1")) {
            Intent intent = new Intent(this, YuyueNoticeActivity.class);
            intent.putExtra("fromWhere", "area");
            startActivity(intent);
        } else if (StringUtils.isNotEmpty(fromWhere) && fromWhere.equals("visitCenterDetail")) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent dataIntent = new Intent(this, FutureScheduleActivity.class);
            String sign = AppPrefs.getString("sign", null);
            // The four checks are independent. A sign matching none of them starts the schedule
            // screen without a "functionCode" extra.
            if (sign.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode())) {
                dataIntent.putExtra("functionCode", "100701"); // 预约
            }
            if (sign.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode())) {
                dataIntent.putExtra("functionCode", "100703"); // 当日
            }
            if (sign.equals(CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode())) {
                dataIntent.putExtra("functionCode", "100705"); // 实时
            }
            if (sign.equals(CodeEnums.RegistrationType.APPOINMENT.getCode())) {
                dataIntent.putExtra("functionCode", "100716");
            }
            startActivityForResult(dataIntent, 54);
        }
    }

    /**
     * Stores the "bulletinContent" of the first leaflet. If the array is missing or empty, the
     * previous value is kept.
     */
    void loadLeaflet(JSONObject jsonData) {
        JSONArray leaflets = JsonUtils
                .getJSONArray(jsonData, "leaflets");
        if (leaflets != null && leaflets.length() > 0) {
            leafletText = JsonUtils.getString(JsonUtils.getJSONObject(leaflets, 0),
                    "bulletinContent");
        }
    }

    String cacheFileName = null;

    @Override
    protected void onResume() {
        super.onResume();
        setTitle("选择科室");

        // Rebuilt on every resume so a changed hospital reads its own cache; for example hosId
        // "12" gives "departs12.dat".
        cacheFileName = "departs" + AppPrefs.getString("hosId", "") + ".dat";
        deptAdapter.setExtra(cacheFileName);
        JSONArray cacheData = JsonUtils.getJSONArray(DataCache.getCache(cacheFileName), "dataList");
        if (cacheData != null) {
            if (firstLoad) {
                deptAdapter.setExtra(cacheFileName);
                // Selecting position 0 matches the right list, which is filled from element 0 of
                // the cache below.
                deptAdapter.setSelectedPosition(0);
                deptAdapter.notifyDataSetChanged();
                deptList = JsonUtils
                        .getJSONArray(JsonUtils.getJSONObject(cacheData, 0), "deptlist");
                subDeptAdapter.setData(deptList);
                subDeptAdapter.notifyDataSetChanged();
                firstLoad = false;
            } else {
                deptAdapter.notifyDataSetChanged();
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
                // Returning here also skips the leaflet step at the end of the method.
                return;
            } else {
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("sysCode", AppPrefs.getString("sysCode", ""));
                    requestData.put("hosId", AppPrefs.getString("hosId", ""));
                    requestData.put("appImei", AppPrefs.getString("deviceId", ""));
                    progressHelper.show(this, "正在查询中...", progressListener);
                    // The token defaults to null here, unlike the empty-string default used for
                    // the other keys. The response arrives at netCallback tagged modeFirst.
                    netHelper.request("100505", requestData.toString(),
                            AppPrefs.getString("token", null), netCallback, modeFirst);
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
            }
        }

        // Runs on both the cache path and the network path; only the no-network return skips it.
        JSONObject homeData = DataCache.getHomeData();
        if (homeData != null) {
            loadLeaflet(homeData);
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    /**
     * 数据列表
     */
    JSONArray deptList;

    private final HttpCallbacks.ResponseCallback netCallback = new SelectDeptCallback(this);

    private final LoadingHelper.ProgressCallback progressListener = new SelectDeptCompleteCallback(this);

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so that a request still running
        // can't leave it attached to a dead window.
        progressHelper.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 with result 1 saves the returned department name and HIS code as the current
        // department. RESULT_OK from the same request continues to openNextPage.
        if (requestCode == 12) {
            if (resultCode == 1) {
                AppPrefs.putString("departName", data.getStringExtra("deptName"));
                AppPrefs.putString("deptid", data.getStringExtra("deptHisCode"));
                finish();
            } else if (resultCode == RESULT_OK) {
                openNextPage();
            }
        }
        // Result 1 from any request, request 12 included, is passed on to the caller before
        // closing, so a finished flow closes each screen in turn.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Keeps named departments in their original order and puts the entry with an empty name or
     * "其它" last. Only the last such entry is kept: [A, "", B, "其它"] gives [A, B, "其它"].
     */
    JSONObject filterDepts(JSONObject dataObj) {
        JSONObject result = new JSONObject();
        JSONArray oldArray = JsonUtils.getJSONArray(dataObj, "dataList");
        JSONArray newArray = new JSONArray();
        int index = 0;
        JSONObject otherObject = null;
        try {
            // If "dataList" is missing, the length call throws, and the catch returns an object
            // without "dataList".
            for (index = 0; index < oldArray.length(); index++) {
                JSONObject element = JsonUtils.getJSONObject(oldArray, index);
                String deptName = JsonUtils.getString(element, "deptName");
                if (!StringUtils.isNotEmpty(deptName) || deptName.equals("其它")) {
                    otherObject = element;
                    continue;
                } else {
                    // Putting at the current length appends the element.
                    newArray.put(newArray.length(), element);
                }
            }

            if (otherObject != null) {
                newArray.put(newArray.length(), otherObject);
            }
            result.put("dataList", newArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
