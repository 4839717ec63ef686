/*
 * Shows registrations as an expandable list, with one CodeInfo and its date per group row and one
 * DoctorInfo per child row showing department and doctor name, taken from the matching inner list
 * of children. groups and children are indexed in parallel, so children.get(i) must list the
 * doctors for groups.get(i), and both need the same length. Views are recycled through holders
 * kept in each view's tag. In multi-hospital mode the group's hospital name appears above its
 * first child.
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
import com.drarodor.cloud2.activity.bean.CodeInfo;
import com.drarodor.cloud2.activity.bean.DoctorInfo;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class SettlementRegisterExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	
	private List<CodeInfo> groups;
	/**
	 * One inner list per group, in group order.
	 */
	private List<List<DoctorInfo>> children;
	
	static class GroupHolder {
		TextView dateView;
		TextView weekView;
	}
	
	static class ChildHolder {
		TextView deptNameView;
		TextView doctorNameView;
		LinearLayout deptLayout;
		LinearLayout hospitalLayout;
		TextView hospitalView;
	}
	
	public SettlementRegisterExpandableAdapter(Context context, List<CodeInfo> groups, List<List<DoctorInfo>> children) {
		this.groups = groups;
		this.children = children;
		this.context = context;
	}
	
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (DoctorInfo) children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_settlement_register_ty_child, parent,
					false);
			
			holder = new ChildHolder();
			holder.deptNameView = (TextView) convertView
					.findViewById(R.id.tv_dept_name);
			holder.doctorNameView = (TextView) convertView
					.findViewById(R.id.tv_doc_name);
			holder.deptLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_dept);
			holder.hospitalLayout = (LinearLayout) convertView.findViewById(R.id.ll_hospital_top);	
			holder.hospitalView = (TextView) convertView
					.findViewById(R.id.tv_hospital);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		
		List<DoctorInfo> childList = children.get(groupPosition);
		// The group supplies the hospital name for the header above the first child.
		CodeInfo registerAdress = groups.get(groupPosition);
		if (childList.size() > 0) {
			holder.deptNameView.setText(childList.get(childPosition).getDeptName());
			holder.doctorNameView.setText(childList.get(childPosition).getDocName());
			if(AppConfig.isMultiHospital() && childPosition == 0){
				holder.hospitalLayout.setVisibility(View.VISIBLE);
				holder.hospitalView.setText(registerAdress.getHosName());
			}else{
				holder.hospitalLayout.setVisibility(View.GONE);
			}
			// In single-hospital mode a lone child is fully rounded, and of three children child 0
			// is top-rounded, child 1 plain white and child 2 bottom-rounded. In multi-hospital
			// mode the first two branches never match, so child 0 of three is plain white and a
			// lone child is bottom-rounded.
			if(childList.size() == 1 && !AppConfig.isMultiHospital()){
				holder.deptLayout.setBackgroundResource(R.drawable.shape_rounded_white);
			}else if(childPosition == 0 && !AppConfig.isMultiHospital()){
				holder.deptLayout.setBackgroundResource(R.drawable.shape_rounded_top_white);
			}else if(childPosition == childList.size()-1){
				holder.deptLayout.setBackgroundResource(R.drawable.shape_rounded_bottom_white);
			}else{
				holder.deptLayout.setBackgroundColor(Color.WHITE);
			}
			
			// No inner view may take focus, so the row keeps focus and the list still receives the
			// child click.
			holder.deptNameView.setFocusable(false);
			holder.doctorNameView.setFocusable(false);
			holder.deptLayout.setFocusable(false);
			holder.hospitalLayout.setFocusable(false);
			holder.hospitalView.setFocusable(false);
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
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
				// The date is parsed with PATTERN_DATE rather than the date-time pattern and shown
				// as PATTERN_DISPLAY_DATE; any failure falls back to the raw string.
				dateStr = DateUtils.formatDate(groups.get(groupPosition).getDate(), DateUtils.PATTERN_DATE, DateUtils.PATTERN_DISPLAY_DATE);
			} catch(Exception e){
				dateStr = groups.get(groupPosition).getDate();
			}		
			if (StringUtils.isNotEmpty(dateStr)) {			
				holder.dateView.setText(dateStr);			
			} 
			// The week view is hidden on every group row.
			holder.weekView.setVisibility(View.GONE);
		}
		// A clickable group view consumes its own taps instead of passing them to the list.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Every child is selectable, so the list's child click handling applies to each row.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
