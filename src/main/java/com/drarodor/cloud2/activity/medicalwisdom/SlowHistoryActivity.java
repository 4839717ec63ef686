/*
 * Shows the chronic disease history records of the person stored under "psnId", with add,
 * long-press, edit and delete actions. The list is reloaded on every resume through request code
 * "101509", and deleteHistory sends code "101512" for the selected record. Both responses go to
 * the same requestCallback, tagged MODE_LOAD or MODE_DELETE. The long-press listener, the add
 * listener and the dialog listener are built with this activity and use selectedItem and the
 * methods here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ServiceDetail;
import com.drarodor.cloud2.adapter.SlowHistoryAdapter;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SlowHistoryActivity extends BaseActivity {

    /**
     * The two tags tell the shared callback whether a response belongs to the list load or to a
     * delete.
     */
    private static final int MODE_LOAD = 1;

    private static final int MODE_DELETE = 2;

    private ListView historyListView;

    ArrayList<ServiceDetail> historyList;

    SlowHistoryAdapter historyAdapter;

    // 慢病名
    private String diseaseName;

    /**
     * Holds the record that deleteHistory and openEditPage act on; it must be set before either
     * runs.
     */
    ServiceDetail selectedItem;

    final LoadingHelper progressHelper = new LoadingHelper();

    protected HttpClient netHelper = new HttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_history);
        // submitView is not declared in this class; it becomes the "添加" button that starts adding
        // a record.
        submitView = (TextView) findViewById(R.id.txt_submit);
        setViewVisiableBySynchronization(submitView);
        submitView.setText("添加");
        diseaseName = getIntent().getStringExtra("diseaseName");
        // Without a "diseaseName" extra the title falls back to "慢病史".
        if (null != diseaseName) {
            setTitle(diseaseName);
        } else {
            setTitle("慢病史");
        }

        historyListView = (ListView) findViewById(R.id.slow_history_listview);
        historyListView.setOnItemLongClickListener(new SlowHistoryLongClickListener(this));

        historyList = new ArrayList<ServiceDetail>();
        // The adapter gets the same list object that the response handling fills.
        historyAdapter = new SlowHistoryAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);

        submitView.setOnClickListener(new AddSlowHistoryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the editor or the add
        // screen.
        loadHistoryList();
    }

    final void loadHistoryList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // No loading dialog is shown for this request; progressHelper is not opened anywhere
            // in this class.
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("psnId", AppPrefs.getString("psnId", ""));
                netHelper.request("101509", requestData.toString(),
                        AppPrefs.getString("token", ""), requestCallback, MODE_LOAD);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    final void deleteHistory() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestData = new JSONObject();
            try {
                // The record's title value is sent as the "id" of the record to delete.
                requestData.put("id", selectedItem.getTitle());
                netHelper.request("101512", requestData.toString(),
                        AppPrefs.getString("token", ""), requestCallback, MODE_DELETE);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    private final HttpCallbacks.ResponseCallback requestCallback = new SlowHistoryResponseListener(this);

    /**
     * Answer handler for the delete confirmation dialog.
     */
    DialogInterface.OnClickListener deleteConfirmListener = new SlowHistoryDialogListener(this);

    /**
     * selectedItem must be set. Its id, disease name, record time and description prefill the
     * editor. Request code 0 gets no special handling in this class.
     */
    final void openEditPage() {
        Intent requestIntent = new Intent(this, EditSlowHistoryActivity.class);
        requestIntent.putExtra("id", selectedItem.title);
        requestIntent.putExtra("anaphylactogenID", selectedItem.title);
        requestIntent.putExtra("diseaseID", selectedItem.title);
        requestIntent.putExtra("diseaseName", selectedItem.endTime);
        requestIntent.putExtra("recordTime", selectedItem.content);
        requestIntent.putExtra("description", selectedItem.status);
        startActivityForResult(requestIntent, 0);
    }

    final View.OnClickListener editClickListener = new DialogCancelClickListener(this);

    final View.OnClickListener deleteClickListener = new NoOpClickListener(this);

    private final View.OnClickListener submitClickListener = new DeleteSlowHistoryClickListener(this);
}
