/*
 * Lists DeptChildBean entries in text_item rows, labelling each row with the bean's dept code. A
 * row's views are looked up once per inflated row and kept in a ViewHolder tag, then rebound on
 * each getView call. Every row is drawn unselected, with the check icon GONE and the background
 * white, whatever state a recycled row had.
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
import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class DeptChildAdapter extends BaseAdapter{
	private Context context;
	private List<DeptChildBean> items;


	public DeptChildAdapter(Context context, List<DeptChildBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The row count follows the list passed to the constructor, which is held by reference.
		// Later changes to that list show only after notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Defers to BaseAdapter, so every row stays enabled.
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
			// Caching the holder on the tag lets recycled rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (items.size() > 0) {
			DeptChildBean item = (DeptChildBean) getItem(position);
			// The label comes from getDeptCode, and an empty code clears the text.
			if(StringUtils.isNotEmpty(item.getDeptCode())){
				holder.nameText.setText(item.getDeptCode());
			} else {
				holder.nameText.setText("");
			}
			// GONE removes the icon's space from the layout as well as hiding it.
			holder.selectedIcon.setVisibility(View.GONE);
			holder.bgLayout.setBackgroundResource(R.color.white);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView selectedIcon;
		TextView nameText;
		RelativeLayout bgLayout;
	}
}
