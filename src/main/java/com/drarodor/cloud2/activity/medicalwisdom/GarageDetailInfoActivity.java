/*
 * Shows one garage area's detail: the garageName extra fills the area text, and a tap on that text
 * goes to GarageDetailClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

/**
 * 停车场某一区的详情
 */
public class GarageDetailInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage_detail_info);
        setTitle("车位详情");
        TextView areaText = (TextView) findViewById(R.id.tv_garage_area);
        areaText.setText(getIntent().getStringExtra("garageName"));
        areaText.setOnClickListener(new GarageDetailClickListener(this));
    }
}
