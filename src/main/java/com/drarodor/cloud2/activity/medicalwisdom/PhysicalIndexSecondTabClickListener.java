/*
 * Click handler for a marriage option in tab2Layout. It moves the highlight from the child at
 * pendingMarriage to the clicked view, then looks up the clicked text in the static tab2Items to
 * update tab2TitleView and pendingMarriage. marriageIndex is left untouched.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;

class PhysicalIndexSecondTabClickListener implements View.OnClickListener {
    final PhysicalExaminationIndexActivity activity;

    PhysicalIndexSecondTabClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewSelected) {
        // The clicked view must be a TextView, and pendingMarriage must still be a valid child
        // position of tab2Layout.
        this.activity.tab2Layout.getChildAt(this.activity.pendingMarriage).setSelected(false);
        ((TextView) this.activity.tab2Layout.getChildAt(this.activity.pendingMarriage)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
        viewSelected.setSelected(true);
        ((TextView) viewSelected).setTextColor(this.activity.getResources().getColor(R.color.white));

        // Items are matched by getPhone() text. The last equal item sets both the title and
        // pendingMarriage, and no match leaves the index unchanged.
        for (int i = 0; i < PhysicalExaminationIndexActivity.tab2Items.size(); ++i) {
            if (((TextView) viewSelected).getText().toString().equals(PhysicalExaminationIndexActivity.tab2Items.get(i).getPhone())) {
                this.activity.tab2TitleView.setText(PhysicalExaminationIndexActivity.tab2Items.get(i).getPhone());
                this.activity.pendingMarriage = i;
            }
        }

    }
}
