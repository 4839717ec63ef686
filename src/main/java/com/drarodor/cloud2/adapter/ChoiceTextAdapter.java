/*
 * Shows ChoiceItemBean names in text_item rows and marks one row as selected. getView inflates a
 * row once and caches its views in a ViewHolder tag. It then rebinds the text and the selection
 * state on every call, so recycled rows carry no stale content. The selected row is the one whose
 * position equals selectedPosition: it gets a visible check icon and a white background. Every
 * other row gets an invisible icon and the main background color.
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
import com.drarodor.cloud2.activity.bean.ChoiceItemBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class ChoiceTextAdapter extends BaseAdapter{
	private Context context;
	private List<ChoiceItemBean> items;
	private Integer selectedPosition;
	
	/**
	 * Only stores the index. The list is not redrawn until the caller calls notifyDataSetChanged.
	 */
	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public ChoiceTextAdapter(Context context, List<ChoiceItemBean> items) {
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
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Defers to BaseAdapter, which reports every row as enabled.
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.text_item, parent, false);
			holder = new ViewHolder();
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.img_selected);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_name);
			holder.bgLayout=(RelativeLayout) convertView.findViewById(R.id.rl_list_bg);
			// The holder rides on the row's tag, so the else branch can skip the three
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (items.size() > 0) {
			ChoiceItemBean item = (ChoiceItemBean) (ChoiceItemBean) getItem(position);
			// An empty name clears whatever text the row already shows.
			if(StringUtils.isNotEmpty(item.getName())){
				holder.nameText.setText(item.getName());
			} else {
				holder.nameText.setText("");
			}
			// Unboxes selectedPosition to compare it with the row index, so setSelectedPosition
			// must be called before the list draws.
			if (selectedPosition == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.bgLayout.setBackgroundResource(R.color.white);
            } else {
                // INVISIBLE hides the icon but keeps its space in the layout.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                holder.bgLayout.setBackgroundResource(R.color.main_bg_color);
            }
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView selectedIcon;
		TextView nameText;
		RelativeLayout bgLayout;
	}
}
