/*
 * Binds a list of past-history entries to item_past_history rows, one row per entry, filling four
 * text fields from the bean's date, two titles and content. Rows are inflated once, and their
 * views are cached in a holder kept as the view's tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PastHistoryBean;

import java.util.List;

/** 既往病史适配器 */
public class PastHistoryAdapter  extends BaseAdapter {
	private List<PastHistoryBean> items;
	protected LayoutInflater inflater;
	private Context context;
	public PastHistoryAdapter(Context context,List<PastHistoryBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	@Override
	public int getCount() {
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
		PastHistoryHolder pastHistoryHolder;
		if(null == convertView){
			// Inflated against the parent without attaching it, so the list adds it and its layout
			// params apply.
			convertView = inflater.inflate(R.layout.item_past_history, parent,false);
			
			pastHistoryHolder = new PastHistoryHolder();
			pastHistoryHolder.dateView = (TextView)convertView.findViewById(R.id.tv_data);
			pastHistoryHolder.titleView1 = (TextView)convertView.findViewById(R.id.tv_title1);
			pastHistoryHolder.titleView2 = (TextView)convertView.findViewById(R.id.tv_title2);
			pastHistoryHolder.contentView = (TextView)convertView.findViewById(R.id.tv_past_content);
			
			convertView.setTag(pastHistoryHolder);
		}else{
			pastHistoryHolder = (PastHistoryHolder)convertView.getTag();
		}
		// All four fields are set on every call, overwriting whatever a recycled row still shows.
		pastHistoryHolder.dateView.setText(items.get(position).date);
		pastHistoryHolder.titleView1.setText(items.get(position).title1);
		pastHistoryHolder.titleView2.setText(items.get(position).title2);
		pastHistoryHolder.contentView.setText(items.get(position).content);
		return convertView;
	}

	/**
	 * Holds the four text views of one row so lookups happen only at inflation.
	 */
	private final class PastHistoryHolder{
		public TextView dateView;
		public TextView titleView1;
		public TextView titleView2;
		public TextView contentView;
	}

}
