/*
 * On click, writes "1018" to the preference key "0000" and then starts LoginActivity for a result
 * with request code 69. The grid's onActivityResult therefore receives the login outcome under
 * that code, apart from other requests.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 首页单击事件处理.
 *
 */
class HomeLogin1018ResultClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    HomeLogin1018ResultClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000",
                "1018");
        Intent intent = new Intent(grid, LoginActivity.class);
        grid.startActivityForResult(intent, 69);
    }

}
