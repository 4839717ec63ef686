/*
 * Retry button handler for the notes screen. Each click simply delegates to the activity's reload
 * method.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 事件监听者：重试点击服务
 * 
 */
class NoteReloadClickListener implements View.OnClickListener {
	
	final MedicinalRemindNotesActivity activity;
	
    NoteReloadClickListener(MedicinalRemindNotesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
