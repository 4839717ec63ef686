/*
 * Shows feedback replies from the list handed to BaseListAdapter and read back through items.
 * getView fills each row from a MessageInfo and installs a click listener that forwards that
 * message's fields to FeedBackRemindDetailActivity as intent extras.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.medicalwisdom.FeedBackRemindDetailActivity;
import com.drarodor.cloud2.common.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 意见反馈回复列表：每行显示回复内容和时间（getSendTime为毫秒数），点击打开回复详情
 */
public class FeedBackAdapter extends BaseListAdapter {

	public FeedBackAdapter(Context context, ArrayList<MessageInfo> feedbacks) {
		super(context, feedbacks, null);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not message identifiers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when nothing is recycled, and its text views are found by id on
		// every bind rather than cached.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.feed_back_item, parent, false);
		// getSendTime must be a decimal string of epoch milliseconds, or parseLong throws. info is
		// final so the anonymous listener can capture it, and each bind replaces the row's
		// listener, so a recycled row opens its current message.
		final MessageInfo info = (MessageInfo) items.get(position);
		((TextView) convertView.findViewById(R.id.tv_feedback_reply)).setText(info.getReplyContent());
		((TextView) convertView.findViewById(R.id.tv_feedback_time))
				.setText(DateUtils.formatDate(new Date(Long.parseLong(info.getSendTime()))));
		// 点击查看回复详情（提问与回复时间均为毫秒数）
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FeedBackRemindDetailActivity.class);
				intent.putExtra("content", info.getReplyContent());
				intent.putExtra("operateTime", info.getOperateTime());
				intent.putExtra("userContent", info.getUserContent());
				// ts_time carries the raw millisecond string, not the formatted date shown in the
				// row.
				intent.putExtra("ts_time", info.getSendTime());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
