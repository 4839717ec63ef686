/*
 * Lists the doctors of one department. onCreate parses the selectedDepartments JSON extra: when it
 * already carries a list array, those doctors are shown at once; otherwise its deptId is sent as
 * request 100503 and doctorCallback shows the docList from the reply. Both paths end in
 * showDoctors, which rebuilds the doctors list that backs the adapter and switches between the
 * list and the empty view. A tap hands the doctor to SpecialDoctorInfoActivity through AppPrefs.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.adapter.DoctorAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室专家：selectedDepartments 为所选科室（查询该科室的医生）或搜索结果（自带医生 list），点医生进入医生详情
 */
public class ExpertsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Backs doctorAdapter directly, so it is cleared and refilled in place rather than replaced.
     */
    private final List<ClinicInfo> doctors = new ArrayList<ClinicInfo>();
    private DoctorAdapter doctorAdapter;
    private ListView doctorListView;
    private View emptyView;
    private final LoadingHelper loadingHelper = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts);
        JSONObject department = JsonUtils.parse(getIntent().getStringExtra("selectedDepartments"));
        String deptName = JsonUtils.getString(department, "deptName");
        // When the extra has no deptName, the fixed title is used.
        setTitle(TextUtils.isEmpty(deptName) ? "专家介绍" : deptName);
        doctorListView = (ListView) findViewById(R.id.lv_doctor);
        emptyView = findViewById(R.id.tv_nodata);
        doctorAdapter = new DoctorAdapter(this, doctors);
        doctorListView.setAdapter(doctorAdapter);
        doctorListView.setOnItemClickListener(this);
        JSONArray list = JsonUtils.getJSONArray(department, "list");
        if (list != null) {
            showDoctors(list);
        } else {
            loadDoctors(JsonUtils.getString(department, "deptId"));
        }
    }

    // 所选科室的医生 (100503)
    private void loadDoctors(String deptId) {
        // Without a network only a toast shows; showDoctors never runs, so the list and empty
        // views keep their layout visibility.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("hosId", AppPrefs.getString("hosId", ""));
            json.put("deptId", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog stays up until doctorCallback or onDestroy dismisses it.
        loadingHelper.show(this, "正在查询医生列表中...", null);
        // Request code 1 is passed along, but the callback does not read it.
        httpClient.request("100503", json.toString(), AppPrefs.getString("token", ""), doctorCallback, 1);
    }

    private final HttpCallbacks.ResponseCallback doctorCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response, int requestCode) {
            // Dismissed first, so the dialog closes whatever the reply holds.
            loadingHelper.dismiss();
            JSONObject json = JsonUtils.parse(response);
            // Code 501 triggers BaseActivity.getCaptcha, but the reply still goes to showDoctors,
            // which shows the empty view when data or docList is missing.
            if ("501".equals(JsonUtils.getString(json, "code"))) {
                BaseActivity.getCaptcha();
            }
            showDoctors(JsonUtils.getJSONArray(JsonUtils.getJSONObject(json, "data"), "docList"));
        }
    };

    private void showDoctors(JSONArray list) {
        doctors.clear();
        // A null list counts as empty, which gives zero doctors and shows the empty view.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = JsonUtils.getJSONObjectAt(list, i);
            ClinicInfo doctor = new ClinicInfo();
            doctor.setDocId(JsonUtils.getString(item, "docId"));
            doctor.setDocName(JsonUtils.getString(item, "docName"));
            doctor.setDocPhoto(JsonUtils.getString(item, "docPhoto"));
            String title = JsonUtils.getString(item, "docTitle");
            // docTitle wins, and docTitleName is used only when docTitle is empty or missing; for
            // example, docTitle "" with docTitleName "X" gives "X".
            doctor.setDocTitle(TextUtils.isEmpty(title) ? JsonUtils.getString(item, "docTitleName") : title);
            doctor.setGoodat(JsonUtils.getString(item, "goodat"));
            doctor.setHosId(JsonUtils.getString(item, "hosId"));
            doctor.setHosName(JsonUtils.getString(item, "hosName"));
            doctor.setDeptId(JsonUtils.getString(item, "deptId"));
            doctor.setDeptName(JsonUtils.getString(item, "deptName"));
            doctors.add(doctor);
        }
        doctorAdapter.notifyDataSetChanged();
        doctorListView.setVisibility(doctors.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(doctors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 经 AppPrefs 交出医生后进入医生详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes doctors directly, since the list has no header rows.
        ClinicInfo doctor = doctors.get(position);
        // This overwrites the shared hosId, so later requests that read it, such as loadDoctors,
        // use this doctor's value.
        AppPrefs.putString("hosId", doctor.getStatus());
        AppPrefs.putString("hosAliasName", doctor.getRemark());
        AppPrefs.putString("docId", doctor.getPhone());
        AppPrefs.putString("doctorname", doctor.getEmail());
        AppPrefs.putString("deptid", doctor.getClinicCode());
        AppPrefs.putString("departName", doctor.getClinicName());
        startActivity(new Intent(this, SpecialDoctorInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so that a dialog still showing when the page closes does not outlive it.
        loadingHelper.dismiss();
        super.onDestroy();
    }
}
