/*
 * Lists bulletin rows built from PatientInfoBean items, whose fields carry each row's title,
 * detail, image address and timestamp. getView puts the fixed imageResId on every row's image
 * before handing the same view to ImageLoader.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PatientInfoBean;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.util.HtmlUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BulletinListAdapter extends BaseListAdapter {

	/**
	 * Stored and returned only; getView does not read it.
	 */
	private String title;
	private int imageResId;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public BulletinListAdapter(Context context) {
		super(context);
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no view holder, so each bind looks the views up again with findViewById.
		boolean isConvertViewNull = convertView == null;
		if (isConvertViewNull) {
			convertView = inflater.inflate(R.layout.hospital_item, parent, false);
		}

		// The cast requires every item to be a PatientInfoBean.
		PatientInfoBean pi = (PatientInfoBean) items.get(position);
		if (pi != null) {
			// The gender and age fields carry the row's title and its HTML detail text.
			String name = pi.getGender();
			String detail = pi.getAge();
			// 图像URL
			String imageUrl = pi.getIdCard();
			String time = pi.getAddress();
			if (StringUtils.isNotEmpty(time)) {
				// The address field must hold epoch milliseconds as digits or parseLong throws
				// NumberFormatException; e.g. 86400000 becomes 1970-01-02 in a UTC time zone.
				long millis = Long.parseLong(time);
				Date date = new Date(millis);
				time = dateFormat.format(date);
			}
			((TextView) convertView.findViewById(R.id.health_name)).setText(name);
			((TextView) convertView.findViewById(R.id.health_detail)).setText(Html.fromHtml(HtmlUtils.toHtml(detail)));
			((ImageView) convertView.findViewById(R.id.health_img)).setImageResource(imageResId);
			((TextView) convertView.findViewById(R.id.health_time)).setText(time);

			// 加载图像
			ImageLoader.displayImage((ImageView) convertView.findViewById(R.id.health_img), imageUrl,
					DataCache.getImageOptions(), R.drawable.placeholder);
		}

		return convertView;
	}
}
