/*
 * Shows a lab report header above a report list. onCreate inflates two header layouts, adds them
 * to the ListView, and sends request "10040401" with the hospital and person ids from preferences.
 * onResume reads a report from the DataCache key "reportInfo" and, when one is present, writes its
 * non-empty values into the header and attaches the adapter. Request 18 returning result code 7
 * closes the screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.CheckReportAdapter;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验报告主界面
 */
@SuppressWarnings("deprecation")
public class CheckReportActivity extends BaseActivity {


	private static final int REQUEST_TYPE = 1;
	private TextView projectText = null;
	private TextView fileText =null;
	private TextView timeText=null;
	private TextView reportTimeText=null;
	private ListView listView = null;
	private CheckReportAdapter adapter = null;
	private LinearLayout headView = null;
	private LinearLayout projectView = null;
	TextView hintText;

	@Override
	public void setTitle(String title) {
		// The title bar is bound here rather than in BaseActivity's version, and this works only
		// after setContentView, which onCreate calls first.
		titleView=(TextView)findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(title);
		rightButton.setOnClickListener(new CheckReportCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_report);
		setTitle("检验报告");
		LayoutInflater inflater = getLayoutInflater();
		// Both layouts are inflated with no parent, so their root layout_ attributes are dropped
		// and the ListView supplies its own layout params to the headers.
		headView = (LinearLayout) inflater.inflate(R.layout.check_head, null);
		projectView=(LinearLayout) inflater.inflate(R.layout.check_project, null);
		// The four header text views live inside headView, so they are looked up through it rather
		// than through the activity's content view.
		projectText =(TextView)headView.findViewById(R.id.tv_check_project);
		fileText=(TextView)headView.findViewById(R.id.tv_check_file);
		timeText=(TextView)headView.findViewById(R.id.tv_check_time);
		reportTimeText=(TextView)headView.findViewById(R.id.tv_report_time);
		listView = (ListView) findViewById(R.id.ll_list);
		// Headers are added before any setAdapter call, as older Android versions require; the
		// adapter itself is attached later, in onResume.
		listView.addHeaderView(headView);
		listView.addHeaderView(projectView);
		adapter=new CheckReportAdapter(this);
		hintText=(TextView)findViewById(R.id.tv_hint_content);
		// requestReport runs once per creation, while onResume runs every time the user returns to
		// the screen.
		requestReport();
	};

	@Override
	protected void onResume() {
		super.onResume();

		// When nothing is cached under reportInfo, the header keeps its layout text and the list
		// never gets an adapter, so even the header views are not shown.
		JSONObject json=DataCache.getJson("reportInfo");
		if (json != null) {
			String repId=JsonUtils.optString(json, "repId");
			String regTime=JsonUtils.optString(json,"regTime");
			String repTime=JsonUtils.optString(json,"repTime");
			String repName=JsonUtils.optString(json,"repName");

			// Each value overwrites the header only when it is non-empty; an empty repName, for
			// example, keeps whatever text the view already shows.
			if(StringUtils.isNotEmpty(repName)){
				fileText.setText(repName);
			}
			if(StringUtils.isNotEmpty(repId)){
				projectText.setText(repId);
			}
			if(StringUtils.isNotEmpty(regTime)){
				timeText.setText(DateUtils.formatDateTime(regTime));
			}
			if(StringUtils.isNotEmpty(repTime)){
				reportTimeText.setText(DateUtils.formatDateTime(repTime));
			}
			// Runs on each resume that finds a cached report, rebinding the same adapter each
			// time.
			listView.setAdapter(adapter);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回-->关闭当前窗口
			if(requestCode==18 && resultCode==7){
				finish();
			}
	}

	final LoadingHelper progressHelper= new LoadingHelper();
	/**
	 * 请求检验报告信息
	 */
	private void requestReport() {

		// Without a network only a toast is shown, and neither the request nor the loading dialog
		// starts.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {

			try {
				JSONObject json = new JSONObject();
				json.put("hosId", AppPrefs.getString("hosId", ""));
				json.put("psnId",  AppPrefs.getString("psnId",""));
				json.put("typeFlag", "7");
				/* Sending HTTP Request and showing dialog */
				progressHelper.show(CheckReportActivity.this,"正在查询中...", loadingCallback);
				// The token from preferences defaults to an empty string, and REQUEST_TYPE 1 is
				// passed after the callback as the last argument.
				httpClient.request("10040401", json.toString(),
						AppPrefs.getString("token",""),requestCallback,REQUEST_TYPE);
			} catch (JSONException e) {
			}
		}
	}


	/**
	 * These fields are declared after requestReport but are still set during construction, before
	 * onCreate, so they are non-null by the time requestReport passes them on.
	 */
	private final HttpCallbacks.ResponseCallback requestCallback=new CheckReportResultListener(this);
	private final LoadingHelper.ProgressCallback loadingCallback = new CheckReportRefreshListener(this);

}
