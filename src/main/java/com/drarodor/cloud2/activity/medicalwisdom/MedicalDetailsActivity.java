/*
 * Loads the detail lists for one visit. onCreate copies the visit fields from the intent extras,
 * gives each of the three ListViews an adapter, and wires their row clicks and header toggles.
 * When a network is present, it then shows a loading dialog and starts a worker thread that sends
 * requests 101514, 101516 and 101517 in that order, tagged 1, 2 and 3. Every reply goes through
 * the shared static HttpClient to MedicalDetailsResponseHandler. The lists, adapters, arrows and
 * expanded flags are package-visible fields that the listeners and handlers work on.
 * showMedicalData fills the header and reveals the scroll view, and finishLoading closes the
 * dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.LabExamBean;
import com.drarodor.cloud2.activity.bean.OrgNode;
import com.drarodor.cloud2.activity.bean.RecordDetail;
import com.drarodor.cloud2.adapter.LabExamAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One visit record (就诊记录): the visit from the timeline extras, then its prescriptions, check
 * reports and lab reports, each list shortened until its header is tapped.
 */
public class MedicalDetailsActivity extends BaseActivity {

    /** Rows a shortened list shows. */
    private static final int SHORT_LIST_SIZE = 3;
    /**
     * Static, so one HttpClient is shared by every instance of this screen; each call still passes
     * this instance's own callback.
     */
    static HttpClient requestHelper = new HttpClient();
    final LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * Built during field initialisation, so it exists before onCreate; the request code is what
     * tells the three replies apart.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new MedicalDetailsResponseHandler(this);
    final Handler handler = new MedicalDetailsHandler(this);
    /**
     * Stays null when there was no network at creation, because the thread is only created after
     * that check.
     */
    Thread workerThread;
    /**
     * These come from the extras; any missing extra stays null and prints as "null" when
     * concatenated in showMedicalData.
     */
    String encountDate, visitOrgName, doctorName, diagnosisName, encountTypeName, deptName, healthEvnId;
    ArrayList<LabExamBean> prescriptionList = new ArrayList<>();
    ArrayList<RecordDetail> checkList = new ArrayList<>();
    ArrayList<OrgNode> labList = new ArrayList<>();
    DetailAdapter<LabExamBean> prescriptionAdapter;
    DetailAdapter<RecordDetail> checkAdapter;
    LabExamAdapter labAdapter;
    ListView prescriptionListView, checkListView, labListView;
    ImageView prescriptionArrow, checkArrow, labArrow;
    /**
     * Each flag records whether its list shows all rows; like any boolean field, it starts false.
     */
    boolean prescriptionExpanded, checkExpanded, labExpanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_details);
        setTitle("就诊记录");
        Intent intent = getIntent();
        encountDate = intent.getStringExtra("encountDate");
        visitOrgName = intent.getStringExtra("visitOrgName");
        doctorName = intent.getStringExtra("doctorName");
        diagnosisName = intent.getStringExtra("diagnosisName");
        encountTypeName = intent.getStringExtra("encountTypeName");
        deptName = intent.getStringExtra("deptName");
        healthEvnId = intent.getStringExtra("healthEvnId");

        prescriptionAdapter = new DetailAdapter<LabExamBean>(this) {
            @Override
            String title(LabExamBean item) {
                return "处方号：" + item.prescNo;
            }

            @Override
            String detail(LabExamBean item) {
                // Every prescription row shows the same second line, the visit's hospital name,
                // read at the moment the row is drawn.
                return visitOrgName;
            }
        };
        checkAdapter = new DetailAdapter<RecordDetail>(this) {
            @Override
            String title(RecordDetail item) {
                return item.getStatus();
            }

            @Override
            String detail(RecordDetail item) {
                return item.getSortNo();
            }
        };
        labAdapter = new LabExamAdapter(this);
        // The lab adapter is handed labList itself, while the other two adapters start with their
        // own empty items lists.
        labAdapter.items = labList;
        prescriptionListView = (ListView) findViewById(R.id.lv_prescription);
        checkListView = (ListView) findViewById(R.id.lv_check);
        labListView = (ListView) findViewById(R.id.lv_lab);
        prescriptionListView.setAdapter(prescriptionAdapter);
        checkListView.setAdapter(checkAdapter);
        labListView.setAdapter(labAdapter);
        prescriptionListView.setOnItemClickListener(new PrescriptionItemClickListener(this));
        checkListView.setOnItemClickListener(new CheckReportItemClickListener(this));
        labListView.setOnItemClickListener(new LabItemClickListener(this));
        prescriptionArrow = (ImageView) findViewById(R.id.iv_prescription_arrow);
        checkArrow = (ImageView) findViewById(R.id.iv_check_arrow);
        labArrow = (ImageView) findViewById(R.id.iv_lab_arrow);
        findViewById(R.id.ll_prescription_title).setOnClickListener(new PrescriptionToggleListener(this));
        findViewById(R.id.ll_check_title).setOnClickListener(new CheckToggleListener(this));
        findViewById(R.id.ll_lab_title).setOnClickListener(new LabToggleListener(this));

        // With no network, only a toast shows: the lists stay empty, no thread starts and no
        // dialog opens.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        // The dialog opens before the thread starts, so it is already showing when any reply
        // arrives.
        loadingHelper.show(this, "正在加载...", new MedicalDetailsRefreshCallback(this));
        // The three lists are asked for in turn; MedicalDetailsHandler stops the thread once the
        // check reports are in.
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests go out from the worker thread in this fixed order; the callback tells
                // the replies apart by the codes 1, 2 and 3, not by when they arrive.
                requestDetails("101514", 1);
                requestDetails("101516", 2);
                requestDetails("101517", 3);
            }
        });
        workerThread.start();
    }

    private void requestDetails(String code, int requestCode) {
        JSONObject params = new JSONObject();
        try {
            // psnId is empty if it is not stored; a null healthEvnId makes JSONObject.put remove
            // the key, so the field is then left out of the request.
            params.put("psnId", AppPrefs.getString("psnId", ""));
            params.put("healthEvnId", healthEvnId);
            requestHelper.request(code, params.toString(), AppPrefs.getString("token", ""), responseCallback, requestCode);
        } catch (JSONException e) {
            // A JSON failure is only logged: that request is not sent, and the thread goes on to
            // the next one.
            LogUtils.error("获取数据失败" + e.getMessage());
        }
    }

    /**
     * Fills the visit header and shows the record, once the prescriptions are back.
     */
    final void showMedicalData() {
        ((TextView) findViewById(R.id.tv_visit_org)).setText(visitOrgName);
        ((TextView) findViewById(R.id.tv_visit_info)).setText(encountDate + "  " + encountTypeName + "  " + deptName);
        ((TextView) findViewById(R.id.tv_visit_doctor)).setText("医生：" + doctorName);
        ((TextView) findViewById(R.id.tv_visit_diagnosis)).setText("诊断：" + diagnosisName);
        setViewVisiableBySynchronization(findViewById(R.id.sv_medical_details));
    }

    final void finishLoading() {
        // Only dismisses the dialog; the header and the lists are left as they are.
        loadingHelper.dismiss();
    }

    /**
     * The shortened form of a list: its first SHORT_LIST_SIZE rows, as a new list.
     */
    static <T> List<T> buildDisplayList(MedicalDetailsActivity activity, List<T> list) {
        // Copies the leading rows into a new list, so later changes to list do not show through as
        // they would with a bare subList view. With 5 items it keeps indices 0 to 2, with 2 items
        // it keeps both, and an empty list gives an empty list.
        return new ArrayList<>(list.subList(0, Math.min(SHORT_LIST_SIZE, list.size())));
    }

    /**
     * Two-line rows (item_medical_detail_lab_exam_prescription) for the prescription and check
     * lists; items is swapped by the toggle listeners.
     */
    abstract static class DetailAdapter<T> extends BaseAdapter {
        /**
         * Backs every count and row; after replacing or changing it, notifyDataSetChanged must be
         * called for the ListView to redraw.
         */
        public List<T> items = new ArrayList<>();
        private final LayoutInflater inflater;

        DetailAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * First-line text of a row; each anonymous subclass in onCreate supplies its own.
         */
        abstract String title(T item);

        abstract String detail(T item);

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not follow an item when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the ListView has none to reuse, and both texts are
            // always rewritten, so a reused row never keeps old data.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_medical_detail_lab_exam_prescription, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_exam_title1)).setText(title(items.get(position)));
            ((TextView) convertView.findViewById(R.id.tv_exam_title2)).setText(detail(items.get(position)));
            return convertView;
        }
    }
}
