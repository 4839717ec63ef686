/*
 * Dialog button listener that finishes SelectAreaActivity. It ignores which button was pressed, so
 * any button it is attached to closes the screen.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.DialogInterface;

class SelectAreaExitClickListener implements DialogInterface.OnClickListener {
    final SelectAreaActivity activity;

    SelectAreaExitClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
