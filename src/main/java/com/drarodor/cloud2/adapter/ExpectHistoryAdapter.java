/*
 * Shows a list of doctor-name strings, one TextView per row, recycling rows through a
 * HistoryHolder kept in the view tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class ExpectHistoryAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	
	public ExpectHistoryAdapter(Context context,List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty list gives zero rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Defers to BaseAdapter, which treats every row as enabled.
	 */
	@Override
	public boolean isEnabled(int position) {

		return super.isEnabled(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Starts null and is assigned below: a new holder for a fresh row, or the one stored in a
		// recycled row's tag.
		HistoryHolder holder = null;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.item_search_expect_history, parent,false);
			holder = new HistoryHolder();
			holder.doctorNameText = (TextView) convertView.findViewById(R.id.tv_doc_name);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHolder) convertView.getTag();
		}
		// Guards the item read; with an empty list getCount is zero and no row is requested.
		if (items.size() > 0) {
			String docName= (String) getItem(position);
			// A null or empty name clears the text the TextView already holds.
			if (StringUtils.isNotEmpty(docName)) {
				holder.doctorNameText.setText(docName);
			} else {
				holder.doctorNameText.setText("");
			}
		}
		return convertView;
	}
	
	static class HistoryHolder {
		TextView doctorNameText;
	}

	
	
}
