package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.os.Handler;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 启动页：获取令牌，检查缓存，然后进入引导页或首页
 */
public class MainActivity extends BaseActivity {

    /**
     * "1" once the guide pages have been seen (LoadingActivity stores it), so HomeRouteTask opens
     * the home screen directly; otherwise the guide pages come first.
     */
    String mode;

    private final Handler handler = new Handler();

    /**
     * 启动页停留时间，令牌在此期间取回
     */
    private static final long DELAY_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mode = AppPrefs.getString("isFirstLogin", "");
        getCaptcha();
        handler.post(new LaunchCheckTask(this));
        handler.postDelayed(new HomeRouteTask(this), DELAY_MILLIS);
    }
}
