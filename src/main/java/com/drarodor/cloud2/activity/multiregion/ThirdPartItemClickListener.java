/*
 * Opens a tapped third-party entry in the hospital web screen, reaching the activity through the
 * ThirdPartListCallback that created this listener.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.OrderInfo;
import com.drarodor.cloud2.activity.medicalwisdom.JyzdHosWebActivity;

class ThirdPartItemClickListener implements AdapterView.OnItemClickListener {
    final ThirdPartListCallback parent;

    ThirdPartItemClickListener(ThirdPartListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // OrderInfo carries third-party data under reused names set by ThirdPartListCallback:
        // patientName holds aliasName, used as the title, and payType holds tpWechatUrl, the page
        // address.
        OrderInfo it = (OrderInfo) this.parent.activity.thirdPartList.get(position);
        Intent intent = new Intent(this.parent.activity, JyzdHosWebActivity.class);
        intent.putExtra("link_title", it.getPatientName());
        intent.putExtra("link_url", it.getPayType());
        this.parent.activity.startActivity(intent);
    }
}
