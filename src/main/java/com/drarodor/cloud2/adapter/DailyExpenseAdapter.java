/*
 * Feeds an ExpandableListView with daily expense groups and their line items, where the child list
 * at index i holds the items of group i. getGroupView and getChildView each inflate a row only
 * when no recycled view is given, cache its views in a holder stored as the view's tag, and on
 * reuse only rebind text, colors and visibility. The expanded flag passed in by the list decides a
 * group row's background and arrow. The last child of each group also shows that group's item
 * count. Positions double as ids, and child rows are not selectable.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExpenseGroupBean;
import com.drarodor.cloud2.activity.bean.ExpenseItemBean;

import java.util.List;

/** 每日费用二级列表适配器 */
public class DailyExpenseAdapter extends BaseExpandableListAdapter {
	
	private final Context context;
    private final LayoutInflater inflater;
	
	private List<ExpenseGroupBean> groups;
	/**
	 * Must run parallel to groups: children.get(i) has to exist for every group index i, or
	 * getChildrenCount and getChild throw IndexOutOfBoundsException.
	 */
	private List<List<ExpenseItemBean>> children;

    public DailyExpenseAdapter(Context context, List<ExpenseGroupBean> groups, List<List<ExpenseItemBean>> children) {
        this.context = context;
        // Fetched once here and shared by both row kinds.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
        this.children = children;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        ExpenseGroupHolder holder;
        if (convertView == null) {
            // Inflated against the parent but not attached (false), so the layout's params apply
            // and the list adds the view itself.
            convertView = inflater.inflate(R.layout.item_daily_expense_father, parent, false);
            holder = new ExpenseGroupHolder();
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_isExpand);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.costView = (TextView) convertView.findViewById(R.id.tv_item_cost);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_father_item);
            convertView.setTag(holder);
        } else {
            holder = (ExpenseGroupHolder) convertView.getTag();
        }
        //给控件设置相应的属性
        if(groups.size() > 0){
            ExpenseGroupBean item = groups.get(groupPosition);
            // Both branches set background and arrow, because a recycled row may still show the
            // other state.
            if(isExpanded){
                //展开
                holder.container.setBackgroundResource(R.color.home_bg_light_gray);
                holder.expandIcon.setImageResource(R.drawable.ic_arrow_up_round);
            }else{
                //不展开
                holder.container.setBackgroundResource(R.color.white);
                holder.expandIcon.setImageResource(R.drawable.ic_arrow_down_round);
            }
            holder.nameView.setText(item.getItemName());
            holder.costView.setText(item.getItemCost());
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that shift when the data changes; false tells the list not to rely
     * on them.
     */
    public boolean hasStableIds() {
        return false;
    }

    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ExpenseChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_daily_expense_child, parent, false);
            holder = new ExpenseChildHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_sub_item_name);
            holder.costView = (TextView) convertView.findViewById(R.id.tv_sub_item_cost);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.quantityView = (TextView) convertView.findViewById(R.id.tv_number);
            holder.unitPriceView = (TextView) convertView.findViewById(R.id.tv_unit_price);
            holder.childNumberLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_item_num);
            holder.childNumberView = (TextView) convertView.findViewById(R.id.tv_child_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ExpenseChildHolder) convertView.getTag();
        }
        //给控件设置相应的属性
        if(children.get(groupPosition).size()>0){
            ExpenseItemBean item = (ExpenseItemBean) getChild(groupPosition, childPosition);
            holder.nameView.setText(item.getItemName());
            holder.costView.setText(item.getItemCost());
            holder.unitView.setText(item.getUnit());
            holder.quantityView.setText(item.getNumber());
            holder.unitPriceView.setText(item.getUnitPrice());

            //是否显示明细条目总数
            if(childPosition == getChildrenCount(groupPosition) -1){
                holder.childNumberLayout.setVisibility(View.VISIBLE);
                // Appending "" turns the int count into a String, so setText shows the number
                // instead of looking it up as a resource id.
                holder.childNumberView.setText(getChildrenCount(groupPosition)+"");
            }else{
                // GONE is set explicitly because a recycled view may have been a last row before.
                holder.childNumberLayout.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Returning false means child rows are not treated as selectable items.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    
  //定义一个内部类 ,用来保存一级条目控件引用的
    static class ExpenseGroupHolder {
    	LinearLayout container;
    	ImageView expandIcon;
        TextView nameView;
        TextView costView;
    }
    
  //定义一个内部类 ,用来保存二级条目控件引用的
    static class ExpenseChildHolder {
        TextView nameView;
        TextView costView;
        TextView unitView;
        TextView quantityView;
        TextView unitPriceView;
        
        //最后一个明细
        LinearLayout childNumberLayout;
        TextView childNumberView;
    }
}
