/*
 * Holds the five strings captured for one time-slot row and, on a tap, forwards them by position
 * to the adapter's OnArrangeItemClickListener.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class ArrangeItemClickListener implements View.OnClickListener {
	final ArrangeByTimeAdapter adapter;
	final String doctorName;
	final String timeRange;
	final String deptName;
	final String hospitalName;
	final String doctorId;

	ArrangeItemClickListener(ArrangeByTimeAdapter adapter, String doctorName, String timeRange, String deptName, String hospitalName, String doctorId) {
		this.adapter = adapter;
		this.doctorName = doctorName;
		this.timeRange = timeRange;
		this.deptName = deptName;
		this.hospitalName = hospitalName;
		this.doctorId = doctorId;
	}

	@Override
	public void onClick(View v) {
		// The order follows the constructor arguments, so the callback gets, in turn, the row's
		// name, code, phone, zip and note values.
		adapter.listener.onItemClick(doctorName, timeRange, deptName, hospitalName, doctorId);

	}

}
