/*
 * Hosts the medical guide with four tabs, each a TextView with its own click listener, plus
 * listeners for the back and notice views. Every listener is built with this activity and can
 * reach its package-private fields and resetTabs. HospitalIntroFragment reports coordinates
 * through onLocationChanged; unlike the three-tab guide, there is no address field and the route
 * is dropped.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.hospital.HospitalIntroFragment;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 就医导航：医院介绍、楼层分布、周边地图、便民服务四个标签，右上角为预约须知
 */
public class HospitalGuideTyActivity extends BaseActivity implements HospitalIntroFragment.OnLocationListener {
    /** 当前标签，1 起 */
    int currentTab = 1;
    /**
     * Set in onCreate before the first tab is clicked, so the tab listeners find it ready.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    String hospitalName;
    String hospitalId;
    float longitude;
    float latitude;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_guide_ty);
        setTitle("就医导航");
        hospitalName = AppPrefs.getString("hosName", "");
        hospitalId = AppPrefs.getString("hosId", "");
        fragmentManager = getFragmentManager();
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_intro), (TextView) findViewById(R.id.tv_tab_floors),
                (TextView) findViewById(R.id.tv_tab_map), (TextView) findViewById(R.id.tv_tab_service)};
        findViewById(R.id.iv_backtitle).setOnClickListener(new HospitalGuideTyCloseClickListener(this));
        findViewById(R.id.btn_notice).setOnClickListener(new HospitalGuideTyNoticeClickListener(this));
        tabs[0].setOnClickListener(new HospitalGuideTyTab1ClickListener(this));
        tabs[1].setOnClickListener(new HospitalGuideTyTab2ClickListener(this));
        tabs[2].setOnClickListener(new HospitalGuideTyTab3ClickListener(this));
        tabs[3].setOnClickListener(new HospitalGuideTyTab4ClickListener(this));
        // performClick runs the first tab's listener as if it were tapped, so the screen opens on
        // tab 1.
        tabs[0].performClick();
    }

    /**
     * 当前标签文字为选中色，其余为常规色
     */
    final void resetTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // The 1-based currentTab is matched against i + 1: with currentTab 4, only tabs[3],
            // the service tab, turns titlebar_green.
            tabs[i].setTextColor(getResources().getColor(i + 1 == currentTab ? R.color.titlebar_green : R.color.title_normal));
        }
    }

    /**
     * 医院介绍加载完后带回坐标，路线不用
     */
    @Override
    public void onLocationChanged(float longitude, float latitude, String route) {
        // Only the coordinates are kept; nothing here refreshes a tab.
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
