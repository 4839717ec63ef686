/*
 * Opens the detail screen for the tapped reminder, passing the entry at the clicked position of
 * activity.reminderList as the "RemindingModel" extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 事件监听者：服务项点击查询
 * 
 */
 class RemindItemClickListener implements AdapterView.OnItemClickListener{
	 
	final MedicinalRemindListActivity activity;

	 RemindItemClickListener(MedicinalRemindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MedicinalRemindInfoActivity.class);
		// The position has to index reminderList, so that list must match what the adapter
		// displays. The cast needs each element to be Serializable.
		intent.putExtra("RemindingModel", (Serializable) activity.reminderList.get(position));
		activity.startActivity(intent);
	}
}
