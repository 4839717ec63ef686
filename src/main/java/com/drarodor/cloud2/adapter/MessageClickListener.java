/*
 * Click handler for one message row: it keeps the adapter and the row's message, and on click
 * passes the message's type code to the adapter's OnMessageClickListener, which must not be null
 * at that point.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

import com.drarodor.cloud2.activity.bean.MessageInfo;

/**
 * @ClassName: MessageClickListener
 * @Description: 消息列表-->项点击事件
 */
class MessageClickListener implements View.OnClickListener { 
	final MessageInfo  message;
	final MessageAdapter adapter;
	MessageClickListener(MessageAdapter adapter,MessageInfo message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onMessageClick(message.getType()); 		
	}

}
