/*
 * Lists hospitals from a HospitalInfo list with name, level, address, comment count and a picture
 * built from the hospital id. A view is inflated only when none is recycled; otherwise the
 * recycled view is refilled whenever it carries a tag, which bound rows do.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.HospitalInfo;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;

public class HospitalListAdapter extends BaseListAdapter {
	/**
	 * %s is replaced by the hospital id to build the picture address.
	 */
	private String imageUrlFormat = "http://www.hospital-portal.example/static/hospic/%s.jpg";

	private ArrayList<HospitalInfo> hospitals;

	public HospitalListAdapter(Context context,
			ArrayList<HospitalInfo> hospitals) {
		super(context);
		this.hospitals = hospitals;
	}

	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		boolean needBind = convertView == null;

		// Bound rows are tagged with their HospitalInfo, so a recycled row is refilled; an
		// untagged one is kept as it is.
		if (!needBind) {
			needBind = (HospitalInfo) convertView.getTag() != null;
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.select_hospital_item, parent, false);
		}

		if (needBind) {
			if (null != hospitals && !hospitals.isEmpty()) {
				TextView hospitalName = (TextView) convertView
						.findViewById(R.id.hospital_name);
				TextView hospitalType = (TextView) convertView
						.findViewById(R.id.hospital_level);
				TextView hospitalAddress = (TextView) convertView
						.findViewById(R.id.tv_hospital_address);
				TextView hospitalComment = (TextView) convertView
						.findViewById(R.id.hospital_comment);
				LinearLayout detailBtn = (LinearLayout) convertView
						.findViewById(R.id.detail_btn);

				// The detail button is hidden in every row.
				detailBtn.setVisibility(View.GONE);
				String hosId = hospitals.get(position).getHosId();
				String name = hospitals.get(position).getName();
				String type = hospitals.get(position).getLevel();
				String address = hospitals.get(position).getAddress();
				String commtentNum = hospitals.get(position).getCommentNum();
				hospitalName.setText(name);
				hospitalType.setText(type);
				hospitalAddress.setText(address);
				// A missing or "0" count shows the no-rating text; otherwise the count is wrapped
				// in a colored font tag, so "12" shows as the label, two spaces and a colored
				// "12".
				if (TextUtils.isEmpty(commtentNum) || "0".equals(commtentNum)) {
					hospitalComment.setText("评价：暂无");
				} else {
					hospitalComment.setText(Html.fromHtml("评价：&nbsp;&nbsp;<font color='#E67814'>"
							+ commtentNum + "</font>"));
				}
				ImageView imageView = (ImageView)convertView.findViewById(R.id.hos_img);
				// For hosId "H01" the address ends in "/H01.jpg"; the default hospital drawable is
				// passed to ImageLoader as well.
				String imgUrl = String.format(imageUrlFormat, hosId);
				ImageLoader.loadImage(imageView, imgUrl,
						DataCache.getImageConfig(), R.drawable.hospital_default);

				// This tag is what makes the next reuse of the view refill it.
				convertView.setTag(hospitals.get(position));
			}
		}

		return convertView;
	}
}
