/*
 * Dials from the service screen: a click hands the activity's companyPhone to the system dialer,
 * which fills the number in without placing the call.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the company's customer service number.
 */
class CompanyPhoneClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    CompanyPhoneClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value goes after "tel:" exactly as stored, with no formatting or checks here.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.companyPhone)));
    }
}
