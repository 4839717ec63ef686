/*
 * Click handler on the area homepage that opens the login screen, passing along an optional title
 * for the screen that follows login.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.common.StringUtils;

class AreaLoginClickListener implements View.OnClickListener {

    final AreaHomepageActivity activity;
	final String loginTitle;

    AreaLoginClickListener(AreaHomepageActivity activity, String loginTitle) {
        this.activity = activity;
		this.loginTitle = loginTitle;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The extra is added only for a non-empty title, so a null or empty loginTitle leaves the
        // login screen to its own default.
        if (StringUtils.isNotEmpty(loginTitle)) {
            intent.putExtra("activityNextTitle", loginTitle);
        }
        activity.startActivity(intent);
    }
}
