package com.drarodor.cloud2;

import android.provider.Settings;

import com.drarodor.cloud2.application.RCApplication;

/**
 * The host device of the start and the tests (robolectric.properties names it): Robolectric's
 * device has no ANDROID_ID, which a phone has, so it gets one before the app's own start reads it.
 */
public class HostDevice extends RCApplication {

    @Override
    public void onCreate() {
        if (Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f6a9c1e7b2d4058");
        }
        super.onCreate();
    }
}
