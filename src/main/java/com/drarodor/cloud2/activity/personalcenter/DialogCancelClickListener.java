/*
 * Closes the card type dialog of the add-relation-person screen, reaching it through the dialog
 * holder's activity, when the cancel view is clicked.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final AddRelationPersonActivity.CardTypeDialog holder;

    DialogCancelClickListener(AddRelationPersonActivity.CardTypeDialog a) {
        holder = a;
    }

    @Override
    public void onClick(View v) {
        holder.activity.cardTypeDialog.cancel();
    }
}
