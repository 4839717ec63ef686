/*
 * Lists the user's physical-exam reports for the stored hospital and id-card number, fetched once
 * when the screen opens. The response handler parses the "data" array into ExamReportBean items,
 * appends them to reports (the list the adapter was created over), and refreshes the adapter.
 * Tapping a row opens PhysicalExamReportDetailActivity with that report's id.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamReportBean;
import com.drarodor.cloud2.adapter.PhysicalExamReportAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalExamReportListActivity extends BaseActivity {

    // 控件
    ListView reportListView;// 体检报告列表
    /**
     * Looked up in initViews; the layout's "no data" text view.
     */
    TextView emptyView;// 空的TextView

    // 数据
    List<ExamReportBean> reports = new ArrayList<ExamReportBean>();
    PhysicalExamReportAdapter adapter;// 适配器
    final LoadingHelper loadingDialog = new LoadingHelper();// 加载对话框

    private static final int REQUEST_CODE = 1;// 请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_exam_report_list);
        setTitle("体检报告");
        initViews();
        requestReportList();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        reportListView = (ListView) findViewById(R.id.lv_physical_exam_report);
        // 一个数据源与一个适配器将二者绑定在一起
        adapter = new PhysicalExamReportAdapter(PhysicalExamReportListActivity.this, reports);
        reportListView.setAdapter(adapter);// 设置适配器

        // item点击事件监听器
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports are looked up by the clicked position.
                ExamReportBean reportBean = reports.get(position);// 点击的item
                Intent intent = new Intent(PhysicalExamReportListActivity.this, PhysicalExamReportDetailActivity.class);
                // Passed under the key that PhysicalExamReportDetailActivity reads.
                intent.putExtra("physicalExamReportId", reportBean.getPhysicalExamReportId());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求体检报告列表
     */
    private void requestReportList() {
        // Offline: a toast is shown and no request is sent, so the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(PhysicalExamReportListActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("hosId", AppPrefs.getString("hosId", ""));
                // The stored "idcard" preference is sent under the name cardId.
                data.put("cardId", AppPrefs.getString("idcard", ""));
                loadingDialog.show(PhysicalExamReportListActivity.this, "获取体检报告列表中...", dialogCancelListener);
                // Service code "102501"; the callback is a PhysicalExamReportListResponse built
                // with this activity.
                httpClient.request("102501", data.toString(),
                        AppPrefs.getString("token", ""), new PhysicalExamReportListResponse(this), REQUEST_CODE);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * http请求回调
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {

        @Override
        public void onResponse(int requestCode, String response) {
            loadingDialog.dismiss();
        }

        @Override
        public void onResultOK(int requestCode, JSONObject resultBody) {
            switch (requestCode) {
                case REQUEST_CODE:
                    try {
                        // The "data" value is read as a string and parsed separately; malformed
                        // text throws into the catch.
                        String data = resultBody.getString("data");
                        JSONArray dataArray = new JSONArray(data);
                        // An empty array only raises a toast and leaves the list as it was.
                        if (dataArray == null || dataArray.length() == 0) {
                            showToast("暂无体检报告列表数据");
                        } else {
                            //开始解析
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                ExamReportBean item = new ExamReportBean();
                                // The id for the detail screen comes from treportId; start and end
                                // dates come from beginDate and finshDate.
                                item.setPhysicalExamReportId(object.getString("treportId"));
                                item.setHosName(object.getString("hosName"));
                                item.setPackageName(object.getString("packageName"));
                                item.setStartDate(object.getString("beginDate"));
                                item.setEndDate(object.getString("finshDate"));
                                item.setIdCard(object.getString("cardId"));
                                // A row missing any of these keys throws and stops the loop, so
                                // the adapter refresh below is skipped.
                                reports.add(item);
                            }
                            // The adapter is notified once, after every row has been appended.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Any JSONException from the parsing above ends here.
                        showToast("体检报告数据解析异常");
                    }
                    break;
            }
        }

        @Override
        public void onResultError(int requestCode, String errorCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Server-reported failure: the error message and code go to the base class
                    // toast helper.
                    showToastCallBackErrorMessage(getString(R.string.str_resultError), errorMsg, errorCode);
                    break;
            }
        }

        @Override
        public void onRequestFailure(int requestCode, String error) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Request could not complete: only a generic failure string is shown.
                    showToast(getString(R.string.request_failure));
                    break;
            }
        }

        @Override
        public void onRequestError(int requestCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    showToast(errorMsg);
                    break;
            }
        }
    };

    /**
     * 加载对话框取消
     */
    private final LoadingHelper.ProgressCallback dialogCancelListener = new LoadingHelper.ProgressCallback() {
        @Override
        public void onCancel() {
            // Cancelling the loading dialog closes the screen.
            finish();
        }
    };
}
