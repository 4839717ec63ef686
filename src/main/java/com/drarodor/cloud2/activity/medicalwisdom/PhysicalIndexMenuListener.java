package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.view.DropDownMenu;

/**
 * Drop-down menu listener. When tab index 1 is selected, it turns each tab's pending choice
 * (tabNNewIndex) into the selected one.
 */
class PhysicalIndexMenuListener implements DropDownMenu.OnMenuSelectListener {
    final PhysicalExaminationIndexActivity activity;

    PhysicalIndexMenuListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabMenuSelected(int currentSelectedIndex) {
        // Only index 1 is handled. Every other tab index leaves the highlight state untouched.
        if (currentSelectedIndex == 1) {
            // Skipped when the list is null or empty. Both indices must still be within the
            // layout's child count for getChildAt.
            if (this.activity.tab1Items != null && this.activity.tab1Items.size() > 0) {
                // Clear the old child before marking the new one. If both indices are equal, the
                // child ends up selected because setSelected(true) runs last.
                this.activity.tab1Layout.getChildAt(this.activity.tab1SelectedIndex).setSelected(false);
                ((TextView) this.activity.tab1Layout.getChildAt(this.activity.tab1SelectedIndex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab1Layout.getChildAt(this.activity.tab1NewIndex).setSelected(true);
                ((TextView) this.activity.tab1Layout.getChildAt(this.activity.tab1NewIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                // Keep SelectedIndex in step with the highlighted child, so the next switch clears
                // the right one.
                this.activity.tab1SelectedIndex = this.activity.tab1NewIndex;
            }

            // tab2Items and tab3Items are static on the activity, while tab1Items and tab4Items
            // are instance fields.
            if (PhysicalExaminationIndexActivity.tab2Items != null && PhysicalExaminationIndexActivity.tab2Items.size() > 0) {
                this.activity.tab2Layout.getChildAt(this.activity.tab2SelectedIndex).setSelected(false);
                ((TextView) this.activity.tab2Layout.getChildAt(this.activity.tab2SelectedIndex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab2Layout.getChildAt(this.activity.tab2NewIndex).setSelected(true);
                ((TextView) this.activity.tab2Layout.getChildAt(this.activity.tab2NewIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.tab2SelectedIndex = this.activity.tab2NewIndex;
            }

            if (PhysicalExaminationIndexActivity.tab3Items != null && PhysicalExaminationIndexActivity.tab3Items.size() > 0) {
                this.activity.tab3Layout.getChildAt(this.activity.tab3SelectedIndex).setSelected(false);
                ((TextView) this.activity.tab3Layout.getChildAt(this.activity.tab3SelectedIndex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab3Layout.getChildAt(this.activity.tab3NewIndex).setSelected(true);
                ((TextView) this.activity.tab3Layout.getChildAt(this.activity.tab3NewIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.tab3SelectedIndex = this.activity.tab3NewIndex;
            }

            if (this.activity.tab4Items != null && this.activity.tab4Items.size() > 0) {
                this.activity.tab4Layout.getChildAt(this.activity.tab4SelectedIndex).setSelected(false);
                ((TextView) this.activity.tab4Layout.getChildAt(this.activity.tab4SelectedIndex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab4Layout.getChildAt(this.activity.tab4NewIndex).setSelected(true);
                ((TextView) this.activity.tab4Layout.getChildAt(this.activity.tab4NewIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.tab4SelectedIndex = this.activity.tab4NewIndex;
            }
        }
    }
}
