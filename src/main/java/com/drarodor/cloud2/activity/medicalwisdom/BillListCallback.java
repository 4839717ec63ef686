/*
 * Handles each page of the bill list response for HospitalizationBillListActivity, which tracks
 * currentPage, totalPages and lastDate. Page 1 clears billGroups and billItems and builds a new
 * adapter. Later pages append to both lists, notify the existing adapter and end the footer's
 * load-more state. Each month in monthList adds one group bean and one child list, even an empty
 * one, so the two lists stay index-aligned for BillDayClickListener. When any month has a day, the
 * list is shown with all groups expanded; otherwise the empty view is shown.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamIndexBean;
import com.drarodor.cloud2.activity.bean.NameValueBean;
import com.drarodor.cloud2.adapter.HospitalBillAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BillListCallback implements HttpCallbacks.ResponseCallback {

	final HospitalizationBillListActivity activity;
	BillListCallback(HospitalizationBillListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String str, int responseCode) {
		final JSONObject responseJo = JsonUtils.parseObject(str);
		if (responseCode == 1 && responseJo != null) {
			if ("0".equals(JsonUtils.getString((JSONObject) responseJo, "code"))) {
				// Only the first page resets the lists; later pages add to what earlier pages
				// loaded.
				if(activity.currentPage == 1){
					activity.billGroups.clear() ;
					activity.billItems.clear() ;
				}
				JSONObject obj = JsonUtils.getObject(responseJo, "data");
				if (obj != null) {
					if (JsonUtils.getObject(obj, "pager") != null) {
						JSONObject pagerJo=JsonUtils.getObject(obj, "pager") ;
						activity.totalPages = JsonUtils.getInt(pagerJo, "totalPages");
						// For example, page 2 of 3 keeps load-more enabled, while page 3 of 3
						// marks everything as shown.
						if(activity.currentPage < activity.totalPages){
							activity.billListView.setIsShowAll(false) ;
						} else {
							activity.billListView.setIsShowAll(true) ;
						}
					}
					if (JsonUtils.getObject(obj, "result") != null) {
						JSONObject resultJo = JsonUtils.getObject(obj, "result");
						// lastDate is kept on the activity; BillTypeChangeListener clears it when
						// the bill type changes.
						activity.lastDate = JsonUtils.getString(resultJo,
								"lastDate");
						
						JSONArray monthJa = JsonUtils.getArray(resultJo, "monthList");
						if (monthJa != null && monthJa.length() > 0){
							for(int i = 0 ; i< monthJa.length() ; i++ ){
								JSONObject monthJo = JsonUtils.getObjectAt(monthJa, i) ;
								if (monthJo != null) {
									ExamIndexBean groupBean = new ExamIndexBean() ;
									String month = JsonUtils.getString(monthJo, "month") ;
									groupBean.setIndexName(month) ;
									// 医院id存储在这个地方
									String hosId = JsonUtils.getString(monthJo, "hosId") ;
									groupBean.setIndexValue(hosId) ;
									String hosName = JsonUtils.getString(monthJo, "hosName") ;
									groupBean.setIndexUnit(hosName)	 ;
									activity.billGroups.add(groupBean) ;
									
									JSONArray dayJa = JsonUtils.getArray(monthJo, "dayList") ;
									// The child list is created before the dayList check, so a
									// month without days still adds an empty list and keeps
									// indices aligned.
									List<NameValueBean> childBeans = new ArrayList<NameValueBean>() ;
									if (dayJa != null && dayJa.length() > 0){
										for(int j = 0 ; j < dayJa.length() ; j++ ){
											JSONObject dayJo = JsonUtils.getObjectAt(dayJa, j) ;
											if(dayJo != null){
												NameValueBean childBean = new NameValueBean() ;
												String day = JsonUtils.getString(dayJo, "day") ;
												childBean.setName(day) ;
												String cost = JsonUtils.getString(dayJo, "cost") ;
												childBean.setValue(cost) ;
												childBeans.add(childBean) ;
											}
										}
									}
									activity.billItems.add(childBeans) ;
								}
							}
						}
						
					}
				}
				if(activity.currentPage != 1){
					activity.billAdapter.notifyDataSetChanged() ;
					activity.billListView.onLoadMoreComplete() ;
				} else {
					// The new adapter receives the activity's expandAll flag, which
					// BillTypeChangeListener sets for each bill type.
					activity.billAdapter = new HospitalBillAdapter(activity, activity.billGroups, activity.billItems ,activity.expandAll) ;
					activity.billListView.setAdapter(activity.billAdapter);
				}
			
				
				// Content is shown only when at least one month has at least one day.
				if (activity.billGroups != null && activity.billItems != null
						&& activity.billGroups.size() > 0 && activity.billItems.size() > 0
						&& hasAnyDay()) {
					activity.emptyView.setVisibility(View.GONE) ;
					activity.billListView.setVisibility(View.VISIBLE) ;
					// Expands every group, including groups appended by earlier pages.
					for(int i =0 ; i < activity.billGroups.size() ; i++){
						activity.billListView.expandGroup(i) ;
					}
					// A new click listener is attached on each successful load. It is given this
					// callback because it reads the activity through it.
					activity.billListView.setOnChildClickListener(new BillDayClickListener(this)) ;
				} else {
					activity.emptyView.setVisibility(View.VISIBLE) ;
					activity.billListView.setVisibility(View.GONE) ;
				}
			} else if (JsonUtils.getString((JSONObject) responseJo, "code").equals(
					"501")) {// 验证码失效
				BaseActivity.getCaptcha();
			}
			// A failed load-more steps the page back and ends the footer's loading state.
			if (!"0".equals(JsonUtils.getString(responseJo, "code")) && activity.currentPage != 1) {
				activity.currentPage-- ;
				activity.billListView.onLoadMoreComplete() ;
			}
		}
		activity.loader.dismiss();// 取消等待条
		
	}

	/**
	 * Returns true at the first child list that is non-null and non-empty; returns false when
	 * billItems is empty.
	 */
	private boolean hasAnyDay() {
		for (int i = 0; i < activity.billItems.size(); i++) {
			if (activity.billItems.get(i) != null && activity.billItems.get(i).size() > 0) {
				return true;
			}
		}
		return false;
	}

}
