/*
 * Click handler that passes the click to the visit-center detail activity's queryTransactNo. It
 * keeps no state other than that activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 选择交易号：查询本人的交易号后弹出选择器
 */
class TransactNumClickListener implements View.OnClickListener {
    final VisitCenterDetailActivity activity;

    TransactNumClickListener(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryTransactNo();
    }
}
