/*
 * Lists saved doctors from a DoctorCollectBean list, showing photo, name, title, a shortened
 * speciality and a booking button. Each bound row is tagged with its bean, and the booking button
 * carries the same bean so DoctorBookingClickListener can read it on a tap and open the booking
 * notice screen.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorCollectBean;
import com.drarodor.cloud2.common.CommonHelper;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;

public class CollectDoctorAdapter extends BaseListAdapter {
	private final ArrayList<DoctorCollectBean> doctors;

	protected CommonHelper commonHelper = new CommonHelper();

	public CollectDoctorAdapter(Context context, ArrayList<DoctorCollectBean> items) {
		super(context);
		this.doctors = items;
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Bound rows are tagged with their bean, so a recycled row is rebuilt as well; only a view
		// with a null tag is returned as it came.
		boolean needBind = convertView == null || (DoctorCollectBean) convertView.getTag()!=null;
		if (needBind) {
			// Rows are inflated anew rather than refilled.
			if (null != doctors && !doctors.isEmpty()) {
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.collect_doctor_item, parent, false);
				TextView doctorNameTextView = (TextView) convertView.findViewById(R.id.doctor_name);
				TextView doctorGradeTextView = (TextView) convertView.findViewById(R.id.doctor_grade);
				ImageView doctorPhoto = (ImageView) convertView.findViewById(R.id.doctor_img);
				TextView doctorSepciality = (TextView) convertView.findViewById(R.id.tv_doctor_special_content);
				TextView yuyueTextView = (TextView) convertView.findViewById(R.id.yuyue_state);
				doctors.get(position).getDocId();

				final String doctorName = doctors.get(position).getDoctorName();

				final String doctorTile = doctors.get(position).getDoctorTitle();
				final String doctorSpeciality = doctors.get(position).getSpeciality();

				String docImgUrl = doctors.get(position).getImageUrl();
				final DoctorCollectBean doctor = doctors.get(position);

				ImageLoader.loadImage(doctorPhoto, docImgUrl, DataCache.getImageConfig(), R.drawable.iv_doctor_img);
				// The white span covers indices 0 to 2, both characters of the label.
				SpannableStringBuilder style=new SpannableStringBuilder("预约");
				style.setSpan(new ForegroundColorSpan(Color.WHITE), 0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				yuyueTextView.setText(style);
				yuyueTextView.setBackgroundResource(R.drawable.btn_yuyue);
				// This bean is the tag DoctorBookingClickListener casts back on click.
				yuyueTextView.setTag(doctor);
				yuyueTextView.setOnClickListener(new DoctorBookingClickListener(this));

				doctorNameTextView.setText(doctorName);
				doctorGradeTextView.setText(doctorTile);

				if (!TextUtils.isEmpty(doctorSpeciality)) {
					// A speciality of 15 characters or more keeps its first 15 and gets "...", so
					// a 20-character text shows 15 characters plus "..."; an empty one leaves the
					// layout's own text.
					if (doctorSpeciality.length() >= 15) {

						doctorSepciality.setText(doctorSpeciality.substring(0, 15) + "...");
					} else {
						doctorSepciality.setText(doctorSpeciality);
					}

				}
			}
			// Tagging with the bean is what makes the next call for this view rebuild it.
			convertView.setTag(doctors.get(position));

		}

		return convertView;
	}
}
