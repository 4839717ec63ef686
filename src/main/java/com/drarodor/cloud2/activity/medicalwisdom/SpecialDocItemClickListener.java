/*
 * Opens the doctor detail screen for a tapped doctor with request code 25. Before that, it writes
 * the doctor's name, id, department id and department name to preferences.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 名医项目选项点击监听器
 */
class SpecialDocItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchSepcialDocActivity activity;

    SpecialDocItemClickListener(SearchSepcialDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The doctor comes from the row view's tag, not from a list by position; rows with no tag
        // are ignored.
        DoctorBean bean = (DoctorBean) view.getTag();
        if (bean != null) {
            //进入医生详情
            Intent intent = new Intent(activity, SpecialDoctorInfoActivity.class);
            //将医生的姓名，所属科室ID名称保存
            AppPrefs.putString("doctorname", bean.getDoctorName());//医生姓名
            AppPrefs.putString("docId", bean.getDocId());//医生ID
            AppPrefs.putString("deptid", bean.getDeptId());//科室ID
            AppPrefs.putString("departName", bean.getDeptName());//科室名称
            activity.startActivityForResult(intent, 25);
        }
    }
}
