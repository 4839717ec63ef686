/*
 * Closes ToAlipayActivity with result code 48 when clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CloseAlipayClickListener implements View.OnClickListener {
    final ToAlipayActivity activity;
    CloseAlipayClickListener(ToAlipayActivity activity) {this.activity = activity;}
    public void onClick(View v) {

        // The result is set before finish(), so the caller receives 48.
        activity.setResult(48);
        activity.finish();
    }
}
