/*
 * Single-choice list of districts: each row shows a DistrictBean name, and the row at
 * selectedPosition gets a check icon and a white background while the others show the main
 * background colour. The selection lives only in this adapter; setSelectedPosition stores it and
 * redraws every row, and callers read it back with getSelectedPosition.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DistrictBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class DistrictItemAdapter extends BaseAdapter {
    private Context context;
    private List<DistrictBean> items;
    // 当前选中的位置
    private Integer selectedPosition;

    /**
     * Redrawing the whole list lets the old row lose its mark and the new one gain it; moving from
     * 0 to 3 repaints both.
     */
    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns null until a position has been set.
     */
    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public DistrictItemAdapter(Context context, List<DistrictBean> items) {
        this.context = context;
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
        // Position doubles as the row id.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Defers to BaseAdapter, so every district row stays clickable.
        return super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The holder caches the row's three views in its tag, so recycled rows skip findViewById.
        ViewHolder holder;

        // 为view设置标签
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.text_item, parent, false);
            holder = new ViewHolder();
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.img_selected);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_list_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置内容
        if (items.size() > 0) {
            DistrictBean item = (DistrictBean) getItem(position);
            if (StringUtils.isNotEmpty(item.getName())) {
                holder.nameText.setText(item.getName());
            }

            // The Integer is unboxed for this comparison, so a selected position must be set
            // before the list draws any row.
            if (selectedPosition == position) {
                // 当前listiem被选中
                holder.selectedIcon.setVisibility(View.VISIBLE);
                // The selected row shows the icon on white; every other row hides the icon,
                // keeping its space, and uses main_bg_color.
                holder.background.setBackgroundResource(R.color.white);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                holder.background.setBackgroundResource(R.color.main_bg_color);
            }
        }

        return convertView;
    }


    static class ViewHolder {
        ImageView selectedIcon;
        TextView nameText;
        RelativeLayout background;
    }
}
