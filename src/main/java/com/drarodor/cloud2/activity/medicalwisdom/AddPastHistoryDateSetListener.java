/*
 * Checks a date picked in a DatePickerDialog against a reference Calendar. If the pick is
 * accepted, the date goes into the activity's record-time view as yyyy/MM/dd; if it is later than
 * the reference, a toast is shown and today's date is written instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AddPastHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

	final AddPastHistoryActivity activity;
	final Calendar calendar;

	AddPastHistoryDateSetListener(AddPastHistoryActivity activity,
			Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar Maxcalendar = Calendar.getInstance();// 当前日期
		Calendar Midcalendar = Calendar.getInstance();// 当前日期
		Maxcalendar.set(year, month, day);// 设置日期为DatepickerDialog的日期
		Midcalendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));// 将calendar转换成和DatepickerDialog日期类型一样的类型
		// The set calls change only year, month and day, and both calendars keep the time of day
		// from getInstance. A pick on the reference day itself therefore counts as accepted.
		if (Maxcalendar.before(Midcalendar) || Midcalendar.equals(Maxcalendar)) {
			activity.recordTimeView.setText((new SimpleDateFormat("yyyy/MM/dd"))
					.format(Maxcalendar.getTime()));
		} else {
			// A later pick is not kept. The view is overwritten with today's date rather than
			// keeping its previous text.
			Toast.makeText(activity, "不能选择晚于当天的日期", Toast.LENGTH_SHORT).show();
			activity.recordTimeView
					.setText((new SimpleDateFormat("yyyy/MM/dd")).format(Calendar
							.getInstance().getTime()));
		}

	}

}
