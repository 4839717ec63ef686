/*
 * Finishes the CheckListActivity given at construction whenever the view it listens to is clicked.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 *
 * @类描述：点击后关闭当前页面的点击事件接口实现类
 *
 */
class CheckListFinishClickListener implements View.OnClickListener {
    final CheckListActivity activity;

    CheckListFinishClickListener(CheckListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
