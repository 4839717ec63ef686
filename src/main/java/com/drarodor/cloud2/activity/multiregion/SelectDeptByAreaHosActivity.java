/*
 * Screen for choosing a department, showing a left list of choice items and a right list of
 * departments. The list fields and adapters are package-visible so that separate listener and
 * callback classes, each given this activity, can read and change them. onCreate wires the views
 * and sends the department request. loadDepartments checks connectivity, shows a loading dialog
 * and sends request 100510, whose response goes to DeptListResponseCallback. A later result with
 * code 12 and RESULT_OK opens ExpertIntroductionActivity.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ChoiceItemBean;
import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.adapter.ChoiceTextAdapter;
import com.drarodor.cloud2.adapter.DeptChildAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectDeptByAreaHosActivity extends BaseActivity {
    private ListView lvLeft;
    private ListView lvRight;
    private RelativeLayout rlSearch;
    ChoiceTextAdapter leftAdapter;
    DeptChildAdapter rightAdapter;
    /**
     * leftItems and rightItems are the lists the left and right adapters are built on in onCreate.
     */
    List<ChoiceItemBean> leftItems = new ArrayList<ChoiceItemBean>();
    List<List<DeptChildBean>> deptGroups = new ArrayList<List<DeptChildBean>>();
    List<DeptChildBean> rightItems = new ArrayList<DeptChildBean>();
    ArrayList<DeptChildBean> selectedDepts = new ArrayList<DeptChildBean>();
    /**
     * Holds 1, the same value loadDepartments passes as the literal request code.
     */
    private final int requestCode = 1;
    /**
     * Shown while departments load and dismissed in onDestroy, so the dialog does not outlive the
     * activity.
     */
    final LoadingHelper progressDialog = new LoadingHelper();

    private AdapterView.OnItemClickListener leftClickListener = new DeptChildItemClickListener(this);


    private AdapterView.OnItemClickListener rightClickListener = new DeptGroupItemClickListener(this);

    private final HttpCallbacks.ResponseCallback dataCallback = new DeptListResponseCallback(this);

    private final LoadingHelper.ProgressCallback dialogCancelListener = new DeptListRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dept_by_area_hos);
        setTitle("选择科室");
        lvLeft = (ListView) findViewById(R.id.lv_left);
        lvRight = (ListView) findViewById(R.id.lv_right);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(new DeptSearchClickListener(this));
        leftAdapter = new ChoiceTextAdapter(this, leftItems);
        lvLeft.setAdapter(leftAdapter);
        rightAdapter = new DeptChildAdapter(this, rightItems);
        lvRight.setAdapter(rightAdapter);
        // lvLeft is given the DeptGroupItemClickListener held in rightClickListener, and lvRight
        // the DeptChildItemClickListener held in leftClickListener.
        lvLeft.setOnItemClickListener(rightClickListener);
        lvRight.setOnItemClickListener(leftClickListener);
        loadDepartments();
    }

    private void loadDepartments() {
        boolean isNetworkConnected = NetworkUtils.isConnected(this);
        // Without a connection only a toast appears; no dialog opens, no request is sent and both
        // lists stay empty.
        if (!isNetworkConnected) {
            showToast(getString(R.string.no_network));
            return;
        }
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("hosId", "");
            // The dialog is shown before the request so it covers the whole wait, with
            // DeptListRefreshCallback as its callback.
            progressDialog.show(
                    SelectDeptByAreaHosActivity.this, "获取数据中...",
                    dialogCancelListener);
            // The request uses the stored token, or an empty string when none is stored, and
            // passes dataCallback with request code 1.
            httpClient.request("100510", requestData.toString(), AppPrefs.getString("token", ""),
                    dataCallback, 1);
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 12 with RESULT_OK leads on; any other result is left to the base class call
        // above.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            openExpertIntroduction();
        }
    }

    /**
     * Package-visible, so other classes in this package can call it. It only starts
     * ExpertIntroductionActivity and does not finish this screen.
     */
    final void openExpertIntroduction() {
        Intent intent = new Intent(this, ExpertIntroductionActivity.class);
        startActivity(intent);
    }

}
