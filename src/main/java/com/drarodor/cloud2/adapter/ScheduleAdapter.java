/*
 * Lists departments, each row holding a title and a nested ListView of that department's doctors.
 * Each bind creates a new DoctorListAdapter for the row's schedules, passes the department name on
 * as its category, and then resizes the nested list with ListViewUtils.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ScheduleInfoExpand;
import com.drarodor.cloud2.common.ListViewUtils;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
	private List<ScheduleInfoExpand> items;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ScheduleAdapter(final Context context, final List<ScheduleInfoExpand> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows; getItemAt returns null in the same case.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	public ScheduleInfoExpand getItemAt(int position) {
		return items != null && items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleHolder holder;
		if (convertView == null) {
			holder = new ScheduleHolder();
			// Inflated without a parent; the holder caches the title, the nested list and the
			// layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.schedule_activity, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.clinic_type);
			holder.scheduleList = (ListView) convertView.findViewById(R.id.list_schedule);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_schedule);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleHolder) convertView.getTag();
		}
		ScheduleInfoExpand info = getItemAt(position);
		if (info != null) {
			holder.titleText.setText(info.getCategorName());
			// A fresh adapter on every bind, since a recycled row's nested list still holds the
			// previous department's adapter.
			DoctorListAdapter adapter = new DoctorListAdapter(context, info.getListSchedule(),info.getCategorName());
			holder.scheduleList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Called after setAdapter so it works on this department's rows.
			ListViewUtils.setListViewHeight(holder.scheduleList);
		}
		return convertView;
	}

	class ScheduleHolder {
		TextView titleText;
		LinearLayout layout;
		ListView scheduleList;
	}
}
