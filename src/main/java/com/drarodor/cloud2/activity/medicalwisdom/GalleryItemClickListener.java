/*
 * Opens ChooseDetailActivity for a tapped banner, but only when the banner has both a detail id
 * and a detail name. The banner travels as a Serializable inside a Bundle under the extra key
 * "budnle", and the receiving screen has to read it with that same spelling.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.PatientInfoBean;

/**
 * 点击轮播公告，打开公告详情
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final CommonActivity activity;

    GalleryItemClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the banner adapter repeats its items, so the position wraps around the list
        PatientInfoBean banner = activity.bannerList.get(position % activity.bannerList.size());
        // Example: with 5 banners, position 12 maps to 12 % 5 = 2. A banner missing either field
        // is ignored without any message.
        if (TextUtils.isEmpty(banner.getDetailId()) || TextUtils.isEmpty(banner.getDetailName())) {
            return;
        }
        Intent intent = new Intent(activity, ChooseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hospitalinfo", banner);
        intent.putExtra("budnle", bundle);
        activity.startActivity(intent);
    }
}
