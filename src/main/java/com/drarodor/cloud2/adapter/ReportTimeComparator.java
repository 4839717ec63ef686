package com.drarodor.cloud2.adapter;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders report JSON objects by their numeric "repTime" string. The larger value sorts first.
 */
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
		String repTime = JsonUtils.getString(r1, "repTime");
		String repTime1 = JsonUtils.getString(r2, "repTime");
		
		int result;
		// Both values are parsed with Long.parseLong, so they must be decimal strings. Only the
		// first value is checked for emptiness.
		if(StringUtils.isNotEmpty(repTime) && (Long.parseLong(repTime) < Long.parseLong(repTime1))){
			result = 1;
		}else{
			result = -1;
		}
		
		return result;
	}

}
