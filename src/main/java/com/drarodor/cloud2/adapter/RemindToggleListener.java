/*
 * Handles a tap on a medicine's reminder switch: it flips that medicine's remind state between 1
 * and 0, redraws the list, saves the change through MedicinalRemindDao and then asks the
 * application to start its background service. The list redraws from the changed bean before the
 * save runs.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;

/**
 * 点击用药提醒操作
 */
class RemindToggleListener implements View.OnClickListener {
	final MedicinalRemindAdapter adapter;

	RemindToggleListener(MedicinalRemindAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 由于注册监听时候没有指明参数位置，所以需要通过tag指明当前点击的具体Item的坐标
		int position = Integer.parseInt(v.getTag().toString());
		// 获取指定位置的提醒药物
		ExamItemDetailBean entity = adapter.medicines.get(position);

		// 状态置反
		entity.setRemindState(entity.getRemindState() == 1 ? 0 : 1);

		// 界面更新显示
		adapter.notifyDataSetChanged();

		MedicinalRemindDao.updateRemind(adapter.context, entity, AppPrefs.getString("", ""));

		((RCApplication) adapter.context.getApplicationContext()).startBackgroundService();
	}
}
