/*
 * Opens CommenActivity from the homepage for one user profile. The profile's username goes in the
 * url extra and its avatar URL in the title extra. The profile is fixed when the listener is
 * built, so each item needs its own listener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.UserProfile;

class HomeItemClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    final UserProfile bean;

    HomeItemClickListener(HomepageActivityGrid grid, UserProfile bean) {
        this.grid = grid;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 跳转页面
        Intent intent = new Intent(grid, CommenActivity.class);
        intent.putExtra("url", bean.getUsername());
        intent.putExtra("title", bean.getAvatarUrl());

        grid.startActivity(intent);
    }

}
