/*
 * Stores "1015" under the preference key "0000" and then starts LoginActivity. The value is
 * written first, so it is already in preferences when the login screen runs. The sibling login
 * listeners differ only in the value they store.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class SingleHosHomeLogin1015ClickListener implements View.OnClickListener {
	private final SingleHosAutoHomeActivity activity;

	SingleHosHomeLogin1015ClickListener(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.putString("0000", "1015");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
