/*
 * On click, stores a fixed code under the preference key 0000 and then opens LoginActivity from
 * the grid activity. The title given at construction is passed along as the activityNextTitle
 * extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class GridLoginTrackClickListener implements View.OnClickListener {
    final HomepageActivityGrid grid;
    final String title;

    GridLoginTrackClickListener(HomepageActivityGrid grid, String title) {
        this.grid = grid;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before startActivity is called, so the stored code is already
        // set when the login screen is launched.
        AppPrefs.putString("0000", "0005");
        Intent intent = new Intent(grid, LoginActivity.class);
        intent.putExtra("activityNextTitle", title);
        grid.startActivity(intent);
    }
}
