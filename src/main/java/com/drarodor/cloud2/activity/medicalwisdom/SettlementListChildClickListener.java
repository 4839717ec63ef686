/*
 * Handles a tap on a child row of the expandable settlement list. It records the order's
 * platOrderId, the group's hosId and the cost type name on the activity, then opens the detail
 * screen with the pay state that matches the checked tab.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.activity.bean.MedicalRecordBean;
import com.drarodor.cloud2.common.CodeEnums;

import java.util.List;

class SettlementListChildClickListener implements ExpandableListView.OnChildClickListener {

    final SettlementListResponseListener listResponseListener;

    SettlementListChildClickListener(SettlementListResponseListener listResponseListener) {
        this.listResponseListener = listResponseListener;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // details is filled in the same loop as settlements, one child list per group, so
        // groupPosition indexes both lists and childPosition indexes the group's list.
        ExamDetailBean examDetailBean = (ExamDetailBean) ((List) listResponseListener.activity.details.get(groupPosition)).get(childPosition);
        MedicalRecordBean medicalRecordBean = (MedicalRecordBean) listResponseListener.activity.settlements.get(groupPosition);
        listResponseListener.activity.platOrderId = examDetailBean.getPlatOrderId();// 平台订单id
        listResponseListener.activity.hosId = medicalRecordBean.getHosId();// 医院id
        listResponseListener.activity.costTypeName = examDetailBean.getCostTypeName();// 费别名称
        if (listResponseListener.activity.tabGroup.getCheckedRadioButtonId() == R.id.rb_un_pay) {
            listResponseListener.activity.openDetail(CodeEnums.PayStatus.NOT.getCode());// 跳转到详情
        } else {
            listResponseListener.activity.openDetail(CodeEnums.PayStatus.YES.getCode());
        }
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
