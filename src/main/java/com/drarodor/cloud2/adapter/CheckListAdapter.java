/*
 * Lists check report names read from the DataCache entry "checklistinfo". Its JSON "list" array is
 * parsed again on every getCount and getView call. Each row shows the entry's repName and keeps
 * the entry's JSONObject as its tag. The exams list set by setItems backs only getItem, so the row
 * count and row text come from the cache, not from that list.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamInfo;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 档案列表信息的adapter
 *
 */
public class CheckListAdapter extends BaseListAdapter {

	private ArrayList<ExamInfo> exams;

	public CheckListAdapter(Context context) {
		super(context);
		exams = new ArrayList<ExamInfo>();
	}

	public void setItems(ArrayList<ExamInfo> items) {
		this.exams = items;
	}

	@Override
	public int getCount() {
		// A missing cache entry or a missing "list" array gives zero rows.
		int counts = 0;

		JSONArray dataArray = null;

		String jsonData = DataCache.getCheckData("checklistinfo");

		JSONArray jo = JsonUtils.getJsonArray(jsonData,
				"list");
		if (jo != null) {
			dataArray = jo;
		}

		if (dataArray != null)
			counts = dataArray.length();

		return counts;

	}

	@Override
	public Object getItem(int position) {
		return exams.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		boolean flag = false;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_list_item2, parent,
					false);
			flag = true;
		} else {
			// A recycled row whose tag is still null is returned as it is, without rebinding.
			if (((JSONObject) convertView.getTag()) != null) {
				flag = true;
			}
		}

		if (flag) {

			JSONArray dataArray = null;

			String jsonData = DataCache.getCheckData("checklistinfo");

			JSONArray jo = JsonUtils.getJsonArray(jsonData,
					"list");
			if (jo != null) {
				dataArray = jo;
			}
			if (dataArray != null) {

				// An empty array leaves the view unbound and untagged.
				if (dataArray.length() > 0) {
					JSONObject report = JsonUtils.getJsonObject(dataArray,
							position);

					TextView tv = (TextView) convertView
							.findViewById(R.id.tv_check_title);
					tv.setText(JsonUtils.getString(report, "repName"));

					// Storing the report marks the row as bound for the check above and makes the
					// entry readable from the view.
					convertView.setTag(report);

				}
			}

		}

		return convertView;
	}
}
