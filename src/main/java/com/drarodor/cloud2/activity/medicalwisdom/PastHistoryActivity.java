/*
 * reloadHistory (101505) and goBack (101508) both send through networkRequester with the one
 * responseListener, which tells list replies from delete replies by REQUEST_LIST and
 * REQUEST_DELETE. The long-press listener fills selectedRecord, which openEditor and goBack then
 * read. The adapter is bound to the records list created in onCreate.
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
import com.drarodor.cloud2.activity.bean.PastHistoryBean;
import com.drarodor.cloud2.adapter.PastHistoryAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's past-illness (既往史) records. The list is reloaded on every resume, and a long
 * press selects the record that edit and delete act on.
 */
public class PastHistoryActivity extends BaseActivity {

    /**
     * These request codes are handed to sendRequest and returned to PastHistoryResponseCallback
     * with each reply.
     */
    private static final int REQUEST_LIST = 1;
    private static final int REQUEST_DELETE = 2;
    ArrayList<PastHistoryBean> records;
    PastHistoryAdapter adapter;
    /**
     * This is null until a long press sets it. goBack and openEditor dereference it, so they may
     * only be reached after a selection.
     */
    PastHistoryBean selectedRecord;
    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient networkRequester = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseListener = new PastHistoryResponseCallback(this);
    DialogInterface.OnClickListener dialogListener = new PastHistoryDialogListener(this);
    final View.OnClickListener cancelListener = new PastHistoryNoopClickListener(this);
    final View.OnClickListener confirmListener = new PastHistoryBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_history);
        setTitle("既往史");
        // submitView is inherited from BaseActivity; here it is relabelled as the add button.
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("添加");
        setViewVisiableBySynchronization(submitView);
        ListView listView = (ListView) findViewById(R.id.past_history_listView);
        listView.setOnItemLongClickListener(new PastHistoryLongClickListener(this));
        // The list is created before the adapter, which keeps this instance.
        records = new ArrayList<>();
        adapter = new PastHistoryAdapter(this, records);
        listView.setAdapter(adapter);
        submitView.setOnClickListener(new PastHistoryAddClickListener(this));
    }

    /**
     * Runs again after the add and edit screens close, so the list is always fetched anew.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadHistory();
    }

    final void reloadHistory() {
        // Offline, only a toast appears and the current list stays as it is.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                // A missing psnId or token pref is sent as an empty string.
                jsonObj.put("psnId", AppPrefs.getString("psnId", ""));
                // The send sits inside the try, so if building the body fails no request goes out
                // and only a log line is written.
                networkRequester.sendRequest("101505", jsonObj.toString(), AppPrefs.getString("token", ""), responseListener, REQUEST_LIST);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    /**
     * Deletes selectedRecord (101508). On this screen goBack is the delete: the delete button of the
     * long-press dialog and the delete confirmation both call it.
     */
    @Override
    public void goBack() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("psnId", AppPrefs.getString("psnId", ""));
                jsonObj.put("id", selectedRecord.getId());
                // No loading dialog accompanies this request; REQUEST_DELETE tells the shared
                // callback that the reply is for a delete.
                networkRequester.sendRequest("101508", jsonObj.toString(), AppPrefs.getString("token", ""), responseListener, REQUEST_DELETE);
            } catch (JSONException e) {
                LogUtils.logError("获取数据失败" + e.getMessage());
            }
        }
    }

    /**
     * Opens the editor with the selected record's fields; the list refreshes in onResume.
     */
    final void openEditor() {
        // The extras rename the bean fields: title1 goes as diseaseName, content as treatment and
        // title2 as recordSource, while id and diagnosesDate keep their names.
        Intent intent = new Intent(this, EditPastHistoryActivity.class);
        intent.putExtra("id", selectedRecord.getId());
        intent.putExtra("diagnosesDate", selectedRecord.diagnosesDate);
        intent.putExtra("diseaseName", selectedRecord.title1);
        intent.putExtra("treatment", selectedRecord.content);
        intent.putExtra("recordSource", selectedRecord.title2);
        startActivity(intent);
    }
}
