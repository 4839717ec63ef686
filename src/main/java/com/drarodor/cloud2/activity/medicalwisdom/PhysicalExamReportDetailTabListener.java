/*
 * Switches the report detail screen between its result and suggestion fragments in one container
 * as the radio selection changes. Each fragment is created on first selection and added once, and
 * after that it is only shown or hidden.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.hospital.ReportResultFragment;
import com.drarodor.cloud2.hospital.ReportSuggestFragment;

class PhysicalExamReportDetailTabListener implements RadioGroup.OnCheckedChangeListener {
    final PhysicalExamReportDetailActivity activity;

    PhysicalExamReportDetailTabListener(PhysicalExamReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = this.activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch(checkedId) {
            case R.id.rb_physical_exam_result:
                // Built from detailBean as it stands on first selection, and not rebuilt if the
                // bean is replaced later.
                if(this.activity.resultFragment == null) {
                    this.activity.resultFragment = ReportResultFragment.newInstance(this.activity.detailBean);
                }

                // FragmentManager throws when a fragment that is already added is added again,
                // hence the guard.
                if(!this.activity.resultFragment.isAdded()) {
                    transaction.add(R.id.fl_physical_exam_view, this.activity.resultFragment);
                }

                transaction.show(this.activity.resultFragment);
                // Hidden only if it exists and is attached, so the first switch works before the
                // other tab was ever opened.
                if(this.activity.suggestionFragment != null && this.activity.suggestionFragment.isAdded()) {
                    transaction.hide(this.activity.suggestionFragment);
                }
                break;
            case R.id.rb_physical_exam_suggestion:
                if(this.activity.suggestionFragment == null) {
                    // The suggestion text, report number and emptyText are captured here, so
                    // emptyText has to be set before this tab is first picked.
                    this.activity.suggestionFragment = ReportSuggestFragment.newInstance(this.activity.detailBean.getSuggestion(), this.activity.detailBean.getReportNo(), this.activity.emptyText);
                }

                if(!this.activity.suggestionFragment.isAdded()) {
                    transaction.add(R.id.fl_physical_exam_view, this.activity.suggestionFragment);
                }

                transaction.show(this.activity.suggestionFragment);
                if(this.activity.resultFragment != null && this.activity.resultFragment.isAdded()) {
                    transaction.hide(this.activity.resultFragment);
                }
        }

        // An unmatched checkedId commits an empty transaction.
        transaction.commit();
    }
}
