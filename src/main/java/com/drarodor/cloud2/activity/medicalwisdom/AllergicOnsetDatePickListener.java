/*
 * Shows a date picker seeded from the shared Calendar's year, month and day. The picked date goes
 * to the given OnDateSetListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 记录时间控件点击侦听器
 *
 */
class AllergicOnsetDatePickListener implements View.OnClickListener {
    final EditAllergicHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    AllergicOnsetDatePickListener(EditAllergicHistoryActivity i, DatePickerDialog.OnDateSetListener listener, Calendar d) {
        activity = i;
        this.listener = listener;
        this.calendar = d;
    }

    @Override
    public void onClick(View view) {//用户选择日期的对话框
        // The Calendar is read at click time. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog takes, so it needs no adjustment.
        new DatePickerDialog(activity, listener, calendar
                .get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }
}
