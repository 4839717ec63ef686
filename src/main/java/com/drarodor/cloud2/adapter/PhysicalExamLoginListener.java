/*
 * Button handler for ServiceAdapter's login dialog on the ANDROIDXT028 route when the user is
 * logged out. A click stores a fixed code in AppPrefs, then opens LoginActivity without a title
 * extra.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

class PhysicalExamLoginListener implements View.OnClickListener {
    final ServiceAdapter adapter;

    PhysicalExamLoginListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        com.drarodor.cloud2.prefs.AppPrefs.putString("0000", "1019");
        Intent intent = new Intent(adapter.context,
                com.drarodor.cloud2.activity.personalcenter.LoginActivity.class);
        adapter.context.startActivity(intent);
    }
}
