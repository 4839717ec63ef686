/*
 * Lists exam details as rows of a department name and a cost, recycling each row's two text views
 * through a ViewHolder stored in the view tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class SettlementItemAdapter extends BaseAdapter {

	private Context context;

	private List<ExamDetailBean> items;

	static class ViewHolder {
		TextView itemNameView;
		TextView itemCostView;
	}
	
	
	public SettlementItemAdapter(Context context, List<ExamDetailBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ExamDetailBean at that position, which getView casts back.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_settlement_ty, parent,
					false);
			
			holder = new ViewHolder();
			holder.itemNameView = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.itemCostView = (TextView) convertView
					.findViewById(R.id.tv_item_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Skipped only for an empty list, which getCount already turns into zero rows.
		if (items.size() > 0) {
			ExamDetailBean item = (ExamDetailBean) getItem(position);
			if (StringUtils.isNotEmpty(item.getDeptName())) {
				holder.itemNameView.setText(item.getDeptName());
			}
			// The cost comes from getDoctorName(), parsed with Float.parseFloat and then formatted
			// by StringUtils.formatPrice; a null or non-numeric value throws here.
			holder.itemCostView.setText(StringUtils.formatPrice(Float.parseFloat(item.getDoctorName())));
		}

		return convertView;
	}
	
}
