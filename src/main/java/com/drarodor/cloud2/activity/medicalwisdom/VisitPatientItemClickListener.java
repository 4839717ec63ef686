/*
 * On a tap in the visit patient list, reads the cached patient response from patientCacheFile and
 * takes the entry at the tapped position from its "data" array. Only when entryFlag is "1", it
 * saves patientJzkh, patientCard, patientName and patientPhone under the visit_patient_*
 * preference keys and finishes the activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class VisitPatientItemClickListener  implements AdapterView.OnItemClickListener {

    final VisitPatientActivity activity;

    VisitPatientItemClickListener(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as an index into the cached array, so the list must
        // show entries in the same order as the file written by the last successful query.
        JSONArray jsonArray = JsonUtils.getJSONArray(DataCache.read(activity.patientCacheFile), "data");
        JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, position);
        String patientJzkh = JsonUtils.getString(jsonObject, "patientJzkh");
        String patientName = JsonUtils.getString(jsonObject, "patientName");
        String patientCard = JsonUtils.getString(jsonObject, "patientCard");
        String patientPhone = JsonUtils.getString(jsonObject, "patientPhone");
        //从选择进入的进行处理
        if (activity.entryFlag.equals("1")) {
            AppPrefs.putString("visit_patient_card", patientJzkh);
            AppPrefs.putString("visit_patient_card_id", patientCard);
            AppPrefs.putString("visit_patient_name", patientName);
            AppPrefs.putString("visit_patient_phone", patientPhone);
            // Finishing returns to the screen that opened this one, which can read the selection
            // from the preference keys just written.
            activity.finish();
        }
    }
}
