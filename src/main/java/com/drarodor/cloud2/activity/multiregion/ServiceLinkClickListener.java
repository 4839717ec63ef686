/*
 * Click handler that opens CommenActivity for a UserProfile, sending the profile's username value
 * as "url" and its avatar URL value as "title".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.UserProfile;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;

class ServiceLinkClickListener implements View.OnClickListener {
    final JyzdAreaHomeActivity activity;
    final UserProfile info;

    ServiceLinkClickListener(JyzdAreaHomeActivity act, UserProfile i) {
        this.activity = act;
        this.info = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommenActivity.class);
        // Both getters run at click time, so the extras reflect the profile object's fields at
        // that moment.
        intent.putExtra("url", info.getUsername());
        intent.putExtra("title", info.getAvatarUrl());
        activity.startActivity(intent);
    }
}
