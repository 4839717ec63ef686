/*
 * Reports a tapped time slot: it holds the date, code and period of one row, captured when the row
 * was bound, and passes them to the adapter's listener on click.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class PhysicalTimeClickListener implements View.OnClickListener {
    final PhysicalTimeAdapter adapter;
    final String date,code,period;

    PhysicalTimeClickListener(PhysicalTimeAdapter adapter, String date, String code, String period) {
        this.adapter = adapter;
        this.date = date;
        this.code = code;
        this.period = period;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTimeSelected(date,code,period);
    }
}
