/*
 * Picks the appointment button's action from its current label. The book-now label opens the
 * notice screen with request code 62, the rebook label shows the rebook dialog, and any other
 * label does nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class CheckAppointmentBookClickListener implements View.OnClickListener {
    CheckAppointmentBookClickListener(CheckAppointmentDetailActivity activity) { this.activity = activity; }
    final CheckAppointmentDetailActivity activity;
    @Override
    public void onClick(View v) {
        String title = activity.appointmentButton.getText().toString();
        if(StringUtils.isNotEmpty(title) && title.equals("立即预约")){
            //进入预约界面
            Intent notice=new Intent(activity, CheckAppointmentNoticeActivity.class);
            activity.startActivityForResult(notice, 62);
        }else if(StringUtils.isNotEmpty(title) && title.equals("重新预约")){
            activity.showRebookDialog();
        }
    }
}
