/*
 * Watches the ID card field on the add-relation-person screen and fills in the sex text once the
 * field holds 18 characters. If IdCardUtils.getSexCode returns "2" the female label is shown; any
 * other code shows the male label. Input of any other length leaves the sex text as it was.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarodor.cloud2.common.IdCardUtils;

class IdCardTextWatcher implements TextWatcher {
    final AddRelationPersonActivity activity;

    IdCardTextWatcher(AddRelationPersonActivity a) {
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.idCardInput.length() == 18 && activity.idCardInput.length() == 18) {
            String idcard = activity.idCardInput.getText().toString();
            String sex = IdCardUtils.getSexCode(idcard);
            String text;
            if (sex.equals("2")) {
                text = "女";
            } else {
                text = "男";
            }
            activity.sexText.setText(text);
        }
    }
}
