/*
 * Shows a selectable list of area names taken from the "list" array of the area data that
 * DataCache holds for getExtra(), reading one entry per position. A row is rebuilt only when the
 * recycled view's Integer tag differs from the position. After that, each returned row is restyled
 * against selectedPosition, so changing the selection needs no rebuild.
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
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaListAdapter extends BaseListAdapter {
	
	/**
	 * Index of the highlighted row; while it is null, no row gets selection styling.
	 */
	private Integer selectedPosition;
	/**
	 * 外部调用，设置选中项
	 * @param position
	 */
	public void setSelectedPosition(Integer position) {
		// Only stores the value; the list redraws once the caller notifies the adapter that its
		// data changed.
		this.selectedPosition=position;
	}
	
	public AreaListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Reads the cache on every call, so the count follows the area data cached now; a missing
		// array counts as zero rows.
		JSONArray codeList = JsonUtils.getJSONArray(DataCache.getAreaData(getExtra()), "list");
		return codeList != null ? codeList.length() : 0;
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
			// The tag holds the position the view was built for, set after inflation below.
			int tag = (Integer) view.getTag();
			boolean hasSameTag = tag == position;

			doBuild = !hasSameTag;
		} else
			doBuild = true;

		if (doBuild) {
			JSONArray codeList = JsonUtils.getJSONArray(DataCache.getAreaData(getExtra()), "list");
			LogUtils.log(codeList.toString());
			if (codeList != null && codeList.length() > 0) {
				JSONObject codeInfo = JsonUtils.getJSONObject(codeList, position);
				if (codeInfo != null) {
					view = LayoutInflater.from(parent.getContext()).inflate(
			                R.layout.area_text_item, parent, false);
					
					RelativeLayout rl_name_bg = (RelativeLayout) view.findViewById(R.id.rl_list_bg);
					rl_name_bg.setBackgroundResource(R.drawable.area_listview_selector);
					String textName = JsonUtils.getString(codeInfo, "divisionName");//地点名称
					
					if (!TextUtils.isEmpty(textName)) {
						TextView textamount = (TextView) view.findViewById(R.id.text_name);
						textamount.setText(textName);
					}
					view.setTag(position);
				}
            }
		}
		// Applied to rebuilt and reused rows alike. Example: with selectedPosition 2, row 2 gets
		// the false selector background, white text and a visible check image, while every other
		// row gets the plain selector, grey 0xFF888888 text and a hidden image.
		if (view != null) {
			RelativeLayout rl_name_bg = (RelativeLayout) view.findViewById(R.id.rl_list_bg);
			ImageView img_selected = (ImageView) view.findViewById(R.id.img_selected);
			TextView textamount = (TextView) view.findViewById(R.id.text_name);
		if (selectedPosition != null) {
			if (selectedPosition.intValue() == position) {
				rl_name_bg.setBackgroundResource(R.drawable.area_listview_false_selector);
				textamount.setTextColor(0xFFFFFFFF);
				img_selected.setVisibility(View.VISIBLE);
			} else {
				textamount.setTextColor(0xFF888888);
				rl_name_bg.setBackgroundResource(R.drawable.area_listview_selector);
				img_selected.setVisibility(View.GONE);
			}
		}
		}


		return view;
	}
}
