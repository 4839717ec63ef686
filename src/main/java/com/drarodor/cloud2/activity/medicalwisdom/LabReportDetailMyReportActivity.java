/*
 * Shows one lab test report, identified by a health event id and a lab test number taken from the
 * intent. onCreate binds the header text views and a list that LabItemAdapter draws from the items
 * list, then sends the report request. Replies go to LabReportResponseHandler, which holds this
 * activity, and the public text views, items list and adapter can be reached from outside the
 * class. Taps on the title row go to ToggleClickListener; expandImage and isExpanded start in the
 * collapsed state.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.LabGroupBean;
import com.drarodor.cloud2.activity.bean.LabItemAdapter;
import com.drarodor.cloud2.activity.bean.LabItemBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LabReportDetailMyReportActivity extends BaseActivity {

    /**
     * Built when the field is set up, with this activity; REQUEST_CODE 1 tags the report request
     * sent by loadReport.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new LabReportResponseHandler(this);
    private static final int REQUEST_CODE = 1;

    private ArrayList<LabGroupBean> groups;//组数据
    /**
     * The adapter is built over this same list instance, so the list rows come from whatever this
     * list holds.
     */
    public ArrayList<LabItemBean> items;//组内数据
    public LabItemAdapter adapter;

    public TextView billingDepartmentText;//开单部门
    public TextView billingDoctorText;//开单医生
    public TextView labTimeText;//检验时间
    public TextView labDoctorText;//检验医生
    public TextView reportTimeText;//报告时间
    public TextView reportDoctorText;//报告医生

    LinearLayout labTextContainer;//检验结果容器
    private TextView labIdText;//检验号
    private TextView labItemText;//检验项目
    private TextView hospitalText;//医院
    private TextView sampleTypeText;//样本类型
    private TextView sampleTimeText;//标本时间
    private LinearLayout titleLayout;//行标题


    private String healthEventId;
    private String labTestNo;

    private final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient httpHelper = new  HttpClient();

    private ListView listView;
    ImageView expandImage;
    /**
     * Starts false to match the slide-down icon set in onCreate.
     */
    boolean isExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report_detail_my_report);
        setTitle("检验报告");

        // The "healthEvnId" extra is sent as actNumber and "labTestNo" as repId; neither is
        // checked for null.
        healthEventId = getIntent().getStringExtra("healthEvnId");
        labTestNo = getIntent().getStringExtra("labTestNo");


        //初始化各组件
        billingDepartmentText = (TextView) findViewById(R.id.tv_billing_department);
        billingDoctorText = (TextView) findViewById(R.id.tv_billing_doctor);
        labTimeText = (TextView) findViewById(R.id.tv_lab_time);
        labDoctorText = (TextView) findViewById(R.id.tv_lab_doctor);
        reportTimeText = (TextView) findViewById(R.id.tv_report_time);
        reportDoctorText = (TextView) findViewById(R.id.tv_report_doctor);

        labTextContainer = (LinearLayout) findViewById(R.id.ll_lab_text_container);
        labIdText = (TextView) findViewById(R.id.tv_lab_id);
        labItemText = (TextView) findViewById(R.id.tv_lab_item);
        hospitalText = (TextView) findViewById(R.id.tv_hospital);
        sampleTypeText = (TextView) findViewById(R.id.tv_sample_type);
        sampleTimeText = (TextView) findViewById(R.id.tv_sample_time);

        listView = (ListView)findViewById(R.id.labreportitemdetails_listview);

        expandImage = (ImageView) findViewById(R.id.img_expand_text);
        expandImage.setBackgroundResource(R.drawable.examine_check_slide_down);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(new ToggleClickListener(this));

        groups = new ArrayList<LabGroupBean>();
        items = new ArrayList<LabItemBean>();


        // The adapter starts with an empty list and shows rows only once items is filled.
        adapter = new LabItemAdapter(this, items);
        listView.setAdapter(adapter);

        // Called last, so views, lists and adapter exist before any reply can arrive.
        loadReport();
    }

    /**
     * 获取检验报告详情
     */
    private void loadReport() {
        //是否网络可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without network, only a toast appears; no request is sent and the screen stays
            // empty.
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                // sysCode, psnId and the token come from AppPrefs with "" as default, so missing
                // prefs send empty strings; patName and hosId are always empty.
                requestParams.put("sysCode", AppPrefs.getString("sysCode", ""));
                requestParams.put("psnId", AppPrefs.getString("psnId", ""));
                requestParams.put("actNumber", healthEventId);
                requestParams.put("patName", "");
                requestParams.put("hosId", "");
                requestParams.put("repId", labTestNo);
                // Sends the JSON text with service code "101002", the stored token, the shared
                // callback and request code 1.
                httpHelper.request("101002"
                                , requestParams.toString()
                                , AppPrefs.getString("token", "")
                                , responseCallback
                        ,REQUEST_CODE );
            } catch (JSONException e) {
                // On a JSONException the error is only logged and no request goes out.
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }
}
