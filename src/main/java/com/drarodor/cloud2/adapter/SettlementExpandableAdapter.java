/*
 * Shows medical records as an expandable list, with one MedicalRecordBean and its date per group
 * row and one ExamDetailBean per child row, taken from the matching inner list of children. The
 * two lists are indexed in parallel, so children.get(i) must hold the entries for groups.get(i),
 * and both need the same length. Group and child rows each recycle their views through a holder
 * kept in the view tag. Child backgrounds depend on the child's place in its group and on
 * AppConfig.isMultiHospital().
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamDetailBean;
import com.drarodor.cloud2.activity.bean.MedicalRecordBean;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class SettlementExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	
	private List<MedicalRecordBean> groups;
	/**
	 * One inner list per group, in group order.
	 */
	private List<List<ExamDetailBean>> children;
	
	static class GroupHolder {
		TextView dateView;
		TextView weekView;
	}
	
	static class ChildHolder {
		TextView deptNameView;
		TextView deptCostView;
		LinearLayout costLayout;
		LinearLayout hospitalLayout;
		TextView hospitalView;
	}
	
	public SettlementExpandableAdapter(Context context, List<MedicalRecordBean> groups, List<List<ExamDetailBean>> children) {
		this.groups = groups;
		this.children = children;
		this.context = context;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (ExamDetailBean) children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_settlement_child, parent,
					false);
			
			holder = new ChildHolder();
			holder.deptNameView = (TextView) convertView
					.findViewById(R.id.tv_dept_name);
			holder.deptCostView = (TextView) convertView
					.findViewById(R.id.tv_dept_cost);
			holder.costLayout = (LinearLayout) convertView.findViewById(R.id.ll_dept_cost);	
			holder.hospitalLayout = (LinearLayout) convertView.findViewById(R.id.ll_hospital_top);	
			holder.hospitalView = (TextView) convertView
					.findViewById(R.id.tv_hospital);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		
		List<ExamDetailBean> childList = children.get(groupPosition);
		if (childList.size() > 0) {
			holder.deptNameView.setText(childList.get(childPosition).getExamType());
			holder.deptCostView.setText(childList.get(childPosition).getDoctorName());
			// In multi-hospital mode only the first child of a group shows the hospital header,
			// filled from that entry's report time.
			if(AppConfig.isMultiHospital() && childPosition == 0){
				holder.hospitalLayout.setVisibility(View.VISIBLE);
				holder.hospitalView.setText(childList.get(childPosition).getReportTime());
			}else{
				holder.hospitalLayout.setVisibility(View.GONE);
			}
			// In single-hospital mode a lone child gets all corners rounded; with three children,
			// child 0 gets the top-rounded shape, child 1 plain white and child 2 the
			// bottom-rounded shape. In multi-hospital mode the first two branches never match, so
			// with three children 0 and 1 are plain white and 2 is bottom-rounded, and a lone
			// child is bottom-rounded.
			if(childList.size() == 1 && !AppConfig.isMultiHospital()){
				holder.costLayout.setBackgroundResource(R.drawable.shape_rounded_white);
			}else if(childPosition == 0 && !AppConfig.isMultiHospital()){
				holder.costLayout.setBackgroundResource(R.drawable.shape_rounded_top_white);
			}else if(childPosition == childList.size()-1){
				holder.costLayout.setBackgroundResource(R.drawable.shape_rounded_bottom_white);
			}else{
				holder.costLayout.setBackgroundColor(Color.WHITE);
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_settlement_father, parent,
					false);
			
			holder = new GroupHolder();
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.weekView = (TextView) convertView
					.findViewById(R.id.tv_week);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		if(groups.size()>0){
			String dateStr = "";
			try{
				// Reformats the record date from PATTERN_DATE_TIME to PATTERN_DISPLAY_DATE; any
				// exception falls back to the raw date string.
				dateStr = DateUtils.formatDate(groups.get(groupPosition).getDate(), DateUtils.PATTERN_DATE_TIME, DateUtils.PATTERN_DISPLAY_DATE);
			} catch(Exception e){
				dateStr = groups.get(groupPosition).getDate();
			}		
			if (StringUtils.isNotEmpty(dateStr)) {			
				holder.dateView.setText(dateStr);			
			} 
			// The week view is hidden on every group row.
			holder.weekView.setVisibility(View.GONE);
		}
		// A clickable group view handles its own taps, so they are not passed on to the list's
		// group click handling.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
