/*
 * Lists the cost items of a settlement, one row per CostItem with name, unit, quantity and price.
 * Rows are recycled through a ViewHolder kept in each view's tag, so the four text views are
 * looked up only when a row is first inflated.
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

public class SettlementDetailAdapter extends BaseAdapter {

	private Context context;

	private List<CostItem> details;

	/**
	 * Caches a row's text views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView nameView;
		TextView unitView;
		TextView numView;
		TextView priceView;
	}
	
	
	public SettlementDetailAdapter(Context context, List<CostItem> dateai) {
		this.context = context;
		this.details = dateai;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		// The list is held by reference, so later changes show up once the adapter is notified.
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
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
					R.layout.item_settlement_detail_ty, parent,
					false);
			
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_subitem_name);
			holder.unitView = (TextView) convertView
					.findViewById(R.id.tv_subitem_unit);
			holder.numView = (TextView) convertView
					.findViewById(R.id.tv_subitem_num);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_subitem_price);
			convertView.setTag(holder);
		} else {
			// A recycled view carries the holder set when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		if (details.size() > 0) {
			CostItem item = (CostItem) getItem(position);
			// Name, unit and quantity are written only when non-empty, while the price is always
			// formatted through StringUtils.formatPrice.
			if (StringUtils.isNotEmpty(item.getName())) {
				holder.nameView.setText(item.getName());
			}
			if (StringUtils.isNotEmpty(item.getUnit())) {
				holder.unitView.setText(item.getUnit());
			}
			if (StringUtils.isNotEmpty(item.getNum())) {
				holder.numView.setText(item.getNum());
			}			
			holder.priceView.setText(StringUtils.formatPrice(item.getPrice()));
		}

		return convertView;
	}
	
}
