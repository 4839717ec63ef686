/*
 * Restores the filter tabs of the physical examination index screen when the drop-down opens tab
 * 1. It does this for the sex, marriage, conceive and price groups, each of whose item list is
 * non-empty. For each such group it un-highlights the child at the pending index, highlights the
 * child at the committed index, and then copies the committed index into the pending one. The row
 * click listeners move only the pending indices, so any option clicked but not committed is undone
 * here. All state is read and written directly on the activity; tab2Items and tab3Items are static
 * there, while tab1Items and tab4Items are per instance.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.view.DropDownMenu;

/**
 * Drop-down menu listener. When tab index 1 is selected, it turns each tab's committed choice
 * (sexIndex, marriageIndex, ...) back into the highlighted pending one.
 */
class PhysicalIndexMenuListener implements DropDownMenu.OnMenuSelectListener {
    final PhysicalExaminationIndexActivity activity;

    PhysicalIndexMenuListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabMenuSelected(int currentSelectedIndex) {
        // Only tab index 1 triggers the reset; selecting any other tab leaves all four groups as
        // they are.
        if (currentSelectedIndex == 1) {
            // A null or empty list skips the group. Otherwise pendingSex and sexIndex must both be
            // valid child positions in tab1Layout, because getChildAt returns null outside that
            // range and the calls below would then throw.
            if (this.activity.tab1Items != null && this.activity.tab1Items.size() > 0) {
                // Clearing before selecting matters when both indices are equal. With pendingSex =
                // sexIndex = 2, child 2 is cleared and then reselected, so it ends selected and
                // white; in the reverse order it would end deselected.
                this.activity.tab1Layout.getChildAt(this.activity.pendingSex).setSelected(false);
                ((TextView) this.activity.tab1Layout.getChildAt(this.activity.pendingSex)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab1Layout.getChildAt(this.activity.sexIndex).setSelected(true);
                ((TextView) this.activity.tab1Layout.getChildAt(this.activity.sexIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                // Keep the pending index in step with the highlighted child, so the next switch clears
                // the right one.
                this.activity.pendingSex = this.activity.sexIndex;
            }

            // Same reset for the marriage options in tab2Layout. The guard reads tab2Items
            // statically from the activity class, so its contents are shared by every instance.
            if (PhysicalExaminationIndexActivity.tab2Items != null && PhysicalExaminationIndexActivity.tab2Items.size() > 0) {
                this.activity.tab2Layout.getChildAt(this.activity.pendingMarriage).setSelected(false);
                ((TextView) this.activity.tab2Layout.getChildAt(this.activity.pendingMarriage)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.tab2Layout.getChildAt(this.activity.marriageIndex).setSelected(true);
                ((TextView) this.activity.tab2Layout.getChildAt(this.activity.marriageIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.pendingMarriage = this.activity.marriageIndex;
            }

            // The conceive options live in conceiveTabs and are indexed by pendingConceive and
            // conceiveIndex, guarded by the static tab3Items.
            if (PhysicalExaminationIndexActivity.tab3Items != null && PhysicalExaminationIndexActivity.tab3Items.size() > 0) {
                this.activity.conceiveTabs.getChildAt(this.activity.pendingConceive).setSelected(false);
                ((TextView) this.activity.conceiveTabs.getChildAt(this.activity.pendingConceive)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.conceiveTabs.getChildAt(this.activity.conceiveIndex).setSelected(true);
                ((TextView) this.activity.conceiveTabs.getChildAt(this.activity.conceiveIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.pendingConceive = this.activity.conceiveIndex;
            }

            // The price options live in priceTabs and are guarded by the instance list tab4Items.
            if (this.activity.tab4Items != null && this.activity.tab4Items.size() > 0) {
                this.activity.priceTabs.getChildAt(this.activity.pendingPrice).setSelected(false);
                ((TextView) this.activity.priceTabs.getChildAt(this.activity.pendingPrice)).setTextColor(this.activity.getResources().getColor(R.color.black_two_font));
                this.activity.priceTabs.getChildAt(this.activity.priceIndex).setSelected(true);
                ((TextView) this.activity.priceTabs.getChildAt(this.activity.priceIndex)).setTextColor(this.activity.getResources().getColor(R.color.white));
                this.activity.pendingPrice = this.activity.priceIndex;
            }
        }
    }
}
