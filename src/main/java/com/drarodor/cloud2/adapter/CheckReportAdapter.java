/*
 * Lists check-report result rows read from the "list" array of the cached "reportInfo" JSON,
 * marking each value by its flag with a color and, for high or low values, an arrow. getCount and
 * getView both read the cache on each call, so the rows follow whatever is cached when they are
 * drawn. A row is rebuilt only when the recycled view is tagged with a different position.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckReportAdapter extends BaseListAdapter {
	/**
	 * Built with this adapter so it can resolve drawables from the adapter's context.
	 */
	Html.ImageGetter imageGetter = new ReportImageGetter(this);

	public CheckReportAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		JSONArray reportInfos = JsonUtils.getJSONArray(DataCache.getValue("reportInfo"), "list");
		return null != reportInfos ? reportInfos.length() : 0;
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
		// The tag holds the position a view was last bound to, so a view that comes back for the
		// same position is returned as it is.
		boolean needBind = convertView == null
				|| (Integer) convertView.getTag() != position;
		if (needBind) {
			JSONArray reportInfos = JsonUtils.getJSONArray(
					DataCache.getValue("reportInfo"), "list");
			// On an empty array or a missing item the passed view is returned unchanged.
			if (null != reportInfos && reportInfos.length() > 0) {
				JSONObject reportInfo = JsonUtils.getJSONObject(reportInfos, position);
				if (reportInfo != null) {
					// Binding inflates a new row rather than refilling the recycled one.
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.check_report_item, parent, false);

					TextView projectText = (TextView) convertView
							.findViewById(R.id.iv_project);
					TextView resultText = (TextView) convertView
							.findViewById(R.id.tv_result);
					TextView referText = (TextView) convertView
							.findViewById(R.id.iv_refer);
					TextView unitText = (TextView) convertView
							.findViewById(R.id.iv_unit);
					ImageView imageView = (ImageView) convertView
							.findViewById(R.id.iv_report_flag);

					String itemName = JsonUtils.getString(reportInfo, "itemName");
					String normalVal = JsonUtils.getString(reportInfo, "normalVal");
					String itemUnits = JsonUtils.getString(reportInfo, "itemUnits");
					String flag = JsonUtils.getString(reportInfo, "flag");
					String itemVal = JsonUtils.getString(reportInfo, "itemVal");
					projectText.setText(itemName);
					referText.setText(normalVal);
					unitText.setText(itemUnits);
					// Flag "H" shows the value in red with an up arrow, so "5.6" becomes "5.6 ↑";
					// "L" uses blue and a down arrow.
					if ("H".equals(flag)) {
						resultText.setTextColor(context.getResources().getColor(R.color.red_check_report));
						resultText.setText(itemVal + " \u2191");
					}else if ("L".equals(flag)) {
						resultText.setTextColor(context.getResources().getColor(R.color.blue_check_report));
						resultText.setText(itemVal + " \u2193");
					}else if ("N".equals(flag)) {
						resultText.setTextColor(context.getResources().getColor(R.color.black_two_font));
						resultText.setText(itemVal);
					}else if ("Y".equals(flag)) {
						resultText.setTextColor(context.getResources().getColor(R.color.blue_check_report));
						resultText.setText(itemVal);
					} else {
						resultText.setTextColor(context.getResources().getColor(R.color.black_two_font));
						resultText.setText(itemVal);
					}

					// Tag the view with the position it is bound to
					convertView.setTag(position);
				}
			}
		}
		return convertView;
	}

}
