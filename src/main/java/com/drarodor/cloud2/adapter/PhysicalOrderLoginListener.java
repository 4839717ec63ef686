/*
 * Button handler for ServiceAdapter's login dialog on the ANDROIDXT029 route when the user is
 * logged out. A click stores a fixed code in AppPrefs, then opens LoginActivity without passing
 * any title extra.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

class PhysicalOrderLoginListener implements View.OnClickListener {
    final ServiceAdapter adapter;

    PhysicalOrderLoginListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        com.drarodor.cloud2.prefs.AppPrefs.putString("0000", "1020");
        Intent intent = new Intent(
                adapter.context,
                com.drarodor.cloud2.activity.personalcenter.LoginActivity.class);
        adapter.context.startActivity(intent);
    }
}
