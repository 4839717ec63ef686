/*
 * Shows a patient's lab reports and imaging reports in two expandable lists, switched by two tabs
 * unless a per-hospital setting hides the imaging side. onCreate reads patient identifiers and an
 * optional date range from the launching Intent, picks the list to show, and builds one of two
 * queries from those values plus stored preferences. Each result is grouped by the first eight
 * characters of every report's repTime, the date groups are sorted, and the result is saved to the
 * "reportList" or "pacsList" cache before the matching adapter is notified. startReportActivity
 * opens the detail screen with flag "1", which makes that screen read the chosen report from the
 * "pacsInfo" cache.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamReportEntry;
import com.drarodor.cloud2.adapter.PacsExpandableAdapter;
import com.drarodor.cloud2.adapter.ReportAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查和检验界面
 * 
 * @File InspectAndCheckActivity.java
 */
public class InspectAndCheckActivity extends BaseActivity {

	@SuppressWarnings("unused")
	private static final int FLAG_ONE = 1;
	@SuppressWarnings("unused")
	private static final int FLAG_TWO = 2;
	@SuppressWarnings("unused")
	private static final int FLAG_THREE = 3;
	@SuppressWarnings("unused")
	private static final int FLAG_FOUR = 4;

	/**
	 * checkList shows lab reports through checkAdapter and inspectList shows imaging reports
	 * through inspectAdapter; after a result arrives, at most one of them is visible.
	 */
	ExpandableListView checkList, inspectList;

	PacsExpandableAdapter inspectAdapter = null;
	ReportAdapter checkAdapter = null;

	/**
	 * Hidden whenever a query starts; shown with a different background drawable for an empty lab
	 * result or an empty imaging result.
	 */
	ImageView noDataImage;// 无数据时显示

	TextView inspectTab, checkTab;
	/**
	 * whiteColor is the text color of the selected tab and titleBarColor that of the unselected
	 * tab; both are read once in onCreate.
	 */
	int whiteColor,titleBarColor;
	/**
	 * cardNum takes precedence over reportNum as the barCode query field.
	 */
	String cardNum;
	String reportNum;
	String idCard;
	String userName;
	String selectedRepId, selectedRegTime, selectedRepTime;
	String unusedTextE,unusedTextI,unusedTextF;
	/**
	 * "examine" opens on the lab list; any other value, or no value, opens on the imaging list.
	 */
	private String firstLoad;
	private LinearLayout reportTypeLayout;// 类型选择

	/**
	 * Sent as startDate and endDate only when both are non-empty; otherwise both go out as empty
	 * strings.
	 */
	private String timeStart, timeEnd;

	/**
	 * Shared by both queries, each of which shows it with progressCallback.
	 */
	final LoadingHelper progressDialog = new LoadingHelper();
	protected HttpClient requestSender = new HttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_and_inspect);

		// 获取颜色值
		whiteColor = getResources().getColor(R.color.white);
		titleBarColor = getResources().getColor(R.color.titlebar_bg);

		findViews();
		// Replaces the anonymous callback assigned by the field initializer before either query
		// runs, so every request sent from this activity reports to InspectResponseHandler.
		requestCallback = new InspectResponseHandler(this);

		firstLoad = this.getIntent().getStringExtra("firstload");
		cardNum = this.getIntent().getStringExtra("str_cardNum");
		reportNum = this.getIntent().getStringExtra("str_reportNum");
		idCard = this.getIntent().getStringExtra("str_idCard");
		timeStart = this.getIntent().getStringExtra("str_timeStart");
		timeEnd = this.getIntent().getStringExtra("str_timeEnd");
		userName = this.getIntent().getStringExtra("str_userName");

		// 配置为隐藏时：1.隐藏报告类型选择栏；2.隐藏影像报告列表；3.显示检验报告列表
		String hosId = AppPrefs.getString("hosId", "");
		// The setting is looked up with the stored hosId as key, so each hospital can differ; a
		// missing value is treated the same as shown.
		String ifShowExaming = AppPrefs.getStringKeyed("IF_SHOW_EXAMING",hosId, "");		
		
		// Hidden mode shows the lab list only and removes the tab bar, so the user has no way to
		// reach imaging reports.
		if(StringUtils.isNotEmpty(ifShowExaming)&&ifShowExaming.equals(CodeEnums.ShowHideSwitch.HIDE.getCode())){//根据配置界面是否显示	检验选项，不显示检查选项卡
			setTitle("\u68c0\u9a8c\u62a5\u544a");
			reportTypeLayout.setVisibility(View.GONE);
			inspectList.setVisibility(View.GONE);
			checkList.setVisibility(View.VISIBLE);			
			// queryExamReports hides both lists again at once when online; showCheckResult makes
			// checkList visible only once a non-empty answer arrives.
			queryExamReports();//只查询检验报告列表	

		}else{
			
			if (StringUtils.isNotEmpty(firstLoad)
					&& firstLoad.equals("examine")) {// 点击检验报告进入
				setTitle("\u6211\u7684\u62a5\u544a");
				reportTypeLayout.setVisibility(View.VISIBLE);
				inspectList.setVisibility(View.GONE);
				checkList.setVisibility(View.VISIBLE);

				// The selected tab gets the tab_choosed background and white text, the other
				// tab_default and the title bar color; the imaging branch below mirrors this.
				checkTab.setBackgroundResource(R.drawable.tab_choosed);
				checkTab.setTextColor(whiteColor);
				inspectTab.setBackgroundResource(R.drawable.tab_default);
				inspectTab.setTextColor(titleBarColor);
				queryExamReports();// 查询检验报告列表

			} else {// 点击检查报告进入
				setTitle("\u6211\u7684\u62a5\u544a");
				reportTypeLayout.setVisibility(View.VISIBLE);
				checkList.setVisibility(View.GONE);// 隐藏检验报告列表
				inspectList.setVisibility(View.VISIBLE);// 显示影像报告列表
				inspectTab.setTextColor(whiteColor);
				inspectTab.setBackgroundResource(R.drawable.tab_choosed);
				checkTab.setTextColor(titleBarColor);
				checkTab.setBackgroundResource(R.drawable.tab_default);
				queryInspectReports();// 查询影像报告列表
			}
			
		}
		
		// Runs in all three modes, including hidden mode, where the tabs are gone and their
		// listeners are never triggered.
		initListeners();
	}

	private void initListeners() {
		// 检验报告列表，group不能点击
		checkList.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) {
				// Returning true consumes the tap, so the user cannot collapse or expand groups;
				// they change only through code such as expandAllGroups.
				return true;
			}
		});
		// 影像报告列表，group不能点击
		inspectList.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) {
				return true;
			}
		});
		
		// The fully qualified name selects the package-level PacsItemClickListener, which receives
		// this activity, not the private nested class of the same name.
		inspectList.setOnChildClickListener(new com.drarodor.cloud2.activity.medicalwisdom.PacsItemClickListener(this));// item点击反应

		// tab切换监听
		inspectTab.setOnClickListener(new ReportTabClickListener(this));
		checkTab.setOnClickListener(new CheckTabClickListener(this));
	}
	
	/**
	 * Opens groups 0 through adapter.getGroupCount() - 1 on elist; a count of zero opens nothing.
	 */
	void expandAllGroups(ExpandableListAdapter adapter,ExpandableListView elist) {
		for (int i = 0; i < adapter.getGroupCount(); i ++) {
			elist.expandGroup(i);
		}
	}
	
	/**
	 * Loads the JSON cached under the given name and returns its "list" array, the sorted date
	 * groups that the result methods save.
	 */
	private JSONArray getCachedList(String strCacheFile){
		JSONArray jsObj = JsonUtils.getJSONArray(DataCache.loadJson(strCacheFile), "list");
		return jsObj;
	}
	
	/**
	 * Returns the "sublist" of group idx, the reports of one date, from the named cache, or null
	 * when the cache has no "list". The cache is read twice, once for the null check and once for
	 * the lookup. Example: idx 0 on "reportList" gives the items of the first sorted date group.
	 */
	JSONArray getSubList(int idx,String strCacheFile){
		JSONObject jsonParent;
		JSONArray jsObj = null;
		if(getCachedList(strCacheFile)!=null){
			jsonParent = JsonUtils.getJSONObject(getCachedList(strCacheFile), idx);
			jsObj = JsonUtils.getJSONArray(jsonParent, "sublist");
		}
		return jsObj;
	}
	

	/**
	 * Must run before any query or result method, since those use the lists, noDataImage and both
	 * adapters created and attached here.
	 */
	private void findViews() {
		checkList = (ExpandableListView) findViewById(R.id.check_list);
		inspectList = (ExpandableListView) findViewById(R.id.inspect_list);

		inspectAdapter = new PacsExpandableAdapter(InspectAndCheckActivity.this);
		checkAdapter = new ReportAdapter(InspectAndCheckActivity.this);

		checkList.setAdapter(checkAdapter);
		inspectList.setAdapter(inspectAdapter);

		noDataImage = (ImageView) findViewById(R.id.nodata);// 无数据时显示的ImageView
		inspectTab = (TextView) findViewById(R.id.my_inspect);
		checkTab = (TextView) findViewById(R.id.my_check);
		
		reportTypeLayout=(LinearLayout) findViewById(R.id.ll_choose_report_type);
	}

	/**
	 * 检验报告listltem点击监听
	 */
	private class ReportItemClickListener implements OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			JSONArray sub = getSubList(groupPosition, "reportList");
			JSONObject subobj = JsonUtils.getJSONObject(sub, childPosition);
			// 存入缓存
			DataCache.saveJson(subobj, "testInfo");
			// flag:1是从会诊进入
			startReportActivity();
			return true;
		}
	}

	/**
	 * 检查报告listltem点击监听
	 */
	private class PacsItemClickListener implements OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			JSONArray sub = getSubList(groupPosition, "pacsList");
			JSONObject subobj = JsonUtils.getJSONObject(sub, childPosition);
			// 存入缓存
			DataCache.saveJson(subobj, "pacsInfo");
			// flag:1是从会诊进入
			startReportActivity();
			return true;
		}
	}

	/**
	 * 启动检查报告界面
	 */
	final void startReportActivity() {
		// Flag "1" makes InspectReportActivity.onResume fill its fields from the "pacsInfo" cache
		// entry rather than from Intent extras.
		Intent intent = new Intent();
		intent.setClass(InspectAndCheckActivity.this, InspectReportActivity.class);
		intent.putExtra("flag", 1 + "");
		startActivity(intent);
	}
	
	/**
	 * 查询检验报告
	 */
	final void queryExamReports() {

		// Offline, only a toast is shown: no request goes out and the lists and no-data image keep
		// their current visibility.
		if (!NetworkUtils.isConnected(this)) {
			showToast(getString(R.string.no_network));
		} else {

			// All views are hidden while the query runs so stale rows or the no-data image do not
			// linger; the result method reveals the right one.
			noDataImage.setVisibility(View.GONE);// 隐藏无数据
			inspectList.setVisibility(View.GONE);// 隐藏影像报告展示列表
			checkList.setVisibility(View.GONE);// 隐藏检验报告展示列表

			try {
				JSONObject params = new JSONObject();
				// Only page 1 with a page size of 10 is requested; no later pages are fetched
				// here.
				params.put("psnId", AppPrefs.getString("psnId", ""));// 就诊者id
				params.put("page", "1");// 第一页
				params.put("pageSize","10");
				params.put("appImei", AppPrefs.getString("deviceId", ""));
				params.put("hosId", AppPrefs.getString("hosId", ""));
				params.put("patName", userName);

				// cardNo is sent only when idCard is non-empty.
				if (StringUtils.isNotEmpty(idCard)) {
					params.put("cardNo", idCard);
				}
				// reportNum is used only when cardNum is empty; with both empty no barCode field
				// is sent.
				if (StringUtils.isNotEmpty(cardNum)) {
					params.put("barCode", cardNum);
				}else if (StringUtils.isNotEmpty(reportNum)) {
					params.put("barCode", reportNum);
				}
				// Both bounds must be present; a start without an end is dropped and sent as an
				// empty pair.
				if (StringUtils.isNotEmpty(timeStart) && StringUtils.isNotEmpty(timeEnd)) {
					params.put("startDate", timeStart);
					params.put("endDate", timeEnd);
				}else{
					params.put("startDate", "");
					params.put("endDate", "");
				}

				progressDialog.show(InspectAndCheckActivity.this,"\u6b63\u5728\u67e5\u8be2\u4e2d...", progressCallback);
				// Service code 101003 is the lab query; the trailing 1 tags its response so the
				// callback can tell it from the imaging query's 2.
				requestSender.request("101003",params.toString(),AppPrefs.getString("token", ""),requestCallback, 1);

			} catch (JSONException e) {

			}
		}
	}
	
	/**
	 * 查询影像报告
	 */
	final void queryInspectReports() {

		// Builds the same parameters as queryExamReports; only the service code and the flag
		// differ.
		if (!NetworkUtils.isConnected(this)) {
			showToast(getString(R.string.no_network));
		} else {

			noDataImage.setVisibility(View.GONE);// 隐藏无数据
			inspectList.setVisibility(View.GONE);// 隐藏影像报告展示列表
			checkList.setVisibility(View.GONE);// 隐藏检验报告展示列表

			try {
				JSONObject params = new JSONObject();
				params.put("psnId", AppPrefs.getString("psnId", ""));// 就诊者id
				params.put("page", "1");// 第一页
				params.put("pageSize","10");
				params.put("appImei", AppPrefs.getString("deviceId", ""));
				params.put("hosId", AppPrefs.getString("hosId", ""));
				params.put("patName", userName);
				

				if (StringUtils.isNotEmpty(idCard)) {
					params.put("cardNo", idCard);
				}
				if (StringUtils.isNotEmpty(cardNum)) {
					params.put("barCode", cardNum);
				}else if (StringUtils.isNotEmpty(reportNum)) {
					params.put("barCode", reportNum);
				}
				if (StringUtils.isNotEmpty(timeStart) && StringUtils.isNotEmpty(timeEnd)) {
					params.put("startDate", timeStart);
					params.put("endDate", timeEnd);
				}else{
					params.put("startDate", "");
					params.put("endDate", "");
				}

				progressDialog.show(InspectAndCheckActivity.this,"\u6b63\u5728\u67e5\u8be2\u4e2d...", progressCallback);
				// Service code 101001 is the imaging query, tagged with flag 2.
				requestSender.request("101001",params.toString(),AppPrefs.getString("token", ""),requestCallback, 2);

			} catch (JSONException e) {

			}
		}
	}
	
	/**
	 * 报告查询加载中的回调方法
	 */
	final LoadingHelper.ProgressCallback progressCallback =new InspectReloadCallback(this);
	
	/**
	 * 报告异步查询结果回调方法
	 */
	HttpCallbacks.ResponseCallback requestCallback = new HttpCallbacks.ResponseCallback() {

		// Routes by the flag given to request: 1 goes to showCheckResult, 2 to showInspectResult,
		// and any other flag is ignored.
		@Override
		public void onSuccess(JSONObject headSection,JSONObject bodySection, String msg, int flag) {
			if (flag == 1) {
				showCheckResult(headSection, bodySection);
			} else if (flag == 2) {
				showInspectResult(headSection, bodySection);
			}
		}
	};
	
	/**
	 * 检查报告展示填充列表视图
	 */
	void showInspectResult(JSONObject headSection,JSONObject bodySection) {		
		// A null body, a missing "list" and an empty "list" all end the same way: the
		// no_check_report image with both lists hidden.
		if (bodySection!=null) {
			JSONArray listArray = JsonUtils.getJSONArray(bodySection, "list");
		   	if (listArray!=null && listArray.length() > 0) {
				noDataImage.setVisibility(View.GONE);// 无数据时显示隐藏
				inspectList.setVisibility(View.VISIBLE);// 影像报告展示
				checkList.setVisibility(View.GONE);// 隐藏检验报告展示
				// Grouping runs before sorting, so sortInspectList orders date groups, not single
				// reports.
				DataCache.saveJson(this.sortInspectList(this.groupByRepDate(bodySection)), "pacsList");
				inspectAdapter.notifyDataSetChanged();
			} else {
				noDataImage.setBackgroundResource(R.drawable.no_check_report);//显示无检查数据
				noDataImage.setVisibility(View.VISIBLE);// 无数据时显示
				inspectList.setVisibility(View.GONE);// 隐藏影像报告展示
				checkList.setVisibility(View.GONE);// 隐藏检验报告展示
			}
		}else{
			noDataImage.setBackgroundResource(R.drawable.no_check_report);//显示无检查数据
			noDataImage.setVisibility(View.VISIBLE);// 无数据时显示
			inspectList.setVisibility(View.GONE);// 隐藏影像报告展示
			checkList.setVisibility(View.GONE);// 隐藏检验报告展示
		}
	}
	
	/**
	 * 检验报告展示填充列表视图
	 */
	final void showCheckResult(JSONObject headSection,JSONObject bodySection){
		// Same structure as showInspectResult, but with the flattening grouping, the "reportList"
		// cache and the no_testreport image.
		if (bodySection!=null) {
			JSONArray listArray = JsonUtils.getJSONArray(bodySection, "list");
		   	if (listArray!=null && listArray.length() > 0) {
				noDataImage.setVisibility(View.GONE);// 无数据时显示隐藏
				inspectList.setVisibility(View.GONE);// 隐藏影像报告展示
				checkList.setVisibility(View.VISIBLE);// 检验报告展示
				DataCache.saveJson(this.sortInspectList(this.groupByDateWithSublist(bodySection)), "reportList");
				checkAdapter.notifyDataSetChanged();
				// Attached only here, so lab rows answer taps only after a non-empty result; each
				// load installs a fresh listener in place of the old one.
				checkList.setOnChildClickListener(new com.drarodor.cloud2.activity.medicalwisdom.ReportItemClickListener(this));
			} else {
				noDataImage.setBackgroundResource(R.drawable.no_testreport);//显示无检验数据
				noDataImage.setVisibility(View.VISIBLE);// 无数据时显示
				inspectList.setVisibility(View.GONE);// 隐藏影像报告展示
				checkList.setVisibility(View.GONE);// 隐藏检验报告展示
			}
		}else{
			noDataImage.setBackgroundResource(R.drawable.no_testreport);//显示无检验数据
			noDataImage.setVisibility(View.VISIBLE);// 无数据时显示
			inspectList.setVisibility(View.GONE);// 隐藏影像报告展示
			checkList.setVisibility(View.GONE);// 隐藏检验报告展示
		}
		
	}

	/**
	 * 报告数据排序
	 * 
	 * @param pars
	 * @return
	 */
	private JSONObject sortInspectList(JSONObject pars) {
		// Wraps each entry of pars.list in an ExamReportEntry, sorts by that class's ordering and
		// rebuilds a {"list": [...]} object. Collections.sort is stable, so entries that compare
		// equal keep their input order, which for grouped data is the HashSet iteration order. An
		// entry whose getJSONObject throws is still added, with setData never called on it.
		JSONObject result = new JSONObject();
		List<JSONObject> nlist = new ArrayList<JSONObject>();
		List<ExamReportEntry> olist = new ArrayList<ExamReportEntry>();
		JSONArray jsonArray = JsonUtils.getJSONArray(pars, "list");

		for (int j = 0; j < jsonArray.length(); j++) {
			ExamReportEntry report = new ExamReportEntry();
			try {
				report.setData(jsonArray.getJSONObject(j));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			olist.add(report);
		}

		Collections.sort(olist);
		for (ExamReportEntry report : olist) {
			nlist.add(report.getData());
		}

		try {
			result.put("list", new JSONArray(nlist));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 检验报告分组
	 * 
	 * @param listDate
	 * @return
	 */
	private JSONObject groupByDateWithSublist(JSONObject listDate) {
		
		// Builds {"list": [{repDate, sublist}]} in which sublist flattens the "list" items of
		// every report on that date. The key is the first 8 characters of repTime; a value shorter
		// than 8 or missing becomes the empty key. Example: a 14-character repTime keeps its first
		// 8 characters, while a 6-character one joins the "" group.
		JSONObject lltest = new JSONObject();
		JSONArray lt = new JSONArray();
		JSONArray subTest = null;
		Set<String> s_date = new HashSet<String>();
		JSONArray listDateS = JsonUtils.getJSONArray(listDate, "list");

		if ((listDateS!=null) && (listDateS.length() > 0)){
			for (int i = 0; i < listDateS.length(); i++) {
				JSONObject listDateSItem = JsonUtils.getJSONObject(listDateS, i);

				String by_date = JsonUtils.getString(listDateSItem, "repTime");
				if (by_date!=null&&by_date.length()>=8) {
					by_date = by_date.substring(0, 8);// 获取日期
				}else{
					by_date = "";
				}

				// The set removes duplicate dates, but its iteration order is unspecified, so the
				// groups come out unordered until sortInspectList runs.
				if (!s_date.contains(by_date)) {
					s_date.add(by_date);
				}
			}

			Log.i("\u62a5\u544a\u65e5\u671f\u5217\u8868:", s_date.toString());// 所有报告时间集合

			try {
				// Each date scans every report again, so the work grows with the number of dates
				// times the number of reports.
				for (String date : s_date) {
					JSONObject lt_ins = new JSONObject();					

					lt_ins.put("repDate", date);

					subTest = new JSONArray();
					for (int i = 0; i < listDateS.length(); i++) {
						JSONObject lt_ins_sub = JsonUtils.getJSONObject(listDateS, i);								
						String repTM = JsonUtils.getString(lt_ins_sub, "repTime");
						String repDate = "";//默认值
						// Matching uses the same truncation rule as the key loop above, so each
						// report lands in the group built from its own key.
						if (repTM!=null&&repTM.length()>=8) {
							repDate = repTM.substring(0, 8);// 获取日期
						}
						JSONArray sublist = JsonUtils.getJSONArray(lt_ins_sub, "list");
						
						// Reports with a missing or empty "list" add nothing, so a date whose
						// reports hold no items gets an empty sublist.
						if ((date.equals(repDate)) && (sublist != null)
								&& (sublist.length() > 0)) {
							
							for (int j = 0; j < sublist.length(); j++) {
								JSONObject lt_ins_sub_item = JsonUtils.getJSONObject(sublist, j);
								if(lt_ins_sub_item!=null){
									// Copies the report-level fields onto each item in place; the
									// items are the objects inside the response body, so the body
									// changes too.
									lt_ins_sub_item.put("repId", JsonUtils.getString(lt_ins_sub, "repId"));
									lt_ins_sub_item.put("specimen",  JsonUtils.getString(lt_ins_sub, "specimen"));
									lt_ins_sub_item.put("regTime",  JsonUtils.getString(lt_ins_sub, "regTime"));								
									lt_ins_sub_item.put("repTime",  JsonUtils.getString(lt_ins_sub, "repTime"));
									lt_ins_sub_item.put("actNumber",  JsonUtils.getString(lt_ins_sub, "actNumber"));
									lt_ins_sub_item.put("sendTime",  JsonUtils.getString(lt_ins_sub, "sendTime"));
									lt_ins_sub_item.put("deptName",  JsonUtils.getString(lt_ins_sub, "deptName"));
									lt_ins_sub_item.put("docName",  JsonUtils.getString(lt_ins_sub, "docName"));
									lt_ins_sub_item.put("hosId",  JsonUtils.getString(lt_ins_sub, "hosId"));
									lt_ins_sub_item.put("hosName",  JsonUtils.getString(lt_ins_sub, "hosName"));								
								}
								
								subTest.put(subTest.length() ,lt_ins_sub_item);
							}														
						}
						
					}					
					lt_ins.put("sublist", subTest);
					lt.put(lt.length(),lt_ins);
				}
				lltest.put("list", lt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		// For a null or empty input list the result is an empty object with no "list".
		return lltest;
	}

	/**
	 * 影像报告分组
	 * 
	 * @param listDate
	 * @return
	 */
	private JSONObject groupByRepDate(JSONObject listDate) {
		// Imaging grouping uses the same 8-character date key but puts whole report objects into
		// sublist without flattening. Only a repTime longer than 8 characters is cut, so a value
		// of 8 or fewer characters, such as one of 5 characters, is used whole and forms its own
		// group.
		JSONObject lltest = new JSONObject();
		JSONArray lt = new JSONArray();
		Set<String> s_date = new HashSet<String>();
		JSONArray listDateS = JsonUtils.getJSONArray(listDate, "list");

		// There is no null check on the list here; a missing "list" throws inside the try and is
		// caught, and an empty object is returned.
		try {
			for (int i = 0; i < listDateS.length(); i++) {
				JSONObject listDateSItem = JsonUtils.getJSONObject(listDateS, i);
				String by_date = JsonUtils.getString(listDateSItem, "repTime");
				if (by_date!=null&&by_date.length()>8) {
					by_date = by_date.substring(0, 8);// 获取日期
				}
				if (!s_date.contains(by_date)) {
					s_date.add(by_date);
				}
			}

			Log.i("\u62a5\u544a\u65e5\u671f\u5217\u8868:", s_date.toString());// 所有报告时间集合

			// 以日期分割各类报告
			for (String date : s_date) {
				JSONObject lt_ins = new JSONObject();
				JSONArray instests = new JSONArray();
				
				lt_ins.put("repDate", date);
				
				for (int i = 0; i < listDateS.length(); i++) {
					JSONObject lt_ins_s = JsonUtils.getJSONObject(listDateS, i);
				
					String repDate = JsonUtils.getString(lt_ins_s, "repTime");
					if (repDate!=null && repDate.length()> 8) {
						repDate = repDate.substring(0, 8);// 获取日期
					}
					
					// The same cut-to-8 rule is applied again so each report matches the key its
					// own repTime produced.
					if (date.equals(repDate)) {
						instests.put(instests.length(), lt_ins_s);
					}
				}
						
				lt_ins.put("sublist", instests);
				lt.put(lt.length(),lt_ins);
			}
			lltest.put("list", lt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lltest;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
