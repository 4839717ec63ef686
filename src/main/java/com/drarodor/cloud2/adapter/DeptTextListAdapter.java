/*
 * Shows department names from a JSONArray given through setData, one white row per entry. Each row
 * is tagged with the array's text plus its position, and a recycled view with a matching tag is
 * returned without rebuilding.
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

public class DeptTextListAdapter extends BaseListAdapter {
	private JSONArray data;

	/**
	 * Stores the array without redrawing; rows change when next bound.
	 */
	public void setData(JSONArray data) {
		this.data = data;
	}

	public DeptTextListAdapter(Context context) {
		super(context);
	}


	@Override
	public int getCount() {
		return null == data ? 0 : data.length();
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
	public View getView(int position, View convertView, final ViewGroup parent) {

		boolean needBind = true;
		if(null != convertView){
			String tag = (String) convertView.getTag();
			// The key joins the whole array text and the position, so "[...]" and 3 give "[...]3",
			// and any change to the array's content forces a rebind.
			if((data.toString()+position).equals(tag)){
				needBind = false;
			}
		}
		
		if (needBind) {
			if (null != data && data.length() > 0) {
				JSONObject item = JsonUtils.getJSONObject(data, position);
				if (item != null) {
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.text_item, parent, false);
					
					convertView.setBackgroundResource(R.color.white);
					
					// An empty deptName leaves the layout's own text.
					String name = JsonUtils.getString(item, "deptName");
					if (!TextUtils.isEmpty(name)) {
						TextView textName = (TextView) convertView.findViewById(R.id.text_name);
						textName.setText(name);
					}
					
					// Tag the view with the data and position it is bound to
					convertView.setTag(data.toString()+position);
				}
			}

		}
		
		return convertView;
	}

}
