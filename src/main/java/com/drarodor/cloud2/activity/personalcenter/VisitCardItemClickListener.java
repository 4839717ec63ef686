/*
 * Tapping a card in the list makes it the activity's defaultCard and then calls setDefaultCard.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.VisitCard;

class VisitCardItemClickListener implements AdapterView.OnItemClickListener {
    final VisitCardListActivity activity;
    VisitCardItemClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes cardList directly, so the adapter must present cards in cardList order.
        VisitCard card = (VisitCard) activity.cardList.get(position);
        // VisitCardListResponseHandler later reads defaultCard for the hospital name and id it
        // caches when request code 3 succeeds.
        activity.defaultCard = card;
        activity.setDefaultCard();
    }
}
