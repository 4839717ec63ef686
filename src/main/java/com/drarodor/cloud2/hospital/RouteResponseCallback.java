/*
 * Handles replies to the map web requests made by NearbyMapFragment, told apart by request code.
 * Code 3 is the coordinate conversion: the converted x/y replace the fragment's user coordinates.
 * Then travelMode 1 requests a walking distance, which comes back here with code 4, and travelMode
 * 2 draws the drive route at once. Code 4 draws the walking route only if the distance is within
 * walkLimit; otherwise it suggests a taxi or bus. A status other than "0" or empty results shows a
 * location failure toast.
 */
package com.drarodor.cloud2.hospital;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.MapUrlBuilder;

import org.json.JSONObject;

/**
 * 百度地图路线规划
 */
class RouteResponseCallback implements MapUrlBuilder.MapResponseCallback {
	final NearbyMapFragment fragment;
	
	RouteResponseCallback(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onResponse(String response, int requestCode) {
		JSONObject json = JsonUtils.parseObject(response);
		// 3 and 4 match GEOCONV_REQUEST_CODE and ROUTE_REQUEST_CODE in the fragment.
		if (requestCode == 3) {	//地址转换
			//解析返回结果
			if (json != null
					&& "0".equals(JsonUtils.getString(json, "status"))
					&& JsonUtils.getJsonArray(json, "result") != null
					&& JsonUtils.getJsonArray(json, "result").length() > 0) {
				// Only the first converted point is used; x becomes the longitude and y the
				// latitude, matching the order of the coords sent.
				JSONObject coordRet = JsonUtils.getJsonObjectAt(JsonUtils.getJsonArray(json, "result"), 0);
				String lonStr = JsonUtils.getString(coordRet, "x");
				fragment.userLon = Float.parseFloat(lonStr);
				String latStr = JsonUtils.getString(coordRet, "y");
				fragment.userLat = Float.parseFloat(latStr);
				//地址转换完毕
				if (fragment.travelMode == 1) {
					//规划步行路线
					String path = MapUrlBuilder.build(
							"origins", fragment.userLat + "," + fragment.userLon,
							"destinations", fragment.hospitalLat + "," + fragment.hospitalLon,
							"ak", "YOUR_BAIDU_MAP_AK",
							"output", "json"
						);
					// fragment.routeCallback is this object, so the reply comes back into this
					// method with code 4.
					fragment.mapRequester.request("/direction/v1/routematrix", path, fragment.routeCallback, 4);
				} else if (fragment.travelMode == 2) {
					//直接规划车辆路线
					fragment.showDriveRoute();
				}
			} else {
				fragment.showShortToast("获取不到当前位置");
				//请求失败
			}
		} else if (requestCode == 4) {	//路线规划
			//解析返回结果
			if (json != null
					&& "0".equals(JsonUtils.getString(json, "status"))
					&& JsonUtils.getJsonObject(json, "result") != null
					&& JsonUtils.getJsonArray(JsonUtils.getJsonObject(json, "result"), "elements") != null
					&& JsonUtils.getJsonArray(JsonUtils.getJsonObject(json, "result"), "elements").length() > 0) {
				JSONObject walkRet = JsonUtils.getJsonObjectAt(JsonUtils.getJsonArray(JsonUtils.getJsonObject(json, "result"), "elements"), 0);
				String lengthStr = JsonUtils.getString(JsonUtils.getJsonObject(walkRet, "distance"), "value");
				// The distance is compared with walkLimit in meters: with the limit of 5000, 3200
				// draws the walking route and 6400 shows the taxi or bus hint.
				int length = Integer.parseInt(lengthStr);
				if (length <= fragment.walkLimit) {
					// (返回步行路径)显示路径方案  
					fragment.showWalkRoute();
				} else {
					//(返回不步行路径)提示  
					fragment.showShortToast("您所在的位置距离目的地较远，请打车或坐公交前往");
				}
			} else {
				fragment.showShortToast("获取不到当前位置");
				//请求失败
			}
		}
	}
	
}
