/*
 * Keeps the search activity's packageName in step with the box after every edit and switches
 * between the history list and the package results.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

/**
 * 搜索框输入监听：清空时显示搜索历史，有输入时按输入的套餐名重新搜索
 */
class PhysicalExaminationTextWatcher implements TextWatcher {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationTextWatcher(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.packageName = s.toString();
        // Empty text clears the old results and shows history, so no search is sent with a blank
        // name.
        if (StringUtils.isEmpty(activity.packageName)) {
            activity.packages.clear();
            activity.packageAdapter.notifyDataSetChanged();

            activity.packageList.setVisibility(View.GONE);
            activity.historyList.setVisibility(View.VISIBLE);
            // The no-data view is hidden in both branches, so it stays hidden until later code
            // shows it again.
            activity.noDataView.setVisibility(View.GONE);
        } else {
            // Runs on each edit, so every typed or deleted character starts a new reset and
            // reload.
            activity.resetAndReload();

            activity.historyList.setVisibility(View.GONE);
            activity.packageList.setVisibility(View.VISIBLE);
            activity.noDataView.setVisibility(View.GONE);
        }
    }
}
