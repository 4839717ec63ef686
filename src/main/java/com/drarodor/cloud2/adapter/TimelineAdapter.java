/*
 * Shows RecordInfo entries as timeline rows with a time, two titles and a combined hospital line.
 * Each inflated row keeps its four text views in a ViewHolder tag. getView reads the record's
 * public fields directly and rebinds all four views on every call, so recycled rows hold no stale
 * text.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RecordInfo;

import java.util.ArrayList;

public class TimelineAdapter extends BaseAdapter {
    private ArrayList<RecordInfo> items;
    private LayoutInflater inflater;

    public TimelineAdapter(Context context, ArrayList<RecordInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Sized by the list given to the constructor, which the adapter keeps by reference.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_timeline, parent, false);
            holder = new ViewHolder();
            holder.showTime = (TextView) convertView.findViewById(R.id.show_time);
            holder.primaryTitle = (TextView) convertView.findViewById(R.id.title1);
            holder.secondaryTitle = (TextView) convertView.findViewById(R.id.title2);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from inflation.
            holder = (ViewHolder) convertView.getTag();
        }
        // show_time shows the record's value field, title1 its type and title2 its endDate.
        holder.showTime.setText(items.get(position).value);
        holder.primaryTitle.setText(items.get(position).type);
        holder.secondaryTitle.setText(items.get(position).endDate);
        String hospitalName= items.get(position).remark;
        String creatorName=items.get(position).creator;
        String handleName=items.get(position).updater;
        // With remark "A", creator "B" and updater "C" this gives "A - B - C". A null field prints
        // as "null" through %s.
        String format = String.format("%s - %s - %s", hospitalName,creatorName,handleName);
        holder.hospitalView.setText(format);
        return convertView;
    }

    private final class ViewHolder {
        public TextView showTime;
        public TextView primaryTitle;
        public TextView secondaryTitle;
        public TextView hospitalView;
    }
}
