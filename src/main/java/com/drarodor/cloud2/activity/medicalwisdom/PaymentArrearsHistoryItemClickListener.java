/*
 * Tapping row i of the arrears history list opens PaymentArrearsDetailActivity with that bill's id
 * under the extra key "paymentArrearsBillId". PaymentArrearsItemClickListener sends the same key,
 * so renaming it means changing both.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;

class PaymentArrearsHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentArrearsHistoryActivity activity;

    PaymentArrearsHistoryItemClickListener(PaymentArrearsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // The position i is used directly as an index into activity.records.
        PaymentArrearsBean bean = (PaymentArrearsBean) activity.records.get(i);
        Intent intent = new Intent(activity, PaymentArrearsDetailActivity.class);
        intent.putExtra("paymentArrearsBillId", bean.getBillId());
        activity.startActivity(intent);
    }
}
