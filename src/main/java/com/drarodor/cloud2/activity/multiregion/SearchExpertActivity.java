/*
 * Searches doctors by name page by page through a remote request and keeps up to five recent
 * keywords in app preferences. initViews wires the result list, a history list with a header label
 * and a clear-history footer, and listeners that receive this activity. Those listeners drive it
 * through resetAndSearch, saveHistoryKeyword and the shared fields docName, currentPage and
 * totalPages. resetAndSearch starts again from page 1, and loadNextPage advances currentPage
 * before each further request.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.adapter.DoctorAdapter;
import com.drarodor.cloud2.adapter.ExpectHistoryAdapter;
import com.drarodor.cloud2.common.DensityUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.PaginationListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchExpertActivity extends BaseActivity implements PaginationListView.OnLoadListener {

	/**
	 * 起始页
	 */
	private static final int FIRST_PAGE = 1;

	EditText searchEdit;
	/**
	 * back-返回按钮
	 */
	private Button backButton;

	ListView historyListView;

	/**
	 * clearHistory-清空历史按钮
	 */
	private Button clearHistoryButton;
	/**
	 * 医生-ListView
	 */
	PaginationListView doctorListView;

	/**
	 * 无结果-视图
	 */
	TextView emptyView;

	/**
	 * 历史搜索-适配器
	 */
	ExpectHistoryAdapter historyAdapter;

	/**
	 * 医生-适配器
	 */
	DoctorAdapter doctorAdapter;

	/**
	 * 历史医生搜索关键字
	 */
	List<String> historyKeywords = new ArrayList<String>();

	/**
	 * 医生列表
	 */
	List<ClinicInfo> doctors = new ArrayList<ClinicInfo>();

	/**
	 * 当前页码
	 */
	int currentPage = 1;

	/**
	 * 总页码
	 */
	int totalPages = 1;

	/**
	 * 搜索医生姓名
	 */
	String docName = "";

	/**
	 * 是否是智能分诊跳转到搜索专家页面
	 */
	boolean fromTriage = false;

	final LoadingHelper loadingHelper = new LoadingHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_expect);
		// Defaults to false when the launching intent carries no such extra.
		fromTriage = getIntent().getBooleanExtra("isFromIntelligentTriage", false);
		initViews();
		focusSearchInput();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		// 医生-ListView
		doctorListView = (PaginationListView) findViewById(R.id.lv_doctor);
		doctorAdapter = new DoctorAdapter(this, doctors);
		doctorListView.setAdapter(doctorAdapter);
		doctorListView.setOnLoadListener(this);
		doctorListView.setIsShowAll(true);
		doctorListView.setOnItemClickListener(new SearchExpertItemClickListener(this));
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SearchExpertBackClickListener(this));

		/* 历史搜索-列表 */
		historyListView = (ListView) findViewById(R.id.lv_search_history);

		/* 添加头部 */
		TextView headerView = new TextView(this);
		headerView.setText("历史搜索");
		headerView.setTextSize(15);
		headerView.setTextColor(getResources().getColor(R.color.gray_two_font));
		headerView.setBackgroundResource(R.color.white);
		headerView.setPadding(DensityUtils.dpToPx(this, 10), DensityUtils.dpToPx(this, 10),
				DensityUtils.dpToPx(this, 10), DensityUtils.dpToPx(this, 10));
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// The header and footer are added before setAdapter, which older ListView versions
		// require. They also shift item positions, so the header takes position 0 in click
		// callbacks.
		historyListView.addHeaderView(headerView);

		/* 添加尾部-清空历史按钮 */
		View footerView = getLayoutInflater().inflate(R.layout.ll_search_expect_history_footer, null, true);
		clearHistoryButton = (Button) footerView.findViewById(R.id.btn_clear_history);
		clearHistoryButton.setOnClickListener(new SearchExpertClearClickListener(this));
		historyListView.addFooterView(footerView);
		historyAdapter = new ExpectHistoryAdapter(this, historyKeywords);

		/* 设置历史搜索列表适配器 */
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new SearchExpertSuggestClickListener(this));

		// 从首选项获取已经保存的历史搜索关键字
		String historyStr = AppPrefs.getString("searchExpectNameText", null);
		if (StringUtils.isNotEmpty(historyStr)) {
			String[] history_txt = historyStr.split(",");
			if (history_txt.length > 0) {
				for (String temp : history_txt) {
					historyKeywords.add(temp);
				}
			}
			if (historyKeywords != null && historyKeywords.size() > 0) {
				historyListView.setVisibility(ListView.VISIBLE);
				historyAdapter.notifyDataSetChanged();
			}
		}
		searchEdit.setOnEditorActionListener(new SearchExpertEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchExpertTextWatcher(this));
	}

	@Override
	public void loadNextPage() {
		// totalPages starts at 1, so no next page is fetched until it is raised. With currentPage
		// 3 and totalPages 3 the list is only marked complete.
		if (currentPage < totalPages) {
			if (!NetworkUtils.isNetworkAvailable(SearchExpertActivity.this)) {
				showToast(getString(R.string.no_network));
				// loadComplete runs on each early exit so the list leaves its loading state.
				doctorListView.loadComplete();
				return;
			}
			currentPage++;
			requestDoctors();
		} else {
			// 没有更多数据
			doctorListView.loadComplete();
		}
	}

	/**
	 * Moves a keyword to the front of the history, keeps at most five entries and writes the list
	 * back as one comma-joined string. An empty keyword changes nothing.
	 */
	final void saveHistoryKeyword(String historyKeyword) {
		if (StringUtils.isNotEmpty(historyKeyword)) {
			int size = 0;// 历史搜索数量
			int index = -1;
			if (historyKeywords != null && historyKeywords.size() > 0) {
				size = historyKeywords.size();
				// The loop does not stop at a match, so index ends on the last equal entry.
				for (int i = 0; i < historyKeywords.size(); i++) {
					if (historyKeywords.get(i).equals(historyKeyword)) {
						index = i;
					}
				}
			}
			if (index != -1) {
				historyKeywords.remove(index);
				size--;
			}
			// With five entries, the oldest (last) entry is dropped, so saving f to [a,b,c,d,e]
			// gives [f,a,b,c,d].
			if (size == 5) {
				historyKeywords.remove(historyKeywords.size() - 1);
				size--;
			}
			if (size == 0) {
				historyKeywords.add(historyKeyword);
				historyAdapter.notifyDataSetChanged();
			} else if (size < 5 && size > 0) {
				List<String> tempkeywords = new ArrayList<String>();
				tempkeywords.addAll(historyKeywords);
				historyKeywords.clear();
				historyKeywords.add(historyKeyword);
				historyKeywords.addAll(tempkeywords);
				historyAdapter.notifyDataSetChanged();
			}
			// 保存到首选项
			if (historyKeywords != null && historyKeywords.size() > 0) {
				// Entries are joined in list order, so [c,a,b] is stored as "c,a,b" and initViews
				// splits it back in the same order.
				String tempString = "";
				for (int i = 0; i < historyKeywords.size(); i++) {
					if (i == 0) {
						tempString = historyKeywords.get(i);
					} else {
						tempString = tempString + "," + historyKeywords.get(i);
					}
				}
				AppPrefs.putString("searchExpectNameText", tempString);
			} else {
				AppPrefs.putString("searchExpectNameText", null);
			}
		}
	}

	private void focusSearchInput() {
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		new Timer().schedule(new SearchExpertShowKeyboardTask(this), 100);
	}

	/**
	 * Paging is reset so a new search starts from page 1; the doctors list itself is not cleared
	 * here.
	 */
	final void resetAndSearch() {
		currentPage = 1;
		totalPages = 1;
		requestDoctors();
	}

	private void requestDoctors() {
		// Without a network only a toast is shown and no loading dialog opens.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(SearchExpertActivity.this.getString(R.string.no_network));
			return;
		}

		try {
			JSONObject requestJson = new JSONObject();
			// Besides the stored department id, only docName narrows the search, because the
			// hospital, title and level filters are sent empty.
			requestJson.put("gbDeptId", AppPrefs.getString("deptid", ""));
			requestJson.put("hosId", "");
			requestJson.put("docTitle", "");
			requestJson.put("hosLevel", "");
			requestJson.put("docName", docName);
			requestJson.put("page", currentPage);
			// Each page holds 15 doctors, and page is the 1-based currentPage.
			requestJson.put("pageSize", 15);
			// The loading dialog opens before the request is sent. Its callback and
			// requestCallback are fields built at construction.
			loadingHelper.show(this, "获取数据中...", loadingCallback);
			httpClient.request("100511", requestJson.toString(),
					AppPrefs.getString("token", ""), requestCallback, 1);
		} catch (JSONException e) {
		}
	}

	private final HttpCallbacks.ResponseCallback requestCallback = new SearchExpertResponseCallback(this);

	private final LoadingHelper.ProgressCallback loadingCallback = new SearchExpertDialogCallback(this);

}
