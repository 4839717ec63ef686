package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the card number of the screen in step with what is typed.
 */
class AddVisitCardTextWatcher implements TextWatcher {
    final AddAvisitingCardActivity activity;

    AddVisitCardTextWatcher(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.cardNumber = s.toString();
    }
}
