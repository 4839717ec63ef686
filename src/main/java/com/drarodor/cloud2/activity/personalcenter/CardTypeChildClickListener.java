/*
 * Handles a tap on a card type in the chooser's expandable list. The tapped VisitCard is found in
 * the activity's childItems by group and child position. Its type, type name, common flag,
 * hospital id and hospital name are saved to AppPrefs under "card…" keys, and then the activity
 * finishes.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.prefs.AppPrefs;

class CardTypeChildClickListener implements ExpandableListView.OnChildClickListener {
    final ChooseVisitCardTypeActivity activity;

    CardTypeChildClickListener(ChooseVisitCardTypeActivity a) {
        activity = a;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VisitCard vcard = activity.childItems.get(groupPosition).get(childPosition);
        AppPrefs.putString("cardType", vcard.getCardType());
        AppPrefs.putString("cardTypeName", vcard.getCardTypeName());
        AppPrefs.putString("cardCommonFlag", vcard.getCommonFlag());
        AppPrefs.putString("cardHosId", vcard.getHosId());
        AppPrefs.putString("cardHosName", vcard.getHosName());
        activity.finish();
        // Returning false tells the list view that the click was not consumed.
        return false;
    }
}
