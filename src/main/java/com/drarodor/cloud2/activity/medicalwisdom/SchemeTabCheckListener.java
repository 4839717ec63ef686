/*
 * Switches the doctor screen between its schedule tab and its intro tab. Each tab hides the other
 * tab's content. It then shows either its own content or the shared no-data text, depending on
 * whether there is anything to show.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;

/**
 * 医生排班与简介的选项卡选择侦听器
 *
 */


class SchemeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DoctorSchemeAndMemo memo;

    SchemeTabCheckListener(DoctorSchemeAndMemo i) {
        memo = i;
    }

    @Override
    public void onCheckedChanged(RadioGroup checkedRadioGroup, int checkedRadioButtonId) {
        switch (checkedRadioButtonId) {
            case R.id.rb_registration:
                memo.introWebView.setVisibility(View.GONE);
                // The no-data text is reset on both tabs because the same view serves both tabs.
                memo.noDataView.setText("无详情信息");
                // The schedule layout shows only when schemeList holds at least one entry. A null
                // or empty list shows the no-data text instead.
                if (memo.schemeList != null && memo.schemeList.size() > 0) {
                    memo.noDataView.setVisibility(View.GONE);
                    memo.scheduleLayout.setVisibility(View.VISIBLE);
                } else {
                    memo.noDataView.setVisibility(View.VISIBLE);
                    memo.scheduleLayout.setVisibility(View.GONE);
                }
                break;
            // This is the last case, so it needs no break. Any other button id leaves every view
            // as it was.
            case R.id.rb_doctor_info:
                memo.scheduleLayout.setVisibility(View.GONE);
                memo.noDataView.setText("无详情信息");
                // The intro web view shows only for a non-null, non-empty introUrl.
                if (memo.introUrl != null && !memo.introUrl.equals("")) {
                    memo.noDataView.setVisibility(View.GONE);
                    memo.introWebView.setVisibility(View.VISIBLE);
                } else {
                    memo.noDataView.setVisibility(View.VISIBLE);
                    memo.introWebView.setVisibility(View.GONE);
                }
        }
    }
}
