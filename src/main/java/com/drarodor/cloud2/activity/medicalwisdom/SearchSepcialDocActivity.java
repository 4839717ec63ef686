/*
 * Lets the user search specialist doctors by a typed string and shows the results in a list.
 * onCreate binds the views, fills the search box from the "key" intent extra, and attaches the
 * item and search click listeners, each built with this activity. searchDoctors builds a JSON body
 * from stored preferences, shows a loading dialog and sends request code "100508". The response
 * goes to requestCallback and the dialog is tied to progressListener. onResume re-reads the search
 * cache, and clearSearchCache removes the cached result file.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.SpecialDoctorAdapter;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.UserSession;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSepcialDocActivity extends BaseActivity {

    private ListView resultListView = null;

    SpecialDoctorAdapter adapter = null;

    LoadingHelper progressHelper = new LoadingHelper();

    protected HttpClient netHelper = new HttpClient();

    int pageNumber = 1;

    EditText searchText = null;

    private Button searchButton = null;

    private FrameLayout searchLayout = null;

    /**
     * Built during construction, before onCreate runs, so the listener holds the activity instance
     * rather than any view.
     */
    private View.OnClickListener searchClickListener = new SpecialDocSearchClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_special_doctor);
        setTitle("搜索专家医生列表");
        ActivityCleaner.addActivity(this);

        adapter = new SpecialDoctorAdapter(this);
        resultListView = (ListView) findViewById(R.id.list2);
        searchText = (EditText) findViewById(R.id.et_special_name);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchLayout = (FrameLayout) findViewById(R.id.ll_search);
        searchLayout.setVisibility(View.VISIBLE);
        Intent dataIntent=getIntent();
        // Prefills the query when the starting screen passes a "key" extra.
        searchText.setText(dataIntent.getStringExtra("key"));

        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new SpecialDocItemClickListener(this));
        searchButton.setOnClickListener(searchClickListener);
    }

    final void searchDoctors(String queryString) {
        // With no network only a toast is shown: no dialog opens and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("sysCode", AppPrefs.getString("sysCode", ""));
                requestParams.put("searchStr", queryString);
                requestParams.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                // The body always asks for page "1" with 20 rows, whatever pageNumber holds.
                requestParams.put("page", "1");
                requestParams.put("pageSize", "20");
                requestParams.put("type", AppPrefs.getString("type", ""));
                // The dialog is opened before the request so that it is visible while the call is
                // running.
                progressHelper.show(this, "正在查询中...", progressListener);
                // pageNumber is handed to the client as the last argument, next to the callback
                // that receives the response.
                netHelper.request("100508", requestParams.toString(),
                        AppPrefs.getString("token", ""), requestCallback, pageNumber);
            } catch (JSONException e) {
                // A failed put skips both the dialog and the request, because both follow the
                // puts.
                e.printStackTrace();
            }
        }
    }

    private LoadingHelper.ProgressCallback progressListener = new SpecialDocCallback(this);

    private HttpCallbacks.ResponseCallback requestCallback = new SpecialDocResponseCallback(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Only the presence of a "docList" array in the cached search result is checked; the array
        // itself is not passed to the adapter here.
        JSONArray doctorList = JsonUtils
                .getJSONArray(DataCache.readSearchCache(), "docList");
        if (doctorList != null) {
            adapter.notifyDataSetChanged();
        }
        String searchString = searchText.getText().toString();
        if (StringUtils.isNotEmpty(searchString)) {
            // Places the cursor after the last character so that further typing appends to the
            // query.
            searchText.setSelection(searchString.length());
        }
    }

    final void clearSearchCache() {
        // The name is the cache directory plus "searchDoc.dat". The file is deleted first, then
        // null is stored under the same name in DataCache.
        String cacheFileName = DataCache.getCacheDir() + "searchDoc.dat";
        UserSession.deleteFile(cacheFileName, true);
        DataCache.putCache(cacheFileName, null);
    }
}
