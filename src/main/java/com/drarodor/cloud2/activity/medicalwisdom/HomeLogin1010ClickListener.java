/*
 * On click, writes "1010" to the preference key "0000" and then starts LoginActivity from the
 * homepage grid. The write happens before the login screen is started, with no result requested.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class HomeLogin1010ClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    HomeLogin1010ClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000",
                "1010");
        Intent intent = new Intent(grid, LoginActivity.class);
        grid.startActivity(intent);
    }

}
