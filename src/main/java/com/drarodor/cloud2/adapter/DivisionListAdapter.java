/*
 * Shows division names from a JSONArray given through setData, one white row per entry in the area
 * layout. A recycled view whose tag equals the array text plus the position is returned as it is;
 * any other view leads to a newly inflated row.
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

public class DivisionListAdapter extends BaseListAdapter {
	private JSONArray data;

	public void setData(JSONArray data) {
		this.data = data;
	}

	public DivisionListAdapter(Context context) {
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
		// The key changes whenever the array content or the position differs, so setData with new
		// content rebinds every row.
		if(null!=convertView){
			String tag = (String)convertView.getTag();
			if((data.toString()+position).equals(tag)){
				needBind = false;
			}
		}

		if (needBind) {
			if (null != data && data.length() > 0) {
				JSONObject item = JsonUtils.getJSONObject(data, position);
				if (item != null) {
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.area_text_item, parent, false);
					
					convertView.setBackgroundResource(R.color.white);

					// An empty divisionName leaves the layout's own text in place.
					String name = JsonUtils.getString(item, "divisionName");
					if (!TextUtils.isEmpty(name)) {
						TextView textName = (TextView) convertView
								.findViewById(R.id.text_name);
						textName.setText(name);
					}

					convertView.setTag(data.toString()+position);
				}
			}

		}

		return convertView;
	}
}
