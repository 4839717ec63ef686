/*
 * Lists the user's collected doctors. When the screen resumes with an empty list, it posts a paged
 * query through HttpClient under a loading dialog, taking the page from currentPage and asking for
 * ten items per page. The adapter renders collectItems. The scroll listener, the progress callback
 * and the response handler each receive this activity. The activity registers with ActivityCleaner
 * in onCreate and unregisters in onDestroy.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.DoctorCollectBean;
import com.drarodor.cloud2.adapter.CollectDoctorAdapter;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity {

	final LoadingHelper loadingHelper = new LoadingHelper();
	
	/**
	 * Request code passed with every collect query.
	 */
	private static final  int  REQUEST_CODE = 3;
	
	protected HttpClient httpClientHelper = new HttpClient();
	
	private ListView listView = null;
	
	CollectDoctorAdapter collectAdapter = null;

	/**
	 * The adapter is built on this same list instance, and onResume uses the list's emptiness to
	 * decide whether to query.
	 */
	final ArrayList<DoctorCollectBean> collectItems = new ArrayList<DoctorCollectBean>();
	
	private int pageCount = 0 ;
	
	private int currentPage = 0;
	
	private int pageSize = 0 ;
	
	int totalCount = 0 ;
	
	boolean hasMore = false ; 
	
	TextView  emptyView = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect);
		setTitle("我的收藏");
		ActivityCleaner.register(this);
		listView = (ListView) findViewById(R.id.lv_doctor);
		emptyView = (TextView) findViewById(R.id.tv_no_message);
		collectAdapter = new CollectDoctorAdapter(this, collectItems);
		listView.setAdapter(collectAdapter);
		listView.setOnScrollListener(scrollListener);
		// Paging starts at page 1, and currentPage is the number loadCollects sends as the page.
		pageCount = 1;
		currentPage = 1;
		pageSize = 1 ;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only an empty list triggers a query, so coming back to this screen after items have
		// loaded does not fetch again.
		if(collectItems == null || collectItems.isEmpty()){
			loadCollects();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	private final AbsListView.OnScrollListener scrollListener = new MyCollectScrollListener(
			this);

	
	final void loadCollects()
	{
		if(!NetworkUtils.isNetworkAvailable(this)){
			alertMyDialog(getString(R.string.no_network));
			return ;
		}
		
		try {
			JSONObject object = new JSONObject();
			// If AppPrefs yields null for a key, JSONObject.put with a null value leaves that key
			// out of the body instead of storing null.
			object.put("sysCode", AppPrefs.getString("sysCode", null));
			object.put("psnId", AppPrefs.getString("psnId", null));
			object.put("collectType", "2");
			// The page goes out as a string while pageSize goes out as a number, e.g.
			// {"page":"1","pageSize":10} on the first query.
			object.put("page", "" + currentPage);
			object.put("pageSize", 10);
			loadingHelper.show(this, "正在查询医生收藏中...",
					loadingCallback);
			httpClientHelper.request("100602",
					object.toString(), AppPrefs.getString("token", null), requestCallback , REQUEST_CODE);
		} catch (JSONException e) {

		}
	}
	
	private final ProgressCallback loadingCallback = new MyCollectRefreshCallback(this);

	private final ResponseCallback requestCallback = new MyCollectResponseHandler(this);

	
	@Override
	protected void onDestroy() {
		// Unregisters from ActivityCleaner before the base class tears the activity down.
		ActivityCleaner.unregister();
		super.onDestroy();
	}
	

}
