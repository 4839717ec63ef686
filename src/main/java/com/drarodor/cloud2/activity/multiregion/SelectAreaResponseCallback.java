/*
 * Applies the area-list reply to SelectAreaActivity. A successful reply is cached to areaCacheFile
 * and shown; errors lead to the captcha flow or a dialog. The loading indicator is dismissed on
 * every path. The firstLoad flag makes only the first successful reply also preselect the first
 * area and fill the department adapter; later replies just refresh the area list.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectAreaResponseCallback implements HttpCallbacks.ResponseCallback {
    final SelectAreaActivity activity;

    SelectAreaResponseCallback(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int code) {
        JSONObject response;
        if (code == 1 && (response = JsonUtils.parseObject(result)) != null) {
            if ("0".equals(JsonUtils.getString(response, "code"))) {
                JSONObject data = JsonUtils.getObject(response, "data");
                if (data != null) {
                    // The cache is written before the firstLoad check, so every successful reply
                    // refreshes the file that the area adapter is pointed at.
                    DataCache.save(data, this.activity.areaCacheFile);
                    if (this.activity.firstLoad) {
                        JSONArray areas = JsonUtils.getArray(data, "list");
                        this.activity.areaAdapter.setExtra(this.activity.areaCacheFile);
                        this.activity.areaAdapter.setSelectedPosition(0);
                        this.activity.areaAdapter.notifyDataSetChanged();
                        JSONObject firstArea = JsonUtils.getObjectAt(areas, 0);
                        // The first area's own list becomes deptArray, matching the area
                        // preselected at position 0.
                        this.activity.deptArray = JsonUtils.getArray(firstArea, "list");
                        this.activity.deptAdapter.setData(this.activity.deptArray);
                        this.activity.deptAdapter.notifyDataSetChanged();
                        this.activity.firstLoad = false;
                    } else {
                        this.activity.areaAdapter.notifyDataSetChanged();
                    }
                }
            } else if (JsonUtils.getString(response, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // This reply's error text is read from message, not messageOut.
                String message = JsonUtils.getString(response, "message");
                if (!TextUtils.isEmpty(message)) {
                    this.activity.alertMyDialog(message);
                }
            }
        } else if (code == 501) {
            BaseActivity.getCaptcha();
        }

        this.activity.loadingHelper.dismiss();
    }
}
