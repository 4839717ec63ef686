/*
 * Shows a grid of Selection days and lets the user toggle dates into the shared selectedDates
 * list. getView fills each cell and writes "0" or "1" into the hidden readonlyView.
 * CalendarItemClickListener later reads that flag and the cell's label to decide whether a tap may
 * toggle the date. Because selectedDates is static, every adapter instance and every listener
 * reads and changes one list, and that list outlives any single adapter.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.Selection;
import com.drarodor.cloud2.common.ListUtils;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Holds the labels of the dates the user picked; getView colours a cell as picked when its
	 * label is in this list.
	 */
	public static List<String> selectedDates = ListUtils.getDateList();
	private Context context;
	private List<Selection> days;
	
	class CalendarViewHolder {
		TextView dayView, readonlyView, schemeDateView;
		LinearLayout schemeLayout;
	}

	public CalendarAdapter(List<Selection> days, Context context) {
		this.context = context;
		this.days = days;
	}

	@Override
	public int getCount() {
		return days != null ? days.size() : 0;
	}

	public Selection getDay(int position) {
		return days != null ? days.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getDay(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarViewHolder holder = null;
		// The inflater comes from the parent's context on each call; the stored context is not
		// used for inflation.
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		
		if (convertView == null) {
			holder = new CalendarViewHolder();
			convertView = mInflater.inflate(R.layout.common_calendar_gridview_item, parent, false);

			holder.dayView = (TextView) convertView.findViewById(R.id.tv_calendar);
			holder.readonlyView = (TextView) convertView.findViewById(R.id.tv_readonly);
			holder.schemeLayout = (LinearLayout) convertView.findViewById(R.id.ll_schemetime);
			holder.schemeDateView = (TextView) convertView.findViewById(R.id.tv_schemedate);

			convertView.setTag(holder);
		} else {
			holder = (CalendarViewHolder) convertView.getTag();
		}

		if (days != null && days.size() > 0) {
			Selection selection = days.get(position);

			holder.dayView.setText(selection.getCode());
			holder.schemeDateView.setText(selection.getLabel());
			// A selected Selection is drawn greyed and flagged read-only with "0", so taps on it
			// change nothing.
			if (selection.isSelected()) {
				holder.readonlyView.setText("0");
				holder.dayView.setTextColor(Color.parseColor("#8F8F8F"));
				holder.schemeLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
			} else {
				// Editable days are coloured from selectedDates, so a recycled cell is repainted
				// to match the list rather than the day it showed before.
				if (selectedDates.contains(selection.getLabel())) {
					holder.dayView.setTextColor(Color.parseColor("#ffffffff"));
					holder.schemeLayout.setBackgroundColor(Color.parseColor("#009ccf"));
				} else {
					holder.dayView.setTextColor(Color.parseColor("#2a2a2a"));
					holder.schemeLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
				}
				
				holder.readonlyView.setText("1");
			}
		}
		
		// A new listener is attached on every bind, so it always points at this cell's holder and
		// reads the flag and label just written.
		holder.schemeLayout.setOnClickListener(new CalendarItemClickListener(this, holder));

		return convertView;
	}
}
