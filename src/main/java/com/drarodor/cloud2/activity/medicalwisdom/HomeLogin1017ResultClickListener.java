/*
 * On click, writes "1017" to the preference key "0000" and then starts LoginActivity for a result
 * with request code 64. The grid's onActivityResult therefore receives the login outcome under
 * that code.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class HomeLogin1017ResultClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    HomeLogin1017ResultClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000",
                "1017");
        Intent intent = new Intent(grid, LoginActivity.class);
        grid.startActivityForResult(intent, 64);
    }

}
