/*
 * Lists cost items, one row each with the item name and its amount in yuan, using a view holder so
 * recycled rows only have their text reset.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.CostItem;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class CostListAdapter extends BaseAdapter {
	private Context context;
	private List<CostItem> costs;

	public CostListAdapter(Context context, List<CostItem> costs) {
		this.context = context;
		this.costs = costs;
	}

	/**
	 * Defers to the BaseAdapter default.
	 */
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is the one held, so changes made to it show up in the
		// count.
		return costs.size();
	}

	@Override
	public Object getItem(int position) {
		return costs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a new row is inflated and given a holder; a recycled row brings its holder in the
		// tag.
		if (convertView == null) {

			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_cost_item, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.costView = (TextView) convertView
					.findViewById(R.id.tv_item_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With an empty list the row is returned without its text being set.
		if (costs.size() > 0) {
			// getItem returns the list entry at the position.
			CostItem costItem = (CostItem) getItem(position);			
			// The name is written only when it is non-empty. A recycled row has its
			// name cleared for an item with no name.
			if(StringUtils.isNotEmpty(costItem.getItemName())){
				holder.nameView.setText(costItem.getItemName());
			} else {
				holder.nameView.setText("");
			}
			// The amount is formatted by StringUtils.formatAmount and suffixed with "元".
			holder.costView.setText(StringUtils.formatAmount(costItem
					.getItemCost()) + "元");
		}
		return convertView;
	}

	/**
	 * Caches both TextViews per row so rebinding avoids findViewById.
	 */
	static class ViewHolder {
		TextView nameView;		
		TextView costView;
	}
}
