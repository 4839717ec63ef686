/*
 * Orders report JSONObjects by their "repTime" field for ReportAdapter. The raw Comparator casts
 * both arguments to JSONObject and delegates to compareRepTime.
 */
package com.drarodor.cloud2.adapter;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

import org.json.JSONObject;

class ReportTimeComparator implements Comparator {
	
	final ReportAdapter adapter;

	ReportTimeComparator(ReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareRepTime((JSONObject) o1, (JSONObject) o2);
	}

	public int compareRepTime(JSONObject r1, JSONObject r2){
		String time1 = JsonUtils.getString(r1, "repTime");
		String time2 = JsonUtils.getString(r2, "repTime");
		
		int result;
		// Both values are parsed with Long.parseLong, so they must be decimal strings. Empty or
		// missing values sort first.
		boolean has1 = StringUtils.isNotEmpty(time1);
		boolean has2 = StringUtils.isNotEmpty(time2);
		if(!has1 || !has2){
			// When both values are empty the result is 0; when only the first has a value the
			// result is 1, which places it after the empty one.
			result = has1 == has2 ? 0 : (has1 ? 1 : -1);
		}else{
			// The arguments are swapped so that larger values come first; for times 5 and 9, the 9
			// sorts ahead.
			result = Long.compare(Long.parseLong(time2), Long.parseLong(time1));
		}
		
		return result;
	}

}
