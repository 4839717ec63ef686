/*
 * Lists org nodes as two lines of text, department type above phone, reusing a holder kept in each
 * row's tag. items is a public field that the constructor leaves null, so it must be assigned
 * before the list first asks for its count or an item.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.OrgNode;

import java.util.List;

public class LabExamAdapter extends BaseAdapter {
    public List<OrgNode> items;
    private LayoutInflater inflater;

    public LabExamAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads items directly with no null check, unlike the other adapters here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    private final class LabExamHolder {
        public TextView title1;
        public TextView title2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabExamHolder holder = null;

        if (convertView == null) {
            // attachToRoot is false because the list attaches the returned row itself.
            convertView = inflater.inflate(R.layout.item_medical_detail_lab_exam_prescription, parent, false);
            holder = new LabExamHolder();
            holder.title1 = (TextView) convertView.findViewById(R.id.tv_exam_title1);
            holder.title2 = (TextView) convertView.findViewById(R.id.tv_exam_title2);
            convertView.setTag(holder);
        } else {
            holder = (LabExamHolder) convertView.getTag();
        }
        // Both texts are overwritten on every bind, so recycled rows never show stale values.
        holder.title1.setText(items.get(position).getDeptType());
        holder.title2.setText(items.get(position).getPhone());
        return convertView;
    }
}
