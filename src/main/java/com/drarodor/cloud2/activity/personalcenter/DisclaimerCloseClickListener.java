/*
 * Finishes the DisclaimerActivity passed in at construction on any click of the view it is
 * attached to.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 *
 * @类描述：免责声明页面的点击事件实现类，点击后关闭页面
 *
 */
class DisclaimerCloseClickListener implements View.OnClickListener {
    final DisclaimerActivity activity;

    DisclaimerCloseClickListener(DisclaimerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
