/*
 * Drives the app's launch, home, login, registration, password, agreement, logout, area and update
 * flows end to end under Robolectric, against the backend server that JobTest starts once per
 * class. Each test begins from JobTest's per-test setup (single edition, fresh token) and switches
 * edition when the flow needs another home. It then launches screens, types, clicks and follows
 * started intents as a user would, settling the main looper and waiting for HTTP requests after
 * each step. Assertions read screen texts, toasts, dialogs, stored prefs and rows of the server's
 * store; tests that change a row put it back in a finally block because the store outlives a
 * single test.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalGuideTyActivity;
import com.drarodor.cloud2.activity.medicalwisdom.JyzdHosWebActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MainActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MoreServiceActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SingleHosAutoHomeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.YuyueNoticeActivity;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdThirdPartActivity;
import com.drarodor.cloud2.activity.multiregion.SelectAreaActivity;
import com.drarodor.cloud2.activity.personalcenter.AccountSettingsActivity;
import com.drarodor.cloud2.activity.personalcenter.LoadingActivity;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.activity.personalcenter.MoreInfoActivity;
import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;
import com.drarodor.cloud2.activity.personalcenter.RegisterNoticeUpdateActivity;
import com.drarodor.cloud2.activity.personalcenter.SettingPswActivity;
import com.drarodor.cloud2.activity.personalcenter.UserRegisterActivity;
import com.drarodor.cloud2.activity.personalcenter.UserRegistersActivity;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launcher, the four home screens, the login gate, account jobs, areas and the update check. */
public class LaunchAndAccountJobsTest extends JobTest {

    /**
     * The seed user's ID card number, typed by the login and reset flows and expected by logout;
     * JobTest.loggedIn stores the same value.
     */
    private static final String ID = "110101199003071233";

    /**
     * On the first start no guide mark exists yet, so the launcher opens the guide. After it is
     * skipped, a later launch in each edition goes straight to that edition's home with turnFrom
     * "main" and finishes the launcher.
     */
    @Test
    public void launcherShowsGuideOnFirstStartThenTheEditionsHome() throws Exception {
        Activity main = launch(MainActivity.class);
        Activity guide = follow(main);
        assertEquals(LoadingActivity.class, guide.getClass());
        click(guide, R.id.tv_skip_one);
        assertEquals(HomepageActivityGrid.class, follow(guide).getClass());
        // Pairs each edition name passed to edition() with the home activity that MainActivity
        // must start for it.
        Object[][] homes = {{"single", HomepageActivityGrid.class}, {"test", SingleHosAutoHomeActivity.class},
                {"area", AreaHomepageActivity.class}, {"area-nodept", JyzdAreaHomeActivity.class}};
        for (Object[] home : homes) {
            edition((String) home[0]);
            // A fresh launcher per edition; because the guide was skipped above, it starts the
            // home directly instead of the guide.
            Activity again = launch(MainActivity.class);
            Intent next = nextStarted(again);
            assertEquals(((Class<?>) home[1]).getName(), next.getComponent().getClassName());
            assertEquals("main", next.getStringExtra("turnFrom"));
            assertTrue(again.isFinishing());
        }
    }

    /**
     * A cached file survives a launch when the last exit was one hour ago and is deleted when it
     * was 25 hours ago, so the cut-off lies somewhere between the two; the test does not pin it
     * more exactly.
     */
    @Test
    public void launchClearsTheCacheOnlyAfterADayAway() throws Exception {
        DataCache.save(new JSONObject().put("list", "cached"), "areas.dat");
        // exitTime is stored as epoch milliseconds in a string; 3600000 ms is one hour.
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis() - 3600000L));
        launch(MainActivity.class);
        assertNotNull(DataCache.read("areas.dat"));
        // 25 * 3600000 ms is 25 hours, more than a full day away.
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis() - 25 * 3600000L));
        launch(MainActivity.class);
        assertEquals(null, DataCache.read("areas.dat"));
    }

    @Test
    public void singleHomeLoadsTilesRoutesThemAndAsksBeforeExit() {
        // The private home() below only launches with turnFrom "main"; unlike JobTest.home() it
        // does not log the user in or wait for the settings load.
        Activity home = home(HomepageActivityGrid.class);
        // Tile labels are filled in after the requests answer, so the test waits for the ninth
        // before reading any of them.
        waitFor(() -> text(home, R.id.homepage_item_text9).length() > 0);
        assertEquals("预约挂号", text(home, R.id.homepage_item_text1));
        assertEquals("体检预约", text(home, R.id.homepage_item_text8));
        assertEquals("更多服务", text(home, R.id.homepage_item_text9));
        assertEquals("1001", AppPrefs.getString("hosId", ""));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
        // IF_SHOW_EXAMING is kept per hospital, read here with the hospital id 1001 as its key.
        assertEquals("0", AppPrefs.getStringKeyed("IF_SHOW_EXAMING", "1001", ""));
        click(home, R.id.lay_1);
        assertStarted(YuyueNoticeActivity.class, home);
        click(home, R.id.lay_9);
        assertStarted(MoreServiceActivity.class, home);
        // The back key does not close the home; it shows an exit question, and its negative button
        // must dismiss it and leave the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = alert("你确定要退出应用吗?");
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(exit.isShowing() || home.isFinishing());
        // The home stays usable after the exit question is declined, so the bottom bar still opens
        // the personal service screen.
        click(home, R.id.linear3);
        assertStarted(MyServiceActivity.class, home);
    }

    /**
     * The test edition builds its grid from the layout the server returns; nine child views mean
     * every tile was added.
     */
    @Test
    public void testModeHomeBuildsTheServerLayout() throws Exception {
        edition("test");
        Activity home = home(SingleHosAutoHomeActivity.class);
        ViewGroup grid = home.findViewById(R.id.rl_grid);
        waitFor(() -> grid.getChildCount() == 9);
        // Keeps the banner rotation executor from before showBanners, so the test can check that
        // replacing the banners shut the old rotation down.
        Object rotation = field(home, "scheduler");
        ((SingleHosAutoHomeActivity) home).showBanners(new JSONObject("{\"list\":[{\"attachmentPath\":\"/img/b.jpg\"}]}"));
        assertTrue(((java.util.concurrent.ExecutorService) rotation).isShutdown());
        assertEquals(1, ((List<?>) field(home, "imageViews")).size());
        tap(home, "在线问诊");
        // The online consultation tile has nothing behind it in this edition, so it only shows the
        // "no data" toast.
        assertEquals("暂无数据", toast());
        tap(home, "院内导航");
        assertStarted(HospitalGuideTyActivity.class, home);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        alert("你确定要退出应用吗?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
    }

    @Test
    public void areaHomeLoadsAreaAndServicesAndPicksAnArea() throws Exception {
        edition("area");
        Activity home = home(AreaHomepageActivity.class);
        // The hospitalisation cost service appears only after the area's service list has
        // answered.
        waitFor(() -> find(home.getWindow().getDecorView(), "住院费用", true) != null);
        assertEquals("东湖市", text(home, R.id.current_area_name));
        tap(home, "预约挂号");
        assertStarted(ChooseHospitalActivity.class, home);
        click(home, R.id.current_area_name);
        Activity areas = follow(home);
        assertEquals(SelectAreaActivity.class, areas.getClass());
        waitFor(() -> find(areas.getWindow().getDecorView(), "西山市", true) != null);
        // Choosing an area stores its division code and name and sets a result that reopens the
        // area home.
        tap(areas, "西山市");
        assertEquals("100200", AppPrefs.getString("divisionCode", ""));
        assertEquals("西山市", AppPrefs.getString("currentArea", ""));
        assertEquals(AreaHomepageActivity.class.getName(), shadowOf(areas).getResultIntent().getComponent().getClassName());
        // Once an area is chosen, the single-hospital home shows a back arrow in its title bar.
        Activity grid = launch(HomepageActivityGrid.class);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.iv_backtitle).getVisibility());
        Activity auto = launch(SingleHosAutoHomeActivity.class);
        // A key other than back must not finish either home.
        for (Activity other : new Activity[] {grid, auto}) {
            other.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(other.isFinishing());
        }
        // In the area edition, back on the single-hospital home returns to the area home and
        // finishes, with no exit question.
        grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStarted(AreaHomepageActivity.class, grid);
        assertTrue(grid.isFinishing());
        // The hospital chooser now lists only hospitals of the chosen area: 2001 appears and 1001
        // does not.
        Activity choose = launch(ChooseHospitalActivity.class);
        waitFor(() -> find(choose.getWindow().getDecorView(), "2001", true) != null);
        assertEquals(null, find(choose.getWindow().getDecorView(), "1001", true));
    }

    @Test
    public void partnerHospitalHomeListsHospitalsAndTheirWebServices() throws Exception {
        edition("area-nodept");
        Activity home = home(JyzdAreaHomeActivity.class);
        AdapterView<?> hospitals = home.findViewById(R.id.lv_hospital);
        // The seed data gives this edition two hospitals in its list.
        waitFor(() -> hospitals.getCount() == 2);
        tap(home, "预约挂号");
        assertStarted(ChooseHospitalActivity.class, home);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        alert("你确定要退出应用吗?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
        tap(home, "1001");
        Activity partners = follow(home);
        assertEquals(JyzdThirdPartActivity.class, partners.getClass());
        waitFor(() -> find(partners.getWindow().getDecorView(), "东湖一院", true) != null);
        tap(partners, "东湖一院");
        Activity web = follow(partners);
        assertEquals(JyzdHosWebActivity.class, web.getClass());
        // The partner page loads from the server's own address.
        assertEquals(server.baseUrl() + "/page/partner", lastUrl(web.findViewById(R.id.site_view)));
        WebChromeClient chrome = shadowOf((WebView) web.findViewById(R.id.site_view)).getWebChromeClient();
        List<Boolean> granted = new ArrayList<>();
        // Geolocation is asked for twice, once from the page's own origin and once from another;
        // the callback records each answer in order.
        for (String origin : new String[] {server.baseUrl() + "/", "https://maps.elsewhere.example/"}) {
            chrome.onGeolocationPermissionsShowPrompt(origin, (from, allow, retain) -> granted.add(allow));
        }
        // Only the server's own origin is granted location; the other one is refused.
        assertEquals(Arrays.asList(true, false), granted);
    }

    @Test
    public void registerAccountWithSmsCodeThenLogsIn() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.regist_btn);
        Activity reg = follow(login);
        assertEquals(UserRegistersActivity.class, reg.getClass());
        // The screen waits for the user agreement title, which arrives from a request.
        waitFor(() -> text(reg, R.id.reg_title).contains("用户服务协议"));
        type(reg, R.id.et_card, ID);
        type(reg, R.id.et_phonenumber, "13900000009");
        click(reg, R.id.get_captcha);
        // An ID card that is already registered is refused before any SMS is sent.
        assertEquals("该身份证号已注册，请直接登录", toast());
        type(reg, R.id.et_card, "110101199505050010");
        type(reg, R.id.et_username, "王五");
        type(reg, R.id.et_password, "abc123");
        // The confirmation differs on purpose, so the register click below fails on the password
        // check after the code has been obtained.
        type(reg, R.id.et_confirmpassword, "abc124");
        click(reg, R.id.get_captcha);
        assertEquals("获取验证码成功，请注意查收短信", toast());
        // Reads the code the server recorded for the number, as a user would read it from the text
        // message.
        type(reg, R.id.et_captcha, store().lastSmsCode("13900000009"));
        click(reg, R.id.isAgree_btn);
        click(reg, R.id.btn_register);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.et_confirmpassword, "abc123");
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.btn_register);
        JSONObject account = store().row("accounts", "idCard", "110101199505050010");
        assertEquals("王五", account.optString("name"));
        // A new account is saved with agreement version 2, the version the server currently asks
        // for.
        assertEquals("2", account.optString("consentVersion"));
        // Registration hands over to an automatic login screen, which finishes once the session is
        // stored and then opens the personal service screen.
        Activity autoLogin = follow(reg);
        waitFor(autoLogin::isFinishing);
        assertStarted(MyServiceActivity.class, autoLogin);
        assertEquals(account.optString("psnId"), AppPrefs.getString("psnId", ""));
    }

    @Test
    public void loginGateLogsInAndForwardsByTheMark() {
        Activity home = home(HomepageActivityGrid.class);
        waitFor(() -> text(home, R.id.homepage_item_text9).length() > 0);
        click(home, R.id.layout_wdgh);
        dialog().findViewById(R.id.btn_neg).performClick();
        Activity login = follow(home);
        assertEquals(LoginActivity.class, login.getClass());
        // Key "0000" holds the mark that decides where login forwards afterwards; this tile stores
        // 1008, and a successful login then opens MyRegisterSingleActivity.
        assertEquals("1008", AppPrefs.getString("0000", ""));
        type(login, R.id.et_username, ID);
        type(login, R.id.et_password, "654321");
        click(login, R.id.login);
        // A wrong password leaves the screen open with an error toast.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // With a stale token, the next login click only fetches a new token: psnId stays empty,
        // and a second click is needed to log in.
        AppPrefs.putString("token", "expired");
        type(login, R.id.et_password, "123456");
        click(login, R.id.login);
        waitFor(() -> !"expired".equals(AppPrefs.getString("token", "expired")));
        assertEquals("", AppPrefs.getString("psnId", ""));
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertStarted(MyRegisterSingleActivity.class, login);
        assertEquals("P0001", AppPrefs.getString("psnId", ""));
        assertEquals("张三", AppPrefs.getString("name", ""));
        // The logged-in ID card is added to the remembered account list.
        assertTrue(AppPrefs.getString("selectAccountId", "").contains(ID));
    }

    @Test
    public void loginScreenOpensWithRegistrationMarkButNoCard() {
        // A mark of 1011 without an accountNumber extra must still open the screen with an empty
        // ID card field.
        AppPrefs.putString("0000", "1011");
        Activity login = launch(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertEquals("", text(login, R.id.et_username));
    }

    @Test
    public void resetForgottenPasswordBySms() throws Exception {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        Activity reset = follow(login);
        assertEquals(UserRegisterActivity.class, reset.getClass());
        type(reset, R.id.et_idcard, ID);
        type(reset, R.id.et_phonenumber, "13800000002");
        click(reset, R.id.get_captcha);
        // The code request is refused when the phone number is not the one registered for that ID
        // card.
        assertEquals("身份证号与注册手机号不匹配", toast());
        type(reset, R.id.et_phonenumber, "13800000001");
        click(reset, R.id.get_captcha);
        String code = store().lastSmsCode("13800000001");
        // A code with an extra digit is wrong, so the check fails before the real code is tried.
        type(reset, R.id.et_captcha, code + "0");
        click(reset, R.id.btn_register);
        assertEquals("验证码错误或已过期", toast());
        type(reset, R.id.et_captcha, code);
        click(reset, R.id.btn_register);
        Activity setting = follow(reset);
        assertEquals(SettingPswActivity.class, setting.getClass());
        // The reset changes P0001's stored password, which other tests log in with, so the old
        // value is put back in the finally block.
        String old = stored("accounts", "psnId", "P0001", "password");
        try {
            type(setting, R.id.et_password, "abc123");
            type(setting, R.id.et_password_sure, "abc123");
            click(setting, R.id.btn_sub_psw);
            alert("找回密码成功，请重新登录!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Activity again = follow(setting);
            // After the reset, the mark becomes 0001 and the login that follows opens the personal
            // service screen.
            assertEquals("0001", AppPrefs.getString("0000", ""));
            type(again, R.id.et_username, ID);
            type(again, R.id.et_password, "abc123");
            click(again, R.id.login);
            waitFor(again::isFinishing);
            assertStarted(MyServiceActivity.class, again);
        } finally {
            store().update("accounts", "psnId", "P0001", "password", old);
        }
    }

    /**
     * P0002 signed agreement version 1 and the server now asks for 2. Login therefore starts the
     * notice for a result: declining keeps the user logged out and the store unchanged, and
     * agreeing raises the stored version and goes on to the personal service screen.
     */
    @Test
    public void newAgreementVersionIsSignedOrDeclinedAfterLogin() {
        String id = "110101198506122341";
        AppPrefs.putString("0000", "0001");
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_username, id);
        type(login, R.id.et_password, "123456");
        click(login, R.id.login);
        Intent sign = nextStarted(login);
        assertEquals(RegisterNoticeUpdateActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("2", sign.getStringExtra("consentVersion"));
        Activity notice = launch(RegisterNoticeUpdateActivity.class, sign);
        click(notice, R.id.btn_not_agree);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notice).getResultCode());
        assertEquals("", AppPrefs.getString("psnId", ""));
        assertEquals("1", stored("accounts", "psnId", "P0002", "consentVersion"));
        // Robolectric does not pass results between activities built separately, so the test hands
        // the notice's result back to the login screen itself.
        shadowOf(login).receiveResult(sign, Activity.RESULT_CANCELED, shadowOf(notice).getResultIntent());
        assertFalse(login.isFinishing());
        // After a decline, the login screen keeps the ID card so the user can try again.
        assertEquals(id, text(login, R.id.et_username));
        type(login, R.id.et_password, "123456");
        click(login, R.id.login);
        Activity again = launch(RegisterNoticeUpdateActivity.class, nextStarted(login));
        click(again, R.id.btn_agree);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("2", stored("accounts", "psnId", "P0002", "consentVersion"));
        // The agreement is already saved on the server by now, so an OK result with no data is
        // enough to forward.
        shadowOf(login).receiveResult(sign, Activity.RESULT_OK, null);
        assertStarted(MyServiceActivity.class, login);
    }

    @Test
    public void areaHomeAsksForTheNewAgreementAndDecliningGoesToLogin() throws Exception {
        edition("area");
        loggedIn();
        AppPrefs.putString("psnId", "P0002");
        AppPrefs.putString("idcard", "110101198506122341");
        Activity home = launch(AreaHomepageActivity.class);
        // The area home checks the logged-in user's agreement version on start and asks for a
        // signature with a for-result launch.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent sign = nextStarted(home);
        assertEquals(RegisterNoticeUpdateActivity.class.getName(), sign.getComponent().getClassName());
        Activity notice = launch(RegisterNoticeUpdateActivity.class, sign);
        click(notice, R.id.btn_not_agree);
        shadowOf(home).receiveResult(sign, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Declining sends the user to login with the ID card prefilled and mark 1012, while the
        // area home stays open.
        assertEquals("110101198506122341", login.getStringExtra("accountNumber"));
        assertEquals("1012", AppPrefs.getString("0000", ""));
        assertFalse(home.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndReopensLoginPrefilled() {
        loggedIn();
        Activity mine = launch(MyServiceActivity.class);
        click(mine, R.id.account_settings);
        Activity settings = follow(mine);
        assertEquals(AccountSettingsActivity.class, settings.getClass());
        // The 18-character ID card is shown masked: its first 8 and last 4 characters with 6 stars
        // between, for example 11010119******1233.
        assertEquals("11010119******1233", text(settings, R.id.account_username));
        click(settings, R.id.exit_but);
        alert("你确定要退出当前账号吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout clears psnId but passes the ID card on, so the login screen opens prefilled.
        assertEquals(ID, login.getStringExtra("accountNumber"));
        assertEquals("", AppPrefs.getString("psnId", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void embeddedModuleOpensWithTheLoginOfItsUser() {
        AppPrefs.putString("0000", "0001");
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_username, ID);
        type(login, R.id.et_password, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        Activity home = home(HomepageActivityGrid.class);
        waitFor(() -> text(home, R.id.homepage_item_text9).length() > 0);
        click(home, R.id.lay_9);
        Activity more = follow(home);
        // The health record item may be off screen in the grid, so it is found through the adapter
        // and not the laid-out views.
        tapItem(more.findViewById(R.id.gv_more_service), "健康档案");
        Intent module = nextStarted(more);
        assertEquals(CommenActivity.class.getName(), module.getComponent().getClassName());
        // The module URL must begin with the server's page path, the user's herenId HRP0001 and an
        // accessToken parameter.
        assertTrue(module.getStringExtra("url").startsWith(server.baseUrl() + "/page/?herenId=HRP0001&accessToken="));
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsIt() throws Exception {
        Activity info = launch(MoreInfoActivity.class);
        click(info, R.id.img_update);
        // With the server's version unchanged, the manual check reports that the app is up to
        // date.
        waitFor(() -> "当前已是最新版本".equals(toast()));
        // The test edits the server's app row in place and relies on that changing the next
        // answer; the finally block puts the original values back for the other tests.
        JSONObject app = store().rows("app").get(0);
        try {
            app.put("versionName", "2.8.0");
            Activity home = home(HomepageActivityGrid.class);
            AlertDialog offer = alert("1. 新增体检报告查询；");
            // An optional update shows a second button; pressing the positive one dismisses the
            // offer and the home still loads its tiles.
            assertEquals("立即去更新", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> text(home, R.id.homepage_item_text9).length() > 0);
            app.put("forceUpdate", "1");
            Activity forced = home(HomepageActivityGrid.class);
            AlertDialog must = alert("1. 新增体检报告查询；");
            // With forceUpdate set to 1 the second button is hidden, so the only choice is to
            // download.
            assertEquals(View.GONE, must.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            must.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(forced).peekNextStartedActivity() != null);
            Intent install = nextStarted(forced);
            // The download finishes by starting a view intent with the APK mime type, which hands
            // the file to the installer.
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            app.put("versionName", "2.7.9");
            app.put("forceUpdate", "0");
        }
    }

    /**
     * Starts a home the way the launcher does, with turnFrom "main", without JobTest.home's login
     * and settings wait.
     */
    private <T extends Activity> T home(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("turnFrom", "main"));
    }

    /** The last shown dialog whose message begins with the text. */
    private static AlertDialog alert(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back, so when the same message was shown twice, as
        // in the update test, the forced offer and not the earlier optional one is found.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View text = shown.get(i).findViewById(android.R.id.message);
            // Only platform alert dialogs with a message view are checked; the app's own dialogs
            // lack android.R.id.message and are skipped.
            if (shown.get(i) instanceof AlertDialog && text != null && text(text).startsWith(message)) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no dialog " + message);
    }

    /** Clicks the list item showing the text, whether or not it is on screen. */
    private static void tapItem(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each position's view from the adapter, so items not laid out on screen are
            // found as well.
            View item = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (find(item, label, true) != null) {
                // Uses the item's own click listener when it has one, else the list's item click
                // with the position as id; either call returns false when nothing handled it,
                // which fails the assertion.
                assertTrue(item.hasOnClickListeners() ? item.performClick() : list.performItemClick(item, i, i));
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
