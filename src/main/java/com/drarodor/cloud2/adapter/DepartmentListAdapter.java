/*
 * Lists departments from the "dataList" array of the cached data keyed by getExtra(), and marks
 * one selected row with its own background and a visible check image. getCount and getView read
 * the cache on every call. The selection index is set from outside and shows on each row the next
 * time getView runs for it.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepartmentListAdapter extends BaseListAdapter {
	
	/**
	 * Null means no row has been chosen, and selection styling is then left as the row was built.
	 */
	private Integer selectedPosition;
	
	
	
	/**
	 * Only stores the index; rows show it once they are drawn again.
	 */
	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public DepartmentListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		JSONArray items = JsonUtils
				.getJSONArray(DataCache.getData(getExtra()),
						"dataList");

		return null != items ? items.length() : 0;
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
		// A fresh row is inflated and bound on every call, so changes to the cached data always
		// show.
		boolean needBind = true;
		if (needBind) {
			JSONArray items = JsonUtils
					.getJSONArray(DataCache.getData(getExtra()),
							"dataList");

			// If the array is empty or the item is missing, the recycled view goes on to the
			// selection step as it came in.
			if (null != items && items.length() > 0) {
				JSONObject item = JsonUtils.getJSONObject(items, position);
				if (item != null) {
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.text_item, parent, false);

					RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.rl_list_bg);
					// New rows start with the unselected background.
					layout.setBackgroundResource(R.drawable.listview_selector2);
					
					String name = JsonUtils.getString(item, "deptName");
					if (!TextUtils.isEmpty(name)) {
						TextView textName = (TextView) convertView.findViewById(R.id.text_name);
						textName.setText(name);
					}

					// Tag the view with the position it is bound to
					convertView.setTag(position);
				}
			}

		}
		
		RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.rl_list_bg);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img_selected);
		// The index is unboxed and compared with the position: with 2 selected, row 2 gets the
		// selected background and a shown image, while rows 0, 1 and 3 get the plain background
		// and a hidden image.
		if(null!=selectedPosition){
			if(selectedPosition == position){
				layout.setBackgroundResource(R.drawable.listview_selector_false);
				imageView.setVisibility(View.VISIBLE);
			}else{
				layout.setBackgroundResource(R.drawable.listview_selector2);
				imageView.setVisibility(View.INVISIBLE);
			}
		}
			
		return convertView;
	}

}
