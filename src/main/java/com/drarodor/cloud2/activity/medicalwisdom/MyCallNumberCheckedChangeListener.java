/*
 * Switches the call-number list between department calls and the user's own calls when the radio
 * choice changes. Each branch sets callType to 1 or 2, which MyCallNumberRefreshTask reads to pick
 * what to reload. It then installs a new adapter over the matching list and requests fresh data.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.RadioGroup;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.adapter.CallNumberAdapter;

/**
 * 呼叫类型变更监听器
 * 
 *
 */
class MyCallNumberCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyCallNumberActivity activity;

	MyCallNumberCheckedChangeListener(MyCallNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves callType, adapter and list unchanged.
		if (checkedId == R.id.rb_department_call) {// 科室呼叫
			activity.callType = 1;
			activity.adapter = new CallNumberAdapter(activity, activity.departmentCalls);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			activity.requestDepartmentCalls();
		} else if (checkedId == R.id.rb_my_call) {// 我的呼叫
			activity.callType = 2;
			activity.adapter = new CallNumberAdapter(activity, activity.myCalls);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			activity.requestMyCalls();
		}
	}
}
