/*
 * Fills a list or grid with service entries, each cell showing a name and an icon loaded from a
 * URL. Inflated cells keep a FunctionHolder in their view tag, so recycled cells reuse the
 * looked-up views and only rebind text and image.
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
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

/**
 * 就医自助服务-首页显示功能
 */
public class FunctionAdapter extends BaseAdapter {

	private List<ServiceItem> items;
	private Context context;
	private LayoutInflater inflater;

	public FunctionAdapter(Context context, List<ServiceItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero cells, so the list never asks getView for a position in
		// that case.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is null or empty; a position outside a
		// non-empty list still throws from List.get.
		return items != null && items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunctionHolder functionHolder;
		if (convertView == null) {
			functionHolder = new FunctionHolder();
			// attachToRoot is false because the adapter view attaches the returned cell itself;
			// parent is passed only so the layout params resolve.
			convertView = inflater.inflate(R.layout.item_jyzd_home_page, parent, false);
			functionHolder.icon = (ImageView) convertView.findViewById(R.id.iv_function_icon);
			functionHolder.nameText = (TextView) convertView.findViewById(R.id.tv_function_name);
			convertView.setTag(functionHolder);
		} else {
			functionHolder = (FunctionHolder) convertView.getTag();
		}

		String name = items.get(position).getName();
		// Setting an empty string rather than skipping keeps a recycled cell from showing the
		// previous item's name.
		if (StringUtils.isNotEmpty(name)) {
			functionHolder.nameText.setText(name);
		} else {
			functionHolder.nameText.setText("");
		}

		String imageUrl = items.get(position).getIconUrl();
		if (StringUtils.isNotEmpty(imageUrl)) {
			ImageLoader.displayImage(functionHolder.icon, imageUrl, DataCache.getImageOptions(), 0);
		}

		return convertView;
	}

	/**
	 * Views looked up once per inflated cell and reused whenever the cell is recycled.
	 */
	class FunctionHolder {
		ImageView icon;
		TextView nameText;
	}

}
