/*
 * Shows an expandable list of CodeInfo groups with DoctorInfo children for the hospital saved
 * under settlementHosId. Unlike the tabbed lists, it starts loading from initViews with both the
 * list and the empty view hidden, so neither is visible until a response arrives. loadData sends
 * request 102106 with the hospital id, the stored id card and sysCode, and no paging fields, then
 * passes the reply to responseCallback.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CodeInfo;
import com.drarodor.cloud2.activity.bean.DoctorInfo;
import com.drarodor.cloud2.adapter.SettlementRegisterExpandableAdapter;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.PaginationExpandListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamSettlementRegisterTyActivity extends BaseActivity implements PaginationExpandListView.OnLoadListener {

    private final static int FIRST_PAGE = 1;// 首页

    TextView emptyView;
    PaginationExpandListView listView;
    private ImageView imageView;
    SettlementRegisterExpandableAdapter adapter;
    /**
     * Group and child lists, both handed to SettlementRegisterExpandableAdapter in initViews.
     */
    List<CodeInfo> settlements = new ArrayList<CodeInfo>();
    List<List<DoctorInfo>> details = new ArrayList<>();
    String hosName;
    /**
     * Read once in onCreate and used only in the area-hospital branch of loadData.
     */
    private String hosId;
    String title;
    final LoadingHelper requestHelper = new LoadingHelper();

    int currentPage = FIRST_PAGE;// 当前页
    private int totalPages = FIRST_PAGE;// 总页数

    String lastDate = "";// 最后一条数据时间

    private final HttpCallbacks.ResponseCallback responseCallback = new ExamSettlementRegisterTyResponseCallback(this);

    private final LoadingHelper.ProgressCallback loadingListener = new ExamSettlementRegisterTyRetryListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement_ty);
        title = getIntent().getStringExtra("activityTitle");
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        hosId = AppPrefs.getString("settlementHosId", "");
        hosName = AppPrefs.getString("settlementHosName", "");
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        emptyView.setText("您暂无结算信息!");
        listView = (PaginationExpandListView) findViewById(R.id.elv_exam_selectment);
        adapter = new SettlementRegisterExpandableAdapter(this, settlements, details);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setIsShowAll(true);
        // Both views start hidden, so neither the list nor the no-data text shows before the first
        // response.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // The counters are reset to page 1 right before the first load.
        currentPage = FIRST_PAGE;
        totalPages = FIRST_PAGE;
        loadData();// 加载数据
    }

    /**
     * 方法描述：上拉加载更多操作
     */
    @Override
    public void onLoad() {
        // Uses the same gate as the other lists. Because loadData sends no page number,
        // currentPage here only limits how many times onLoad repeats the request.
        if (currentPage < totalPages) {
            if (!NetworkUtils.isNetworkAvailable(ExamSettlementRegisterTyActivity.this)) {
                showToast(getString(R.string.no_network));
                listView.loadComplete();
                return;
            }
            currentPage++;
            loadData();// 加载数据
        } else {
            listView.loadComplete();
        }
    }

    private void loadData() {
        // Without a network only a toast appears, and the list and empty view stay hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject params = new JSONObject();
                // An area hospital sends settlementHosId, or an empty string when that is empty.
                // Otherwise the global hosId preference is sent.
                if (AppConfig.isAreaHospital()) {
                    if (StringUtils.isNotEmpty(hosId)) {
                        params.put("hosId", hosId);
                    } else {
                        params.put("hosId", "");
                    }
                } else {
                    params.put("hosId", AppPrefs.getString(
                            "hosId", ""));
                }

                params.put("idCard",
                        AppPrefs.getString("idcard", ""));
                params.put("sysCode",
                        AppPrefs.getString("sysCode", ""));
                // The loading indicator goes up just before the request. A JSONException returns
                // before either step.
                requestHelper.showLoading(this, "获取数据中...", loadingListener);
                httpClient.request("102106", params.toString(), AppPrefs.getString(
                        "token", ""), responseCallback, 1);
            } catch (JSONException e) {
                return;
            }
        }
    }

}
