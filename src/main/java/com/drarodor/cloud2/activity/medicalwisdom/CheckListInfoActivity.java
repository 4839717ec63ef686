/*
 * Shows one lab report's header and its item list. onCreate fills the header either from a single
 * JSON string in the Intent (flag "1") or from separate extras, and caches report values under
 * "reportListInfo". On each onResume with a network available, it posts a query built from stored
 * preferences and the report ids, behind a loading dialog. The dialog callback and the response
 * callback are listener objects that hold this activity. A result code 7 from request 18 closes
 * the screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.CheckListAdapter;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CheckListInfoActivity extends BaseActivity {
	final LoadingHelper progressHelper= new LoadingHelper();
	protected HttpClient httpRequester = new HttpClient();
	private TextView reportIdText, itemNameText, regTimeText,
			reportTimeText;
	CheckListAdapter adapter = null;
	MyListView listView = null;
	String repId;
	private String itemNo;
	private String actNumber;
	TextView noMessageText = null;

	@Override
	public void setTitle(String title) {
			// Overrides BaseActivity's setTitle to bind the title bar and the back button. It
			// needs the content view already set, which is why onCreate calls it only after
			// setContentView; earlier, findViewById would return null.
			titleView=(TextView)findViewById(R.id.tv_titlebar);
			rightButton=(Button)findViewById(R.id.iv_backtitle);
		titleView.setText(title);
			rightButton.setOnClickListener(new CheckListInfoBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list);
		setTitle("检验报告项目类别");
		reportIdText = (TextView) findViewById(R.id.report_id);
		itemNameText = (TextView) findViewById(R.id.report_itemName);
		regTimeText = (TextView) findViewById(R.id.reg_time);
		reportTimeText = (TextView) findViewById(R.id.report_time);
		listView = (MyListView) findViewById(R.id.ll_list);
		noMessageText = (TextView) findViewById(R.id.tv_no_message);
		adapter = new CheckListAdapter(this);

		String flag = getIntent().getStringExtra("flag");
		if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
				// With flag "1" the whole report arrives as one JSON string, and the parsed object
				// is both cached whole and kept in reportJson.
				reportJson = JsonUtils.parseObject(getIntent().getStringExtra("subJson"));
				// 将报告加入缓存
				DataCache.putJson(reportJson, "reportListInfo");
				try {
					// getString throws when a key is missing, and the catch then ends the block.
					// For example, with no actNumber key, repId and itemNo are set but actNumber
					// stays null, and none of the four header texts is written, since the setText
					// calls come after the reads.
					repId = reportJson.getString("repId");
					itemNo = reportJson.getString("itemNo");
					actNumber = reportJson.getString("actNumber");
					reportIdText.setText(repId);
					itemNameText.setText(reportJson.getString("specimen"));
					reportTimeText.setText(DateUtils.formatDateTime(reportJson.getString("repTime")));
					regTimeText.setText(DateUtils.formatDateTime(reportJson.getString("regTime")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		} else {
				// 从Intent参数读取报告信息
				repId = getIntent().getStringExtra("repId");
				// The extra is named authNumber but is stored in actNumber, which onResume then
				// sends under the key actNumber.
				actNumber = getIntent().getStringExtra("authNumber");
				reportIdText.setText(repId);
				String specimen = getIntent().getStringExtra("specimen");
				String repTime = getIntent().getStringExtra("repTime");
				String regTime = getIntent().getStringExtra("regTime");
				// The row click listener reads this report's values from the same cache key.
				try {
					DataCache.putJson(new JSONObject().put("specimen", specimen).put("repTime", repTime).put("regTime", regTime), "reportListInfo");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				itemNo = getIntent().getStringExtra("itemNo");
				itemNameText.setText(specimen);
				// This branch formats the times with formatDate while the JSON branch uses
				// formatDateTime, so the same report can show its times differently depending on
				// how it was opened.
				reportTimeText.setText(DateUtils.formatDate(repTime));
				regTimeText.setText(DateUtils.formatDate(regTime));
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new CheckListItemClickListener(this));

	};
	/**
	 * Passed as the last argument of every request this screen sends, while CheckReportActivity
	 * passes 1 for its own request.
	 */
	private final int flagType = 2;
	JSONObject reportJson = null;

	@Override
	protected void onPause() {

		super.onPause();
	}

	// 加载框回调
	private final LoadingHelper.ProgressCallback queryCallback=new CheckListRefreshListener(this);

	/**
	 * Field initializers run while the activity is constructed, before onCreate, so both listeners
	 * already exist when onResume uses them and are built before any view is looked up.
	 */
	private final HttpCallbacks.ResponseCallback requestCallback= new CheckListResultListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the query is sent again each time the user returns to this
		// screen. Without a network only a toast appears and nothing is refreshed.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject json = new JSONObject();
				// JSONObject.put with a null value removes the key, so a missing deviceId
				// preference, or a null actNumber, repId or itemNo, drops that field from the
				// request instead of sending null. The other preferences default to an empty
				// string.
				json.put("appImei", AppPrefs.getString("deviceId", null));
				json.put("actNumber", actNumber);
				json.put("repId", repId);
				json.put("cardNo", AppPrefs.getString("idcard", ""));
				json.put("hosId", AppPrefs.getString("hosId", ""));
				json.put("itemNo", itemNo);
				json.put("sysCode", AppPrefs.getString("sysCode", ""));

				// The loading dialog is shown before the request starts, so it covers the whole
				// call.
				progressHelper.show(CheckListInfoActivity.this, "正在查询中...",
						queryCallback);
				httpRequester.request("101004", json.toString(),
						AppPrefs.getString("token",""), requestCallback,
						flagType);
			} catch (JSONException e) {
			}
		}

	}



	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回-->关闭当前窗口
			if(requestCode==18 && resultCode==7){
				finish();
			}
	}
	
}
