/*
 * Switches the settlement list between the unpaid and paid tabs. Each tab hides the list and empty
 * views, sets payState, resets paging and reloads.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.CodeEnums;

class SettlementListCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ExamSettlementListActivity activity;

    SettlementListCheckedChangeListener(ExamSettlementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_un_pay:
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.payState = CodeEnums.PayStatus.NOT.getCode();
                // Returning to page 1 makes the list response clear settlements and details before
                // adding rows, so rows from the other tab do not remain.
                activity.lastDate = "";
                activity.currentPage = 1;
                activity.totalPages = 1;
                activity.loadData();
                break;
            case R.id.rb_has_pay:
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.payState = CodeEnums.PayStatus.YES.getCode();
                activity.lastDate = "";
                activity.currentPage = 1;
                activity.totalPages = 1;
                activity.loadData();
                break;
            // Any other checked id leaves the state and the list as they are.
            default:
                break;
        }

    }
}
