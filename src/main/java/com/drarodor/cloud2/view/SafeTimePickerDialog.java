/*
 * A TimePickerDialog whose onStop is overridden with an empty body, so none of the superclass stop
 * handling runs. Both constructors only pass their arguments to the matching superclass
 * constructor.
 */
package com.drarodor.cloud2.view;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 安全的TimePickerDialog
 */
public class SafeTimePickerDialog extends TimePickerDialog {

	public SafeTimePickerDialog (Context context, OnTimeSetListener callBack,
			int hourOfDay, int minute, boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);
	}

	public SafeTimePickerDialog (Context context, int theme, OnTimeSetListener callBack,
			int hourOfDay, int minute, boolean is24HourView) {
		super(context, theme, callBack, hourOfDay, minute, is24HourView);
	}

	// 不调用父类的onStop
	@Override
	protected void onStop() {

	}
}
