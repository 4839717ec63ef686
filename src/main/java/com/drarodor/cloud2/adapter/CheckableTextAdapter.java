/*
 * Adapter for a single-choice list of strings. Rows are recycled through an ItemHolder. The row
 * whose position matches selectedPosition gets a light blue background and a filled circle, and
 * every other row gets white with an empty circle.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;

import java.util.List;

public class CheckableTextAdapter extends BaseAdapter {
	private List<String> items;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public CheckableTextAdapter(final Context context, final List<String> items) {
		inflater = LayoutInflater.from(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_image_textview, parent, false);
			holder = new ItemHolder();

			holder.titleView = (TextView) convertView.findViewById(R.id.textViewScheme);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.img_check);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// Both branches set the background and the icon, so a recycled row that was highlighted
		// before is reset.
		if(position == selectedPosition){
			holder.layout.setBackgroundColor(Color.rgb(205,235,245));
			holder.checkImage.setImageResource(R.drawable.circle_take);
		}else{
			holder.layout.setBackgroundColor(Color.WHITE);
			holder.checkImage.setImageResource(R.drawable.circle_un);
		}
		holder.titleView.setText(items.get(position));
		return convertView;
	}

	private final class ItemHolder {
		public LinearLayout layout;
		public TextView titleView;
		public ImageView checkImage;
	}

	/**
	 * Only stores the index. Rows change on the next getView pass, so callers need
	 * notifyDataSetChanged for the change to show.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
