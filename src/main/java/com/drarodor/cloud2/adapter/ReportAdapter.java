/*
 * Feeds an ExpandableListView from the DataCache entry "reportList". Each element of its JSON
 * "list" array is a group that shows a formatted repDate. Each element's "sublist" array holds the
 * children, which show repName. The adapter stores no data: every count and lookup re-parses the
 * cached JSON, so after the cache changes, notifyDataSetChanged is enough to show the new data.
 * Group and child views use holder classes kept in the view tag.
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

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 就诊报告明细的Expandablelistadapter
 *
 */
public class ReportAdapter extends BaseExpandableListAdapter {

	private final Context context;

	/**
	 * Returns null when the cache entry or its "list" array is missing, which makes the group
	 * count zero.
	 */
	private JSONArray getReportList() {
		JSONArray reportJsonArray = null;

		JSONArray dataJsonObj = JsonUtils.getJsonArray(DataCache
				.getReportData("reportList"), "list");

		if (dataJsonObj != null) {
			reportJsonArray = dataJsonObj;
		}
		return reportJsonArray;
	}

	/**
	 * Returns null when there is no report list; otherwise it returns the group's "sublist" array
	 * as JsonUtils reads it.
	 */
	private JSONArray getSubList(int groupPosition) {
		if (getReportList() != null) {
			JSONObject jo = JsonUtils.getJsonObject(getReportList(),
					groupPosition);
			return JsonUtils.getJsonArray(jo, "sublist");
		} else {
			return null;
		}

	}

	public ReportAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		if (getReportList() != null)
			return getReportList().length();
		else
			return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group without a "sublist" has no children, so expanding it shows nothing.
		if (getSubList(groupPosition) != null)
			return getSubList(groupPosition).length();
		else
			return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (getReportList() != null)
			return JsonUtils.getJsonObject(getReportList(), groupPosition);
		else
			return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (getReportList() != null)
			return JsonUtils.getJsonObject(getSubList(groupPosition), childPosition);
		else
			return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * The ids are plain positions, so they name the same report only while the cached list keeps
	 * its order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		// Inflation uses the context passed to the constructor, not the parent's.
		LayoutInflater mInflater = LayoutInflater.from(context);
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.group, parent, false);

			// 获取控件对象
			groupHolder.dateView = (TextView) convertView.findViewById(R.id.repDate);

			// 将ViewHolder对象存储进convertView
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// 取得对象与显示
		JSONObject jo = (JSONObject) getGroup(groupPosition);
		// Both branches set the text, so a recycled group never keeps another date. An empty
		// repDate shows 未知, and a present one goes through DateUtils.formatDate.
		if (jo != null) {
			String dataStr = JsonUtils.getString(jo, "repDate");
			if (!TextUtils.isEmpty(dataStr)) {
				dataStr = DateUtils.formatDate(dataStr);
				groupHolder.dateView.setText(dataStr);
			} else {
				groupHolder.dateView.setText("未知");
			}

		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		LayoutInflater mInflater = LayoutInflater.from(context);

		if (convertView == null) {
			childHolder = new ChildHolder();
			// 取得布局文件
			convertView = mInflater.inflate(R.layout.child_check, parent, false);

			// 取得控件对象
			childHolder.nameView = (TextView) convertView.findViewById(R.id.tv_check_title);
			// 存储控件对象
			convertView.setTag(childHolder);
		} else {
			// 取得控件对象
			childHolder = (ChildHolder) convertView.getTag();
		}
		// 取得对象与显示
		JSONObject jo = (JSONObject) getChild(groupPosition, childPosition);
		// The child row shows the sublist entry's repName.
		childHolder.nameView.setText(JsonUtils.getString(jo, "repName"));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Orders report objects by repTime with ReportTimeComparator: larger times come first, and
	 * entries without a time go to the front.
	 */
	private void sortReports(List<JSONObject> reports) {
		Collections.sort(reports, new ReportTimeComparator(this));
	}

	// ViewHolder类别
	private class GroupHolder {
		private TextView dateView;
	}

	private class ChildHolder {
		private TextView nameView;
	}
}
