/*
 * Lists doctors read from a cached JSON file, whose docList array supplies every row. The cache
 * file name is fixed when the adapter is built, from the hosId and deptid preferences. getCount
 * and getView each reread and parse that file, so the count and rows reflect the cache at the
 * moment of each call. getView builds a fresh row only when the recycled view's tag is not the
 * position, fills in the name, photo, title and specialty, and tags the memo area with a
 * DoctorBean. A click on that area reads the bean back and opens SpecialDoctorInfoActivity for a
 * result.
 */
package com.drarodor.cloud2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.activity.medicalwisdom.SpecialDoctorInfoActivity;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectSpecialDoctorAdapter extends BaseListAdapter {

    /**
     * With hosId 12 and deptid 5 this yields introduceh12d5.dat. The preferences are read once, so
     * later changes to them do not change which file this adapter reads.
     */
    private final String cacheFileName="introduceh"+AppPrefs.getString("hosId", null) + "d" + AppPrefs.getString("deptid",null) + ".dat";

    public SelectSpecialDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        String data = DataCache.read(cacheFileName);
        JSONArray docArray = JsonUtils.getJsonArray(data, "docList");
        // When no docList array is obtained, the list shows no rows.
        if (docArray != null) {
            return docArray.length();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from the JSON, so there is no item object to hand back.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rebuild the row unless the recycled view already shows this position
        boolean flag = true;
        if (convertView != null && ((Integer) convertView.getTag()) == position) {
            flag = false;
        }
        if (flag) {
            String data = DataCache.read(cacheFileName);
            JSONArray docArray = JsonUtils.getJsonArray(data, "docList");
            // Parses the whole cache again for every row. When no docObj is found, nothing is
            // built and convertView is returned unchanged.
            if (docArray != null && docArray.length() > 0) {
                JSONObject docObj = JsonUtils.getJsonObject(docArray, position);
                if (docObj != null) {
                    DoctorBean doctor = new DoctorBean();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_doctor_item, parent, false);
                    ImageView image = (ImageView) convertView.findViewById(R.id.doctor_img);
                    View docmemo = convertView.findViewById(R.id.doctor_memo);
                    TextView tvDoctorSpecialContent = (TextView) convertView.findViewById(R.id.tv_doctor_special_content);
                    String doctorName = JsonUtils.getStringValue(docObj, "docName");
                    String picName = JsonUtils.getStringValue(docObj, "docPhoto");
                    String docgrade = JsonUtils.getStringValue(docObj, "docTitle");
                    String hosId = JsonUtils.getStringValue(docObj, "hosId");
                    String deptId = JsonUtils.getStringValue(docObj, "deptId");
                    String special = JsonUtils.getStringValue(docObj, "goodat");
                    String docid = JsonUtils.getStringValue(docObj, "docId");
                    // The specialty text is set only when goodat is non-empty, with a fixed label
                    // prefixed to it.
                    if (!TextUtils.isEmpty(special)) {
                        tvDoctorSpecialContent.setText("擅长：" + special);
                    }
                    doctor.setName(doctorName);
                    doctor.setPhoto(picName);
                    doctor.setHosId(hosId);
                    doctor.setDeptId(deptId);
                    doctor.setDocId(docid);
                    // The bean travels on the memo view's tag, so the click listener reads the
                    // doctor from the clicked view rather than from a position.
                    docmemo.setTag(doctor);
                    // An empty photo name is passed as an empty path, with iv_doctor_img as the
                    // fallback drawable.
                    ImageLoader.display(image, StringUtils.isEmpty(picName) ? "" : picName, DataCache.getImageBaseUrl(), R.drawable.iv_doctor_img);
                    TextView name = (TextView) convertView
                            .findViewById(R.id.doctor_name);
                    name.setText(doctorName);
                    // Rows here are always freshly inflated, so an empty docTitle leaves the
                    // layout's default text rather than a stale title.
                    if (!TextUtils.isEmpty(docgrade)) {
                        TextView exptext = (TextView) convertView.
                                findViewById(R.id.special_doctor_grade);
                        exptext.setText(docgrade);
                    }
                    docmemo.setOnClickListener(new DoctorCardClickListener());
                    // Tagging with the position lets the next call for this position reuse the row
                    // untouched.
                    convertView.setTag(position);
                }
            }
        }
        return convertView;
    }

    /**
     * Reads the DoctorBean tagged on the clicked memo view. A view without that tag does nothing.
     */
    private class DoctorCardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DoctorBean doctor = (DoctorBean) view.getTag();
            if (null != doctor) {
                Intent intent = new Intent(context,
                        SpecialDoctorInfoActivity.class);
                // Sends the doctor's ids and display data as extras and also stores the name and
                // docId in AppPrefs. The inherited context must be an Activity, because the result
                // is requested with request code 25.
                intent.putExtra("docid", doctor.getDocId());
                intent.putExtra("docphoto", doctor.getPhoto());
                intent.putExtra("docName", doctor.getName());
                intent.putExtra("hosid", doctor.getHosId());
                intent.putExtra("deptid", doctor.getDeptId());
                AppPrefs.putString("doctorname", doctor.getName());
                AppPrefs.putString("docId", doctor.getDocId());
                ((Activity) context).startActivityForResult(intent, 25);
            }
        }

    }


}
