/*
 * Drives an expandable list of hospital bills: each group row shows a month, and its child rows
 * show daily costs taken from the list at the same index in children. groups and children are
 * parallel lists, so children must hold one list for every group. Child rows choose a rounded or
 * square background by their place in the group and, when AppConfig allows, show the hospital name
 * above a group's first day. Dates are reformatted through DateUtils, and if that conversion
 * throws, the text is left as it was.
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
import com.drarodor.cloud2.activity.bean.ExamIndexBean;
import com.drarodor.cloud2.activity.bean.NameValueBean;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

/**
 * 住院账单界面adapter
 */
public class HospitalBillAdapter extends BaseExpandableListAdapter {

	private List<ExamIndexBean> groups;
	private List<List<NameValueBean>> children;
	private Context context;
	private boolean showRedDot;

	/**
	 * showRedDot is fixed for the adapter's life and applies to every child row alike.
	 */
	public HospitalBillAdapter(Context context, List<ExamIndexBean> groups, List<List<NameValueBean>> children,
                               boolean showRedDot) {
		this.groups = groups;
		this.children = children;
		this.context = context;
		this.showRedDot = showRedDot;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ChildHolder childHolder;
		if (view == null) {
			// The inflater is fetched from the system service on each inflation; attachToRoot is
			// false because the list attaches the row itself.
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_hospitalization_bill_child, parent, false);

			childHolder = new ChildHolder();
			childHolder.dayText = (TextView) view.findViewById(R.id.tv_day);
			childHolder.dayCostText = (TextView) view.findViewById(R.id.tv_day_cost);
			childHolder.dayCostLayout = (LinearLayout) view.findViewById(R.id.ll_day_cost);
			childHolder.hospitalLayout = (LinearLayout) view.findViewById(R.id.ll_hospital_top);
			childHolder.hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
			view.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) view.getTag();
		}
		List<NameValueBean> child = children.get(groupPosition);
		// Binding is skipped when the group's day list is empty.
		if (child.size() > 0) {
			if (StringUtils.isNotEmpty(child.get(childPosition).getDate())) {
				try {
					childHolder.dayText.setText(DateUtils.convertFormat(child.get(childPosition).getDate(),
							DateUtils.DAY_SOURCE_FORMAT, DateUtils.DAY_FORMAT));
				} catch (Exception e) {
				}
			}
			// getCost must be numeric text: Double.parseDouble throws for null or non-numeric
			// input, and unlike the date conversion above this is not caught. The parsed number is
			// then formatted by StringUtils.formatDecimal.
			childHolder.dayCostText.setText(StringUtils.formatDecimal(Double.parseDouble(child.get(childPosition).getCost())));

			// 是否显示红点
			if (showRedDot) {
				childHolder.dayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_little_red_dot, 0, 0,
						0);
			} else {
				// Passing zeros clears the left drawable, so a recycled row does not keep a dot it
				// no longer needs.
				childHolder.dayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			// Only the first child of a group shows the hospital header, so the name appears once
			// per month.
			if (AppConfig.isShowHospitalName() && childPosition == 0) {
				childHolder.hospitalLayout.setVisibility(View.VISIBLE);
				childHolder.hospitalText.setText(groups.get(groupPosition).getHospitalName());
			} else {
				childHolder.hospitalLayout.setVisibility(View.GONE);
			}
			// Example with hospital names hidden and three days: row 0 gets the top-rounded shape,
			// row 2 the bottom-rounded one and row 1 a flat color, while a single day gets the
			// fully rounded shape. With names shown, the header sits above row 0, so only the last
			// row is rounded, including a lone row, since position 0 is then also size - 1.
			if (child.size() == 1 && !AppConfig.isShowHospitalName()) {
				childHolder.dayCostLayout.setBackgroundResource(R.drawable.shape_rounded_white);
			} else if (childPosition == 0 && !AppConfig.isShowHospitalName()) {
				childHolder.dayCostLayout.setBackgroundResource(R.drawable.shape_rounded_top_white);
			} else if (childPosition == child.size() - 1) {
				childHolder.dayCostLayout.setBackgroundResource(R.drawable.shape_rounded_bottom_white);
			} else {
				// -1 is the ARGB int 0xFFFFFFFF, opaque white, giving middle rows square corners.
				childHolder.dayCostLayout.setBackgroundColor(-1);
			}

		}

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if children holds fewer lists than there are groups.
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		GroupHolder groupHolder;
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_hospitalization_bill_father, parent, false);

			groupHolder = new GroupHolder();
			groupHolder.monthText = (TextView) view.findViewById(R.id.tv_month);
			view.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) view.getTag();
		}

		// If getMonth is empty or conversion fails, the month text is left unchanged.
		if (groups.size() > 0) {
			if (StringUtils.isNotEmpty(groups.get(groupPosition).getMonth())){
				try {
					groupHolder.monthText.setText(DateUtils.convertFormat(groups.get(groupPosition).getMonth(),
							DateUtils.MONTH_SOURCE_FORMAT, DateUtils.MONTH_FORMAT));
				} catch (Exception e) {
				}
			}
		}
		// A clickable row handles touches itself, so taps on a month header are not passed to the
		// list's own group-click handling.
		view.setClickable(true);

		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift when the data changes, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class GroupHolder {
		TextView monthText;
	}

	static class ChildHolder {
		TextView dayText;// 时间
		TextView dayCostText;// 总费用
		LinearLayout dayCostLayout;
		TextView hospitalText;// 医院名称
		LinearLayout hospitalLayout;

	}

}
