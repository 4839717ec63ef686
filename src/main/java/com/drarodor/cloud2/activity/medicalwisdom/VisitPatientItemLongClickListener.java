/*
 * On a long press in the visit patient list, looks up the pressed entry in the cached "data" array
 * and stores its patientId on the activity. It then opens a confirm dialog asking whether to
 * delete the record, wired to the activity's dialogClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class VisitPatientItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final VisitPatientActivity activity;

    VisitPatientItemLongClickListener(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 当前选中的就诊人
        JSONArray jsonArray = JsonUtils.getJSONArray(DataCache.read(activity.patientCacheFile), "data");
        // The position indexes the cached array directly, as in the tap listener.
        JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, position);
        // patientId is set before the dialog shows, so it already holds this entry's id when the
        // dialog's button is pressed.
        activity.patientId = JsonUtils.getString(jsonObject, "patientId");
        DialogUtils.showConfirmDialog(activity, "确认", "确定删除这条记录吗?", activity.dialogClickListener);
        // Returning true consumes the long press so the item click does not fire.
        return true;
    }

}
