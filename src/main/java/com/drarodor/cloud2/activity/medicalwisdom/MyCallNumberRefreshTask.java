/*
 * Background step of a pull-to-refresh. It waits one second and re-requests the list that matches
 * callType. Then, on the UI thread, it notifies the adapter and tells the list view the refresh is
 * complete.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.AsyncTask;

/**
 * 下拉刷新异步任务
 * 
 *
 */
class MyCallNumberRefreshTask extends AsyncTask<Void, Void, Void> {

	final MyCallNumberRefreshListener outer;

	MyCallNumberRefreshTask(MyCallNumberRefreshListener outer) {
		this.outer = outer;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// callType 1 reloads department calls and 2 the user's own calls; any other value just
		// ends the refresh.
		if (outer.activity.callType == 1) {
			outer.activity.requestDepartmentCalls();
		} else if (outer.activity.callType == 2) {
			outer.activity.requestMyCalls();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		outer.activity.adapter.notifyDataSetChanged();
		outer.activity.listView.onRefreshComplete();
	}
}
