/*
 * Shows DeptChildBean entries as plain text rows in the text_item layout, using each bean's dept
 * code as the label. The first getView for a new row inflates it and stores its icon, text and
 * background views in a ViewHolder tag, and recycled rows read them back from that tag. Each call
 * resets the icon to GONE and the background to white, so no row ever appears selected.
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

public class DeptChildSimpleAdapter extends BaseAdapter{
	private Context context;
	private List<DeptChildBean> items;


	public DeptChildSimpleAdapter(Context context, List<DeptChildBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Reads the size of the list held by reference, so additions show after
		// notifyDataSetChanged.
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
		// BaseAdapter's default, which enables every row.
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty list skips binding and returns the row as inflated or recycled.
		if (items.size() > 0) {
			DeptChildBean item = (DeptChildBean) getItem(position);
			// The dept code is the label, and an empty code clears the text.
			if(StringUtils.isNotEmpty(item.getDeptCode())){
				holder.nameText.setText(item.getDeptCode());
			} else {
				holder.nameText.setText("");
			}
			// Reset on every bind so a recycled row cannot keep a visible icon or another
			// background.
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
