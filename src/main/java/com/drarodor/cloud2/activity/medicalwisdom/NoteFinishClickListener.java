/*
 * Back button handler for the notes screen: it only finishes the activity, returning to whichever
 * screen started it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 事件监听者：返回按钮
 * 
 */
class NoteFinishClickListener implements View.OnClickListener {
    
	final MedicinalRemindNotesActivity activity;
	
    NoteFinishClickListener(MedicinalRemindNotesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
