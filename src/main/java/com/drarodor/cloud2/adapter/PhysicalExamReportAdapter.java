/*
 * Lists ExamReportBean entries, each row showing a report date and a report name. A null or empty
 * reports list yields a count of 0 and makes getReport return null, and getItem delegates to
 * getReport. getView inflates the row layout only when no view is passed in, keeps the two
 * TextViews in a ViewHolder set as the tag, and rebinds them from the report at the position on
 * every call.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamReportBean;

import java.util.List;

/**
 * 描述：体检报告适配器
 */
public class PhysicalExamReportAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ExamReportBean> reports;

    public PhysicalExamReportAdapter(Context context, List<ExamReportBean> reports) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getCount() {
        // A null list is treated like an empty one and produces no rows.
        if (null != reports && reports.size() > 0) {
            return reports.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getReport(position);

    }

    public ExamReportBean getReport(int position) {
        if (null != reports && reports.size() > 0) {
            // Reached only for a non-empty list; an out-of-range position still throws from
            // List.get.
            return reports.get(position);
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
            view = inflater.inflate(R.layout.item_physical_exam_report, null);

            ViewHolder holder = new ViewHolder();
            holder.dateView = (TextView) view.findViewById(R.id.tv_report_date);
            holder.nameView = (TextView) view.findViewById(R.id.tv_report_name);

            view.setTag(holder);
        }

        // The holder comes from the tag whether the view was just inflated or recycled, so one
        // binding path serves both.
        ViewHolder holder = (ViewHolder) view.getTag();

        ExamReportBean report = getReport(position);
        holder.dateView.setText(report.getReportDate());
        holder.nameView.setText(report.getReportName());

        return view;
    }

    class ViewHolder {
        TextView dateView;//日期
        TextView nameView;//名字
    }
}
