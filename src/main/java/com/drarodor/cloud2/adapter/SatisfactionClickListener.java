/*
 * Collects one registration row's hospital, department, doctor and order details into a string map
 * and passes it to the adapter's SatisfactionCallback when the satisfaction button is clicked.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

import java.util.HashMap;

/**
 * 满意度评价点击监听
 */
class SatisfactionClickListener implements View.OnClickListener{
    private final RegistrationAdapter adapter;

    final String hosName;
    final String deptName;
    final String doctorName;
    final String hosCode;
    /**
     * RegistrationAdapter fills orderId with the row's order number and ifAlreadyEvaluate with its
     * satisfaction state.
     */
    final String orderId;
    final String ifAlreadyEvaluate;
    SatisfactionClickListener(RegistrationAdapter adapter , String hosName, String deptName, String doctorName, String hosCode, String orderId, String ifAlreadyEvaluate){
        this.adapter = adapter;
        this.hosName = hosName;
        this.deptName = deptName;
        this.doctorName = doctorName;
        this.hosCode = hosCode;
        this.orderId = orderId;
        this.ifAlreadyEvaluate = ifAlreadyEvaluate;
    }
    @Override
    public void onClick(View v) {
        // A new map is built for each click, so maps handed to the callback share no state between
        // clicks.
        HashMap<String,String> tag = new HashMap<>();
        tag.put("hospital",hosName);
        tag.put("department",deptName);
        tag.put("doctor",doctorName);
        tag.put("",hosCode);
        tag.put("orderId",orderId);
        tag.put("ifAlreadyEvaluate",ifAlreadyEvaluate);
        adapter.satisfactionCallback.onSatisfactionClick(tag);
    }
}
