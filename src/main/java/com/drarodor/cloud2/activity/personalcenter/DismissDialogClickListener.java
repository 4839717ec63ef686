/*
 * Dismisses MyServiceActivity's serviceDialog on click. The dialog field is dereferenced directly,
 * so it must already be set before this listener fires.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    DismissDialogClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.serviceDialog.dismiss();
    }
}
