/*
 * Puts the account-selector arrow back to its down icon whenever the account popup closes. This
 * undoes the up icon that AccountArrowClickListener sets when it opens the popup.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.widget.PopupWindow;

import com.drarodor.cloud2.R;

class AccountPopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;

    AccountPopupDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.selectAccountIcon.setImageResource(R.drawable.iv_select_account_down);
    }
}
