/*
 * Opens a bill detail screen when a day row under a month group is tapped in the bill list. It
 * reads the tapped day from billItems and the hospital id from billGroups at the same group index,
 * reached through the BillListCallback's activity. It then picks the target screen and extras from
 * that activity's current costType. Both lists must stay index-aligned, which BillListCallback
 * keeps by adding one child list for each group.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.activity.bean.ExamIndexBean;
import com.drarodor.cloud2.activity.bean.NameValueBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

class BillDayClickListener implements ExpandableListView.OnChildClickListener {

	/**
	 * The BillListCallback that built the list; its activity field gives access to the bill list
	 * screen's state.
	 */
	final BillListCallback activity;
	BillDayClickListener(BillListCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// billItems holds one list of NameValueBean per month group, so groupPosition and then
		// childPosition select the tapped day.
		NameValueBean childBeank = (NameValueBean) ((List) activity.activity.billItems.get(groupPosition)).get(childPosition) ;
		String day = childBeank.getName() ;
		ExamIndexBean groupBeank = (ExamIndexBean) activity.activity.billGroups.get(groupPosition) ;
		// The group bean's indexValue holds the hospital id and indexUnit the hospital name, as
		// set by BillListCallback.
		String hosId = groupBeank.getIndexValue() ;
		String hosName = groupBeank.getIndexUnit() ;
		// Daily and total bills open the same detail screen and differ only in the billDetailType
		// extra; reminder bills open a separate screen without that extra. An empty or unmatched
		// costType starts no screen.
		if (StringUtils.isNotEmpty(activity.activity.costType) && activity.activity.costType.equals(CodeEnums.BillCategory.DAILY_EXPENSE_BILL.getCode())){
			// 点击日期跳转到详细日费用单的页面
			Intent intent = new Intent(activity.activity,
					HospitalizationBillDetailActivity.class);
			intent.putExtra("costDay", day);
			intent.putExtra("hosId", hosId);
			intent.putExtra("hospitalizationNum",
					activity.activity.hospitalizationNum);
			intent.putExtra("billDetailType", "日费用单");
			activity.activity.startActivity(intent);
		} else if (StringUtils.isNotEmpty(activity.activity.costType) && activity.activity.costType.equals(CodeEnums.BillCategory.TOTAL_BILL.getCode())){
			Intent intent = new Intent(activity.activity,
					HospitalizationBillDetailActivity.class);
			intent.putExtra("costDay", day);
			intent.putExtra("hosId", hosId);
			intent.putExtra("hospitalizationNum",
					activity.activity.hospitalizationNum);
			intent.putExtra("billDetailType", "总计清单");
			activity.activity.startActivity(intent);
		} else if (StringUtils.isNotEmpty(activity.activity.costType) && activity.activity.costType.equals(CodeEnums.BillCategory.REMINDER_BILL.getCode())){
			Intent intent = new Intent(activity.activity,
					HospitalizationBillReminderDetailActivity.class);
			intent.putExtra("costDay", day);
			intent.putExtra("hosId", hosId);
			intent.putExtra("hospitalizationNum",
					activity.activity.hospitalizationNum);
			activity.activity.startActivity(intent);
		}
		// Returning false reports the child click as not consumed.
		return false;
	}
}
