/*
 * Toggles a calendar cell in and out of CalendarAdapter.selectedDates when it is tapped. It
 * repaints the cell directly instead of asking the adapter to redraw. It relies on getView having
 * already written the cell's label and its "1"/"0" editable flag into the holder.
 */
package com.drarodor.cloud2.adapter;

import android.graphics.Color;
import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class CalendarItemClickListener implements View.OnClickListener {
	
	final CalendarAdapter adapter;
	final CalendarAdapter.CalendarViewHolder holder;
	
	CalendarItemClickListener(
			CalendarAdapter adapter, 
			CalendarAdapter.CalendarViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String resultStr = holder.readonlyView.getText().toString();
		String schedulingTime = holder.schemeDateView.getText().toString();
	
		// Only cells flagged "1" react. The label text is the key added to or removed from the
		// shared list, so two cells with the same label toggle the same entry.
		if (StringUtils.isNotEmpty(resultStr) &&resultStr.equals("1")) {
	
			if (CalendarAdapter.selectedDates.contains(schedulingTime)) {
				holder.dayView.setTextColor(Color.parseColor("#2a2a2a"));
				holder.schemeLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
				
				CalendarAdapter.selectedDates.remove(schedulingTime);
			} else {
				holder.dayView.setTextColor(Color.parseColor("#ffffffff"));
				holder.schemeLayout.setBackgroundColor(Color.parseColor("#009ccf"));
				
				CalendarAdapter.selectedDates.add(schedulingTime);
			}
	
		}
	}
}
