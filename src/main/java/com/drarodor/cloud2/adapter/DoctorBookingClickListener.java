/*
 * Opens the booking notice screen for the doctor bean stored as the tapped view's tag, first
 * saving the hospital, department and doctor ids and names to AppPrefs.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.DoctorCollectBean;
import com.drarodor.cloud2.activity.medicalwisdom.YuyueNoticeActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class DoctorBookingClickListener implements View.OnClickListener {
	final CollectDoctorAdapter adapter;

	DoctorBookingClickListener(CollectDoctorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is set by CollectDoctorAdapter on the booking button.
		DoctorCollectBean registerBean = (DoctorCollectBean) v
				.getTag();
		Intent intent = new Intent(adapter.context,
				YuyueNoticeActivity.class);
		AppPrefs.put("hosId", registerBean.getHosId());
		AppPrefs.put("hosName", registerBean.getHosName());
		AppPrefs.put("departName", registerBean.getDepartName());
		AppPrefs.put("deptid", registerBean.getDeptId());
		AppPrefs.put("docId", registerBean.getDocId());
		AppPrefs.put("doctorname", registerBean.getDoctorName());
		// Only the doctor name also travels in the intent, next to the "doctor" source marker.
		intent.putExtra("docName", registerBean.getDoctorName());
		intent.putExtra("fromWhere", "doctor");
		adapter.context.startActivity(intent);
	}

}
