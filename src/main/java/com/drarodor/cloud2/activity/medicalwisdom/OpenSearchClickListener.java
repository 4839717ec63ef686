/*
 * Opens the examination package search screen when the search entry is tapped; it passes no
 * extras, so the search starts without the index screen's filters.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 点击打开搜索页面响应事件
 */
class OpenSearchClickListener implements View.OnClickListener {

    final PhysicalExaminationIndexActivity activity;

    OpenSearchClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 打开体检搜索
        Intent intent = new Intent(activity, SearchPhysicalExaminationActivity.class);
        activity.startActivity(intent);
    }
}
