/*
 * Feeds a list view with one row per lab item, inflating a row layout and filling its four text
 * fields from the bean at that position. The list is held by reference, not copied, so changes to
 * it show once the adapter is told the data changed.
 */
package com.drarodor.cloud2.activity.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;

import java.util.List;

/**
 * Lists the items of a lab report: name, result, reference range and unit.
 */
public class LabItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<LabItemBean> items;

    public LabItemAdapter(Context context, List<LabItemBean> items) {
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
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only refilled; inflation happens only when no view is
        // passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_physical_exam_report_detail_b_child, parent, false);
        }
        LabItemBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.getItemName());
        ((TextView) convertView.findViewById(R.id.tv_item_value)).setText(item.getItemValue());
        ((TextView) convertView.findViewById(R.id.tv_item_normal_value)).setText(item.getNormalValue());
        ((TextView) convertView.findViewById(R.id.tv_item_unit)).setText(item.getUnit());
        return convertView;
    }
}
