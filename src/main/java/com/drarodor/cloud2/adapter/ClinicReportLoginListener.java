/*
 * Button handler for the login dialog that ServiceAdapter.openAreaReport shows when the user is
 * logged out. A click stores a fixed code in AppPrefs, then opens LoginActivity with the report
 * title as activityNextTitle.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

class ClinicReportLoginListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final String title;

    ClinicReportLoginListener(ServiceAdapter adapter,String title) {
        this.adapter = adapter;
        this.title=title;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before startActivity, so it is already set when LoginActivity
        // starts.
        com.drarodor.cloud2.prefs.AppPrefs.putString("0000", "1005");
        Intent intent = new Intent(
                adapter.context,
                com.drarodor.cloud2.activity.personalcenter.LoginActivity.class);
        intent.putExtra("activityNextTitle",title);
        adapter.context.startActivity(intent);
    }
}
