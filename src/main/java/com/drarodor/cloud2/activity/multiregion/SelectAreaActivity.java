/*
 * Shows a two-column picker with areas on the left and the departments of the chosen area on the
 * right, then returns the chosen area to the caller. onResume fills the lists from a cached file
 * when one exists and otherwise requests them from the server. The click, long-click and response
 * callbacks receive this activity and use its package-visible adapters, deptArray and
 * areaCacheFile. onAreaSelected saves the choice and returns an intent whose target class depends
 * on the type extra.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.adapter.AreaListAdapter;
import com.drarodor.cloud2.adapter.DivisionListAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAreaActivity extends BaseActivity {

	private ListView areaListView;

	private ListView deptListView;

	private TextView titleBarText;

	AreaListAdapter areaAdapter;

	DivisionListAdapter deptAdapter;

	final LoadingHelper loadingHelper = new LoadingHelper();

	protected HttpClient areaHttpClient = new HttpClient();

	JSONArray deptArray;

	String areaCacheFile;

	private final int defaultPickType = 1;

	/**
	 * 从哪个页面过来的
	 */
	private int pickType;

	private RelativeLayout searchLayout;

	/**
	 * Stays true until the first resume that finds cached data, so only that resume selects the
	 * first area and later resumes keep the user's selection.
	 */
	boolean firstLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_area);
		areaListView = (ListView) findViewById(R.id.list1);
		deptListView = (ListView) findViewById(R.id.list2);
		titleBarText = (TextView) findViewById(R.id.tv_titlebar);
		searchLayout = (RelativeLayout) findViewById(R.id.main_search_lay);

		areaAdapter = new AreaListAdapter(this);
		areaListView.setAdapter(areaAdapter);

		deptAdapter = new DivisionListAdapter(this);
		deptListView.setAdapter(deptAdapter);

		areaListView.setOnItemClickListener(areaClickListener);
		areaListView.setOnItemLongClickListener(areaLongClickListener);
		deptListView.setOnItemClickListener(deptClickListener);
		titleBarText.setText(R.string.title_depart);
		firstLoad = true;
	}

	private final AdapterView.OnItemClickListener deptClickListener = new SelectAreaItemClickListener(this);

	private final AdapterView.OnItemClickListener areaClickListener = new SelectAreaListClickListener(this);

	private final AdapterView.OnItemLongClickListener areaLongClickListener = new SelectAreaItemLongClickListener(this);

	/**
	 * Writes divisionName under currentArea and divisionCode under divisionCode before building
	 * the result.
	 */
	public void onAreaSelected(JSONObject dept) {
		String departName = JsonUtils.getString(dept, "divisionName");
		String divisionCode = JsonUtils.getString(dept, "divisionCode");
		AppPrefs.putString("currentArea", departName);
		AppPrefs.putString("divisionCode", divisionCode);
		Intent itnt = new Intent();
		// 科室信息为空时进入 JyzdAreaHomeActivity
		if (pickType == defaultPickType) {
			if (AppConfig.isDeptEmpty()) {
				itnt.setClass(getBaseContext(), JyzdAreaHomeActivity.class);
			} else {
				itnt.setClass(getBaseContext(), AreaHomepageActivity.class);
			}
		} else if (pickType == 3) {// 跳转到选择医院页面
			itnt.setClass(getBaseContext(), ChooseHospitalActivity.class);
		}
		setResult(RESULT_OK, itnt);
		finish();
	}

	private final HttpCallbacks.ResponseCallback requestCallback = new SelectAreaResponseCallback(this);

	private final LoadingHelper.ProgressCallback loadingCallback = new SelectAreaRefreshCallback(this);

	@Override
	protected void onResume() {
		super.onResume();
		pickType = this.getIntent().getIntExtra("type", 0);
		// 从文件提取院区信息
		areaCacheFile = "areas" + AppPrefs.getString("areaCode", null) + ".dat";
		areaAdapter.setExtra(areaCacheFile);
		JSONArray cachedArray = JsonUtils.getJSONArray(DataCache.read(areaCacheFile), "list");
		if (cachedArray != null) {
			// On first load the first area is highlighted and its nested list fills the department
			// column. For example, a cache of {list:[{list:[d1,d2]}, ...]} shows d1 and d2.
			if (firstLoad) {
				areaAdapter.setExtra(areaCacheFile);
				areaAdapter.setSelectedPosition(0);
				areaAdapter.notifyDataSetChanged();
				JSONObject defaultDivision = JsonUtils.getJSONObject(cachedArray, 0);
				deptArray = JsonUtils.getJSONArray(defaultDivision, "list");
				deptAdapter.setData(deptArray);
				deptAdapter.notifyDataSetChanged();
				firstLoad = false;
			} else {
				areaAdapter.notifyDataSetChanged();
			}
		} else {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.no_network));// 没有网络
				return;
			}

			// With no cache, the area list is requested under code 300102 using the stored sysCode
			// and divisionCode. The loading dialog opens first, and requestCallback handles the
			// reply.
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("sysCode", AppPrefs.getString("sysCode", ""));
				jsonObj.put("divisionCode", AppPrefs.getString("divisionCode", ""));
				jsonObj.put("mode", "1");
				loadingHelper.show(this, "正在加载中...", loadingCallback);
				areaHttpClient.request("300102", jsonObj.toString(), AppPrefs.getString("token", null),
						requestCallback,
						1);
			} catch (Exception e) {
				LogUtils.log(e.getMessage());
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the loading indicator opened by the request path before the activity is torn
		// down.
		loadingHelper.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from a child screen, which differs from RESULT_OK (-1), is passed on to
		// this screen's caller and closes this picker too.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	private final DialogInterface.OnClickListener dialogClickListener = new SelectAreaExitClickListener(this);

}
