/*
 * Shows ExamPackageType names in text_item rows and highlights one selected row.
 * setSelectedPosition stores the index and calls notifyDataSetChanged, so the list redraws and
 * getView rebinds each visible row's icon and background. While no selection is set, getView
 * leaves the icon visibility and background untouched. Rows then show the layout defaults or
 * whatever a recycled row last had.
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
import com.drarodor.cloud2.activity.bean.ExamPackageType;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter{
	private Context context;
	private List<ExamPackageType> items;
	private Integer selectedPosition;
	
	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Forces a redraw, so the highlight moves as soon as the selection changes.
		notifyDataSetChanged();
	}
	
	public Integer getSelectedPosition() {
		// Stays null until setSelectedPosition is first called.
		return selectedPosition;
	}

	public SelectableTextAdapter(Context context, List<ExamPackageType> items) {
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
		// Kept at BaseAdapter's default, so every row is enabled.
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
			// The holder stored on the tag lets recycled rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (items.size() > 0) {
			ExamPackageType item = (ExamPackageType) (ExamPackageType) getItem(position);
			// An empty name clears the text already in the row.
			if(StringUtils.isNotEmpty(item.getName())){
				holder.nameText.setText(item.getName());
			} else {
				holder.nameText.setText("");
			}
			if (null != selectedPosition) {
				// With selection 2, row 2 gets the visible icon and white background. Rows 0, 1
				// and 3 get an invisible icon on the main background color.
				if (selectedPosition == position) {
					holder.selectedIcon.setVisibility(View.VISIBLE);
					holder.bgLayout.setBackgroundResource(R.color.white);
				} else {
					holder.selectedIcon.setVisibility(View.INVISIBLE);
					holder.bgLayout.setBackgroundResource(R.color.main_bg_color);
				}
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
