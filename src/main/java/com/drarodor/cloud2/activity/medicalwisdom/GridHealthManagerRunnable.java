/*
 * When run, starts HealthManagerActivity from the grid activity it holds and passes the extra
 * turnFrom with the value single. It reads no other state and does no other work.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.HealthManagerActivity;

class GridHealthManagerRunnable implements Runnable {
    final HomepageActivityGrid grid;

    GridHealthManagerRunnable(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        Intent intent = new Intent(grid, HealthManagerActivity.class);
        intent.putExtra("turnFrom", "single");
        grid.startActivity(intent);
    }
}
