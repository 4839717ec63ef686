/*
 * Shows the family doctor screen: onCreate loads the activity_family_doctor layout and sets the
 * title, and there is no other logic.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

/**
 * 家庭医生
 */
public class FamilyDoctorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor);
        setTitle("家庭医生");
    }
}
