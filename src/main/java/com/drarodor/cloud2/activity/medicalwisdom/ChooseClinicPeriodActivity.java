/*
 * Shows the details of a chosen appointment and fetches the time slots that can be booked for it.
 * The hospital, department, doctor, date, half-day sign and fees are all read from AppPrefs.
 * onCreate fills the header, adds the registration fee and the other fee into one total, attaches
 * both adapters to the single timeSlots list and then sends the schedule request. onResume reads a
 * per-hospital setting and shows either the minute-based list or the number grid. Picking an entry
 * in either adapter opens ConfirmMyOrderActivity with request code 6. If that screen returns
 * result code 1, this screen closes as well.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AddressInfo;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.ArrangeByTimeAdapter;
import com.drarodor.cloud2.adapter.ExactNumberAdapter;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择就诊时段 <br>
 * <p/>
 * <ul>
 * 包含:
 * <li>arrangeByTime</li>
 * <li>exactnumber</li>
 * </ul>
 */
public class ChooseClinicPeriodActivity extends BaseActivity implements ArrangeByTimeAdapter.OnArrangeItemClickListener, ExactNumberAdapter.OnNumberSelectedListener {

    /**
     * Passed as the last argument of requestHelper.request in loadSchedule.
     */
    private final static int FLAG_NONE = 0;

    /**
     * 医院名、科室名、 医生名、 日期时段、 金额详情
     **/
    private TextView hosNameView, departNameView, doctorNameView, periodView, totalFeeView, registerFeeView;
    TextView typeView;
    private View hosLine;
    private LinearLayout arrangeLayout;
    private MyListView arrangeListView;
    private GridView numberGridView;

    /**
     * 排班时间
     **/
    private String resTimeSign;
    /**
     * 排班日期
     **/
    private String resDate;
    /**
     * Sent as "schId" in the schedule request.
     */
    private String schemeId;
    private String ticketType;
    private String clinicText;
    private String clinicNote;

    /**
     * 进行异步任务操作时，显示进度条对话框
     **/
    final LoadingHelper progressHelper = new LoadingHelper();

    /**
     * 发起网络请求时，使用的工具类
     **/
    protected HttpClient requestHelper = new HttpClient();

    /**
     * 按时间排列 Adapter
     **/
    ArrangeByTimeAdapter timeAdapter;

    /**
     * 按号数排列 Adapter
     **/
    ExactNumberAdapter numberAdapter;

    /**
     * Both adapters are built on this same list instance, so whichever view is visible reads the
     * same entries.
     */
    final ArrayList<AddressInfo> timeSlots = new ArrayList<AddressInfo>();

    /**
     * Given to progressHelper.show while the schedule request runs. It keeps a reference to this
     * activity.
     */
    private final LoadingHelper.ProgressCallback progressCallback = new ChooseClinicPeriodRefreshListener(ChooseClinicPeriodActivity.this);

    /**
     * Handed to requestHelper.request as the receiver of the schedule response. It keeps a
     * reference to this activity.
     */
    HttpCallbacks.ResponseCallback responseCallback = new ChooseClinicPeriodResultListener(ChooseClinicPeriodActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_by_time);
        // 设置标题
        setTitle("选择就诊时段");
        // Must run before any setText call below, because it assigns every view field those calls
        // use.
        initViews();
        // The period line below slices characters 0-8, so resDate must hold at least eight
        // yyyyMMdd digits. The fallback value has that shape.
        resDate = AppPrefs.getString("resDate", "20141114");
        schemeId = AppPrefs.getString("schemeId", null);
        resTimeSign = AppPrefs.getString("resTimeSign", null);

        // Each adapter gets this activity as its listener, so clicks come back to onItemClick or
        // onSelected.
        timeAdapter = new ArrangeByTimeAdapter(this, timeSlots, this);
        numberAdapter = new ExactNumberAdapter(this, timeSlots, this);

        // 设置预约挂号获得的数据
        hosNameView.setText(AppPrefs.getString("hosAliasName", ""));

        // The hospital name and its divider line are shown only in area-hospital mode.
        if (AppConfig.isAreaHospital()) {
            setViewVisiableBySynchronization(hosNameView);
            setViewVisiableBySynchronization(hosLine);
        } else {
            setViewGoneBySynchronization(hosNameView);
            setViewGoneBySynchronization(hosLine);
        }

        departNameView.setText(AppPrefs.getString("departName", null));
        doctorNameView.setText(AppPrefs.getString("doctorname", null));
        // Characters 0-3, 4-5 and 6-7 become year/month/day joined by slashes, followed by two
        // spaces and the formatted half-day sign. For example "YYYYMMDD" becomes "YYYY/MM/DD  "
        // plus the time text.
        periodView.setText(resDate.subSequence(0, 4) + "/" + resDate.substring(4, 6) + "/"
                + resDate.substring(6, 8) + "  " + TimeUtils.formatTime(resTimeSign));

        // An empty fee string counts as zero, and a non-numeric one throws NumberFormatException.
        // The sum goes through BigDecimal, so regFee "0.1" plus fee "0.2" gives 0.3 rather than
        // the raw double sum 0.30000000000000004.
        double totalPrice = 0;
        String regFee = AppPrefs.getString("regFee", "");
        String fee = AppPrefs.getString("fee", "");
        if (!TextUtils.isEmpty(regFee)) {
            totalPrice = Double.parseDouble(regFee);
        }
        if (!TextUtils.isEmpty(fee.trim())) {
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(fee))).doubleValue();
        }

        // String concatenation uses Double.toString, so a total of 5 is shown as "5.0".
        totalFeeView.setText("" + totalPrice);

        arrangeListView.setAdapter(timeAdapter);
        numberGridView.setAdapter(numberAdapter);

        timeAdapter.notifyDataSetChanged();
        numberAdapter.notifyDataSetChanged();

        // Called last, after both adapters are attached, so the response fills views that are
        // already bound.
        loadSchedule();
    }

    /**
     * Binds every view and the back button. It also picks the fee label from a setting keyed by
     * the current hosId, falling back to "挂号金额" when that setting is empty.
     */
    private void initViews() {
        hosNameView = (TextView) findViewById(R.id.hos_name);
        hosLine = (View) findViewById(R.id.hos_line);
        departNameView = (TextView) findViewById(R.id.depart_name);
        doctorNameView = (TextView) findViewById(R.id.doctor_name);
        periodView = (TextView) findViewById(R.id.period);
        totalFeeView = (TextView) findViewById(R.id.total_fee);
        arrangeListView = (MyListView) findViewById(R.id.arrangeByTime);
        numberGridView = (GridView) findViewById(R.id.exactnumber);
        typeView = (TextView) findViewById(R.id.type);
        arrangeLayout = (LinearLayout) findViewById(R.id.lay_arrange);
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new ChooseClinicPeriodBackListener(ChooseClinicPeriodActivity.this));
        registerFeeView = (TextView) findViewById(R.id.txt_registerfee);
        String registerAmountDispContent = AppPrefs.getStringKeyed("REGISTER_AMOUNT_DISP_CONTENT", AppPrefs.getString("hosId", null), "");
        if (StringUtils.isNotEmpty(registerAmountDispContent)) {
            registerFeeView.setText(registerAmountDispContent);
        } else {
            registerFeeView.setText("挂号金额");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is looked up per hosId and checked again on every resume. "2" shows only the
        // number grid, "3" shows only the list and its layout, and any other value leaves the
        // layout's own visibility unchanged.
        String hosGhTimeSharingType = AppPrefs.getStringKeyed("HOS_GH_TIME_SHARING_TYPE", AppPrefs.getString("hosId", ""), "");
        if (StringUtils.isNotEmpty(hosGhTimeSharingType)) {
            if (hosGhTimeSharingType.equals("2")) {
                //精确到号
                setViewGoneBySynchronization(arrangeListView);
                setViewVisiableBySynchronization(numberGridView);
                setViewGoneBySynchronization(arrangeLayout);
            } else if (hosGhTimeSharingType.equals("3")) {
                //精确到分钟
                setViewGoneBySynchronization(numberGridView);
                setViewVisiableBySynchronization(arrangeListView);
                setViewVisiableBySynchronization(arrangeLayout);

            }
        }
    }

    /**
     * 请求排班
     **/
    private void loadSchedule() {
        // When offline, only a dialog is shown and no request is sent.
        if (!NetworkUtils.isConnected(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("schDate", resDate);
                request.put("ampm", resTimeSign);
                request.put("hosId", AppPrefs.getString("hosId", null));
                request.put("docId", AppPrefs.getString("docId", null));
                request.put("deptId", AppPrefs.getString("deptid", null));
                request.put("schId", schemeId);
                request.put("sysCode", AppPrefs.getString("sysCode", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            progressHelper.show(ChooseClinicPeriodActivity.this, "正在查询中...", progressCallback);
            // The token is read from AppPrefs and may be null when none is stored.
            requestHelper.request("100708", request.toString(),
                    AppPrefs.getString("token", null), responseCallback, FLAG_NONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 is the request code used by both selection handlers. Result 1 from the confirm
        // screen closes this screen too.
        if (requestCode == 6 && resultCode == 1) {
            finish();
        }
    }

    // -------------------------- OTHER METHODS --------------------------

    @Override
    public void onSelected(String endTime, String startTime, String numberId, String timeDesc) {
        // Called by ExactNumberAdapter. Unlike onItemClick, it sends no "timePoint" extra.
        Intent intent = new Intent();
        intent.setClass(ChooseClinicPeriodActivity.this, ConfirmMyOrderActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("numberId", numberId);
        intent.putExtra("timeDesc", timeDesc);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onItemClick(String endTime, String startTime, String numberId, String timeDesc, String timePoint) {
        // Called by ArrangeByTimeAdapter. It forwards the same slot fields as onSelected and adds
        // "timePoint".
        Intent intent = new Intent();
        intent.setClass(ChooseClinicPeriodActivity.this, ConfirmMyOrderActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("numberId", numberId);
        intent.putExtra("timeDesc", timeDesc);
        intent.putExtra("timePoint", timePoint);
        startActivityForResult(intent, 6);
    }
}
