/*
 * Lists the doctors of the department stored in "deptid" at the hospital stored in "hosId".
 * onCreate binds the list and sets the department name as the title. Each onResume refreshes the
 * adapter when a cached "docList" exists, and otherwise requests code "100503" with a loading
 * dialog. The response goes to requestCallback. A result code of 1 from a started screen closes
 * this one.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.SelectSpecialDoctorAdapter;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSpecialDoctorActivity extends BaseActivity {

    ListView doctorListView = null;

    TextView noDataView;

    final LoadingHelper progressHelper = new LoadingHelper();

    protected HttpClient netHelper = new HttpClient();

    SelectSpecialDoctorAdapter doctorAdapter = null;

    private final int requestType = 1;

    @Override
    protected void onResume() {
        super.onResume();

        // The dialog only warns; the method goes on to read the cache and possibly send the
        // request.
        if (AppPrefs.getString("deptid", null) == null) {
            alertMyDialog("您还没有选择科室");
        }

        final JSONArray doctorArray = JsonUtils.getJSONArray(DataCache.readCache(cacheFileName), "docList");
        if (doctorArray != null) {
            doctorAdapter.notifyDataSetChanged();
            // The empty-data label stays hidden when cached doctors exist.
            noDataView.setVisibility(View.GONE);
        } else {
            // 从服务器获取数据
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
            } else {
                requestDoctorList();
            }
        }
    }

    private void requestDoctorList() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("hosId", AppPrefs.getString("hosId", null));
            requestData.put("deptId", AppPrefs.getString("deptid", null));
            progressHelper.show(this, "正在查询医生列表中...", progressListener);
            // requestType is returned with the response so the callback can match it. A
            // JSONException is ignored, leaving no dialog shown.
            netHelper.request("100503", requestData.toString(),
                    AppPrefs.getString("token", ""), requestCallback, requestType);
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_special_doctor);
        ActivityCleaner.addActivity(this);
        // initViews must run before setAdapter, because it creates both the adapter and the list.
        initViews();
        setTitle(AppPrefs.getString("departName", ""));
        doctorListView.setAdapter(doctorAdapter);
    }

    private void initViews() {
        doctorAdapter = new SelectSpecialDoctorAdapter(this);
        doctorListView = (ListView) findViewById(R.id.list2);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Built once, when the activity is created, so a later change to either preference doesn't
     * change the file read on resume. hosId "5" and deptid "20" give "introduceh5d20.dat", and a
     * missing value becomes the text "null" in the name.
     */
    final String cacheFileName = "introduceh" + AppPrefs.getString("hosId", null) + "d"
            + AppPrefs.getString("deptid", null) + ".dat";

    private final LoadingHelper.ProgressCallback progressListener = new SelectSpecialDoctorCompleteCallback(this);

    private final HttpCallbacks.ResponseCallback requestCallback = new SelectSpecialDoctorResponseCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending toast after the activity itself has been torn down.
        cancelToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }
}
