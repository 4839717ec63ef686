/*
 * Lists the doctors scheduled in one department: each ScheduleInfo is bound into a recycled row
 * showing photo, name, grade, speciality, bookable days and a status badge. On each bind it builds
 * a DoctorBean from the row's data, tags the memo view with it and gives the row a click listener
 * holding it. A click copies the bean's fields into AppPrefs and opens DoctorSchemeAndMemo for a
 * result, so the data travels through preferences rather than the Intent.
 */
package com.drarodor.cloud2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.activity.bean.ScheduleInfo;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorSchemeAndMemo;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {

	private List<ScheduleInfo> items;
	private Context context;
	/**
	 * Department name given by the caller; it is copied into every DoctorBean as its categoryName.
	 */
	private String category;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public DoctorListAdapter(Context context, final List<ScheduleInfo> items,String category) {
		this.items = items;
		this.context = context;
		this.category = category;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	public ScheduleInfo getItemAt(int position) {
		// Returns null for a null or empty list; getView then skips binding and returns the bare
		// row.
		return items != null && items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		if (convertView == null) {
			holder = new DoctorViewHolder();

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.select_doctor_item, null);
			holder.doctorImage = (ImageView) convertView.findViewById(R.id.doctor_img);
			holder.doctorImage.setImageResource(R.drawable.iv_doctor_img);
			holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_doctor_special_content);
			holder.memoView = convertView.findViewById(R.id.doctor_memo);
			holder.nameText = (TextView) convertView.findViewById(R.id.doctor_name);
			holder.gradeText = (TextView) convertView.findViewById(R.id.doctor_grade);
			holder.stateText = (TextView) convertView.findViewById(R.id.yuyue_state);
            holder.arrangeInfoText = (TextView) convertView.findViewById(R.id.arrange_info);
			holder.daysText = (TextView) convertView.findViewById(R.id.days);
			holder.daysLayout = (LinearLayout) convertView.findViewById(R.id.showdays);
			// Read only when a row is inflated, so recycled rows keep the visibility they got
			// then. An empty or missing sign leaves the layout's own visibility.
			String ss = AppPrefs.getString("sign", null);
			if(StringUtils.isNotEmpty(ss)) {
				if (ss.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode())) {
					holder.daysLayout.setVisibility(View.GONE);
				} else {
					holder.daysLayout.setVisibility(View.VISIBLE);
				}
			}
			convertView.setTag(holder);

		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		ScheduleInfo info = getItemAt(position);
		if (info != null) {
			String name = info.getDoctorName();
			String content = info.getDoctorGrade();
			String doctorId = info.getDoctorId();
            String speciality = info.getSpeciality();
			String schemeName = info.getCategory();
            String status = info.getStatus();
            String remark = info.getRemark();
            String days = info.getDays();
            String scheme_id = info.getSchemeId();
            String photo = info.getPhoto();
            //组织医生信息
			final DoctorBean doctor = new DoctorBean();
			doctor.setDoctorId(doctorId);
			doctor.setDoctorName(name);
			doctor.setCategory(schemeName);
			doctor.setCategoryName(category);
			doctor.setStatus(status);
			doctor.setSchemeId(scheme_id);
			// Status picks the badge. "0", "1" and "2" show it, each with its own background; "3",
			// any other value and an empty status hide it but keep its space (INVISIBLE). In the
			// non-empty branch the remark, or empty text, is set first so a visible badge never
			// shows a previous row's text.
			if (StringUtils.isNotEmpty(status)) {
				if (StringUtils.isNotEmpty(remark)) {
					holder.stateText.setText(remark);
				} else {
					holder.stateText.setText("");
				}
				if ("0".equals(status)) {
					holder.stateText.setVisibility(View.VISIBLE);
					holder.stateText.setBackgroundResource(R.drawable.btn_yuyue);
				} else if ("1".equals(status)) {
					holder.stateText.setVisibility(View.VISIBLE);
					holder.stateText.setBackgroundResource(R.drawable.btn_registration_stop);
				} else if ("2".equals(status)) {
					holder.stateText.setVisibility(View.VISIBLE);
					holder.stateText.setBackgroundResource(R.drawable.btn_registration_full);
				} else if ("3".equals(status)) {
					holder.stateText.setVisibility(View.INVISIBLE);
				} else {
					holder.stateText.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.stateText.setVisibility(View.INVISIBLE);
			}
            holder.daysText.setText("可预约:" + days);
			holder.memoView.setTag(doctor);
			holder.nameText.setText(name);
			holder.gradeText.setText(content);
			// Replaces the listener a recycled row carried, so taps open the doctor currently
			// bound.
			convertView.setOnClickListener(new DoctorClickListener(doctor));
			ImageLoader.displayImage(holder.doctorImage, photo, DataCache.getDisplayOptions(),R.drawable.iv_doctor_img);
			if (TextUtils.isEmpty(speciality) || "".equals(speciality)) {
				holder.specialtyText.setText("暂无");// 如果专长为空则显示暂无
			} else {
				holder.specialtyText.setText(speciality);
			}
		}
		return convertView;
	}

	/**
	 * Click handler for one row, holding the DoctorBean built at bind time.
	 */
	private class DoctorClickListener implements View.OnClickListener {
		private final DoctorBean doctor;
		public DoctorClickListener(DoctorBean doctor) {
			this.doctor = doctor;
		}

		/**
		 * Casts context to Activity to start the screen for a result with request code 15, so the
		 * adapter must be built with an Activity context.
		 */
		@Override
		public void onClick(View v) {
			//点击后跳转到医生详情
			Intent intent = new Intent(context, DoctorSchemeAndMemo.class);
			// These values go into AppPrefs and overwrite the previous tap's values, because the
			// Intent itself carries no extras.
			AppPrefs.putString("docId", doctor.getDoctorId());//医生编码
			AppPrefs.putString("doctorname",doctor.getDoctorName());//医生姓名
			AppPrefs.putString("categor",doctor.getCategory());//科室分类
			AppPrefs.putString("categorName",doctor.getCategoryName());//科室分类名称
			AppPrefs.putString("schemeId",doctor.getSchemeId());//排班ID
			((Activity) context).startActivityForResult(intent, 15);
		}
	}

	/**
	 * Caches the row's child views after the first findViewById lookups; the holder is stored as
	 * the row view's tag.
	 */
	private static class DoctorViewHolder {
        private ImageView doctorImage;
        private TextView nameText;
        private TextView gradeText;
        private TextView specialtyText;
        private View memoView;
        private TextView stateText;
        private TextView arrangeInfoText;
		private TextView daysText;
		private LinearLayout daysLayout;
	}
}
