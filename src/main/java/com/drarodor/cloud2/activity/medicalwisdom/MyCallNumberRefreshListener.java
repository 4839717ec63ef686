/*
 * Pull-to-refresh hook for the call-number list. Each pull starts a new MyCallNumberRefreshTask,
 * which reloads the data and then calls onRefreshComplete.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.RefreshListView;

/**
 * 下拉刷新监听器
 * 
 *
 */
class MyCallNumberRefreshListener implements RefreshListView.OnRefreshListener {

	final MyCallNumberActivity activity;

	MyCallNumberRefreshListener(MyCallNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new MyCallNumberRefreshTask(this).execute(new Void[]{null, null, null});
	}
}
