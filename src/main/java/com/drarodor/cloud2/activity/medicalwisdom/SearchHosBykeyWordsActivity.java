/*
 * Filters a hospital list passed in by the launching screen by name as the user types, and shows
 * comma-separated search history from AppPrefs when nothing is being searched. onCreate reads the
 * list under AREA_HOS_LIST_KEY, binds resultAdapter to matchedHospitals and historyAdapter to
 * historyItems, and leaves history visible with results hidden. filterHospitals refills
 * matchedHospitals in place and notifies the adapter.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.adapter.HospitalSearchResultAdapter;
import com.drarodor.cloud2.adapter.TextListAdapter;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class SearchHosBykeyWordsActivity extends BaseActivity {

    /**
     * Extra key under which the caller puts a parcelable ArrayList of HospitalBean. Without it,
     * areaHospitals is null.
     */
    public static final String AREA_HOS_LIST_KEY = "AreaHosList";

    private static final String CLEAR_HISTORY_TEXT = "清空搜索历史";

    EditText searchInput;
    private Button backButton;
    private String keyword;
    List<String> historyItems = new ArrayList<String>();
    ListView historyList;
    /**
     * Handed to resultAdapter at construction, so filterHospitals changes this same list rather
     * than replacing it.
     */
    List<HospitalBean> matchedHospitals = new ArrayList<HospitalBean>();
    ListView resultList;
    private HospitalSearchResultAdapter resultAdapter;
    TextListAdapter historyAdapter;
    private ArrayList<HospitalBean> areaHospitals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos_by_keywords);

        areaHospitals = getIntent().getParcelableArrayListExtra(AREA_HOS_LIST_KEY);
        // 返回按钮
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new SearchHosFinishClickListener(this));

        // 搜索内容框
        searchInput = (EditText) findViewById(R.id.et_search);
        // 监听输入内容改变
        searchInput.addTextChangedListener(new SearchHosTextWatcher(this));
        // 搜索内容列表
        resultList = (ListView) findViewById(R.id.lv_input_dept);
        resultAdapter = new HospitalSearchResultAdapter(this, matchedHospitals);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(resultItemClickListener);

        historyList = (ListView) findViewById(R.id.lv_search_history);
        historyAdapter = new TextListAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        // 点击历史记录监听事件
        historyList.setOnItemClickListener(historyItemClickListener);

        String savedHistory = AppPrefs.getString("search_hos_txt", null);

        if (!TextUtils.isEmpty(savedHistory)) {
            // Entries are stored oldest first and reversed so the newest shows first, and
            // CLEAR_HISTORY_TEXT is appended as the last row.
            String[] array = savedHistory.split(",");
            if (array.length > 0) {
                for (String str : array) {
                    historyItems.add(str);
                }
            }

            if (historyItems != null && !historyItems.isEmpty()) {
                Collections.reverse(historyItems);
                historyList.setVisibility(View.VISIBLE);
                historyAdapter.getTexts().add(CLEAR_HISTORY_TEXT);
                historyAdapter.notifyDataSetChanged();
            }
        }
        // 搜索列表默认隐藏，搜素框无输入时显示历史搜索
        resultList.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);

        // 搜索框获取焦点并打开软键盘
        focusSearchInput();
    }

    // 过滤查找医院
    final void filterHospitals() {
        // Blank input leaves the current results untouched. The toast appears only when no
        // hospital list was passed in; a keyword with no matches just empties the results.
        // Matching is a plain substring test on the hospital name, so "人民" matches any name
        // containing it.
        keyword = searchInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(keyword)) {
            // 关键字匹配
            if (areaHospitals != null) {
                matchedHospitals.clear();
                for (HospitalBean hospital : areaHospitals) {
                    // 按医院名称查找
                    if (hospital.getHosName().contains(keyword.trim())) {
                        matchedHospitals.add(hospital);
                    }
                }
                resultAdapter.notifyDataSetChanged();
            } else {
                showToast("暂无匹配医院");
            }
        }
    }

    // 搜索框焦点获取并打开软键盘
    private void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        Timer timer = new Timer();
        // The keyboard task runs on the Timer's thread 100 ms after focus has been requested
        // above.
        timer.schedule(new SearchHosShowKeyboardTask(this), 100);
    }

    // 历史记录item点击
    private AdapterView.OnItemClickListener historyItemClickListener = new SearchHosHistoryItemClickListener(this);

    private final AdapterView.OnItemClickListener resultItemClickListener = new SearchHosResultItemClickListener(this);

}
