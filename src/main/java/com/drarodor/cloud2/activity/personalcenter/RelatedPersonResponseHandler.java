/*
 * Handles RelatedPersonActivity's HTTP replies by currentPage. Page 1 is the person list. Page 2
 * is a delete reply, after which the list is requested again. The progress dialog is dismissed at
 * the end for every page number.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.adapter.RelatedPersonAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class RelatedPersonResponseHandler implements HttpCallbacks.ResponseCallback {
    private final RelatedPersonActivity activity;

    RelatedPersonResponseHandler(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, int currentPage) {
        if (currentPage == 1) {
            JSONObject jsonobj = JsonUtils.parseObject(content);
            JSONObject dataobj = JsonUtils.getJSONObject(jsonobj, "data");
            // A non-empty data object is cached under reportListInfo, and a new
            // RelatedPersonAdapter built only from the activity is attached. A null or empty data
            // object clears the list by setting a null adapter.
            if (dataobj != null && dataobj.length() > 0) {
                if (dataobj != null) {
                    DataCache.putJSONObject(dataobj, "reportListInfo");
                    activity.adapter = new RelatedPersonAdapter(activity);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setAdapter(activity.adapter);
                }
            } else {
                activity.listView.setAdapter(null);
            }
        }
        if (currentPage == 2) {
            // Any page-2 reply, whatever its content, reloads the list and shows the
            // deletion-success message.
            activity.loadPersons();
            activity.alertMyDialog("删除成功");
        }
        activity.progressDialog.dismiss();
    }
}
