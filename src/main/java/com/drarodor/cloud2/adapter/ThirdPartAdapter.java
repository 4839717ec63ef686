/*
 * Lists OrderInfo entries in item_third_part rows, each with an icon, a title and a remark. A
 * row's views are found once when it is inflated and cached in a ViewHolder tag. Every getView
 * call then rebinds all three, so recycled rows never keep the previous entry's content. The icon
 * path comes from getStatus, the title from getPatientName and the remark from getAmount.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.OrderInfo;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

public class ThirdPartAdapter extends BaseAdapter {

	private Context context;
	private List<OrderInfo> items;

	public ThirdPartAdapter(Context context, List<OrderInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Row count tracks the list passed to the constructor, which is held by reference.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_third_part, parent,
					false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_third_part);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_name_third_part);
			holder.remarkText = (TextView) convertView
					.findViewById(R.id.tv_remark_third_part);
			// Storing the holder on the tag lets recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty list leaves the row unbound.
		if (items.size() > 0) {
			OrderInfo item = (OrderInfo) getItem(position);
			// getStatus supplies the image path, resolved with DataCache's base URL, with 0 passed
			// as the fallback drawable.
			ImageLoader.display(holder.icon, item.getStatus(),
					DataCache.getImageBaseUrl(), 0);
			// Empty patient names and amounts clear the text left in a recycled row.
			if (StringUtils.isNotEmpty(item.getPatientName())) {
				holder.titleText.setText(item.getPatientName());
			} else {
				holder.titleText.setText("");
			}
			if (StringUtils.isNotEmpty(item.getAmount())) {
				holder.remarkText.setText(item.getAmount());
			} else {
				holder.remarkText.setText("");
			}
			// Both text views are set non-focusable so that they do not take focus away from the
			// row.
			holder.titleText.setFocusable(false);
			holder.remarkText.setFocusable(false);

		}

		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView titleText;
		TextView remarkText;
	}
}
