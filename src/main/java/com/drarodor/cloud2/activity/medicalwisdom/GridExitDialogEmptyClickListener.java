/*
 * A click listener whose onClick does nothing. It keeps a reference to the homepage grid but never
 * uses it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 单击事件处理
 */
class GridExitDialogEmptyClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    GridExitDialogEmptyClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
    }

}
