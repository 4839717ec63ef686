/*
 * Moves the selected state of the pregnancy-plan tab row to the tapped tab and records its index
 * as pending, to be applied only when the filter is confirmed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;

class ConceiveTabClickListener implements View.OnClickListener {
    final PhysicalExaminationIndexActivity activity;

    ConceiveTabClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 标签切换
        activity.conceiveTabs.getChildAt(activity.pendingConceive).setSelected(false);
        ((TextView) activity.conceiveTabs.getChildAt(activity.pendingConceive)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
        v.setSelected(true);
        ((TextView) v).setTextColor(activity.getResources().getColor(R.color.white));

        // The tab text is matched against each term's phone field, which holds the displayed
        // meaning, and the matching index becomes pendingConceive; since that index is also used
        // as a child index of conceiveTabs, the tabs must follow term order.
        for (int i = 0; i < PhysicalExaminationIndexActivity.conceiveTerms.size(); i++) {
            if (((TextView) v).getText().toString().equals(PhysicalExaminationIndexActivity.conceiveTerms.get(i).getPhone())) {
                activity.conceiveLabel.setText(PhysicalExaminationIndexActivity.conceiveTerms.get(i).getPhone());
                activity.pendingConceive = i;
            }
        }
    }
}
