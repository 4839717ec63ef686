/*
 * Moves the selected state of the price tab row to the tapped tab and records its index as
 * pendingPrice, to be applied only once the filter is confirmed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LocationInfo;

class PriceTabClickListener implements View.OnClickListener {
    final PhysicalExaminationIndexActivity activity;

    PriceTabClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 标签切换
        activity.priceTabs.getChildAt(activity.pendingPrice).setSelected(false);
        ((TextView) activity.priceTabs.getChildAt(activity.pendingPrice)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
        v.setSelected(true);
        ((TextView) v).setTextColor(activity.getResources().getColor(R.color.white));

        // The tab text is compared with each price term's phone field, which holds the displayed
        // meaning; the matching index is also used as a child index of priceTabs, so the tabs must
        // follow term order.
        for (int i = 0; i < activity.priceTerms.size(); i++) {
            if (((TextView) v).getText().toString().equals(((LocationInfo) activity.priceTerms.get(i)).getPhone())) {
                activity.priceLabel.setText(((LocationInfo) activity.priceTerms.get(i)).getPhone());
                activity.pendingPrice = i;
            }
        }
    }
}
