/*
 * From the user verify screen, opens UserVerifyOrganizationActivity, whose server replies are
 * handled by OrganizationInfoResponseHandler.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class OrganizationOpenClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    OrganizationOpenClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserVerifyOrganizationActivity.class);
        // No result is expected back from this launch.
        activity.startActivity(intent);
    }
}
