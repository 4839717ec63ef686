/*
 * Shows the area's expert list, one doctor_detail row per ClinicInfo item in the list passed up to
 * BaseListAdapter, whose items field getView reads. Rows reuse a DoctorViewHolder stored in the
 * row's tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

/**
 * 专家列表（区域）。ClinicInfo的字段存放医生信息：email为姓名，manager为职称，remark为医院名，
 * level为擅长，zipCode为照片
 */
public class DoctorAdapter extends BaseListAdapter {

	public DoctorAdapter(Context context, List<ClinicInfo> doctors) {
		super(context, doctors, null);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		// Views are looked up once per inflated row; recycled rows take the holder back from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.doctor_detail, parent, false);
			holder = new DoctorViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.doctor_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.doctor_grade);
			holder.specialtyView = (TextView) convertView.findViewById(R.id.doctor_special_content);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		ClinicInfo doctor = (ClinicInfo) items.get(position);
		// The photo value and DataCache's image base URL go to ImageLoader, with iv_doctor_img as
		// the placeholder resource.
		ImageLoader.display(holder.image, doctor.getZipCode(), DataCache.getImageBaseUrl(), R.drawable.iv_doctor_img);
		holder.nameView.setText(doctor.getEmail());
		// Title and hospital are joined by two spaces, so 主任医师 and a hospital name show as "主任医师
		// " followed by that name.
		holder.titleView.setText(doctor.getManager() + "  " + doctor.getRemark());
		// The specialty always gets the fixed 擅长： prefix in front of the level value.
		holder.specialtyView.setText("擅长：" + doctor.getLevel());
		return convertView;
	}
}
