/*
 * Shows a date picker for the record date. It starts at the day held in the shared Calendar and
 * hands the chosen date to the given OnDateSetListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 记录时间控件点击侦听器
 *
 */
class AllergicDatePickListener implements View.OnClickListener {
    final EditAllergicHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    AllergicDatePickListener(EditAllergicHistoryActivity i, DatePickerDialog.OnDateSetListener listener, Calendar d) {
        activity = i;
        this.listener = listener;
        this.calendar = d;
    }

    @Override
    public void onClick(View view) {//用户选择日期的对话框
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so it is
        // passed through without adjustment.
        new DatePickerDialog(activity, listener, calendar
                .get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }
}
