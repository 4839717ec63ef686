/*
 * Opens PaymentArrearsHistoryActivity from PaymentArrearsActivity with a plain startActivity. It
 * passes no extras and expects no result back.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PaymentArrearsHistoryClickListener implements View.OnClickListener {
    final PaymentArrearsActivity activity;

    PaymentArrearsHistoryClickListener(PaymentArrearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PaymentArrearsHistoryActivity.class);
        activity.startActivity(intent);
    }
}
