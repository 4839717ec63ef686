/*
 * Shows PACS examination records as an expandable list. Groups come from the "list" array of a
 * JSON string cached under "pacsList", and children come from each group object's "sublist" array.
 * Every count, group lookup and child lookup re-reads and re-parses that cache, so the adapter
 * keeps no copy of the data and reflects the cache at the moment of each call. A missing list
 * yields zero groups and a missing sublist zero children, and the view methods skip binding when
 * the looked-up object is null.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class PacsExpandableAdapter extends BaseExpandableListAdapter {
	
	
	public PacsExpandableAdapter(Context context){
		this.context = context;
	}

	// 返回检查日期
	private JSONArray getPacsList() {
		String pacsInfo = DataCache.getString("pacsList");
		JSONArray arr = JsonUtils.getJSONArray(pacsInfo, "list");
		return arr;
	}

	private JSONArray getSubList(int groupPosition) {
		// Stays null when there is no group list, which getChildrenCount turns into a count of
		// zero.
		JSONArray sub = null;
		if (getPacsList() != null)
			sub = JsonUtils.getJSONArray(JsonUtils.getJSONObject(getPacsList(), groupPosition), "sublist");
		return sub;
	}

	@Override
	public int getGroupCount() {
		return getPacsList() != null ? getPacsList().length() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getSubList(groupPosition) != null ? getSubList(groupPosition).length() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getPacsList() != null ? JsonUtils.getJSONObject(getPacsList(), groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getPacsList() != null ? JsonUtils.getJSONObject(getSubList(groupPosition), childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// LayoutInflater.from runs on every call; when convertView is given, only its holder is
		// reused.
		LayoutInflater inflater = LayoutInflater.from(context);
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied.
			convertView = inflater.inflate(R.layout.group, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.repDate);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		JSONObject group = (JSONObject) getGroup(groupPosition);
		if (group != null) {
			String date = JsonUtils.getString(group, "");
			// A non-empty value goes through DateUtils.formatDate; otherwise the text is cleared,
			// so a recycled row shows no stale date.
			if (!TextUtils.isEmpty(date))
				holder.dateView.setText(DateUtils.formatDate(date));
			else
				holder.dateView.setText("");
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.child_inspect, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_check_title);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		JSONObject child = (JSONObject) getChild(groupPosition, childPosition);
		if (child != null) {
			String title = JsonUtils.getString(child, "");
			holder.titleView.setText(title);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable, so the list passes child clicks on to its listener.
		return true;
	}

	private class GroupHolder{
		private TextView dateView; 
	}
	
	private class ChildHolder{
		private TextView titleView;
	}
	
	/**
	 * Used only to obtain a LayoutInflater for each row.
	 */
	private final Context context;
}
