package com.drarodor.cloud2.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final OptionAdapter adapter;
	final int position;

	OptionClickListener(OptionAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// A pick goes to the handler as what 1 with the row index under "selIndex".
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("selIndex", position);
		message.setData(bundle);
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
