/*
 * Handles a tap on one option in the card type dialog of the add-relation-person screen. The
 * option's card name is shown in the activity's card type text, its card type code is stored as
 * selectedCardType for SubmitClickListener to read, and the dialog is closed.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.activity.bean.CardInfo;

class CardTypeOptionClickListener implements View.OnClickListener {
    /**
     * Adapter that built the option, used only to reach its activity.
     */
    final AddRelationPersonActivity.CardTypeAdapter holder;
    final CardInfo item;

    CardTypeOptionClickListener(AddRelationPersonActivity.CardTypeAdapter a, CardInfo info) {
        holder = a;
        item = info;
    }

    @Override
    public void onClick(View v) {
        holder.activity.cardTypeText.setText(item.getCardName());
        holder.activity.selectedCardType = item.getCardType();
        holder.activity.cardTypeDialog.cancel();
    }
}
