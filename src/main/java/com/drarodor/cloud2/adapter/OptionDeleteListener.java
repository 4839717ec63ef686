/*
 * Handles a tap on an option's delete icon by sending the adapter's handler a message with what
 * set to 2 and the row position under the key "delIndex".
 */
package com.drarodor.cloud2.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class OptionDeleteListener implements View.OnClickListener {
	final OptionAdapter adapter;
	/**
	 * Captured when the row was bound; it is not checked against the list again at click time.
	 */
	final int position;
	
	OptionDeleteListener(OptionAdapter adapter,int pos) {
		this.adapter =  adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("delIndex", position);
		message.setData(bundle);
		message.what = 2;
		adapter.handler.sendMessage(message);   
	}
}
