/*
 * Opens GarageDetailActivity for a clicked garage row and passes the row's name text as the
 * garageName extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 车位项目单击事件处理.
 *
 */
class GarageItemClickListener implements View.OnClickListener {

    final GarageManagementActivity.GarageAdapter adapter;

    GarageItemClickListener(GarageManagementActivity.GarageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 跳转到车位详情页面
        GarageManagementActivity.GarageAdapter.ViewHolder holder =
                (GarageManagementActivity.GarageAdapter.ViewHolder) v.getTag();
        // The clicked view's tag must be the adapter's ViewHolder or the cast above fails. The
        // adapter's activity serves as the context for both the intent and the start call.
        Intent intent = new Intent(adapter.activity, GarageDetailActivity.class);
        intent.putExtra("garageName", holder.nameText.getText());
        adapter.activity.startActivity(intent);
    }

}
