/*
 * Sets hosId from the tapped hospital row, closes the drop-down menu and reloads the data through
 * refreshData.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.HospitalBean;

class ExpertHospitalItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertIntroductionActivity activity;

    ExpertHospitalItemClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the first district is selected, list rows sit one place after hospitals indices.
        // For example, row 1 reads hospitals[0]; in every other district, row 1 reads
        // hospitals[1].
        if (activity.leftAdapter.getSelectedPosition() == 0) {
            activity.hosId = ((HospitalBean) activity.hospitals.get(position - 1)).getHosId();
        } else {
            activity.hosId = ((HospitalBean) activity.hospitals.get(position)).getHosId();
        }
        activity.dropDownMenu.closeMenu();
        activity.refreshData();
    }
}
