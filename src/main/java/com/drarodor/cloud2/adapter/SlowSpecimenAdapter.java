/*
 * Shows at most the first three KeyValue entries of a list, one label per row, recycling each
 * row's text view through a ViewHolder in the view tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.KeyValue;

import java.util.ArrayList;

public class SlowSpecimenAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<KeyValue> items;

	public SlowSpecimenAdapter(Context context, ArrayList<KeyValue> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Caps the row count at three: five items give three rows, two items give two, and an
		// empty list gives none.
		return items.size() <=3 ? items.size() : 3;
	}
	

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_health_survey_slow_history, parent, false);
			holder = new ViewHolder();
			holder.specimenView = (TextView) convertView.findViewById(R.id.tv_slow_specimen);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Positions stay below the capped count, so only the first three entries are ever read.
		holder.specimenView.setText(items.get(position).getLabel());
		
		return convertView;
	}
	

	private final class ViewHolder{
		public TextView specimenView;
	}

}
