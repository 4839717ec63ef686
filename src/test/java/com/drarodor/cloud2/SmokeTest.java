package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.MainActivity;
import com.drarodor.cloud2.activity.personalcenter.LoadingActivity;

import org.junit.Test;

public class SmokeTest extends JobTest {
    @Test
    public void firstStartShowsGuideThenHome() {
        Activity main = launch(MainActivity.class);
        Activity guide = follow(main);
        assertEquals(LoadingActivity.class, guide.getClass());
        guide.findViewById(R.id.tv_skip_one).performClick();
        settle();
        assertEquals(HomepageActivityGrid.class, follow(guide).getClass());
    }
}
