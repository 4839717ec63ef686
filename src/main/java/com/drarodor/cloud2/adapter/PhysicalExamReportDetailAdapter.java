/*
 * Feeds a two-level expandable list for an exam report: each ReportGroupBean is a group header
 * showing its project name, and the list at the same index in children holds its ReportItemBean
 * rows. The group's getType value picks one of two child layouts, a simple one with name and
 * result or a detailed one with value, reference value and unit, and getChildType with
 * getChildTypeCount lets the list recycle child views only within the same layout. groups and
 * children are read index by index, so both must have one entry per group in the same order. The
 * first child of a group shows a tip area and the last child shows a footer with the doctor and,
 * for simple rows, the summary.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ReportGroupBean;
import com.drarodor.cloud2.activity.bean.ReportItemBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

/**
 * 描述：体检报告详细适配器
 */
public class PhysicalExamReportDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ReportGroupBean> groups;
    /**
     * Parallel to groups: children.get(i) holds the rows of groups.get(i).
     */
    private List<List<ReportItemBean>> children;

    /** *构造函数* */
    public PhysicalExamReportDetailAdapter(Context context, List<ReportGroupBean> groups, List<List<ReportItemBean>> children) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions within a group, so the same id appears in every group.
        return childPosition;
    }

    /**
     * Child layout types; group getType values must be 0 or 1 to match these, since
     * getChildTypeCount reports 2 and the list expects types below that count.
     */
    final int childTypeSimple = 0;
    final int childTypeDetail = 1;

    /**
     * getChildType 在getCildView调用之前调用，可以根据其返回值来确定getChildView加载那个布局
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // For a non-empty groups list the type comes from the group, so every child of one group
        // shares a layout; an empty list falls back to the simple layout.
        boolean hasChildren = groups != null & groups.size() > 0;
        return hasChildren ? groups.get(groupPosition).getType() : childTypeSimple;

    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * 如果重写了getChildType，那么getCildView根据 getChildType方法的返回值来确定加载那个布局
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderSimpleChild holderSimple = null;
        ViewHolderDetailChild holderDetail = null;

        // Computed before the convertView check because both the inflate branch and the holder
        // lookup depend on it.
        int childType = getChildType(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only one of the two holders is filled per call; the other stays null, and the
            // binding switch below uses the one that matches childType.
            switch (childType) {

                case childTypeSimple:
                    // 加载条目布局
                    convertView = inflater.inflate(R.layout.item_physical_exam_report_detail_a_child, parent, false);
                    // 初始化子条目的holder
                    holderSimple = new ViewHolderSimpleChild();
                    holderSimple.tipLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_tip);
                    holderSimple.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                    holderSimple.resultView = (TextView) convertView.findViewById(R.id.tv_item_result);
                    holderSimple.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_bottom);
                    holderSimple.summaryView = (TextView) convertView.findViewById(R.id.tv_item_summary);
                    holderSimple.doctorView = (TextView) convertView.findViewById(R.id.tv_item_doctor);

                    // Stored as the tag so that a recycled view of this type hands back the same
                    // holder.
                    convertView.setTag(holderSimple);

                    break;
                case childTypeDetail:
                    // 加载条目不一样的布局
                    convertView = inflater.inflate(R.layout.item_physical_exam_report_detail_b_child, parent, false);
                    // 初始化子条目的holder
                    holderDetail = new ViewHolderDetailChild();
                    holderDetail.tipLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_tip);
                    holderDetail.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                    holderDetail.valueView = (TextView) convertView.findViewById(R.id.tv_item_value);
                    holderDetail.normalValueView = (TextView) convertView.findViewById(R.id.tv_item_normal_value);
                    holderDetail.unitView = (TextView) convertView.findViewById(R.id.tv_item_unit);
                    holderDetail.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_bottom);
                    holderDetail.doctorView = (TextView) convertView.findViewById(R.id.tv_item_doctor);

                    convertView.setTag(holderDetail);

                    break;
            }

        } else {
            // The cast relies on the list passing back a view of the same child type, which
            // getChildType and getChildTypeCount arrange.
            switch (childType) {
                case childTypeSimple:
                    holderSimple = (ViewHolderSimpleChild) convertView.getTag();
                    break;

                case childTypeDetail:
                    holderDetail = (ViewHolderDetailChild) convertView.getTag();
                    break;
            }

        }

        // The group and its row list are read by the same index, so children must line up with
        // groups.
        List<ReportItemBean> items = children.get(groupPosition);
        ReportGroupBean group = groups.get(groupPosition);

        //赋值
        if (items.size() > 0) {
            // Name and result are set when non-empty. An empty value clears whatever text the
            // view held before.
            ReportItemBean item = children.get(groupPosition).get(childPosition);
            switch (childType) {
                case childTypeSimple:
                    //报告名称
                    if ((StringUtils.isNotEmpty(item.getItemName())))
                        holderSimple.nameView.setText(item.getItemName());
                    else
                        holderSimple.nameView.setText("");
                    //报告结果
                    if (StringUtils.isNotEmpty(item.getItemResult()))
                        holderSimple.resultView.setText(item.getItemResult());
                    else
                        holderSimple.resultView.setText("");
                    //顶部专有部分
                    if (childPosition == 0) {
                        // Visibility is set in both branches because a recycled view may have been
                        // the first child of another group.
                        holderSimple.tipLayout.setVisibility(View.VISIBLE);
                    } else {
                        holderSimple.tipLayout.setVisibility(View.GONE);
                    }
                    //组底部
                    if (isLastChild) {
                        // Only the last child carries the footer, so the group's summary and
                        // doctor appear once per group rather than on every row.
                        holderSimple.bottomLayout.setVisibility(View.VISIBLE);
                        //检查总结
                        holderSimple.summaryView.setText(group.getSummary());
                        //医生
                        holderSimple.doctorView.setText("医生：" + group.getDoctor());
                    } else {
                        holderSimple.bottomLayout.setVisibility(View.GONE);
                    }
                    break;
                case childTypeDetail:
                    //报告名称
                    if (StringUtils.isNotEmpty(item.getDetailItemName()))
                        holderDetail.nameView.setText(item.getDetailItemName());
                    else
                        holderDetail.nameView.setText("");

                    //报告结果
                    if (StringUtils.isNotEmpty(item.getValue())) {
                        // The flag picks colour and marker: a value 5.6 with flag H shows as "5.6
                        // ↑" in the red colour, L appends "↓" in blue, N uses the normal black, Y
                        // uses blue without an arrow, and any other or empty flag falls back to
                        // black; every branch sets the colour, so a recycled view never keeps the
                        // colour of a previous row.
                        if (StringUtils.isNotEmpty(item.getFlag()) && "H".equals(item.getFlag())) {
                            holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.red_check_report));
                            holderDetail.valueView.setText(item.getValue() + " ↑");
                        } else if (StringUtils.isNotEmpty(item.getFlag()) && "L".equals(item.getFlag())) {
                            holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.blue_check_report));
                            holderDetail.valueView.setText(item.getValue() + " ↓");
                        } else if (StringUtils.isNotEmpty(item.getFlag()) && "N".equals(item.getFlag())) {
                            holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.black_two_font));
                            holderDetail.valueView.setText(item.getValue());
                        } else if (StringUtils.isNotEmpty(item.getFlag()) && "Y".equals(item.getFlag())) {
                            holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.blue_check_report));
                            holderDetail.valueView.setText(item.getValue());
                        } else {
                            holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.black_two_font));
                            holderDetail.valueView.setText(item.getValue());
                        }
                    } else {
                        // An empty value still resets the colour, so a recycled row does not keep
                        // a red or blue left from before.
                        holderDetail.valueView.setTextColor(context.getResources().getColor(R.color.black_two_font));
                        holderDetail.valueView.setText("");
                    }
                    //标准值
                    if (StringUtils.isNotEmpty(item.getNormalValue()))
                        holderDetail.normalValueView.setText(item.getNormalValue());
                    else
                        holderDetail.normalValueView.setText("");

                    //单位
                    if (StringUtils.isNotEmpty(item.getUnit()))
                        holderDetail.unitView.setText(item.getUnit());
                    else
                        holderDetail.unitView.setText("");

                    //顶部专有部分
                    if (childPosition == 0) {
                        // Same reset on both branches as in the simple layout, for views recycled
                        // from another group's first row.
                        holderDetail.tipLayout.setVisibility(View.VISIBLE);
                    } else {
                        holderDetail.tipLayout.setVisibility(View.GONE);
                    }
                    //组底部
                    if (isLastChild) {
                        // The detailed footer shows only the doctor; this layout has no summary
                        // field.
                        holderDetail.bottomLayout.setVisibility(View.VISIBLE);
                        //医生
                        holderDetail.doctorView.setText("医生：" + group.getDoctor());
                    } else {
                        holderDetail.bottomLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list, an empty one, or a null entry for this group gives 0 rows, so such
        // a group expands to nothing.
        if (null != children && children.size() > 0) {
            if (null != children.get(groupPosition)) {
                return children.get(groupPosition).size();
            }
        }
        return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as empty and yields no headers.
        if (groups != null && groups.size() > 0) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolderGroup holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_physical_exam_report_detail_father, parent, false);
            holder = new ViewHolderGroup();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_project_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        //赋值
        if (groups.size() > 0) {
            // The header shows only the project name; the group's type, summary and doctor are
            // used by the child rows.
            holder.nameView.setText(groups.get(groupPosition).getProjectName());
        }

        convertView.setClickable(true);
        return convertView;
    }

    /**
     * 特别注意：如果实现孩子视图可以点击,加入这个方法
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets child rows receive selection and click events.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 报告检查简单
     */
    static class ViewHolderSimpleChild {
        LinearLayout tipLayout;//上部提示部分
        TextView nameView;//报告名字
        TextView resultView;//报告结果
        LinearLayout bottomLayout;//底部部分
        TextView summaryView;//检查总结
        TextView doctorView;//医生
    }

    /**
     * 报告检查详细
     */
    static class ViewHolderDetailChild {
        LinearLayout tipLayout;//上部提示部分
        TextView nameView;//名字
        TextView valueView;//值
        TextView normalValueView;//参考值
        TextView unitView;//单位
        LinearLayout bottomLayout;//底部部分
        TextView doctorView;//医生
    }

    /**
     * 组视图
     */
    static class ViewHolderGroup {
        TextView nameView;//检查项目名字
    }
}
