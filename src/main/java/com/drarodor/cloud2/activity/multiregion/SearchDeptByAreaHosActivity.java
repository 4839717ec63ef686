/*
 * Searches a department list handed over in the launching intent and shows a keyword history kept
 * in app preferences. onCreate loads both, shows the history, hides the results and then focuses
 * the input. The text watcher and click listeners receive this activity and act on its
 * package-visible fields, and filterDepts refills searchResults in place.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.adapter.DeptChildSimpleAdapter;
import com.drarodor.cloud2.adapter.TextListAdapter;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class SearchDeptByAreaHosActivity extends BaseActivity {

	public static final String EXTRA_AREA_HOS_DEPT_LIST = "AreaHosDeptList";

	private ArrayList<DeptChildBean> areaHosDepts;
	private Button backButton;
	EditText searchEdit;
	ListView deptListView;
	ListView historyListView;
	private DeptChildSimpleAdapter deptAdapter;
	TextListAdapter historyAdapter;
	List<String> historyKeywords = new ArrayList<String>();
	List<DeptChildBean> searchResults = new ArrayList<DeptChildBean>();

	private static final String CLEAR_HISTORY_TEXT = "清空搜索历史";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_dept_by_area_hos);
		// May be null when the intent has no such extra; filterDepts then shows a toast instead of
		// filtering.
		areaHosDepts = this.getIntent().getParcelableArrayListExtra(EXTRA_AREA_HOS_DEPT_LIST);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SearchDeptBackClickListener(this));

		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.addTextChangedListener(new SearchDeptTextWatcher(this));

		deptListView = (ListView) findViewById(R.id.lv_input_dept);
		deptAdapter = new DeptChildSimpleAdapter(this, searchResults);
		deptListView.setAdapter(deptAdapter);
		deptListView.setOnItemClickListener(deptItemListener);

		historyListView = (ListView) findViewById(R.id.lv_search_history);
		historyAdapter = new TextListAdapter(this, historyKeywords);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(historyItemListener);
		String historyStr = AppPrefs.getString("search_dept_txt", null);
		if (!TextUtils.isEmpty(historyStr)) {
			// History is one comma-joined string, and the reversal below lists "a,b,c" as c, b, a.
			String[] history_txt = historyStr.split(",");
			if (history_txt.length > 0) {
				for (String temp : history_txt) {
					historyKeywords.add(temp);
				}
			}
			if (historyKeywords != null && !historyKeywords.isEmpty()) {
				Collections.reverse(historyKeywords);
				historyListView.setVisibility(ListView.VISIBLE);
				// The clear-history label is appended after the reversal, so it sits below every
				// keyword.
				historyAdapter.getItems().add(CLEAR_HISTORY_TEXT);
				historyAdapter.notifyDataSetChanged();
			}
		}
		// The history list is shown even when no history was stored.
		deptListView.setVisibility(ListView.GONE);
		historyListView.setVisibility(ListView.VISIBLE);
		focusSearchInput();
	}

	final void filterDepts() {
		// An empty or blank keyword leaves the previous results and the adapter untouched.
		keyword = searchEdit.getText().toString().trim();
		if (StringUtils.isNotEmpty(keyword)) {
			if (areaHosDepts != null) {
				searchResults.clear();
				for (DeptChildBean departItemInfo : areaHosDepts) {
					// This is a case-sensitive substring match on the department code only, so
					// keyword "01" matches both "0101" and "201".
					if (departItemInfo.getDeptCode().contains(keyword.trim())) {
						searchResults.add(departItemInfo);
					}
				}
				deptAdapter.notifyDataSetChanged();
			} else {
				showToast("暂无匹配科室");
			}
		}
	}

	private String keyword;

	/**
	 * Listener fields are set during construction, before onCreate runs, so they are non-null when
	 * onCreate registers them.
	 */
	private AdapterView.OnItemClickListener historyItemListener = new SearchDeptHistoryClickListener(this);

	private final AdapterView.OnItemClickListener deptItemListener = new SearchDeptResultClickListener(this);

	private void focusSearchInput() {
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		// The keyboard task runs on the Timer's background thread 100 ms after focus is requested.
		new Timer().schedule(new SearchDeptShowKeyboardTask(this), 100);
	}

}
