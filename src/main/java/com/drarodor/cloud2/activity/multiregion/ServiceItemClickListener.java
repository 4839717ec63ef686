/*
 * Grid click handler that ResponseCallback installs after the service area list loads; it reaches
 * the activity's areas list through that callback.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.ServiceItem;

/**
 * Passes the tapped grid item to onServiceItemClick.
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {

    final ResponseCallback adapter;

    ServiceItemClickListener(ResponseCallback me) {
        this.adapter = me;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while areas is null or empty, and position must match the order of
        // items in areas.
        if (null != adapter.activity.areas && adapter.activity.areas.size() > 0) {
            ServiceItem item = adapter.activity.areas.get(position);
            adapter.activity.onServiceItemClick(item);
        }
    }
}
