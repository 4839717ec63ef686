/*
 * Shows one physical-exam report under two tabs, results and suggestions, each a fragment built
 * from detailBean. onCreate reads the report id, sets up the tabs, and then requests the report.
 * Checking the first tab during setup already builds fragments from the still-empty bean. On
 * success the handler fills detailBean's header fields, topic groups, abnormal items, conclusion
 * and suggestion, calls fillEmptyData, and rebuilds the fragments. Every tab change or data load
 * discards the current fragments and creates fresh ones from detailBean's contents at that moment.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportBasicDataBean;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportDetailBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.hospital.ReportResultFragment;
import com.drarodor.cloud2.hospital.ReportSuggestFragment;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检报告详情
 */
public class PhysicalExamReportDetailActivity extends BaseActivity {

    // Request code
    private static final int REQUEST_REPORT = 1;// 体检结果
    /**
     * Tag for requestExamList's request; kept distinct from REQUEST_REPORT so the handlers can
     * tell the two apart.
     */
    private static final int REQUEST_EXAM_LIST = 2;// 体检项目

    // Id常量
    private String reportId;// 体检编号

    // 控件
    private RadioGroup tabGroup;// 标签切换的RadioGroup
    private RadioButton resultRadio;// 体检结果
    private RadioButton suggestionRadio;// 体检建议
    /**
     * Both fragments are recreated on every showSelectedFragment call, so these fields always
     * point at the latest pair.
     */
    ReportResultFragment resultFragment;// 体检结果碎片
    ReportSuggestFragment suggestionFragment;// 体检建议碎片

    // 数据
    private List<PhysicalExamReportBasicDataBean> basicDataList = new ArrayList<>();// 体检基础数据
    /**
     * A single bean that the response handler fills in place; new fragments are built from it
     * through newInstance.
     */
    PhysicalExamReportDetailBean detailBean = new PhysicalExamReportDetailBean();// 体检报告结果
    /**
     * Placeholder text passed to the suggestion fragment.
     */
    String emptyText = "暂无";// 空字符串
    final LoadingHelper loadingDialog = new LoadingHelper();// 加载中的对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_exam_report);
        setTitle("体检报告");
        // Same key that PhysicalExamReportListActivity puts when a report row is tapped.
        reportId = getIntent().getStringExtra("physicalExamReportId");// 获取体检编号
        initViews();
        requestReportDetail();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_view);
        resultRadio = (RadioButton) findViewById(R.id.rb_physical_exam_result);
        suggestionRadio = (RadioButton) findViewById(R.id.rb_physical_exam_suggestion);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {// 切换监听器
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showSelectedFragment();
            }
        });
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);// 默认是体检结果
    }

    /**
     * 显示被选中的碎片
     */
    final void showSelectedFragment() {
        // One transaction removes the old fragments and adds the new one, so the container never
        // holds both tabs at once.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (resultFragment != null && resultFragment.isAdded()) {
            transaction.remove(resultFragment);
        }
        if (suggestionFragment != null && suggestionFragment.isAdded()) {
            transaction.remove(suggestionFragment);
        }
        // After the activity is recreated, the fragment manager can restore a fragment that
        // matches neither field; removing it keeps a stale copy from stacking under the new one.
        Fragment restored = getFragmentManager().findFragmentById(R.id.fl_physical_exam_view);
        if (restored != null && restored != resultFragment && restored != suggestionFragment) {
            transaction.remove(restored);
        }
        // Fresh instances every call, built from detailBean as it stands now; the old ones were
        // removed above.
        resultFragment = ReportResultFragment.newInstance(detailBean);
        suggestionFragment = ReportSuggestFragment.newInstance(detailBean.getConclusion(), detailBean.getSuggestion(), emptyText);

        // The result fragment is shown only when the result tab is checked; any other checked id
        // shows suggestions.
        if (tabGroup.getCheckedRadioButtonId() == R.id.rb_physical_exam_result) {
            transaction.add(R.id.fl_physical_exam_view, resultFragment);
            transaction.show(resultFragment);
        } else {
            transaction.add(R.id.fl_physical_exam_view, suggestionFragment);
            transaction.show(suggestionFragment);
        }
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    /**
     * 请求体检报告详情
     */
    private void requestReportDetail() {
        // Offline: a quick toast is shown and no request is sent, so the placeholder fragments
        // stay.
        if (!NetworkUtils.isNetworkAvailable(PhysicalExamReportDetailActivity.this)) {
            showQuickToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("hosId", AppPrefs.getString("hosId", ""));
                data.put("reportId", reportId);
                loadingDialog.show(PhysicalExamReportDetailActivity.this, "获取数据中...", dialogCancelListener);
                // Service code "102502"; the callback is a PhysicalExamReportDetailResponse built
                // with this activity.
                httpClient.request("102502", data.toString(),
                        AppPrefs.getString("token", ""), new PhysicalExamReportDetailResponse(this), REQUEST_REPORT);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 请求体检项目
     */
    final void requestExamList() {
        // Sends psnId with typeFlag "12" under service code "10040401", tagged REQUEST_EXAM_LIST.
        if (!NetworkUtils.isNetworkAvailable(PhysicalExamReportDetailActivity.this)) {
            showQuickToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("hosId", AppPrefs.getString("hosId", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("typeFlag", "12");
                loadingDialog.show(PhysicalExamReportDetailActivity.this, "正在查询中...", dialogCancelListener);
                httpClient.request("10040401", data.toString(),
                        AppPrefs.getString("token", ""), new PhysicalExamReportDetailResponse(this), REQUEST_EXAM_LIST);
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
                case REQUEST_REPORT:
                    try {
                        // 解析检验数据
                        JSONArray dataArray = resultBody.getJSONArray("data");

                        // Only the first element of data is used; an empty array makes
                        // getJSONObject(0) throw into the catch.
                        JSONObject rootObject = dataArray.getJSONObject(0);
                        JSONObject baseObject = rootObject.getJSONObject("base");
                        JSONArray rowArray = rootObject.getJSONArray("rows");
                        // 基本信息
                        detailBean.getFgelv_physical_report_title_data_view().setHospitalName(baseObject.getString("hosName"));
                        detailBean.getFgelv_physical_report_title_data_view().setReportId(baseObject.getString("reportId"));
                        detailBean.getFgelv_physical_report_title_data_view().setId(baseObject.getString("psnId"));
                        detailBean.getFgelv_physical_report_title_data_view().setPackageName(baseObject.getString("packageName"));
                        detailBean.getFgelv_physical_report_title_data_view().setCheckDate(baseObject.getString("checkDate"));
                        detailBean.getFgelv_physical_report_title_data_view().setGender(baseObject.getString("gender"));
                        detailBean.getFgelv_physical_report_title_data_view().setAge(baseObject.getString("age"));


                        // 体检项目
                        detailBean.getFgelv_physical_report_sub_title_data_view().clear();

                        for (int i = 0; i < rowArray.length(); i++) {
                            JSONObject item = rowArray.getJSONObject(i);
                            // The bean's item types are inner classes, so each instance is created
                            // through detailBean.new.
                            PhysicalExamReportDetailBean.FglvPhysicalReportSubTitleData data = detailBean.new FglvPhysicalReportSubTitleData();
                            data.setTopicType(item.getString("topicType"));
                            detailBean.getFgelv_physical_report_sub_title_data_view().add(data);
                            // Each topic carries its own nested rows; they become one child list,
                            // appended in the same iteration as the topic itself.
                            JSONArray itemArray = item.getJSONArray("rows");
                            // 体检结果
                            List<PhysicalExamReportDetailBean.ReportDataBean> child = new ArrayList<>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject jsonItem = itemArray.getJSONObject(j);
                                PhysicalExamReportDetailBean.ReportDataBean reportItem = detailBean.new ReportDataBean();
                                reportItem.setRefCode(jsonItem.getString("refCode"));
                                reportItem.setRefName(jsonItem.getString("refName"));
                                reportItem.setStandard(jsonItem.getString("standard"));
                                reportItem.setResult(jsonItem.getString("result"));
                                reportItem.setUnit(jsonItem.getString("unit"));
                                child.add(reportItem);
                            }
                            detailBean.getChildren_view().add(child);
                        }

                        // 体检异常
                        JSONArray abnormalArray = resultBody.getJSONArray("sameItems");
                        detailBean.getInspection_abnormal_data_view().clear();
                        for (int i = 0; i < abnormalArray.length(); i++) {
                            JSONObject abnormalItem = abnormalArray.getJSONObject(i);
                            PhysicalExamReportDetailBean.InspectionAbnormalData data;
                            data = detailBean.new InspectionAbnormalData();
                            data.setRefCode(abnormalItem.getString("refCode"));
                            data.setRefName(abnormalItem.getString("refName"));
                            data.setResult(abnormalItem.getString("result"));
                            data.setStandard(abnormalItem.getString("standard"));
                            data.setUnit(abnormalItem.getString("unit"));
                            detailBean.getInspection_abnormal_data_view().add(data);
                        }

                        // 体检结论
                        detailBean.setConclusion(resultBody.getString("conclusion"));
                        // 体检建议
                        detailBean.setSuggestion(resultBody.getString("suggestion"));
                    } catch (JSONException e) {
                        // On a parse failure, fields filled before the failing key keep their new
                        // values.
                        showToast("数据解析异常");
                    }
                    // Runs after the try/catch whether or not parsing succeeded, so the tabs are
                    // rebuilt from whatever the bean holds.
                    detailBean.fillEmptyData();// 填充空值
                    showSelectedFragment();// 展示碎片
                    break;
                case REQUEST_EXAM_LIST:// 体检项目
                    break;
            }
        }

        @Override
        public void onResultError(int requestCode, String errorCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_REPORT:
                    // Errors are reported only for the report request; the exam-list branches take
                    // no action.
                    showToastCallBackErrorMessage(getString(R.string.str_resultError), errorMsg, errorCode);
                    break;
                case REQUEST_EXAM_LIST:
                    break;
            }
        }

        @Override
        public void onRequestFailure(int requestCode, String error) {
            switch (requestCode) {
                case REQUEST_REPORT:
                    showToast(getString(R.string.request_failure));
                    break;
                case REQUEST_EXAM_LIST:
                    break;
            }
        }

        @Override
        public void onRequestError(int requestCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_REPORT:
                    showToast(errorMsg);
                    break;
                case REQUEST_EXAM_LIST:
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
