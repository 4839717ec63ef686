/*
 * Lists departments from a JSON array passed in through setItems, showing each entry's name and,
 * when present, its floor. Each built row is tagged with the array's text plus the position, so a
 * recycled view is reused only for the same data at the same position.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeptItemAdapter extends BaseListAdapter {
	
	/**
	 * Replaces the array; callers must notify the adapter for the list to redraw.
	 */
	public void setItems(JSONArray items) {
		this.depts=items;
	}
	
	private JSONArray depts;

	public DeptItemAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return depts != null ? depts.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		boolean doBuild = false;
		if (view != null) {
			String tag = (String) view.getTag();
			// Example: for the array text [{...}] at position 3 the tag is "[{...}]3"; a new array
			// gives a different prefix and forces a rebuild.
			boolean hasSameTag = (depts.toString() + position).equals(tag);

			doBuild = !hasSameTag;
		} else
			doBuild = true;

		// When the array is null or empty, the incoming view is returned unchanged.
		if (doBuild && depts != null && depts.length() > 0) {
			JSONObject item = JsonUtils.getJSONObject(depts, position);
			if (item != null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.special_doctor_dep_item, parent, false);
				
				String textName = JsonUtils.getString(item, "deptName");//科室名称
				String textAdress = JsonUtils.getString(item, "floor");//楼层
				
				if (!TextUtils.isEmpty(textName)) {
					TextView textamount = (TextView) view
							.findViewById(R.id.text_name);
					textamount.setText(textName);
				}
				// A row without a floor hides the address view instead of showing empty text.
				if (!TextUtils.isEmpty(textAdress)) {
					TextView textamount = (TextView) view
							.findViewById(R.id.text_address);
					textamount.setText(textAdress);
				}else{
					TextView textamount = (TextView) view
							.findViewById(R.id.text_address);
					textamount.setVisibility(View.GONE);
				}
				
				
				view.setTag(depts.toString() + position);
			}
		}

		return view;
	}
}
