/*
 * Lists ServiceDetail entries, writing four of each entry's string fields into the four text views
 * of an item_slow_history row. Views are recycled through a ViewHolder in the tag, so each row's
 * text views are looked up once, at inflation.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ServiceDetail;

import java.util.ArrayList;

public class SlowHistoryAdapter extends BaseAdapter {

	/**
	 * Created once from the constructor's context and reused for every row.
	 */
	private LayoutInflater inflater;
	private ArrayList<ServiceDetail> items;

	public SlowHistoryAdapter(Context context, ArrayList<ServiceDetail> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is held by reference, so its current size is read on each call.
		return items.size();
	}
	

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_slow_history, parent, false);
			holder = new ViewHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_data);
			holder.title1View = (TextView) convertView.findViewById(R.id.tv_title1);
			holder.title2View = (TextView) convertView.findViewById(R.id.tv_title2);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_slow_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is written on each call, so a recycled row never keeps text from its
		// previous item.
		holder.dateView.setText(items.get(position).content);
		holder.title1View.setText(items.get(position).endTime);
		holder.title2View.setText(items.get(position).remark);
		holder.contentView.setText(items.get(position).status);
		
		return convertView;
	}
	

	private final class ViewHolder{
		public TextView dateView;
		public TextView title1View;
		public TextView title2View;
		public TextView contentView;
	}

}
