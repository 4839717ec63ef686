/*
 * Lists message summaries and forwards row clicks to an OnMessageClickListener. getView picks the
 * title, body and icon from the message's type code and formats the send time. It shows an unread
 * badge only for a positive count, and attaches a MessageClickListener carrying this adapter and
 * the row's message. That listener reads the package-visible listener field, so the field must be
 * set through the constructor before any row is tapped.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class MessageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<MessageInfo> messages;
	protected Context context;
	/**
	 * Read directly by MessageClickListener when a row is tapped.
	 */
	OnMessageClickListener listener;
	
	public MessageAdapter(Context context,ArrayList<MessageInfo> messages,OnMessageClickListener listener) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	private final class MessageViewHolder{
		public TextView info;
		public TextView type;
		public TextView count;
		public TextView time;

		private ImageView icon;

		private RelativeLayout layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.message_adapter_layout, parent,false);
			holder = new MessageViewHolder();
			holder.info = (TextView) convertView.findViewById(R.id.message_info);
			holder.type = (TextView) convertView.findViewById(R.id.message_type);
			holder.count = (TextView) convertView.findViewById(R.id.message_count);
			holder.time = (TextView) convertView.findViewById(R.id.message_time);
			holder.icon = (ImageView) convertView.findViewById(R.id.message_icon);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.message_layout);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}

		// With an empty list nothing is bound and the inflated row is returned as it is.
		if(messages != null && !messages.isEmpty()){
			final  MessageInfo info = messages.get(position);
			// Type codes "1" to "5" each set the title, body and icon. Type "2" shows the reply
			// text instead of the content, and type "3" builds the body from the waiting count. A
			// code outside these leaves the three views with whatever a recycled row last showed.
			if(info.getType().equals("1")){
				//预约提醒
				holder.type.setText("预约挂号提醒");
				holder.info.setText(info.getContent());
				holder.icon.setBackgroundResource(R.drawable.icon_registeredinlist);
			}
			if(info.getType().equals("2")){
				//意见反馈
				holder.type.setText("意见反馈回复");
				holder.info.setText(info.getReplyContent());
				holder.icon.setBackgroundResource(R.drawable.icon_feedbackinlist);
			}
			if(info.getType().equals("3")){
				//排队提醒
				holder.type.setText("排队叫号提醒");
				holder.info.setText("您好，你前面的就诊人数还有"+ info.getWaitCount() +"人，请安排时间至相应就诊区就诊！");
				holder.icon.setBackgroundResource(R.drawable.icon_queueinlist);
			}
			if(info.getType().equals("4")){
				//就诊提醒
				holder.type.setText("就诊提醒");
				holder.info.setText(info.getContent());
				holder.icon.setBackgroundResource(R.drawable.icon_medicine);
			}
			if(info.getType().equals("5")){
				holder.type.setText("用药提醒");
				holder.info.setText(info.getContent());
				holder.icon.setBackgroundResource(R.drawable.ic_medicinal_riemind_item);
			}
			// sendTime is parsed as epoch milliseconds; a non-numeric value throws
			// NumberFormatException.
			holder.time.setText(DateUtils.formatDate(new Date(Long.parseLong(info.getSendTime()))));
			// The badge shows the count only when it parses above zero: "3" shows 3, while "0" or
			// an empty value hides it. A non-numeric count throws.
			if(StringUtils.isNotEmpty(info.getUnreadCount())){
				if(Integer.parseInt(info.getUnreadCount()) > 0){
					holder.count.setText(info.getUnreadCount());
					holder.count.setVisibility(View.VISIBLE);
				}else{
					holder.count.setVisibility(View.GONE);
				}
			}else{
				holder.count.setVisibility(View.GONE);
			}
			// A fresh listener is bound each time, so a recycled row always reports the message it
			// currently shows.
			holder.layout.setOnClickListener(new MessageClickListener(this,info));
		}
		return convertView;
	}

	/**
	 * Receives the type code of the tapped message.
	 */
	public interface OnMessageClickListener{
		public void onMessageClick(String messageType);
	}
}
