/*
 * Toggles agreement on the notice screen by flipping the clicked view's tag between "un_choose"
 * and "choose" and setting the matching agree or un-agree background on agreeView.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;

class PhysicalNoticeAgreeToggleListener implements View.OnClickListener {
    final PhysicalExaminationNoticeActivity activity;

    PhysicalNoticeAgreeToggleListener(PhysicalExaminationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any tag other than "un_choose" counts as chosen; a null tag throws here.
        if (v.getTag().equals("un_choose")) {
            v.setTag("choose");
            activity.agreeView.setBackgroundResource(R.drawable.ic_agree);
        } else {
            v.setTag("un_choose");
            activity.agreeView.setBackgroundResource(R.drawable.ic_un_agree);
        }

    }
}
