/*
 * Shows one row per AddressInfo entry as a time-slot list, reusing its generic fields for schedule
 * values, and hands a tapped row's values to a callback supplied by the caller. getView binds each
 * row through a cached ViewHolder and attaches a new ArrangeItemClickListener, which reads this
 * adapter's listener field when the row is clicked.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AddressInfo;

import java.util.ArrayList;

public class ArrangeByTimeAdapter extends BaseListAdapter {
	private Context unusedContext;
	private final ArrayList<AddressInfo> timeSlots;
	/**
	 * Package-private so ArrangeItemClickListener can call it on each tap.
	 */
	OnArrangeItemClickListener listener;

	public interface OnArrangeItemClickListener {
		void onItemClick(String doctorName, String deptName,
				String doctorPhoto, String timeSegment, String userNumber);
	}

	public ArrangeByTimeAdapter(Context context,
			ArrayList<AddressInfo> items,
			OnArrangeItemClickListener listener) {
		super(context);
		this.timeSlots = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return timeSlots.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds the row's two TextViews so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView periodView;
		private TextView numberView;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_arrange_by_time_item, parent, false);
			holder.periodView = (TextView)convertView.findViewById(R.id.clinicPeriod);
			holder.numberView = (TextView)convertView.findViewById(R.id.disno);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The AddressInfo getters are used as they stand: code, name, phone, address, zip and note
		// supply the values below.
		final String timeSegment = timeSlots.get(position).getCode();
		final String deptName = timeSlots.get(position).getName();
		final String doctorPhoto = timeSlots.get(position).getPhone();
		final String startNumber = timeSlots.get(position).getAddress();
		final String endNumber = timeSlots.get(position).getZip();
		final String userNumber = timeSlots.get(position).getNote();

		// For code "A" and name "B" the period reads "A~B".
		holder.periodView.setText(timeSegment + "~" + deptName);
		holder.numberView.setText(startNumber);
		// A new listener is set on every call, so a recycled row never keeps an earlier position's
		// values.
		convertView.setOnClickListener(new ArrangeItemClickListener(this,deptName,timeSegment,doctorPhoto,endNumber,userNumber));
		return convertView;
	}

}
