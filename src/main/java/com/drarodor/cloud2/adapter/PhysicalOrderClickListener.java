/*
 * Click handler for one order row. It opens the physical order detail screen for the stored
 * checkup id and marks that the request came from the order list.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.PhysicalOrderDetailActivity;

class PhysicalOrderClickListener implements View.OnClickListener{

	final PhysicalOrderAdapter adapter;
	final String checkupId;

	PhysicalOrderClickListener(PhysicalOrderAdapter adapter, String checkupId) {
		this.adapter = adapter;
		this.checkupId = checkupId;
	}

	@Override
	public void onClick(View v) {
		// Uses the adapter's inherited context, which this class can reach because both classes
		// are in the same package.
		Intent intent = new Intent(adapter.context, PhysicalOrderDetailActivity.class);
		intent.putExtra("fromWhere", "orderList");
		intent.putExtra("platCheckupId", checkupId);
		adapter.context.startActivity(intent);
	}
	
}
