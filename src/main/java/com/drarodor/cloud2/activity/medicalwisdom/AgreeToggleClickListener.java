/*
 * Toggles the agreement choice. The clicked view's tag flips between "un_choose" and "choose", and
 * the activity's agreeIcon background switches to the matching drawable.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;

class AgreeToggleClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    AgreeToggleClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击切换
        if (v.getTag().equals("un_choose")) {
            // 选择
            v.setTag("choose");
            activity.agreeIcon.setBackgroundResource(R.drawable.ic_agree);
        } else {
            // 不选
            v.setTag("un_choose");
            // Any tag other than "un_choose" lands here and resets to unchosen. The view must
            // already carry a tag, because equals is called on getTag's result.
            activity.agreeIcon.setBackgroundResource(R.drawable.ic_un_agree);
        }
    }
}
