/*
 * Backs an expandable list of daily hospitalization expenses. Each ExpenseGroup is a header
 * showing a name and cost, and its ExpenseItems are child rows showing name, cost, unit, quantity
 * and unit price. Header and child rows each cache their subviews in a holder kept in the view
 * tag. The header's look follows the isExpanded flag the list passes in, and only a group's last
 * child also shows how many children the group has.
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
import com.drarodor.cloud2.activity.bean.ExpenseGroup;
import com.drarodor.cloud2.activity.bean.ExpenseItem;

import java.util.List;

/**
 * children must be index-aligned with groups: children.get(i) holds the items of groups.get(i). A
 * missing inner list throws when counting.
 */
public class HospitalizationDailyExpenseAdapter extends BaseExpandableListAdapter {
	/**
	 * Held as passed, and its size bounds every group position.
	 */
	private List<ExpenseGroup> groups;
	private List<List<ExpenseItem>> children;
	private final Context context;
	/**
	 * Fetched once from the context's LAYOUT_INFLATER_SERVICE and reused for every header and
	 * child row.
	 */
	private final LayoutInflater inflater;

	public HospitalizationDailyExpenseAdapter(Context context, List<ExpenseGroup> groups,
			List<List<ExpenseItem>> children) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are the group positions.
		return groupPosition;
	}

	/**
	 * Ids are plain positions, so they do not follow items across data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only the child index, so children in different groups share ids: the first
		// child of every group has id 0.
		return childPosition;
	}

	/**
	 * Children never take selection or clicks.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * expandLayout is the header background whose color marks an expanded group.
	 */
	static class GroupViewHolder {
		ImageView arrowView;
		TextView nameView;
		TextView costView;
		LinearLayout expandLayout;
	}

	/**
	 * numberLayout and numberText form the count row that is shown only on a group's last child.
	 */
	static class ChildViewHolder {
		TextView nameView;
		TextView costView;
		TextView unitView;
		TextView numberView;
		TextView unitPriceView;
		LinearLayout numberLayout;
		TextView numberText;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			// Passing parent with attach false applies the parent's layout params without adding
			// the row to it.
			convertView = inflater.inflate(R.layout.item_daily_expense_father,
					parent, false);
			holder = new GroupViewHolder();
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.iv_isExpand);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.costView = (TextView) convertView
					.findViewById(R.id.tv_item_cost);
			holder.expandLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_father_item);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// With an empty group list the header is returned without binding.
		if (groups.size() > 0) {
			ExpenseGroup group = (ExpenseGroup) getGroup(groupPosition);
			// Both branches set background and arrow, so a recycled header never keeps the other
			// state.
			if (isExpanded) {
				holder.expandLayout.setBackgroundResource(R.color.home_bg_light_gray);
				holder.arrowView.setImageResource(R.drawable.ic_arrow_up_round);
			} else {
				holder.expandLayout.setBackgroundResource(R.color.white);
				holder.arrowView.setImageResource(R.drawable.ic_arrow_down_round);
			}

			holder.nameView.setText(group.getName());
			holder.costView.setText(group.getCost());
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_daily_expense_child,
					parent, false);
			holder = new ChildViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_sub_item_name);
			holder.costView = (TextView) convertView
					.findViewById(R.id.tv_sub_item_cost);
			holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.unitPriceView = (TextView) convertView
					.findViewById(R.id.tv_unit_price);
			holder.numberLayout = (LinearLayout)convertView.findViewById(R.id.ll_child_item_num);
			holder.numberText = (TextView)convertView.findViewById(R.id.tv_child_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// Needs children.get(groupPosition) to exist, and get(childPosition) below throws for an
		// index past that group's size.
		List<ExpenseItem> childItem = this.children.get(groupPosition);
		if (childItem.size() > 0) {
			ExpenseItem item = (ExpenseItem) childItem.get(childPosition);

			holder.nameView.setText(item.getName());
			holder.costView.setText(item.getCost());
			holder.unitView.setText(item.getUnit());
			holder.numberView.setText(item.getNumber());
			holder.unitPriceView.setText(item.getUnitPrice());
			
			// Only the last child shows the count row. With 3 children, the child at index 2 shows
			// "3". Others hide the row, which also clears it on recycled views.
			if (childPosition == getChildrenCount(groupPosition) - 1) {				
				holder.numberLayout.setVisibility(View.VISIBLE);
				// The count is turned into a String first because setText(int) would treat the
				// number as a string resource id.
				holder.numberText.setText(""+getChildrenCount(groupPosition));
			} else {
				holder.numberLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
