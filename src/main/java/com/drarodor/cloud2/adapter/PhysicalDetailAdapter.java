/*
 * Shows a list of ExamItem records, one row each with a number, an item name and a clinical note.
 * getView inflates physical_detail_item only when no recycled view is passed in, keeps the three
 * TextViews in a ViewHolder set as the row tag, and refills them from the item at the given
 * position on every call.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamItem;

import java.util.List;

/**
 * 体检项目列表适配器
 */

public class PhysicalDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ExamItem> items;

    public PhysicalDetailAdapter(Context context, List<ExamItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count reads the stored list directly, so the list given to the constructor must not
        // be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view already carries its holder, so the findViewById lookups run once per
        // inflated row rather than on every scroll.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.physical_detail_item, parent, false);
            holder = new ViewHolder();
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.itemNameView = (TextView) convertView.findViewById(R.id.tv_itemName);
            holder.clinicalView = (TextView) convertView.findViewById(R.id.tv_clinical);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //赋值
        if (items.size() > 0) {
            // All three fields are overwritten on each bind, so a recycled row shows no text left
            // over from the item it displayed before.
            ExamItem temp = (ExamItem) getItem(position);
            holder.numView.setText(temp.getNum());
            holder.clinicalView.setText(temp.getClinical());
            holder.itemNameView.setText(temp.getItemName());
        }

        return convertView;
    }

    //ViewHolder  提高listview的加载效率
    static class ViewHolder {
        TextView numView;//序号
        TextView itemNameView;//项目名称
        TextView clinicalView;//临床意义
    }
}
