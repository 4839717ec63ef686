/*
 * Shows a paged, expandable list of settlement records for the signed-in patient, split by tabs on
 * a radio group. Checking a tab, pulling up for more and returning from the detail screen all end
 * in loadData. loadData builds a JSON body from stored preferences plus the paging fields and
 * sends it with request code 102101 through the inherited httpClient, passing the reply to
 * responseCallback. The page counters, lastDate and payState are shared by these paths. openDetail
 * hands the chosen record to ExamSettlementDetailActivity through AppPrefs rather than intent
 * extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.activity.bean.MedicalRecordBean;
import com.drarodor.cloud2.adapter.SettlementExpandableAdapter;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.CodeEnums;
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

public class ExamSettlementListActivity extends BaseActivity implements PaginationExpandListView.OnLoadListener {

    /**
     * Pages count from 1. Both currentPage and totalPages start here, so onLoad requests no
     * further page until totalPages is raised above 1.
     */
    private final static int FIRST_PAGE = 1;// 首页
    private String title;

    RadioGroup tabGroup;

    private RadioButton unPayButton;

    TextView emptyView;
    PaginationExpandListView listView;
    SettlementExpandableAdapter adapter;
    /**
     * These list instances are handed to SettlementExpandableAdapter in initViews.
     */
    List<MedicalRecordBean> settlements = new ArrayList<MedicalRecordBean>();
    List<List<ExamDetailBean>> details = new ArrayList<List<ExamDetailBean>>();
    final LoadingHelper requestHelper = new LoadingHelper();

    /**
     * payState is not assigned in this class, and loadData sends whatever it holds. A null value
     * makes JSONObject.put drop the payState key instead of sending it.
     */
    String payState;
    /**
     * Starts empty and is set back to empty when the detail screen returns RESULT_CANCELED.
     */
    String lastDate = "";// 最后一条数据时间

    int currentPage = FIRST_PAGE;// 当前页
    int totalPages = FIRST_PAGE;// 总页数

    /**
     * platOrderId, hosId and costTypeName are not assigned in this class; openDetail copies
     * whatever they hold at the time of the call into AppPrefs.
     */
    int platOrderId;
    String hosId;
    String costTypeName;
    private String settlementHosId;

    private final HttpCallbacks.ResponseCallback responseCallback = new SettlementListResponseListener(this);

    private final LoadingHelper.ProgressCallback loadingListener = new ExamSettlementListActivityRetryListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement);
        title = getIntent().getStringExtra("activityTitle");
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }

        // Read only once, at creation. openDetail later overwrites this same key with hosId, which
        // takes effect only the next time this screen is created.
        settlementHosId = AppPrefs.getString("settlementHosId", "");

        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_view);
        unPayButton = (RadioButton) findViewById(R.id.rb_un_pay);

        emptyView = (TextView) findViewById(R.id.tv_nodata);
        emptyView.setText("您暂无结算信息!");
        listView = (PaginationExpandListView) findViewById(R.id.elv_exam_selectment);
        adapter = new SettlementExpandableAdapter(this, settlements, details);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setIsShowAll(true);
        // The listener is attached before the first tab is checked, so checking it below delivers
        // the initial selection. In the reverse order the first tab would be selected with no
        // change event.
        tabGroup.setOnCheckedChangeListener(new SettlementListCheckedChangeListener(this));
        RadioButton rb = (RadioButton) tabGroup.getChildAt(0);
        rb.setChecked(true);
    }

    /**
     * 方法描述：上拉加载更多操作
     */
    @Override
    public void onLoad() {
        // The network is checked before currentPage is advanced, so a failed attempt leaves the
        // counter alone and the same page is asked for next time. Every branch that sends no
        // request calls loadComplete to end the list's loading state. Example: with totalPages 3
        // and currentPage 1, two pull-ups fetch pages 2 and 3, and a third only calls
        // loadComplete.
        if (currentPage < totalPages) {
            if (!NetworkUtils.isNetworkAvailable(ExamSettlementListActivity.this)) {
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

    /**
     * 方法描述：加载数据
     */
    final void loadData() {
        // With no network only a toast is shown: there is no loading indicator and no request.
        if (!NetworkUtils.isNetworkAvailable(ExamSettlementListActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject params = new JSONObject();
                // For an area hospital the id stored under settlementHosId is sent, or an empty
                // string when that is empty. Otherwise the global hosId preference is used.
                if (AppConfig.isAreaHospital()) {
                    if (StringUtils.isNotEmpty(settlementHosId)) {
                        params.put("hosId", settlementHosId);
                    } else {
                        params.put("hosId", "");
                    }
                } else {
                    params.put("hosId", AppPrefs.getString(
                            "hosId", ""));
                }
                params.put("psnId", AppPrefs.getString("psnId", ""));
                params.put("idCard",
                        AppPrefs.getString("idcard", ""));
                params.put("patName",
                        AppPrefs.getString("name", ""));

                // Card fields come from preferences only when the IF_MEDI_CARD_SHOW value stored
                // for settlementHosId is exactly "0". For any other value, including an empty one,
                // the no-card code is sent with a blank name and number.
                String medicareRules = AppPrefs.getStringKeyed(
                        "IF_MEDI_CARD_SHOW",settlementHosId, "");

                if (StringUtils.isNotEmpty(medicareRules) && medicareRules.equals("0")) {
                    params.put("cardType", AppPrefs.getString(
                            "cardType", CodeEnums.CardType.NO_CARD.getCode()));

                    params.put("cardTypeName",
                            AppPrefs.getString("cardTypeName", ""));

                    params.put("cardNumber",
                            AppPrefs.getString("cardNumber", ""));
                } else {
                    params.put("cardType", CodeEnums.CardType.NO_CARD.getCode());
                    params.put("cardTypeName", "");
                    params.put("cardNumber", "");
                }
                params.put("payState", payState);
                params.put("lastDate", lastDate);
                params.put("currentPage", currentPage);
                params.put("pageSize", 15);
                // The loading indicator goes up just before the request, with loadingListener as
                // its callback. If a JSONException is thrown earlier, neither happens and the
                // method returns quietly.
                requestHelper.showLoading(ExamSettlementListActivity.this, "获取结算列表中", loadingListener);
                httpClient.request("102101", params.toString(), AppPrefs.getString(
                        "token", ""), responseCallback, 1);
            } catch (JSONException e) {
                return;
            }
        }
    }

    /**
     * 转向详情页面
     *
     * @param presonNo 支付状态
     */
    final void openDetail(String presonNo) {
        Intent intent = new Intent(ExamSettlementListActivity.this,
                ExamSettlementDetailActivity.class);
        // Each call overwrites the shared settlement keys in AppPrefs; only the title travels on
        // the intent. presonNo is stored under settlementPayState.
        AppPrefs.putInt("settlementPlatOrderId", this.platOrderId);
        AppPrefs.putString("settlementHosId", this.hosId);
        AppPrefs.putString("settlementPayState", presonNo);
        AppPrefs.putString("settlementCostTypeName", this.costTypeName);
        intent.putExtra("activityTitle", title);
        // Request code 58 is the value onActivityResult matches.
        startActivityForResult(intent, 58);
    }

    /**
     * 方法描述：当从明细页面返回时，重新加载数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK switches to the second tab (index 1). RESULT_CANCELED resets paging to page 1
        // with an empty lastDate and reloads with the current payState. Any other request or
        // result code is ignored.
        if (requestCode == 58
                && resultCode == Activity.RESULT_OK) {
            RadioButton rb1 = (RadioButton) tabGroup.getChildAt(1);
            rb1.setChecked(true);
        } else if (requestCode == 58
                && resultCode == Activity.RESULT_CANCELED) {
            emptyView.setVisibility(View.GONE);
            lastDate = "";
            currentPage = FIRST_PAGE;
            totalPages = FIRST_PAGE;
            loadData();
        }
    }
}
