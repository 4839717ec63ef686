/*
 * Lets the user find a department by typing, matching against a list read from a per-hospital
 * cache file, and shows earlier searches while the box is empty. onCreate builds the department
 * list once through loadDepartList and loads comma-separated history from AppPrefs. It also wires
 * SearchTextWatcher, which switches between the history list and the result list and calls
 * filterDepartments for non-empty input. onResume repeats that switch for whatever text is
 * present. A Timer opens the keyboard 100 ms after launch and is cancelled in onDestroy.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.DepartBean;
import com.drarodor.cloud2.adapter.TextItemAdapter;
import com.drarodor.cloud2.adapter.TextListAdapter;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 科室搜索界面
 */
public class SearchDepartActivity extends BaseActivity {
    EditText searchInput;
    private String keyword;
    ListView resultList;
    TextItemAdapter resultAdapter;
    private Button backButton;
    String savedHistory;
    String pendingText;
    private ArrayList<DepartBean> departList;
    /**
     * Resolved once, when the activity object is built, from the "hosId" preference. For example,
     * hosId "12" gives "departs12.dat", and a missing value gives "departsnull.dat" through string
     * concatenation.
     */
    private final String historyFileName = "departs" + AppPrefs.getString("hosId", null) + ".dat";
    ListView historyList = null;
    /**
     * The caller's "formWhere" extra, which may be null.
     */
    String sourceFrom;
    /**
     * History entries, newest first once onCreate reverses them. historyAdapter is built on this
     * list.
     */
    ArrayList<String> historyItems = new ArrayList<String>();
    private View rootLayout = null;
    TextListAdapter historyAdapter = null;
    /**
     * Label appended as the last row of the history list.
     */
    private final String clearHistoryLabel = "清空搜索历史";
    /**
     * Kept as a field so that onDestroy can cancel a keyboard task that is still pending.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_depart);
        sourceFrom = getIntent().getStringExtra("formWhere");
        backButton = (Button) findViewById(R.id.iv_backtitle);
        searchInput = (EditText) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.list);
        historyList = (ListView) findViewById(R.id.lv_histry_list);
        rootLayout = findViewById(R.id.rl_lay);
        backButton.setOnClickListener(new SearchDepartFinishListener(this));

        // Created here, but attached to resultList only when filterDepartments finds matches.
        resultAdapter = new TextItemAdapter(this);

        // 初始化历史记录adapter
        historyAdapter = new TextListAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);

        // Loaded once, so later changes to the cache file are not seen by this screen.
        departList = loadDepartList();
        searchInput.addTextChangedListener(new SearchTextWatcher(searchInput));
        resultList.setOnItemClickListener(resultItemClickListener);

        // 存储格式
        String savedHistory = AppPrefs.getString("search_dept_txt", null);

        if (!TextUtils.isEmpty(savedHistory)) {
            // Stored history is comma-separated, oldest first. For example, "A,B" becomes [A, B],
            // is reversed to [B, A], and then the clear label is added after B.
            String[] array = savedHistory.split(",");

            if (array != null && array.length > 0) {

                for (String str : array) {
                    historyItems.add(str);
                }
            }

            if (historyItems != null && !historyItems.isEmpty()) {
                Collections.reverse(historyItems);
                historyList.setVisibility(View.VISIBLE);
                // 添加尾部标题
                historyAdapter.getTexts().add(clearHistoryLabel);
                historyAdapter.notifyDataSetChanged();
            }
        }

        rootLayout.setOnClickListener(new SearchDepartBackListener(this));
        historyList.setOnItemClickListener(historyItemClickListener);

        // 搜索框焦点获取并打开软键盘
        focusSearchInput();
    }

    /**
     * Chooses which list to show from the text length seen in beforeTextChanged. A length of zero
     * shows history (only if there is any) and hides results. Any longer text shows results and
     * reruns filterDepartments.
     */
    class SearchTextWatcher implements TextWatcher {

        private final EditText watchedEdit;
        private CharSequence lastText;

        public SearchTextWatcher(EditText targetEdit) {
            super();
            this.watchedEdit = targetEdit;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps a reference to the text passed before the edit. afterTextChanged reads the
            // length of this reference, not of its own argument.
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (lastText.length() == 0) {
                // 有历史记录时显示
                if (historyItems != null && !historyItems.isEmpty()) {
                    historyList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                }
            } else if (lastText.length() > 0) {
                historyList.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                filterDepartments();
            }
        }

    }

    /**
     * 科室列表初始化
     *
     * @return List<DepartBean>
     */
    public ArrayList<DepartBean> loadDepartList() {
        // Also overwrites the departList field. It always returns a list, which is empty when the
        // cache file yields no "dataList" array or an empty one.
        departList = new ArrayList<DepartBean>();
        // 读取本地科室分布图
        String departString = DataCache.read(historyFileName);
        JSONArray dataList = JsonUtils.getJsonArray(departString, "dataList");

        if (null == dataList || dataList.length() <= 0) {
            return departList;
        }

        // Flattens two levels: each "dataList" entry holds a "deptlist" array, and every non-null
        // entry in it becomes one DepartBean with name, id, jpin and qpin. Groups without a
        // "deptlist" are skipped.
        for (int i = 0; i < dataList.length(); i++) {
            JSONObject deptObject = JsonUtils.getJsonObject(dataList, i);
            JSONArray deptlist = JsonUtils.getJsonArray(deptObject, "deptlist");

            if (null == deptlist || deptlist.length() <= 0) {
                continue;
            }

            for (int j = 0; j < deptlist.length(); j++) {
                JSONObject sonObjct = JsonUtils.getJsonObject(deptlist, j);

                if (null == sonObjct) {
                    continue;
                }

                DepartBean depart = new DepartBean();

                String deptName = JsonUtils.getString(sonObjct, "deptName");
                String deptId = JsonUtils.getString(sonObjct, "deptId");
                String jpin = JsonUtils.getString(sonObjct, "jpin");
                String qpin = JsonUtils.getString(sonObjct, "qpin");
                depart.setDeptName(deptName);
                depart.setDeptId(deptId);
                depart.setJpin(jpin);
                depart.setQpin(qpin);
                departList.add(depart);
            }
        }
        return departList;
    }

    // 过滤查找科室
    public void filterDepartments() {
        // Blank or all-space input does nothing. Otherwise a department matches when its name
        // contains the keyword anywhere, or when jpin or qpin starts with it; for example, "ab"
        // matches jpin "abc" but not "cab".
        keyword = searchInput.getText().toString().trim();
        if (!"".equals(keyword)) {
            if (departList != null) {
                // 匹配科室列表
                ArrayList<DepartBean> matchedDeparts = new ArrayList<DepartBean>();

                for (DepartBean depart : departList) {

                    // 按科室名称、科室拼音、科室拼音缩写查找
                    if (depart.getDeptName().contains(keyword.trim())
                            || (depart.getJpin() != null && depart.getJpin()
                            .startsWith(keyword.trim()))
                            || (depart.getQpin() != null && depart.getQpin()
                            .startsWith(keyword.trim()))) {

                        matchedDeparts.add(depart);
                    }
                }

                // When nothing matches, only a toast appears, and the adapter keeps its previous
                // results.
                if (matchedDeparts.size() > 0) {
                    resultAdapter.setItems(matchedDeparts);
                    resultList.setAdapter(resultAdapter);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    showToast("暂无匹配科室");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores list visibility for the text present on return, using the same rule as
        // SearchTextWatcher.
        keyword = searchInput.getText().toString().trim();
        if( TextUtils.isEmpty( keyword ) ) {
            if (historyItems != null && !historyItems.isEmpty()) {
                historyList.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            historyList.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
        }
    }

    // 搜索框焦点获取并打开软键盘
    private void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        timer = new Timer();
        // Focus is requested at once, but the keyboard task runs on the Timer's thread after a 100
        // ms delay.
        timer.schedule(new SearchDepartShowKeyboardTask(this), 100);
    }

    // 搜索历史记录item点击
    private final AdapterView.OnItemClickListener historyItemClickListener = new SearchHistoryItemClickListener(this);

    private final AdapterView.OnItemClickListener resultItemClickListener = new SearchDepartItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 from any screen started here is passed back to this screen's caller
        // before finishing. Otherwise, a result for request 54 finishes this screen without
        // setting a result.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (requestCode == 54) {

            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending keyboard task if the screen closes within the delay.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
