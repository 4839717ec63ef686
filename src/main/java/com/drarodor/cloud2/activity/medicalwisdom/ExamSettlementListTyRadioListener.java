/*
 * Switches the settlement list between unpaid and paid records when the checked tab changes. Each
 * branch hides both the list and the empty view, sets the matching empty-view text and payState,
 * and resets paging before calling loadData. The response callback then decides which of the two
 * views to show.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.CodeEnums;

class ExamSettlementListTyRadioListener implements RadioGroup.OnCheckedChangeListener {

    final ExamSettlementListTyActivity activity;

    ExamSettlementListTyRadioListener(ExamSettlementListTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_un_pay:
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setText("您暂无未付费信息!");
                // The empty view stays hidden while loading; its text is already set so that it
                // fits the tab if nothing comes back.
                activity.emptyView.setVisibility(View.GONE);
                activity.payState = CodeEnums.PayStatus.NOT.getCode();
                activity.lastDate="";
                // Setting currentPage to 1 makes the response callback clear the old items instead
                // of appending to them.
                activity.currentPage=1;
                activity.totalPages=1;
                activity.loadData();
                break;
            case R.id.rb_has_pay:
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setText("您暂无已付费信息!");
                activity.emptyView.setVisibility(View.GONE);
                activity.payState = CodeEnums.PayStatus.YES.getCode();
                activity.lastDate="";
                activity.currentPage=1;
                activity.totalPages=1;
                activity.loadData();
                break;
        }
    }
}
