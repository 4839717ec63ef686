/*
 * Reacts to a pay tap on row i only by showing a quick toast, built from two fixed text pieces
 * with i placed between them. No payment request is made here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.adapter.PaymentArrearsPendingAdapter;

/**
 * Receives pay clicks from PaymentArrearsPendingAdapter rows.
 */
class PaymentArrearsPayCallback implements PaymentArrearsPendingAdapter.OnPayClickListener {
    final PaymentArrearsActivity activity;

    PaymentArrearsPayCallback(PaymentArrearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick(int i) {
        activity.showQuickToast((new StringBuilder()).append("\u7B2C").append(i).append("\u4E2A\uFF0C\u53BB\u652F\u4ED8").toString());
    }
}
