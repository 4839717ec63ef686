package com.drarodor.cloud2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.activity.medicalwisdom.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/**
 * The program's start (not a test; surefire leaves it out unless asked for by -Dtest=AppStart).
 * It plays the host's part: brings up the backend stand-in, launches MainActivity as the launcher
 * would, follows every activity the app starts, and prints each screen with its visible texts.
 * On a guide page it taps the skip/start control, as a user would, to reach the home screen.
 * -Dedition=single|test|area|area-nodept picks the edition, -Dstub.server.port the port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start(Integer.getInteger("stub.server.port", 0), System.getProperty("edition", "single"));
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int screens = 0; screens < 8; screens++) {
            settle();
            print(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null && current.findViewById(R.id.tv_skip_one) != null) {
                current.findViewById(R.id.tv_skip_one).performClick();
                settle();
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** Lets the background requests answer and the posted work (the splash delay too) run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
