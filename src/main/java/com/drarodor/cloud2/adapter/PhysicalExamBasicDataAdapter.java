/*
 * Lists PhysicalExamReportBasicDataBean entries as name and value rows. getCount and
 * getBasicDataAt both treat a null or empty list as having no entries, returning 0 and null, and
 * getItem delegates to getBasicDataAt. getView inflates the row layout once per new view, caches
 * the two TextViews in a ViewHolder tag, and shows each bean's code in the name field and its name
 * in the value field.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportBasicDataBean;

import java.util.List;

/**
 * 描述：体检报告基础数据适配器
 */
public class PhysicalExamBasicDataAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PhysicalExamReportBasicDataBean> items;

    public PhysicalExamBasicDataAdapter(Context context, List<PhysicalExamReportBasicDataBean> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0 instead of failing, so no rows are requested.
        if (null != items && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getBasicDataAt(position);

    }

    public PhysicalExamReportBasicDataBean getBasicDataAt(int position) {
        if (null != items && items.size() > 0) {
            // Reached only for a non-empty list; a position past the end still throws from
            // List.get.
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            // 通过inflater布局填充器获得初始化的view;
            view = inflater.inflate(R.layout.item_physical_exam_report_basic_data, null);

            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_item_name);
            holder.valueView = (TextView) view.findViewById(R.id.tv_item_value);

            view.setTag(holder);
        }

        // The holder is read from the tag on both paths, so a freshly inflated view and a recycled
        // one are bound the same way.
        ViewHolder holder = (ViewHolder) view.getTag();

        PhysicalExamReportBasicDataBean item = getBasicDataAt(position);
        holder.nameView.setText(item.getCode());
        holder.valueView.setText(item.getName());

        return view;
    }

    class ViewHolder {
        TextView nameView;//名字
        TextView valueView;//值
    }
}
