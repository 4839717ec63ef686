/*
 * Shows selectable appointment time slots from a list of PhysicalTimeBean, each row with a
 * formatted date and a period label. getView binds a row and attaches a new
 * PhysicalTimeClickListener that captures that row's date, code and period, so a tap reports the
 * slot through the adapter's OnTimeSelectListener without any position lookup. The layout inflater
 * comes from BaseListAdapter, which is built with the context passed to super.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PhysicalTimeBean;
import com.drarodor.cloud2.common.DateUtils;

import java.util.ArrayList;

/**
 * 体检日期选择适配器
 */

public class PhysicalTimeAdapter extends BaseListAdapter {
    private Context context;
    private final ArrayList<PhysicalTimeBean> items;
    /**
     * Package-private so that PhysicalTimeClickListener can call it.
     */
    OnTimeSelectListener listener;

    /**
     * 体检日期点击事件接口
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(String date, String code, String period);
    }

    public PhysicalTimeAdapter(Context context, ArrayList<PhysicalTimeBean> items,OnTimeSelectListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.physical_time_item, parent,false);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.periodView = (TextView) convertView.findViewById(R.id.tv_ampm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //医院预约时间段标记
        String date = items.get(position).getDate();
        String period = items.get(position).getPeriod();
        String code = items.get(position).getCode();
        holder.dateView.setText(DateUtils.formatDate(date));
        holder.periodView.setText(period);
        // Replaced on every bind, so a recycled row reports the slot it currently shows instead of
        // the one it was first inflated for.
        convertView.setOnClickListener(new PhysicalTimeClickListener(this,date,code,period));

        return convertView;
    }

    private class ViewHolder {
        private TextView dateView;//日期
        private TextView periodView;//上下午标记
    }
}
