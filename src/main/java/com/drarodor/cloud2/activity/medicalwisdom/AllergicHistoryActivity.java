/*
 * Lists the user's allergy records and lets them add, edit or delete one. onResume reloads the
 * list each time the screen becomes visible, including right after onCreate, so returning from the
 * add or edit screen shows fresh data. The list and delete requests share responseListener and
 * differ only by request code. deleteHistory and openEditPage both act on selectedItem, so it must
 * be set before either runs.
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
import com.drarodor.cloud2.activity.bean.AllergicHistoryBean;
import com.drarodor.cloud2.adapter.HistoryAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllergicHistoryActivity extends BaseActivity {

    /**
     * These codes go with each request to the shared responseListener and are the only value in
     * the call that tells a list reply from a delete reply.
     */
    private static final int REQUEST_LIST = 1;
    private static final int REQUEST_DELETE = 2;
    ArrayList<AllergicHistoryBean> historyList;
    HistoryAdapter historyAdapter;
    /**
     * Null until an item is chosen; deleteHistory and openEditPage dereference it without a check.
     */
    protected AllergicHistoryBean selectedItem;
    private ListView historyListView;
    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient networkRequester = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseListener = new AllergyListResponseHandler(this);
    DialogInterface.OnClickListener deleteListener = new AllergyActionDialogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergic_history);

        setTitle("过敏史");
        submitView = (TextView) this.findViewById(R.id.txt_submit);
        submitView.setText("添加");
        setViewVisiableBySynchronization(submitView);
        historyListView = (ListView) findViewById(R.id.allergic_listView);
        historyListView.setOnItemLongClickListener(new AllergyItemLongClickListener(this));
        // The list starts empty and is shown through historyAdapter until the list reply arrives.
        historyList = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);
        submitView.setOnClickListener(new AddAllergyClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistoryList();
    }

    /**
     * These three listeners are built with this activity but are not attached to any view in this
     * class.
     */
    private final View.OnClickListener longClickListener = new DeleteConfirmClickListener(this);

    final View.OnClickListener addClickListener = new IgnoreClickListener(this);

    final View.OnClickListener detailClickListener = new EmptyClickListener(this);

    final void loadHistoryList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network only a toast appears, and the list keeps whatever it showed
            // before.
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                // Identifies the user by person id, ID card and device id, each sent as an empty
                // string if not stored.
                jsonObj.put("psnId", AppPrefs.getString("psnId", ""));
                jsonObj.put("idCard", AppPrefs.getString("idcard", ""));
                jsonObj.put("appImei", AppPrefs.getString("deviceId", ""));
                // Unlike the appointment screen, the token defaults to an empty string here rather
                // than null.
                networkRequester.sendRequest("101501",jsonObj.toString(), AppPrefs.getString("token", ""), responseListener,REQUEST_LIST);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    final void deleteHistory() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("sysCode", AppPrefs.getString("sysCode", ""));
                // Deletes by the selected record's id only, alongside the system code.
                jsonObj.put("id", selectedItem.getId());
                networkRequester.sendRequest("101504",jsonObj.toString(), AppPrefs.getString("token", ""), responseListener,REQUEST_DELETE);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    final void openEditPage() {
        // Passes every shown field of the selected record as extras. The edit screen is started
        // without a result, so the refresh comes from onResume.
        Intent intent = new Intent(this, EditAllergicHistoryActivity.class);
        intent.putExtra("anaphylactogenID", selectedItem.getId());
        intent.putExtra("anaphylactogenCode", selectedItem.getAnaphylactogenCode());
        intent.putExtra("anaphylactogenName", selectedItem.getAnaphylactogenName());
        intent.putExtra("recordSource", selectedItem.getRecordSource());
        intent.putExtra("recordTime", selectedItem.getRecordTime());
        intent.putExtra("symptom", selectedItem.getSymptom());
        startActivity(intent);
    }
}
