/*
 * Lists HospitalBean search results as text rows in the text_item layout, labelled with each
 * hospital's name. getView inflates a row once and keeps its icon, text and background views in a
 * ViewHolder on the row's tag. Later calls for a recycled row skip the lookups and only rebind.
 * Search results carry no selection state, so each bind hides the check icon with GONE and paints
 * the background white. The row count and content follow the list given to the constructor, which
 * the adapter holds by reference and never copies.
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
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class HospitalSearchResultAdapter extends BaseAdapter{
    private Context context;
    private List<HospitalBean> items;


    public HospitalSearchResultAdapter(Context context, List<HospitalBean> items) {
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
        // Position doubles as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Same as BaseAdapter: every result row is clickable.
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.text_item, parent, false);
            holder = new ViewHolder();
            holder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.img_selected);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.text_name);
            holder.bgLayout=(RelativeLayout) convertView.findViewById(R.id.rl_list_bg);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list nothing is bound and the row is returned as is.
        if (items.size() > 0) {
            HospitalBean item = (HospitalBean) getItem(position);
            // An empty hospital name clears the text already shown in the row.
            if(StringUtils.isNotEmpty(item.getName())){
                holder.nameText.setText(item.getName());
            } else {
                holder.nameText.setText("");
            }
            // Reset on every bind so a recycled row never shows a leftover icon or background.
            holder.selectedIcon.setVisibility(View.GONE);
            holder.bgLayout.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView selectedIcon;
        TextView nameText;
        RelativeLayout bgLayout;
    }
}
