/*
 * Shows one examination package. onCreate reads the package code and filter values from the
 * intent, binds the views and sends a single detail request (102403) with hosId and packageCode.
 * PackageDetailsResponseHandler receives the reply tagged REQUEST_DETAILS. Nothing in this class
 * assigns the detail strings or adds to itemList; it only creates and binds them.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamItem;
import com.drarodor.cloud2.adapter.PhysicalDetailAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检套餐详情：套餐说明和项目列表，可预约
 */
public class PhysicalExaminationDetailsActivity extends BaseActivity {

    private static final int REQUEST_DETAILS = 1;

    // 列表进入时带来的套餐编码和筛选条件
    String packageCode;
    /**
     * The filter values come from the packageSex, packageMarriage and packagePregnant extras and
     * are null when an extra is missing. This class does not send them.
     */
    String packageSex;
    String packageMarriage;
    String packagePregnant;

    // 套餐详情
    String packageName;
    String sex;
    String pregnant;
    String marriage;
    String price;
    String introduce;
    String notice;
    String specialNotice;
    String afterSaleService;
    /**
     * The builder is final, so it is reused, and appending to it again adds to any text already
     * there.
     */
    final StringBuilder summary = new StringBuilder();

    /** 标题栏，显示套餐名称 */
    TextView titleView;
    TextView summaryView;
    TextView priceView;
    TextView introduceView, introduceDetailView;
    TextView noticeView, noticeDetailView;
    TextView specialNoticeView, specialNoticeDetailView;
    TextView afterSaleView, afterSaleDetailView;

    /**
     * The list is bound to itemAdapter in onCreate, so the items list and the adapter share one
     * instance.
     */
    final List<ExamItem> itemList = new ArrayList<ExamItem>();
    PhysicalDetailAdapter itemAdapter;
    final LoadingHelper loadingHelper = new LoadingHelper();

    private final HttpCallbacks.ResponseCallback responseHandler = new PackageDetailsResponseHandler(this);
    private final LoadingHelper.ProgressCallback confirmListener = new DetailsConfirmListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination_details);
        setTitle("套餐详情");
        packageCode = getIntent().getStringExtra("packageCode");
        packageSex = getIntent().getStringExtra("packageSex");
        packageMarriage = getIntent().getStringExtra("packageMarriage");
        packagePregnant = getIntent().getStringExtra("packagePregnant");

        titleView = (TextView) findViewById(R.id.tv_titlebar);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        priceView = (TextView) findViewById(R.id.tv_price);
        introduceView = (TextView) findViewById(R.id.tv_introduce);
        introduceDetailView = (TextView) findViewById(R.id.tv_introduce_detail);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        noticeDetailView = (TextView) findViewById(R.id.tv_notice_detail);
        specialNoticeView = (TextView) findViewById(R.id.tv_special_notice);
        specialNoticeDetailView = (TextView) findViewById(R.id.tv_special_notice_detail);
        afterSaleView = (TextView) findViewById(R.id.tv_after_sale);
        afterSaleDetailView = (TextView) findViewById(R.id.tv_after_sale_detail);
        itemAdapter = new PhysicalDetailAdapter(this, itemList);
        ((NoScrollListView) findViewById(R.id.lv_items)).setAdapter(itemAdapter);
        findViewById(R.id.btn_order).setOnClickListener(new PhysicalExaminationOrderClickListener(this));

        // Details are requested only once, here; returning to the screen does not reload them.
        requestDetails();
    }

    /**
     * 获取套餐详情
     */
    private void requestDetails() {
        // Offline, only a toast appears and the dialog is never shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("hosId", AppPrefs.getString("hosId", ""));
            // A missing packageCode extra gives null, and JSONObject.put with a null value drops
            // the key, so the detail request would go out without packageCode.
            object.put("packageCode", packageCode);
        } catch (JSONException e) {
        }
        // The dialog goes up before the request is sent and receives confirmListener, a
        // DetailsConfirmListener.
        loadingHelper.show(this, "获取数据中...", confirmListener);
        httpClient.request("102403", object.toString(), AppPrefs.getString("token", ""), responseHandler, REQUEST_DETAILS);
    }
}
