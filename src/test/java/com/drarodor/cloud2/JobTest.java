package com.drarodor.cloud2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * Base of the job tests: one backend stand-in per test class, the app's settings pointed at it
 * (single-hospital edition unless a test calls edition()), a fresh token before each test, and
 * small helpers to drive screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start(0, "single");
    }


    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void fetchToken() throws Exception {
        // static state outlives a test in this JVM: the settings load again as on a fresh start
        RCApplication.enabled = true;
        Backend.configure(server, "single");
        BaseActivity.getCaptcha();
        waitFor(() -> AppPrefs.getString("token", "").length() > 0);
    }

    protected static Store store() {
        return server.store();
    }

    /** Switches the edition (single, test, area, area-nodept) for the rest of this test. */
    protected static void edition(String edition) throws Exception {
        Backend.configure(server, edition);
        AppPrefs.putString(AppPrefs.TYPE, AppConfig.get("type"));
    }

    /** Stores what LoginActivity stores for the seed user P0001 (张三); the login job itself goes through the screen. */
    protected static void loggedIn() {
        AppPrefs.putString("psnId", "P0001");
        AppPrefs.putString("name", "张三");
        AppPrefs.putString("idcard", "110101199003071233");
        AppPrefs.putString("phoneNumber", "13800000001");
        AppPrefs.putString("hosId", "1001");
        AppPrefs.putString("hosName", "东湖市第一人民医院");
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Runs what is posted to the main looper while the clock moves three seconds, waiting for each
     * request in flight to answer before the clock moves on.
     */
    protected static void settle() {
        for (int step = 0; step < 25; step++) {
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            pause(10);
        }
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the condition holds (requests answered), up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause(5);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Blocks (up to ten seconds) while the app's HTTP client has requests that have not answered. */
    private static void awaitRequests() {
        ThreadPoolExecutor requests;
        try {
            Field field = HttpClient.class.getDeclaredField("executor");
            field.setAccessible(true);
            requests = (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 10000;
        while (requests.getTaskCount() > requests.getCompletedTaskCount() && System.currentTimeMillis() < end) {
            pause(2);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        assertTrue(view.performClick());
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
