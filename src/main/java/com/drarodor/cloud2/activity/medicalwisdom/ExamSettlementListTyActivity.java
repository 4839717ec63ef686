/*
 * Shows a flat, paged list of settlement items for one visit, split by tabs on a radio group. The
 * visit keys (hospital, appointment number, date, transaction number and patient id) are read from
 * AppPrefs once in onCreate and sent with every request, so the screen that starts this one must
 * store them first. Tab changes, pull-up loading and returns from the detail screen all reach
 * loadData. loadData posts request 102101 with those keys plus the paging fields and passes the
 * reply to responseCallback. openDetail writes the chosen item's keys back to AppPrefs before
 * opening ExamSettlementDetailTyActivity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.adapter.SettlementItemAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;
import com.drarodor.cloud2.view.PaginationListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamSettlementListTyActivity extends BaseActivity implements PaginationListView.OnLoadListener {
    /**
     * Pages count from 1. While totalPages stays at 1, onLoad never asks for a second page.
     */
    private final static int FIRST_PAGE = 1;// 首页
    private String title;

    RadioGroup tabGroup;

    private RadioButton unPayButton;

    TextView emptyView;
    PaginationListView listView;
    private ImageView imageView;
    SettlementItemAdapter adapter;
    /**
     * A single-level list, handed to SettlementItemAdapter in initViews.
     */
    List<ExamDetailBean> items = new ArrayList<>();
    final LoadingHelper requestHelper = new LoadingHelper();

    /**
     * Not assigned in this class. A null value makes JSONObject.put leave the payState key out of
     * the request.
     */
    String payState;
    String lastDate = "";// 最后一条数据时间

    int currentPage = FIRST_PAGE;// 当前页
    int totalPages = FIRST_PAGE;// 总页数

    /**
     * Of these fields, only hosId and hosName are assigned here (in onCreate). openDetail copies
     * the current values of all of them into AppPrefs.
     */
    int platOrderId;
    String hosId;
    String costTypeName;
    String visitNo;
    String paySeq;
    String hosName;
    /**
     * Fixed for the life of the activity, since they are read only in onCreate.
     */
    private String appointmentNumber;
    private String resDate;
    private String transactNo;
    private String hosPatientId;


    private final HttpCallbacks.ResponseCallback responseCallback = new ExamSettlementListTyResponseCallback(this);

    private final LoadingHelper.ProgressCallback loadingListener = new ExamSettlementListTyRetryListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement_list_ty);
        title = getIntent().getStringExtra("activityTitle");
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }

        appointmentNumber = AppPrefs.getString("settlementAppointmentNumber", "");
        resDate = AppPrefs.getString("settlementResDate", "");
        transactNo = AppPrefs.getString("settlementTransactNo", "");
        hosPatientId = AppPrefs.getString("settlementHosPatientId", "");
        // Read from settlementHosId, and openDetail writes the same field back to that key, so the
        // hospital carries on to the detail screen.
        hosId = AppPrefs.getString("settlementHosId","");
        hosName = AppPrefs.getString("settlementHosName","");
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_view);
        unPayButton = (RadioButton) findViewById(R.id.rb_un_pay);

        emptyView = (TextView) findViewById(R.id.tv_nodata);
        emptyView.setText("您暂无未付费信息!");
        listView = (PaginationListView) findViewById(R.id.lv_exam_settlement);

        adapter = new SettlementItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setIsShowAll(true);
        // The listener is set before the first tab is checked, so the initial selection reaches it
        // as a change event.
        tabGroup.setOnCheckedChangeListener(new ExamSettlementListTyRadioListener(this));
        RadioButton rb = (RadioButton) tabGroup.getChildAt(0);
        rb.setChecked(true);
    }

    /**
     * 方法描述：上拉加载更多操作
     */
    @Override
    public void onLoad() {
        // The network is checked before currentPage moves, so a failed attempt does not skip a
        // page. Example: with totalPages 2 and currentPage 1, one pull-up fetches page 2, and the
        // next only calls loadComplete.
        if (currentPage < totalPages) {
            if (!NetworkUtils.isNetworkAvailable(ExamSettlementListTyActivity.this)) {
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
        // Without a network only a toast appears: there is no request and no loading indicator.
        if (!NetworkUtils.isNetworkAvailable(ExamSettlementListTyActivity.this)) {
            showToast(getString(R.string.no_network));
        } else {
            try {
                JSONObject params = new JSONObject();
                // hosId is sent exactly as read, with no area-hospital branch. It also selects
                // which IF_MEDI_CARD_SHOW value applies below.
                params.put("hosId",hosId);
                params.put("appointmentNumber", appointmentNumber);
                params.put("resDate", resDate);
                params.put("transactNo", transactNo);
                params.put("hosPatientId", hosPatientId);
                params.put("source", "2");
                params.put("psnId", AppPrefs.getString("psnId", ""));
                params.put("idCard",
                        AppPrefs.getString("idcard", ""));
                params.put("patName",
                        AppPrefs.getString("name", ""));
                String rule = AppPrefs.getStringKeyed("IF_MEDI_CARD_SHOW", hosId, "");
                // Stored card details are sent only when the rule for this hospital is exactly
                // "0". Any other value, empty included, sends the no-card code with a blank name
                // and number.
                if (StringUtils.isNotEmpty(rule) && rule.equals("0")) {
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
                params.put("currentPage", currentPage);
                // The page size is fixed at 15.
                params.put("pageSize", 15);
                params.put("lastDate",lastDate);
                // The indicator is shown just before the request. On a JSONException the method
                // returns before either step.
                requestHelper.showLoading(ExamSettlementListTyActivity.this, "获取结算列表中...", loadingListener);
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
        Intent intent = new Intent(ExamSettlementListTyActivity.this,
                ExamSettlementDetailTyActivity.class);
        // AppPrefs carries the selection to the detail screen, replacing any earlier settlement
        // values; only the title goes on the intent. presonNo is stored under settlementPayState.
        AppPrefs.putInt("settlementPlatOrderId", this.platOrderId);
        AppPrefs.putString("settlementPayState", presonNo);
        AppPrefs.putString("settlementVisitNo", visitNo);
        AppPrefs.putString("settlementCostTypeName", this.costTypeName);
        AppPrefs.putString("settlementPaySeq", this.paySeq);
        AppPrefs.putString("settlementHosName",this.hosName);
        AppPrefs.putString("settlementHosId",this.hosId);

        intent.putExtra("activityTitle", title);
        // onActivityResult matches this request code, 58.
        startActivityForResult(intent, 58);
    }

    /**
     * Does nothing when content is null. Otherwise it builds a non-cancelable dialog whose single
     * positive button is handled by ExamSettlementListTyClickListener.
     */
    private void showDialog(String title, String content, String okButton) {
        if (content != null) {
            new AlertDialogHelper(this).create().setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(okButton, new ExamSettlementListTyClickListener(this))
                    .setCancelable(false).show();

        }
    }

    /**
     * 方法描述：当从明细页面返回时，重新加载数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK checks the second tab (index 1). RESULT_CANCELED hides the empty view, resets
        // lastDate and both page counters, and reloads. Other codes are ignored.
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
