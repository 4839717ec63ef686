/*
 * Stores "1020" under the preference key "0000" and then starts LoginActivity. The value is in
 * preferences before the login screen starts, because the write runs first. The sibling login
 * listeners differ only in the value they store.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class SingleHosHomeLogin1020ClickListener implements View.OnClickListener {
	private final SingleHosAutoHomeActivity activity;

	SingleHosHomeLogin1020ClickListener(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.putString("0000", "1020");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
