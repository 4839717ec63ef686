/*
 * Shows a list of medicine-reminder items, each row giving the item's info text and its time
 * reformatted for display. getView inflates item_medicinal_remind_notification only when no view
 * is passed in and stores a MedicineViewHolder as its tag. It then always reads the holder back
 * from the tag and fills both texts.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.common.DateUtils;

import java.util.List;

/**
 * 用药提醒信息列表适配器
 * 
 */
public class MedicineRemindAdapter extends BaseAdapter {
	
	private Context context;
	private List<ItemOrderBean> items;

	public MedicineRemindAdapter(Context context, List<ItemOrderBean> items) {
		super();
		this.context = context;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_medicinal_remind_notification,parent,false);
			MedicineViewHolder holder=new MedicineViewHolder();
			holder.info=(TextView)view.findViewById(R.id.tv_info);
			holder.time=(TextView)view.findViewById(R.id.tv_time);
			holder.layout=(RelativeLayout)view.findViewById(R.id.layout_time);
			view.setTag(holder);
		}
		// Reached for new and recycled views alike, since a new holder has just been stored as the
		// tag.
		MedicineViewHolder holder=(MedicineViewHolder)view.getTag();
		ItemOrderBean item=(ItemOrderBean)getItem(position);
		holder.info.setText(item.getInfo());
		// DateUtils converts the stored time from the PATTERN_SOURCE layout to PATTERN_DISPLAY.
		holder.time.setText(DateUtils.convertFormat(item.getTime(),
				DateUtils.PATTERN_SOURCE, DateUtils.PATTERN_DISPLAY));
		return view;
	}
	
	/**
	 * The layout field is looked up but never written by getView.
	 */
	class MedicineViewHolder{
		RelativeLayout layout;
		TextView info;
		TextView time;
	}

}
