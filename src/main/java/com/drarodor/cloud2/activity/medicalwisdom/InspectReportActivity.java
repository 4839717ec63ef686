/*
 * Shows the details of one imaging report. onCreate binds the text views and sends a report query
 * whose response goes to InspectReportResponseHandler. onResume fills the views, from the
 * "pacsInfo" cache entry when launched with flag "1" and otherwise from Intent extras. Because
 * onResume runs on every return to the screen, the fields are refilled each time.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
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
 * 检查报告界面
 * 
 * @File InspectReportActivity.java
 */
public class InspectReportActivity extends BaseActivity {

	private String specialHosId;//特殊处理标识
	private String reportCacheFile = AppPrefs.getString("checkInspectid", null)+ AppPrefs.getString("reportAndNumberhospitalId","") + "inspectReport.dat";
	private TextView reportIdText = null;// 报告单号
	private TextView deptText = null;// 科室
	private TextView projectText = null;// 检查项目
	private TextView fileText = null;// 检查部位
	private TextView checkTimeText = null;// 检查时间
	private TextView reportTimeText = null;// 报告时间
	private TextView descriptionText = null;// 描述
	private TextView diagnoseText = null;// 诊断
	private TextView suggestText = null;// 建议
	final LoadingHelper progressDialog = new LoadingHelper();
	TextView hintContent;//提示标签
	@SuppressWarnings("unused")
	private static final int FLAG_ONE = 1;

	/**
	 * Uses findViewById, so it must be called after setContentView. It hides the action button and
	 * wires the back button to InspectReportFinishClickListener.
	 */
	@Override
	public void setTitle(String str) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		actionButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(str);
		actionButton.setVisibility(View.GONE);
		rightButton.setOnClickListener(new InspectReportFinishClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before setTitle, which looks up its views by id.
		setContentView(R.layout.inspect_report);
		setTitle("\u68c0\u67e5\u62a5\u544a");
		specialHosId = getIntent().getStringExtra("specialHosId");
		
		reportIdText = (TextView) findViewById(R.id.tv_report_id);
		deptText = (TextView) findViewById(R.id.tv_depart_name);
		projectText = (TextView) findViewById(R.id.tv_check_project);
		fileText = (TextView) findViewById(R.id.tv_check_file);
		checkTimeText = (TextView) findViewById(R.id.tv_check_time);
		reportTimeText = (TextView) findViewById(R.id.tv_report_time);
		descriptionText = (TextView) findViewById(R.id.tv_report_description);
		diagnoseText = (TextView) findViewById(R.id.tv_report_diagnose);
		suggestText = (TextView) findViewById(R.id.tv_report_suggest);
		hintContent = (TextView) findViewById(R.id.tv_hint_content);
		
		// The query is sent before onResume first fills the fields, and its answer arrives later
		// through requestCallback.
		requestReportInfo();
	}

	@Override
	protected void onResume() {		
		super.onResume();
		String flag = this.getIntent().getStringExtra("flag");
		
		// Only the exact value "1" takes the cache branch; any other value, or no value, reads the
		// Intent extras.
		if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {// 从会诊加入
			// The entry is written by InspectAndCheckActivity before it starts this screen.
			JSONObject subobj = DataCache.getJson("pacsInfo");
			// When the cache entry is gone, the views keep whatever text they already held.
			if (subobj != null) {
				String deptName = JsonUtils.getString(subobj, "deptName");// 科室
				String repName = JsonUtils.getString(subobj, "repName");// 检查项目
				String repId = JsonUtils.getString(subobj, "repId");// 报告单号
				String regTime = JsonUtils.getString(subobj, "regTime");// 检查时间
				String description = JsonUtils.getString(subobj, "description");// 检查描述
				String diagnosis = JsonUtils.getString(subobj, "diagnosis");// 诊断
				String suggest = JsonUtils.getString(subobj, "suggest");// 建议
				String repTime = JsonUtils.getString(subobj, "repTime");// 解析报告时间
				String part = JsonUtils.getString(subobj, "part");// 检查部位

				reportIdText.setText(repId);
				deptText.setText(deptName);
				projectText.setText(repName);
				fileText.setText(part);
				descriptionText.setText(description);
				diagnoseText.setText(diagnosis);
				suggestText.setText(suggest);
				// Both times go through DateUtils.formatDate: regTime fills the check time and
				// repTime the report time.
				checkTimeText.setText(DateUtils.formatDate(regTime));
				reportTimeText.setText(DateUtils.formatDate(repTime));
			}

		} else {// 直接查询进入
			// A missing extra arrives as null, and TextView.setText shows null as empty text.
			String deptName = this.getIntent().getStringExtra("deptName");
			String repName = this.getIntent().getStringExtra("repName");
			String repId = this.getIntent().getStringExtra("repId");
			String regTime = this.getIntent().getStringExtra("regTime");
			String description = this.getIntent().getStringExtra("description");
			String diagnosis = this.getIntent().getStringExtra("diagnosis");
			String suggest = this.getIntent().getStringExtra("suggest");
			String repTime = this.getIntent().getStringExtra("repTime");
			String part = this.getIntent().getStringExtra("part");

			reportIdText.setText(repId);
			deptText.setText(deptName);
			projectText.setText(repName);
			fileText.setText(part);
			descriptionText.setText(description);
			diagnoseText.setText(diagnosis);
			suggestText.setText(suggest);
			checkTimeText.setText(DateUtils.formatDate(regTime));
			reportTimeText.setText(DateUtils.formatDate(repTime));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 异步查询影像报告
	 */
	private void requestReportInfo() {

		// Offline, a toast is shown and no request goes out; the fields still come from onResume.
		if (!NetworkUtils.isConnected(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject params = new JSONObject();
				params.put("hosId", AppPrefs.getString("hosId", ""));// 医院id
				params.put("psnId", AppPrefs.getString("psnId", ""));// 就诊者id
				// The body carries only hospital id, patient id and typeFlag "6"; no report id is
				// included.
				params.put("typeFlag","6");
				
				// progressCallback and requestCallback are declared below but are set by field
				// initializers at construction, so both are non-null by the time onCreate calls
				// this method.
				progressDialog.show(InspectReportActivity.this,"\u6b63\u5728\u67e5\u8be2\u4e2d...", progressCallback);
				// httpClient is inherited from BaseActivity; service code 10040401 with flag 1
				// tags the response.
				httpClient.request("10040401",params.toString(),AppPrefs.getString("token", ""),requestCallback, 1);
			
			} catch (JSONException e) {

			}
		}
	}
	
	/**
	 * 加载中的回调方法
	 */
	private final LoadingHelper.ProgressCallback progressCallback = new InspectReportReloadCallback(this);

	/**
	 * 请求处理回调
	 */
	private final HttpCallbacks.ResponseCallback requestCallback = new InspectReportResponseHandler(this) ;	
}
