package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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
        edition("single");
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

    /** The home screens keep the current hospital id under a blank pref key; the tests give it 1001. */
    protected static void blankKeyHospital() {
        AppPrefs.putString("", "1001");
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

    /** The single-hospital home of the seed user on a fresh start, once it has loaded the hospital's settings. */
    protected static HomepageActivityGrid home() {
        RCApplication.enabled = true;
        loggedIn();
        HomepageActivityGrid home = launch(HomepageActivityGrid.class);
        waitFor(() -> !RCApplication.enabled && !AppPrefs.getString("listHomePage", "").isEmpty());
        return home;
    }

    /** Taps a native home tile and follows to the screen it opens. */
    protected static Activity tile(String code, String title) {
        HomepageActivityGrid home = home();
        home.handleServiceClick(code, "1", "", title);
        return follow(home);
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

    protected static void assertStarted(Class<?> type, Activity from) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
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
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Visible texts of a view tree, each followed by '|'. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder(view instanceof TextView ? text(view) + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first visible view, other than the title bar, whose text is (or, not exact, contains) the label. */
    protected static View find(View view, String label, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.getId() != R.id.tv_titlebar && (exact ? text(view).equals(label) : text(view).contains(label))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void tap(Activity activity, String label) {
        tap(activity.getWindow().getDecorView(), label);
    }

    /** Taps the shown view whose text is the label (else contains it): its clickable ancestor, or its row in a list. */
    protected static void tap(View root, String label) {
        View v = find(root, label, true);
        v = v != null ? v : find(root, label, false);
        assertTrue("not shown: " + label, v != null);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        settle();
    }

    /** The row of a list that shows the text. */
    protected static View row(Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Clicks the row at the position as a tap does (its view on screen, else the one its adapter makes). */
    protected static void clickRow(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        row = row != null ? row : list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    protected static String lastUrl(View web) {
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    protected static String lastData(View web) {
        return shadowOf((WebView) web).getLastLoadDataWithBaseURL().data;
    }

    /** The day the given number of days from today, in the pattern. */
    protected static String day(int plus, String pattern) {
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** A field of the stand-in's row whose key has the value. */
    protected static String stored(String table, String key, String value, String field) {
        return store().row(table, key, value).optString(field);
    }

    /** A private field of the object, read by reflection. */
    protected static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Texts of the dialog on top, "" while none is showing. */
    protected static String dialogText() {
        return dialog() != null && dialog().isShowing() ? texts(dialog().getWindow().getDecorView()) : "";
    }

    /** Presses the positive button of the dialog on top (a platform or the app's own dialog). */
    protected static void confirm() {
        View ok = dialog() instanceof AlertDialog ? ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE) : dialog().findViewById(R.id.btn_pos);
        ok.performClick();
        settle();
    }
}
