/*
 * On run, replaces the homepage grid's views with the parsed rows in grid.gridRows and gives each
 * row a FunctionTagClickListener. A null gridRows leaves the current views untouched.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.RelativeLayout;

class HomepageGridRenderer implements Runnable {

    final HomepageActivityGrid grid;

    HomepageGridRenderer(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    public void run() {
        if (grid.gridRows != null) {
            grid.gridLayout.removeAllViews();
            for (RelativeLayout row : grid.gridRows) {
                row.setOnClickListener(new FunctionTagClickListener(this));
                grid.gridLayout.addView(row);
            }
        }
    }
}
