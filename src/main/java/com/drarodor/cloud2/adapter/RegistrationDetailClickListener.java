/*
 * Opens RegistrationDetailActivity for one registration row, passing along order fields captured
 * when the row was bound. The values are fixed at construction, so a click always uses the data
 * from the bind that created this listener.
 */
package com.drarodor.cloud2.adapter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.RegistrationDetailActivity;

/**
 * 跳转挂号详情页面点击监听
 */
class RegistrationDetailClickListener implements View.OnClickListener{
    private final RegistrationAdapter adapter;

    final String orderNum;
    final String orderId;
    final String orderState;
    final String orderType;
    final String hosCode;
    final String hosName;

    RegistrationDetailClickListener(RegistrationAdapter adapter,final String orderNum,final String orderId,final String orderState,final String orderType,final String hosCode,final String hosName){
        this.adapter = adapter;
        this.orderNum = orderNum;
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderType = orderType;
        this.hosCode = hosCode;
        this.hosName = hosName;
    }

    @Override
    public void onClick(View v) {
        // The activity is started from the adapter's context, and the order type travels under the
        // registerType key.
        Intent intent = new Intent(adapter.context, RegistrationDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderState", orderState);
        intent.putExtra("registerType",orderType);
        intent.putExtra("",hosCode);
        intent.putExtra("",hosName);
        adapter.context.startActivity(intent);
    }
}
