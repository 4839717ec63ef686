package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class GridCallNumberLoginClickListener implements View.OnClickListener {
    final HomepageActivityGrid grid;
    final String title;

    GridCallNumberLoginClickListener(HomepageActivityGrid grid, String title) {
        this.grid = grid;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Same login flow as GridLoginTrackClickListener; only the value stored under this key
        // differs between it, this class and GridSettlementLoginClickListener.
        AppPrefs.putString("0000", "1009");
        Intent intent = new Intent(grid, LoginActivity.class);
        intent.putExtra("activityNextTitle", title);
        grid.startActivity(intent);
    }
}
