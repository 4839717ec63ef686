/*
 * Logs each value it receives under the activity's log tag. The value is cast to String, so any
 * other type throws a ClassCastException.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.util.Log;
import android.webkit.ValueCallback;

class ValueCallbackReceiver implements ValueCallback {
	final JyzdHosWebActivity activity;


	ValueCallbackReceiver(JyzdHosWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveValue(Object value) {
		logValue((String) value);
	}

	public void logValue(String logEntry) {
        Log.i(activity.logTag, "onReceiveValue value=" + logEntry);
    }
}
