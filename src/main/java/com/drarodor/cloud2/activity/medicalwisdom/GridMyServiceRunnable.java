/*
 * When run, starts MyServiceActivity from the grid activity it holds and passes the extra turnFrom
 * with the value single. Nothing else is read or changed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

class GridMyServiceRunnable implements Runnable {
    final HomepageActivityGrid grid;

    GridMyServiceRunnable(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        Intent intent = new Intent(grid, MyServiceActivity.class);
        intent.putExtra("turnFrom", "single");
        grid.startActivity(intent);
    }
}
