/*
 * Relays a click to agree() on the MedicinalRemindNotesActivity passed to the constructor; the
 * view that was clicked is ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 事件监听者：同意注意事项
 */
class NoteAgreeClickListener implements View.OnClickListener {

    final MedicinalRemindNotesActivity activity;

    NoteAgreeClickListener(MedicinalRemindNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agree();
    }
}
