/*
 * Click handler for a sex option in tab1Layout. It moves the highlight from the child at
 * pendingSex to the clicked view, then matches the clicked text against getPhone() of each
 * tab1Items entry.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LocationInfo;

class PhysicalIndexTopTabClickListener implements View.OnClickListener {
    final PhysicalExaminationIndexActivity activity;

    PhysicalIndexTopTabClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //更新原来的选项
        this.activity.tab1Layout.getChildAt(this.activity.pendingSex).setSelected(false);
        ((TextView) this.activity.tab1Layout.getChildAt(this.activity.pendingSex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));

        //更新被点击的选项
        v.setSelected(true);
        ((TextView) v).setTextColor(this.activity.getResources().getColor(R.color.white));

        // With duplicate texts the last match wins. With no match, pendingSex keeps its old index
        // even though the clicked view is now highlighted.
        for (int i = 0; i < this.activity.tab1Items.size(); ++i) {
            // Every tab1Items element is cast to LocationInfo, so the list must hold only that
            // type.
            if (((TextView) v).getText().toString().equals(((LocationInfo) this.activity.tab1Items.get(i)).getPhone())) {
                this.activity.pendingSex = i;
                this.activity.tab1TitleView.setText(((LocationInfo) this.activity.tab1Items.get(i)).getPhone());
            }
        }
    }
}
