/*
 * Handles a tap on a settlement row by reading the ExamDetailBean at that position from the
 * activity's items list and copying its fields into the activity's selection fields. It then opens
 * the detail view with the pay status that matches the checked tab. The response callback filled
 * the beans under reused setter names, so getSortOrder carries platOrderId and getRemark carries
 * paySeq.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;

class ExamSettlementListTyItemClickListener implements AdapterView.OnItemClickListener {

    final ExamSettlementListTyResponseCallback responseCallback;

    ExamSettlementListTyItemClickListener(ExamSettlementListTyResponseCallback responseCallback) {this.responseCallback =responseCallback;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ExamDetailBean examDetailBean = (ExamDetailBean) responseCallback.activity.items.get(position);
        responseCallback.activity.platOrderId = examDetailBean.getSortOrder();
        responseCallback.activity.visitNo = examDetailBean.getPatientId();
        responseCallback.activity.costTypeName = examDetailBean.getDeptName();

        responseCallback.activity.paySeq=examDetailBean.getRemark();

        // hosId and hosName keep their earlier values when the row's field is empty, so a blank
        // row never clears them.
        if (StringUtils.isNotEmpty(examDetailBean.getReportStatus())) {
            responseCallback.activity.hosId = examDetailBean.getReportStatus();
        }
        if (StringUtils.isNotEmpty(examDetailBean.getReportTime())) {
            responseCallback.activity.hosName = examDetailBean.getReportTime();
        }

        // Only the unpaid tab maps to PayStatus.NOT; any other checked id opens the detail with
        // PayStatus.YES.
        if (responseCallback.activity.tabGroup.getCheckedRadioButtonId() == R.id.rb_un_pay) {
            responseCallback.activity.openDetail(CodeEnums.PayStatus.NOT.getCode());
        } else {
            responseCallback.activity.openDetail(CodeEnums.PayStatus.YES.getCode());
        }
    }
}
