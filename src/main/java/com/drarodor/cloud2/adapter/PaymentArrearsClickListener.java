/*
 * Handles taps on a pay button in the pending-payment list: it reads the row position stored in
 * the button's tag and passes it to the adapter's pay listener when one is set.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;

class PaymentArrearsClickListener implements View.OnClickListener {
    final PaymentArrearsPendingAdapter adapter;

    PaymentArrearsClickListener(PaymentArrearsPendingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        PaymentArrearsBean bean = (PaymentArrearsBean) adapter.getItem(position);
        if (adapter.listener != null)
            adapter.listener.onPayClick(position);
    }
}
