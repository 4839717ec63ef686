/*
 * Binds a list of DoctorBean objects to rows of the doctor_detail layout, one row per list
 * element. getCount, getItem and getView all read the list given to the constructor through
 * getDoctor. getView inflates a row only when no recycled view is offered and caches its child
 * views in a DoctorViewHolder kept in the view tag. A recycled row therefore skips the
 * findViewById lookups and only has its image and texts reset.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorBean;

import java.util.List;

/**
 * 专家列表
 *
 */
public class DoctorBeanAdapter extends BaseListAdapter {
    /**
     * Held as passed, not copied, so getCount and every row read the caller's list as it currently
     * stands.
     */
    private List<DoctorBean> doctors;
    private Context context;

    public DoctorBeanAdapter(Context context, List<DoctorBean> doctors) {
        super(context);
        this.doctors = doctors;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1, and getItem and getView
     * both go through here.
     */
    public DoctorBean getDoctor(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row positions, so an id does not follow a doctor when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }


    @Override
    public Object getItem(int position) {
        return getDoctor(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_detail, null);
            ImageView image = (ImageView) convertView.findViewById(R.id.doctor_img);
            TextView nameView = (TextView) convertView.findViewById(R.id.doctor_name);
            TextView titleView = (TextView) convertView.findViewById(R.id.doctor_grade);
            TextView specialtyView = (TextView) convertView.findViewById(R.id.doctor_special_content);
            holder = new DoctorViewHolder();
            holder.image = image;
            holder.nameView = nameView;
            holder.titleView = titleView;
            holder.specialtyView = specialtyView;
            holder.hospitalView = (TextView) convertView.findViewById(R.id.doctor_hospital);
            holder.doctor = getDoctor(position);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        // getPhoto must hold a decimal integer drawable resource id, and any other text or null
        // makes parseInt throw NumberFormatException.
        holder.image.setImageResource(Integer.parseInt(getDoctor(position).getPhoto()));
        holder.nameView.setText(getDoctor(position).getDocName());
        // titleView shows the department name, hospitalView the hospital level and specialtyView
        // the doctor title. Each of these is set on every call, so a recycled row shows none of
        // its previous doctor's text.
        holder.titleView.setText(getDoctor(position).getDeptName());
        holder.hospitalView.setText(getDoctor(position).getHosLevel());
        holder.specialtyView.setText(getDoctor(position).getDocTitle());
        return convertView;
    }


}
