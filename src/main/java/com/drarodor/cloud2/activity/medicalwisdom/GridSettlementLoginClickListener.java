/*
 * Follows the same login hand-off as the other grid login listeners. On click, it writes its own
 * fixed code under the preference key 0000 and then opens LoginActivity, passing the title given
 * at construction as activityNextTitle.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class GridSettlementLoginClickListener implements View.OnClickListener {
    final HomepageActivityGrid grid;
    final String title;

    GridSettlementLoginClickListener(HomepageActivityGrid grid, String title) {
        this.grid = grid;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000", "1014");
        Intent intent = new Intent(grid, LoginActivity.class);
        intent.putExtra("activityNextTitle", title);
        grid.startActivity(intent);
    }
}
