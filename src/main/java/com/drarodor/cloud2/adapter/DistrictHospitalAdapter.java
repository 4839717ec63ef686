/*
 * Lists the hospitals of a district: each row shows the name, distance and level of a HospitalBean
 * from the list given to the constructor. Rows reuse their views through a ViewHolder kept in the
 * row's tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class DistrictHospitalAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's later changes show after notifyDataSetChanged.
     */
    private List<HospitalBean> hospitals;

    public DistrictHospitalAdapter(Context context, List<HospitalBean> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    public int getCount() {
        return hospitals.size();
    }

    public Object getItem(int position) {
        return hospitals.get(position);
    }

    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    /**
     * Defers to BaseAdapter, so every row stays clickable.
     */
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // 为view设置标签
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_district_hos, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_hos_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_hos_distance);
            holder.levelText = (TextView) convertView.findViewById(R.id.tv_hos_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置内容
        if (hospitals.size() > 0) {
            HospitalBean item = (HospitalBean) getItem(position);
            holder.nameText.setText(item.getHosName());
            // Distance is written only when it is not empty.
            if (StringUtils.isNotEmpty(item.getDistance())) {
                holder.distanceText.setText(item.getDistance());
            }

            if (StringUtils.isNotEmpty(item.getHosLevelName())) {
                holder.levelText.setText(item.getHosLevelName());
                holder.levelText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space the level takes in the row.
                holder.levelText.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        // 医院名字
        TextView nameText;
        // 医院距离
        TextView distanceText;
        // 医院等级
        TextView levelText;
    }
}
