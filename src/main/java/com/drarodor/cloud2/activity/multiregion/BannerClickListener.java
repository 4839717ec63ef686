/*
 * Opens CommenActivity when a banner view is clicked, using the UserProfile captured at
 * construction.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;

class BannerClickListener implements View.OnClickListener {
    final AreaHomepageActivity activity;
    final UserProfile bean;

    BannerClickListener(AreaHomepageActivity activity, UserProfile bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CommenActivity.class);
        // The url extra comes from the profile's username and the title extra from its avatar URL,
        // so the code that builds the profile must put those values in these fields.
        intent.putExtra("url", this.bean.getUsername());
        intent.putExtra("title", this.bean.getAvatarUrl());
        this.activity.startActivity(intent);
    }
}
