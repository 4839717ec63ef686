/*
 * When run, starts MyMessageActivity from the grid activity with the value single. Unlike the
 * sibling runnables, it uses the extra key whereFrom rather than turnFrom.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.MyMessageActivity;

class GridMyMessageRunnable implements Runnable {
    final HomepageActivityGrid grid;

    GridMyMessageRunnable(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        Intent intent = new Intent(grid, MyMessageActivity.class);
        intent.putExtra("whereFrom", "single");
        grid.startActivity(intent);
    }
}
