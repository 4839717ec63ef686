/*
 * Closes the hospital keyword search screen when the bound view is clicked, without setting a
 * result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 点击关闭页面
 */
class SearchHosFinishClickListener implements View.OnClickListener {
    private final SearchHosBykeyWordsActivity activity;

    SearchHosFinishClickListener(SearchHosBykeyWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
