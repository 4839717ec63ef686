/*
 * Searches packages by name through a paged server request and keeps up to five recent search
 * terms. initViews builds a history list with a header row and a clear-history footer, loads the
 * stored terms, and wires the package list's paging to onLoad. resetAndReload starts a search from
 * page 1. onLoad asks for the next page while currentPage is below totalPages. Both go through
 * requestPackages, which sends packageName with the page number. saveSearchHistory reorders the
 * in-memory list and writes it back as one comma-joined string.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;
import com.drarodor.cloud2.adapter.ExpectHistoryAdapter;
import com.drarodor.cloud2.adapter.PhysicalPackageAdapter;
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

/**
 * 搜索体检套餐界面
 */
public class SearchPhysicalExaminationActivity extends BaseActivity implements PaginationListView.OnLoadListener {

    /**
     * Passed as the request flag for every page, not only the first.
     */
    private static final int FIRST_PAGE_FLAG = 1;

    EditText searchInput;
    private Button backButton;
    ListView historyList;
    private Button clearHistoryButton;
    ExpectHistoryAdapter historyAdapter;
    TextView noDataView;
    PaginationListView packageList;
    /**
     * Search term sent as "packageName" in each request. It starts empty.
     */
    String packageName = "";
    List<String> historyItems = new ArrayList<String>();
    List<PhysicalPackageBean> packages = new ArrayList<PhysicalPackageBean>();
    PhysicalPackageAdapter packageAdapter;

    /**
     * The 1-based page of the latest request. totalPages bounds how far onLoad advances. Both
     * start at 1, so onLoad requests nothing more until totalPages grows above 1.
     */
    int currentPage = 1;
    int totalPages = 1;
    final LoadingHelper requestLoader = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_physical_examination);
        initViews();
        focusSearchInput();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.et_search);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        packageList = (PaginationListView) findViewById(R.id.lv_physical_package);
        packageAdapter = new PhysicalPackageAdapter(this, packages);
        packageList.setAdapter(packageAdapter);
        packageList.setOnLoadListener(this);
        packageList.setIsShowAll(true);
        packageList.setOnItemClickListener(new PhysicalExaminationItemClickListener(this));

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new PhysicalExaminationFinishClickListener(this));

        historyList = (ListView) findViewById(R.id.lv_search_history);

        // A header row is added to historyList, so the positions passed to its item click listener
        // count this header as position 0.
        TextView textV = new TextView(this);
        textV.setText("历史搜索");
        textV.setTextSize(15);
        textV.setTextColor(getResources().getColor(R.color.gray_two_font));
        textV.setBackgroundResource(R.color.white);
        // Ten dp of padding on each side, converted to pixels for the screen's density.
        textV.setPadding(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10));
        textV.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header and footer are added before setAdapter, which older Android versions require.
        historyList.addHeaderView(textV);

        // 输入历史脚部
        View footerView = getLayoutInflater().inflate(R.layout.ll_search_expect_history_footer, null, true);
        clearHistoryButton = (Button) footerView.findViewById(R.id.btn_clear_history);
        clearHistoryButton.setOnClickListener(new PhysicalExaminationClearHistoryClickListener(this));
        historyList.addFooterView(footerView);
        historyAdapter = new ExpectHistoryAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new PhysicalExaminationHintItemClickListener(this));

        String savedHistory = AppPrefs.getString("searchPhysicalExaminationNameText", null);

        // saveSearchHistory writes the stored terms newest first, so they are loaded in order
        // without reversing.
        if (StringUtils.isNotEmpty(savedHistory)) {
            String[] array = savedHistory.split(",");

            if (array.length > 0) {

                for (String str : array) {
                    historyItems.add(str);
                }
            }

            if (historyItems != null && historyItems.size() > 0) {
                historyList.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        }

        searchInput.setOnEditorActionListener(new PhysicalExaminationEditorActionListener(this));
        searchInput.addTextChangedListener(new PhysicalExaminationTextWatcher(this));
    }

    /**
     * Keeps the history as at most five distinct terms, newest first. An existing copy of the term
     * is removed first, then the oldest entry is dropped if five remain, and then the term goes to
     * the front. For example, [a,b,c,d,e] with "c" gives [c,a,b,d,e], while "f" drops e and gives
     * [f,a,b,c,d]. Empty input changes nothing.
     */
    final void saveSearchHistory(String inputText) {
        if (StringUtils.isNotEmpty(inputText)) {

            int len = 0;
            int sameIndex = -1;
            if (historyItems != null && historyItems.size() > 0) {

                len = historyItems.size();
                for (int i = 0; i < historyItems.size(); i++) {
                    if (historyItems.get(i).equals(inputText)) {
                        sameIndex = i;
                    }
                }
            }
            // 重复检测
            if (sameIndex != -1) {
                historyItems.remove(sameIndex);
                len--;
            }

            if (len == 5) {
                historyItems.remove(historyItems.size() - 1);
                len--;
            }

            if (len == 0) {
                historyItems.add(inputText);
                historyAdapter.notifyDataSetChanged();
            } else if (len < 5 && len > 0) {
                List<String> temp = new ArrayList<String>();
                temp.addAll(historyItems);
                historyItems.clear();
                historyItems.add(inputText);
                historyItems.addAll(temp);
                historyAdapter.notifyDataSetChanged();
            }

            // Written back comma-joined in display order, so [f,a,b] is stored as "f,a,b".
            if (historyItems != null && historyItems.size() > 0) {
                String tempString = "";
                for (int i = 0; i < historyItems.size(); i++) {
                    if (i == 0) {
                        tempString = historyItems.get(i);
                    } else {
                        tempString = tempString + "," + historyItems.get(i);
                    }
                }

                AppPrefs.putString("searchPhysicalExaminationNameText", tempString);
            } else {
                AppPrefs.putString("searchPhysicalExaminationNameText", null);
            }
        }
    }

    // 搜索框焦点获取并打开软键盘
    private void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        Timer timer = new Timer();
        // Hides the no-data message before the keyboard opens.
        setViewGoneBySynchronization(noDataView);

        timer.schedule(new PhysicalExaminationShowKeyboardTask(this), 100);
    }

    final void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    final void resetAndReload() {
        // Resetting totalPages to 1 stops onLoad from paging until a new total is known.
        currentPage = 1;
        totalPages = 1;
        requestPackages();
    }

    private void requestPackages() {
        // With no network, only a toast appears; no dialog is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(this.getString(R.string.no_network));
            return;
        }

        JSONObject param = new JSONObject();
        try {
            param.put("sysCode", AppPrefs.getString("sysCode", ""));
            param.put("hosId", AppPrefs.getString("hosId", ""));
            param.put("packageName", packageName);
            param.put("currentPage", currentPage);
            // Pages hold 15 items, and currentPage picks which page is returned.
            param.put("pageSize", 15);

            // The dialog is shown only after every parameter has been put, so a JSONException
            // skips both the dialog and the request.
            requestLoader.showProgress(this, "获取数据中...", loadingCallback);
            httpClient.sendRequest("102413", param.toString(), AppPrefs.getString("token", ""), networkCallback, FIRST_PAGE_FLAG);

        } catch (JSONException e) {
            // should not reach here.
        }
    }

    @Override
    public void onLoad() {
        // With no network or no further page, onLoad calls onLoadComplete itself. On the request
        // path, completion is left to the response handling.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(this.getString(R.string.no_network));
            packageList.onLoadComplete();
            return;
        }
        // For example, currentPage 2 with totalPages 3 requests page 3, but at page 3 of 3 nothing
        // is sent.
        if (currentPage < totalPages) {
            currentPage++;
            requestPackages();
        } else {
            packageList.onLoadComplete();
        }
    }

    private final HttpCallbacks.ResponseCallback networkCallback = new PhysicalExaminationPackageCallback(this);

    private final LoadingHelper.ProgressCallback loadingCallback = new SearchPhysicalExaminationCallback(this);

}
