/*
 * Switches the bill list between daily, total and reminder bills when a radio button is checked.
 * Paging state resets to page 1 first. Then the matching costType, loading message, empty text and
 * expandAll flag are set, and a new list request starts. Only reminder bills turn on expandAll.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.CodeEnums;

class BillTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final HospitalizationBillListActivity activity;
	BillTypeChangeListener(HospitalizationBillListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		activity.currentPage = 1 ;
		activity.totalPages = 1 ;
		activity.lastDate = "" ;
		// An unknown checkedId sends no request, but paging state is still reset and the list is
		// still hidden.
		switch (checkedId) {
		case R.id.rb_daily_expense_list:
			activity.costType = CodeEnums.BillCategory.DAILY_EXPENSE_BILL.getCode() ;
			activity.loadingMessage = "获取日费用单中..." ;
			activity.emptyView.setText("您暂无日费用清单信息") ;
			activity.expandAll = false ;
			activity.requestBillList() ;
			break;
		case R.id.rb_total_list:
			activity.costType = CodeEnums.BillCategory.TOTAL_BILL.getCode() ;
			activity.loadingMessage = "获取总计清单中..." ;
			activity.emptyView.setText("您暂无总计清单信息") ;
			activity.expandAll = false ;
			activity.requestBillList() ;
			break;
		case R.id.rb_reminder_list:
			activity.costType = CodeEnums.BillCategory.REMINDER_BILL.getCode() ;
			activity.loadingMessage = "获取催款单中..." ;
			activity.emptyView.setText("您暂无催款单数据信息") ;
			activity.expandAll = true ;
			activity.requestBillList() ;
			break;
		default:
			break;
		}
		// Runs after requestBillList; the list stays hidden behind the empty view until
		// BillListCallback's response decides visibility.
		activity.billListView.setVisibility(View.GONE) ;
		activity.emptyView.setVisibility(View.VISIBLE) ;
	}
}
