/*
 * Binds a list of PayInfo records to rows of the item_check_appointment layout. getView inflates a
 * row once and caches its child views in an AppointmentViewHolder stored as the view tag. It then
 * fills the row from getAppointment(position). The list is held by reference, so the caller
 * changes it and then notifies the adapter. Which PayInfo fields reach which view, and which parts
 * of a row show, depends on AppConfig.isAreaHospital() and on empty-field checks.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PayInfo;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class AppointmentAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<PayInfo> appointments;

	/**
	 * Cached child views of one row, kept in the row's tag so a recycled row skips findViewById.
	 */
	class AppointmentViewHolder {
		TextView itemNameView, hospitalView, checkTimeView, checkNumView;
		ImageView statusIcon;
		LinearLayout checkNumLayout;
	}

	public AppointmentAdapter(Context context, List<PayInfo> appoints) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.appointments = appoints;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows, so the list view asks getView
		// only for positions inside the list.
		return (appointments != null && appointments.size() > 0) ? appointments
				.size() : 0;
	}

	/**
	 * Returns null when the list is null or empty; otherwise a position outside the list throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public PayInfo getAppointment(int position) {
		PayInfo appoint = null;
		if (appointments != null && appointments.size() > 0) {
			appoint = appointments.get(position);
		}

		return appoint;
	}

	@Override
	public Object getItem(int position) {
		return getAppointment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentViewHolder holder = null;

		if (convertView == null) {
			// Inflated without a parent, so the layout params on the XML root are not applied to
			// the row.
			convertView = inflater.inflate(R.layout.item_check_appointment,
					null);

			holder = new AppointmentViewHolder();

			holder.itemNameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hos_name);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_item_status);
			holder.checkTimeView = (TextView) convertView.findViewById(R.id.tv_check_time);

			holder.checkNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_num);
			holder.checkNumView = (TextView) convertView.findViewById(R.id.tv_check_num);

			convertView.setTag(holder);
		}

		// The holder is read back from the tag on both paths, so a freshly inflated row and a
		// recycled one are bound the same way.
		holder = (AppointmentViewHolder) convertView.getTag();

		if (appointments != null && appointments.size() > 0) {
			PayInfo pay = getAppointment(position);

			holder.itemNameView.setText(pay.getPayId());

			// Both branches set visibility, so a recycled row never keeps the hospital line from
			// the item it showed before.
			if (AppConfig.isAreaHospital()) {
				holder.hospitalView.setText(pay.getPayType());
				holder.hospitalView.setVisibility(View.VISIBLE);
			} else {
				holder.hospitalView.setVisibility(View.GONE);
			}

			String payTime = pay.getPayTime();
			// The status icon is picked by the exact payTime string: "0", "1", "2" and "3" each
			// map to their own mark, and anything else, including null or "", gets icon_unknow;
			// for example "2" shows ic_mark_yycg.
			if (StringUtils.isNotEmpty(payTime)
					&& payTime.equals("0")) {
				holder.statusIcon.setImageResource(R.drawable.ic_mark_wyy);
			} else if (StringUtils.isNotEmpty(payTime) && payTime.equals("1")) {
				holder.statusIcon.setImageResource(R.drawable.ic_mark_yyz);
			} else if (StringUtils.isNotEmpty(payTime) && payTime.equals("2")) {
				holder.statusIcon.setImageResource(R.drawable.ic_mark_yycg);
			} else if (StringUtils.isNotEmpty(payTime) && payTime.equals("3")) {
				holder.statusIcon.setImageResource(R.drawable.ic_mark_ygh);
			} else {
				holder.statusIcon.setImageResource(R.drawable.icon_unknow);
			}

			// Nulls become "" so the joined text never reads "null". With channel "A" and the
			// other two empty, the view shows "A" followed by two spaces; only when all three are
			// empty does it show 未知.
			String payStatus = nullToEmpty(pay.getStatus());
			String channel = nullToEmpty(pay.getChannel());
			String orderNo = nullToEmpty(pay.getOrderNo());
			if (channel.equals("") && payStatus.equals("") && orderNo.equals("")) {
				holder.checkTimeView.setText("未知");
			} else {
				holder.checkTimeView.setText(channel + " " + payStatus + " "
						+ orderNo);
			}

			// The number row is hidden rather than left blank, and it is set on every bind so
			// recycled rows stay consistent.
			if (StringUtils.isNotEmpty(pay.getTransactionId())) {
				holder.checkNumLayout.setVisibility(View.VISIBLE);

				holder.checkNumView.setText(pay.getTransactionId());
			} else {
				holder.checkNumLayout.setVisibility(View.GONE);
			}

		}

		return convertView;
	}
	private String nullToEmpty(String str) {
		return str == null ? "" : str;
	}
}
