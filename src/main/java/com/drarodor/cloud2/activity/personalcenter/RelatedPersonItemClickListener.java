/*
 * Opens UpdateRelaPersonActivity for the tapped related person. The person's name, id card, phone,
 * card type and card number are passed as string-keyed intent extras.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.RelatedPersonBean;

class RelatedPersonItemClickListener implements AdapterView.OnItemClickListener {
    private final RelatedPersonActivity activity;

    RelatedPersonItemClickListener(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is fetched from the activity's listView by position and cast to
        // RelatedPersonBean, so the list's adapter must supply beans of that type.
        RelatedPersonBean report = (RelatedPersonBean) activity.listView.getItemAtPosition(position);
        Intent intent = new Intent(activity, UpdateRelaPersonActivity.class);
        intent.putExtra("username", report.getName());
        intent.putExtra("useridcard", report.getIdCard());
        intent.putExtra("userphone", report.getPhone());
        intent.putExtra("usercardtype", report.getCardType());
        intent.putExtra("usercardnum", report.getCardNum());
        activity.startActivity(intent);
    }
}
