/*
 * Shows the user's registrations as reminder cards with hospital, department, doctor, visit date,
 * registration time and a status text. Tapping a card's detail area opens the registration detail
 * screen through a RegistrationClickListener, which is built from that row's bean and borrows this
 * adapter's context. Rows are recycled through a holder kept in the view tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class MedicalReminderAdapter extends BaseAdapter {

	private ArrayList<RegistrationBean> reminders;
	private LayoutInflater inflater;

	/**
	 * Protected, so RegistrationClickListener in the same package can read it when starting the
	 * detail screen.
	 */
	protected Context context;

	public MedicalReminderAdapter(Context context, ArrayList<RegistrationBean> reminders) {
		this.reminders = reminders;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private final class ReminderHolder {
		public TextView successText;
		public TextView hospitalText;
		public TextView deptsText;
		public TextView doctorText;
		public TextView dateText;
		public RelativeLayout detailLayout;
		public TextView timeText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReminderHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.medical_reminder_layout, parent, false);
			holder = new ReminderHolder();
			holder.successText = (TextView) convertView.findViewById(R.id.medical_succuess);
			holder.hospitalText = (TextView) convertView.findViewById(R.id.medical_hospital);
			holder.deptsText = (TextView) convertView.findViewById(R.id.medical_depts);
			holder.doctorText = (TextView) convertView.findViewById(R.id.medical_doctor);
			holder.dateText = (TextView) convertView.findViewById(R.id.medical_date);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.medical_detail);
			holder.timeText = (TextView) convertView.findViewById(R.id.medical_time);
			convertView.setTag(holder);
		} else {
			holder = (ReminderHolder) convertView.getTag();
		}

		// Binding runs only for a non-empty list; an empty list also gives getCount 0, so no rows
		// are requested.
		if (reminders != null && !reminders.isEmpty()) {
			RegistrationBean registrationBean = reminders.get(position);
			// The order number, id, type, state and doctor title are not displayed; they are read
			// only to hand to the click listener.
			String registerType = registrationBean.getRegisterType();
			String orderId = registrationBean.getOrderId();
			String orderNum = registrationBean.getOrderNum();
			// 医院名称
			String hospitalName = registrationBean.getHospitalName();
			// 医生名称
			String doctorName = registrationBean.getDoctorName();
			// 科室名称
			String deptName = registrationBean.getDeptName();
			// 就诊日期
			String data = registrationBean.getVisitDate();
			// 订单状态
			String state = registrationBean.getOrderState();
			String doctorTitle = registrationBean.getDoctorTitle();
			// 挂号方式
			String registerway = registrationBean.getRegisterWay();
			// 挂号时间
			String time = registrationBean.getRegisterTime();
			// (预约状态)
			String successText = registrationBean.getSuccessText();

			holder.hospitalText.setText(hospitalName);
			holder.deptsText.setText(deptName);
			holder.doctorText.setText(doctorName);
			holder.dateText.setText(data);
			// getRegisterTime is parsed as epoch milliseconds; null or non-numeric text makes
			// Long.parseLong throw, and nothing here catches it.
			long millis = Long.parseLong(time);
			holder.timeText.setText(com.drarodor.cloud2.common.DateUtils.formatDateTime(new Date(millis)));
			holder.successText.setText(successText);
			// A fresh listener is set on every bind and replaces the previous one, so a recycled
			// card always opens the registration it currently shows.
			holder.detailLayout.setOnClickListener(new RegistrationClickListener(this, orderNum, orderId, state,
					doctorTitle, registerType, hospitalName));
		}
		return convertView;
	}
}
