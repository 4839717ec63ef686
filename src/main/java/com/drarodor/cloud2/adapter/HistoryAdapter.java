/*
 * Lists allergy history records from the list handed to BaseListAdapter, one AllergicHistoryBean
 * per row. getView inflates item_past_history only when no recycled view is given and sets all
 * four texts on each call, so a reused row keeps nothing from its old record.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AllergicHistoryBean;

import java.util.ArrayList;

/** 过敏史适配器：日期、过敏原、来源、症状 */
public class HistoryAdapter extends BaseListAdapter {

	public HistoryAdapter(Context context, ArrayList<AllergicHistoryBean> histories) {
		super(context, histories, null);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_past_history, parent, false);
		// The cast relies on the list passed in, typed ArrayList<AllergicHistoryBean>. The record
		// time is shown as stored, without date formatting.
		AllergicHistoryBean history = (AllergicHistoryBean) items.get(position);
		((TextView) convertView.findViewById(R.id.tv_data)).setText(history.getRecordTime());
		((TextView) convertView.findViewById(R.id.tv_title1)).setText(history.getAnaphylactogenName());
		((TextView) convertView.findViewById(R.id.tv_title2)).setText(history.getRecordSource());
		((TextView) convertView.findViewById(R.id.tv_past_content)).setText(history.getSymptom());
		return convertView;
	}
}
