/*
 * Handles the reply to SpecialArrangementActivity's data request, matched against the activity's
 * app constant. On "0", the "data" object is cached with submitView and shown. On any other code,
 * the empty view is hidden and the retry view shown. Replies with other request codes are ignored
 * entirely, and the loading view stays up.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class SpecialArrangementResponseListener implements HttpCallbacks.ResponseCallback {

    final SpecialArrangementActivity activity;
    SpecialArrangementResponseListener(SpecialArrangementActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String result, int request) {
        if(request==SpecialArrangementActivity.app){
            JSONObject jo=JsonUtils.parse(result);
            // An unparsable reply changes no views but still hides the loading view.
            if(jo!=null){
                if("0".equals(JsonUtils.getString(jo, "code"))){
                   // A success reply without a "data" object leaves the views as they were.
                   jo=JsonUtils.getJSONObject(jo, "data");
                   if(jo!=null){//access data cache
                       DataCache.saveSubmitData(jo,activity.submitView);
                       activity.showData(jo);
                   }
                }else{//其他情况
                    activity.emptyView.setVisibility(View.GONE);
                    activity.retryView.setVisibility(View.VISIBLE);
                    String info=JsonUtils.getString(jo, "messageOut");
                    if(!TextUtils.isEmpty(info)){
                        // the message is not shown
                    }
                }
            }
            activity.loadingHelper.hide();
        }
    }
}
