/*
 * Lets the user pick a hospital department from two linked lists and opens ExpertsActivity for it,
 * either by tapping a sub-department or by searching by name. The department tree comes from a
 * per-hospital cache file. When that file yields no list, onResume requests the tree from the
 * server, and the shared requestCallback writes the raw response to the cache and fills both
 * lists. Both requests go through one HttpClient and one callback, which tells them apart by the
 * request code passed to sendRequest. The loading dialog opened before each request is closed in
 * the callback, and cancelling it cancels the request.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.DepartmentListAdapter;
import com.drarodor.cloud2.adapter.DeptItemAdapter;
import com.drarodor.cloud2.common.ActivityStack;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorIntroduceActivity extends BaseActivity {

    LoadingHelper loadingDialog = new LoadingHelper();
    protected ActivityStack helper = new ActivityStack();
    protected HttpClient requestManager = new HttpClient();

    /**
     * Request codes passed to sendRequest and handed back as reqCode in requestCallback. They must
     * stay distinct, or a search reply would be handled as a department list.
     */
    int departRequestCode=1;
    int searchRequestCode=2;
    private ListView primaryListView;
    private ListView secondaryListView;
    DepartmentListAdapter primaryAdapter;
    DeptItemAdapter secondaryAdapter;
    String cacheFileName;
    /**
     * Sub-departments of the currently selected top-level department. secondaryItemClickListener
     * indexes into it by row position, so it has to be the same array last given to
     * secondaryAdapter.
     */
    JSONArray secondaryDeparts;
    EditText searchEdit=null;
    private Button searchButton=null;
    /**
     * True from onCreate until the lists are first filled, so onResume resets the selection to the
     * first department once, and later resumes keep whatever the user selected.
     */
    boolean firstLoad=false;
    /**
     * Wires both lists and the search button. The department data itself is loaded in onResume,
     * which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduce);
        setTitle("选择专家所在科室");

        primaryListView = (ListView) findViewById(R.id.list1);
        secondaryListView = (ListView) findViewById(R.id.list2);
        searchEdit=(EditText)findViewById(R.id.et_special_name);
        searchButton=(Button)findViewById(R.id.btn_search);

        primaryAdapter =new DepartmentListAdapter(this);
        primaryListView.setAdapter(primaryAdapter);
        secondaryAdapter=new DeptItemAdapter(this);
        secondaryListView.setAdapter(secondaryAdapter);

        primaryListView.setOnItemClickListener(primaryItemClickListener);
        secondaryListView.setOnItemClickListener(secondaryItemClickListener);
        searchButton.setOnClickListener(searchClickListener);

        firstLoad=true;
    }
    private View.OnClickListener searchClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String searchStr=searchEdit.getText().toString().trim();
            searchDeparts(searchStr);
        }
    };
    /**
     * Sends a paged search (page 1, 20 per page) for the trimmed text, together with the stored
     * sysCode, divisionCode and type. An empty search string is sent as is. Without network only a
     * toast is shown and nothing is sent. The reply is handled in requestCallback under
     * searchRequestCode.
     */
    final void searchDeparts(String searchStr){
        if (!NetworkUtils.isNetworkAvailable(DoctorIntroduceActivity.this)) {
            showToast(getString(R.string.no_network));
        }else {
            JSONObject param = new JSONObject();
            try {
                param.put("sysCode", AppPrefs.getString("sysCode", ""));
                param.put("searchStr", searchStr);
                param.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                param.put("page", "1");
                param.put("pageSize", "20");
                param.put("type", AppPrefs.getString("type", ""));
                // The dialog is shown before sending so that its cancel callback can stop this
                // request.
                loadingDialog.show(DoctorIntroduceActivity.this, "正在查询中...", dialogCallback);
                requestManager.sendRequest("100508", param.toString(), AppPrefs.getString("token", ""), requestCallback, searchRequestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The file name includes hosId, so each hospital has its own cached department tree; for
        // example, hosId "12" gives "departs12.dat".
        cacheFileName="departs"+ AppPrefs.getString("hosId",null)+".dat";
        primaryAdapter.setExtra(cacheFileName);
        // The cache holds the whole raw response of request 100505, so its "departList" array is
        // the top-level department list.
        JSONArray departs= JsonUtils.getJSONArray(DataCache.readFile(cacheFileName),"departList");
        if (departs!=null)
        {
            if (firstLoad){
                primaryAdapter.setExtra(cacheFileName);
                primaryAdapter.setSelectedPosition(0);
                primaryAdapter.notifyDataSetChanged();
                secondaryDeparts = JsonUtils.getJSONArray(JsonUtils.getJSONObject(departs,0), "depart");
                secondaryAdapter.setItems(secondaryDeparts);
                secondaryAdapter.notifyDataSetChanged();
                firstLoad=false;
            }else {
                // On later resumes the selection and sub-list are left as they were, and only the
                // top list is redrawn.
                primaryAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            // With no cached list, the tree is fetched from the server, and requestCallback caches
            // it and fills both lists.
            if (!NetworkUtils.isNetworkAvailable(DoctorIntroduceActivity.this)) {
                showToast(getString(R.string.no_network));
            }else {
                JSONObject param = new JSONObject();
                try {
                    param.put("hosId", AppPrefs.getString("hosId", null));
                    param.put("sysCode", AppPrefs.getString("sysCode", null));
                    param.put("appImei", AppPrefs.getString("deviceId", null));
                    loadingDialog.show(DoctorIntroduceActivity.this, "正在查询中...", dialogCallback);
                    requestManager.sendRequest("100505", param.toString(), AppPrefs.getString("token", ""), requestCallback, departRequestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    private AdapterView.OnItemClickListener primaryItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The list is read from the cache file again on each tap, and if the file has no list
            // the tap changes nothing. Row i of the top list maps to element i of "departList",
            // whose "depart" array becomes the sub-list.
            JSONArray departs= JsonUtils.getJSONArray(DataCache.readFile(cacheFileName),"departList");
            if (departs!=null)
            {
                primaryAdapter.setSelectedPosition(i);
                primaryAdapter.notifyDataSetChanged();
                secondaryDeparts = JsonUtils.getJSONArray(JsonUtils.getJSONObject(departs, i), "depart");
                secondaryAdapter.setItems(secondaryDeparts);
                secondaryAdapter.notifyDataSetChanged();
            }
        }
    };
    private AdapterView.OnItemClickListener secondaryItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Row i of the sub-list is element i of secondaryDeparts. The chosen department object
            // is passed to ExpertsActivity as a JSON string.
            if (secondaryDeparts!=null)
            {
                JSONObject selectedDepartments=JsonUtils.getJSONObject(secondaryDeparts,i);
                if (selectedDepartments!=null)
                {
                    Intent intent=new Intent(DoctorIntroduceActivity.this,ExpertsActivity.class);
                    intent.putExtra("selectedDepartments",selectedDepartments.toString());
                    startActivity(intent);
                }
            }
        }
    };

    protected HttpCallbacks.ResponseCallback requestCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void callback(int callbackType, int returnCode, byte[] resp, int reqCode) {
            // Closed first on every path, success or failure, so the dialog does not stay up after
            // a reply.
            loadingDialog.dismiss();
            if (callbackType == HttpCallbacks.ST_RESPONSE_GOOD) {
                // 根据接口返回码进行不同处理
                if (returnCode == HttpClient.RC_OK) {
                    JSONObject jsonObject = JsonUtils.parseJson(resp);
                    if (null == jsonObject) {
                        showToast(getString(R.string.response_format_error));
                    } else if (0 == jsonObject.optInt("code")) {

                        // A body code of 0 means success, and any other code shows the server's
                        // "msg" text. Here the request code decides how the payload is used.
                        if (reqCode==departRequestCode)
                        {
                            // The raw bytes are stored unchanged so that onResume and
                            // primaryItemClickListener can later read "departList" from the file
                            // without asking the server again.
                            DataCache.writeFile(cacheFileName,resp);
                            JSONArray temp=jsonObject.optJSONArray("departList");
                            primaryAdapter.setExtra(cacheFileName);
                            // As on first resume, the first department is selected and its
                            // "depart" array fills the sub-list. firstLoad is cleared so the next
                            // onResume keeps the user's selection.
                            primaryAdapter.setSelectedPosition(0);
                            primaryAdapter.notifyDataSetChanged();
                            secondaryDeparts=JsonUtils.getJSONArray(JsonUtils.getJSONObject(temp,0),"depart");
                            secondaryAdapter.setItems(secondaryDeparts);
                            secondaryAdapter.notifyDataSetChanged();
                            firstLoad=false;
                        }else if (reqCode==searchRequestCode){
                            // A search result is a single department object under "map", passed to
                            // ExpertsActivity under the same extra key as a tapped sub-list row.
                            // Without "map", nothing happens.
                            JSONObject department= jsonObject.optJSONObject("map");
                            if (department!=null)
                            {
                                Intent intent=new Intent(DoctorIntroduceActivity.this,ExpertsActivity.class);
                                intent.putExtra("selectedDepartments",department.toString());
                                startActivity(intent);
                            }
                        }
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } else {
                    // The transport succeeded but the result was not OK. Connection failure and
                    // timeout get the connect message, and any other code gets a generic failure
                    // message.
                    switch (returnCode) {
                        case HttpCallbacks.RC_ERROR_FAILED_TO_CONNECT_TO_SERVER:
                        case HttpCallbacks.RC_ERROR_REQUEST_TIMED_OUT:
                            showToast(getString(R.string.failed_to_connect_to_server));
                            break;
                        default:
                            showToast(getString(R.string.request_failed));
                            break;
                    }
                }
            } else {
                // No usable response arrived. Failed, timed-out and I/O-error connections share
                // the connect message, a busy client gets the too-fast message, and the rest get
                // the generic failure message.
                switch (callbackType) {
                    case HttpCallbacks.ST_CONNECTION_FAILED:
                        showToast(getString(R.string.failed_to_connect_to_server));
                        break;
                    case HttpCallbacks.ST_CONNECTION_TIMEOUT:
                        showToast(getString(R.string.failed_to_connect_to_server));
                        break;
                    case HttpCallbacks.ST_CONNECTION_IO_ERROR:
                        showToast(getString(R.string.failed_to_connect_to_server));
                        break;
                    case HttpCallbacks.ST_CONNECTION_BUSY:
                        showToast(getString(R.string.request_too_fast));
                        break;
                    case HttpCallbacks.ST_CONNECTION_APP_ERROR:
                        showToast(getString(R.string.request_failed));
                        break;
                    default:
                        showToast(getString(R.string.request_failed));
                        break;
                }
            }
        }
    };

    /**
     * 请求对话框回调
     */
    protected LoadingHelper.ProgressCallback dialogCallback = new LoadingHelper.ProgressCallback() {
        @Override
        public void cancelled() {
            // Cancelling the loading dialog asks the shared HttpClient to kill its assigned
            // request.
            requestManager.killAssignedRequest();
        }
    };
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {
            dialog.dismiss();
        }
    };


    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so a dialog still showing for a pending
        // request is not left attached to a destroyed window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
