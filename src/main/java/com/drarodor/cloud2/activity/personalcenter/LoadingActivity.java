/*
 * Shows three inflated guide pages in a ViewPager, with a row of dot indicators kept in step with
 * the current page. onCreate stores isFirstLogin as "1" in AppPrefs and reads the forwardActivity
 * extra before the pages are built, because GuidePagerAdapter receives it. Page changes reach
 * onPageSelected, which moves the highlight through selectIndicator.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.GuidePagerAdapter;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    // 存放引导页面的列表
    private List<View> pageViews;
    private GuidePagerAdapter pagerAdapter;
    // 圆点指示器
    private ImageView[] indicators;
    private int currentPage = 0;
    private String forwardActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // 设置软件是否是第一次登陆
        AppPrefs.putString("isFirstLogin", "1");
        // 接收前面需要进入的activity
        forwardActivity = getIntent().getStringExtra("forwardActivity");
        initPages();
        initIndicators();
    }

    /**
     * Must run before initIndicators, which sizes the indicator array from pageViews.
     */
    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_three, null));

        // 初始化viewpager并设置adapter
        pagerAdapter = new GuidePagerAdapter(pageViews, this, forwardActivity);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        // 绑定回调
        viewPager.setOnPageChangeListener(this);

    }

    /**
     * The selected flag is inverted: every dot starts selected and the current page's dot is
     * cleared. The layout R.id.ll needs at least one ImageView child per page; a missing child
     * leaves a null entry and setSelected throws.
     */
    private void initIndicators() {
        LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[pageViews.size()];

        for (int i = 0; i < pageViews.size(); i++) {
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicators[i].setSelected(true);
        }

        currentPage = 0;
        indicators[currentPage].setSelected(false);
    }

    /**
     * Ignores out-of-range positions and the page already shown. Example: moving from page 0 to
     * page 2 clears dot 2, sets dot 0 again and stores 2 in currentPage.
     */
    private void selectIndicator(int position) {
        if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
            return;
        }

        indicators[position].setSelected(false);
        indicators[currentPage].setSelected(true);

        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectIndicator(position);
    }
}
