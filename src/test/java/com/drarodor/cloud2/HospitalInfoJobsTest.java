/*
 * Robolectric tests that walk through the hospital guide, information, featured service,
 * inpatient, parking, web-page, more-services, follow-up survey, visit rating, visit patient and
 * check appointment screens. They check both what the screens show and what store() records. The
 * class Config installs five shadows: one accepts GPS status listeners, three replace
 * Robolectric's tab shadows with plain ones, and one starts embedded tab pages as Robolectric
 * activities. Answers arrive asynchronously, so most checks go through waitFor or the local await.
 * Several tests edit the store first to steer what the screens receive.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.baidu.mapapi.map.MapView;
import com.drarodor.cloud2.activity.medicalwisdom.AddCheckAppointmentActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CheckAppointmentDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CheckAppointmentListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FamilyDoctorActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FreeDiagnosisActivity;
import com.drarodor.cloud2.activity.medicalwisdom.GarageDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.GarageDetailInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.GarageManagementActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalGuideActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalGuideTyActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalInformationActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalSericeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalizationInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MoreServiceActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SatisfactionActivity;
import com.drarodor.cloud2.activity.medicalwisdom.VisitCenterActivity;
import com.drarodor.cloud2.activity.medicalwisdom.VisitCenterDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.VisitPatientActivity;
import com.drarodor.cloud2.activity.medicalwisdom.YuyueNoticeActivity;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.adapter.ServiceAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowViewGroup;

/** Jobs I1-I9 (hospital guide, information, services, parking, web pages, more services), J1-J2 (follow-up) and L1. */
@Config(shadows = {HospitalInfoJobsTest.OldGpsDevice.class, HospitalInfoJobsTest.PlainTabActivity.class,
        HospitalInfoJobsTest.PlainTabHost.class, HospitalInfoJobsTest.PlainTabSpec.class, HospitalInfoJobsTest.EmbeddedActivities.class})
public class HospitalInfoJobsTest extends JobTest {

    /** The host device: one that still takes GpsStatus listeners (Robolectric refuses them above API 30). */
    @Implements(LocationManager.class)
    public static class OldGpsDevice extends ShadowLocationManager {
        /**
         * Accepts every listener without keeping it, so the app's registration succeeds but this
         * shadow never calls the listener back.
         */
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return true;
        }
    }

    /** The host's TabActivity, TabHost and TabSpec as Android runs them (Robolectric's legacy fakes ignore the layout). */
    @Implements(TabActivity.class)
    public static class PlainTabActivity extends ShadowActivityGroup {
    }

    // Declares no @Implementation methods, so TabHost calls reach the real class.
    @Implements(TabHost.class)
    public static class PlainTabHost extends ShadowViewGroup {
    }

    // Likewise empty, so TabSpec calls run the framework's own code.
    @Implements(TabHost.TabSpec.class)
    public static class PlainTabSpec {
    }

    /** The host's embedded activities (tab pages), started the way Robolectric starts activities. */
    @Implements(android.app.LocalActivityManager.class)
    public static class EmbeddedActivities {
        /**
         * There is one map per shadowed LocalActivityManager, keyed by tab id and holding the
         * activity built for that id.
         */
        private final Map<String, Activity> started = new HashMap<>();

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // A repeat call with a known id returns the existing page's window and ignores the new
            // intent, so switching back to a tab keeps that page's state.
            if (!started.containsKey(id)) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Drives the page through create, start, postCreate and resume, stopping before
                // visible() unlike setup(). The tab host places the returned Window's view itself.
                started.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get());
            }
            return started.get(id).getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Returns null for an id that was never started, so tests poll it with waitFor until
            // the tab page exists.
            return started.get(id);
        }
    }

    /** Waits for a value that a request brings, and reports the last one when it does not come. */
    private static void await(String expected, Supplier<String> actual) {
        // waitFor signals a timeout with AssertionError. The catch replaces it with assertEquals,
        // so the failure names both the expected value and the last one seen.
        try {
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    private static void gps(boolean enabled, double lat, double lng) {
        // Sets the GPS provider switch and a last-known fix on the shadow. The fix is stored
        // whatever enabled is, so calls differ only in the switch and the position.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void clickChild(ExpandableListView list, int group, int child) {
        // Packs the group and child, converts them to a flat position that counts the rows of
        // expanded groups above, and clicks it with a null view. idle() then runs the work the
        // click posted.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideShowsIntroFloorsNearbyRoutesAndServices() {
        blankKeyHospital();
        Activity guide = tile("ANDROIDXT003", "院内导航");
        assertEquals(HospitalGuideTyActivity.class, guide.getClass());
        // The intro comes from a request, so the test waits for its level line before reading the
        // rest.
        waitFor(() -> texts(guide).contains("三级甲等|"));
        assertTrue(texts(guide).contains("东湖市第一人民医院始建于1950年"));
        assertEquals("东湖市第一人民医院", text(guide, R.id.tv_hospital_name));

        click(guide, R.id.tv_tab_floors);
        ExpandableListView floors = guide.findViewById(R.id.expandableList);
        // The floor adapter is set only after its answer arrives, and three groups are expected.
        waitFor(() -> floors.getExpandableListAdapter() != null && floors.getExpandableListAdapter().getGroupCount() == 3);
        floors.expandGroup(0);
        // settle lets the expanded rows be laid out before their texts are read.
        settle();
        assertTrue(texts(floors), texts(floors).contains("一楼|") && texts(floors).contains("门诊药房|"));

        gps(true, 30.2750, 120.1560);
        click(guide, R.id.tv_tab_map);
        WebView map = guide.findViewById(R.id.webView_map);
        assertEquals("file:///android_asset/nearbymap.html", lastUrl(map));
        // Robolectric does not run the page, so the finished load is reported by hand; only then
        // does the first JavaScript call appear.
        shadowOf(map).getWebChromeClient().onProgressChanged(map, 100);
        // Coordinates are passed longitude first, then latitude.
        assertEquals("javascript:showCustomLocation('120.1551','30.2741','天津')", lastUrl(map));
        click(guide, R.id.ll_restaurant);
        assertEquals("javascript:showNearby1('餐厅','1000','120.1551','30.2741')", lastUrl(map));
        click(guide, R.id.iv_walk);
        // The fix 30.2750/120.1560 appears as '120.156','30.275', ahead of the hospital's point.
        // await is used because the route call may arrive after the click returns.
        await("javascript:showCustomWalk('120.156','30.275','120.1551','30.2741')", () -> lastUrl(map));
        click(guide, R.id.iv_drive);
        await("javascript:showCustomDrive('120.156','30.275','120.1551','30.2741')", () -> lastUrl(map));

        click(guide, R.id.tv_tab_service);
        WebView services = guide.findViewById(R.id.health_content);
        // getLastLoadData is null until loadData runs, so the supplier maps that case to null
        // instead of throwing.
        await("<p>门诊大厅提供轮椅借用、饮水、充电等服务。</p>", () -> shadowOf(services).getLastLoadData() == null ? null : shadowOf(services).getLastLoadData().data);
    }

    @Test
    public void nearbyRoutesNeedCoordinatesGpsAndWalkingDistance() {
        // Launched without blankKeyHospital, the guide has no coordinates, so the map tab only
        // toasts and keeps view3 hidden.
        Activity bare = launch(HospitalGuideTyActivity.class);
        click(bare, R.id.tv_tab_map);
        assertEquals("没有该医院的经纬度信息，无法显示", toast());
        assertFalse(bare.findViewById(R.id.view3).isShown());

        blankKeyHospital();
        Activity guide = launch(HospitalGuideTyActivity.class);
        waitFor(() -> texts(guide).contains("三级甲等|"));
        // This fix is about 0.23 degrees (roughly 25 km) north of the hospital's latitude 30.2741,
        // far enough for the walk check to refuse.
        gps(true, 30.5000, 120.1551);
        click(guide, R.id.tv_tab_map);
        WebView map = guide.findViewById(R.id.webView_map);
        click(guide, R.id.iv_walk);
        await("您所在的位置距离目的地较远，请打车或坐公交前往", JobTest::toast);
        // The map URL is unchanged, so no route call was made.
        assertEquals("file:///android_asset/nearbymap.html", lastUrl(map));

        // With GPS off, the drive button toasts, opens the location settings screen and leaves the
        // map as it was.
        gps(false, 30.2750, 120.1560);
        click(guide, R.id.iv_drive);
        assertEquals("请开启GPS导航...", toast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(guide).getAction());
        assertEquals("file:///android_asset/nearbymap.html", lastUrl(map));
    }

    @Test
    public void guideWithBaiduMapShowsMarkerAndRoute() {
        loggedIn();
        blankKeyHospital();
        Activity guide = launch(HospitalGuideActivity.class);
        waitFor(() -> texts(guide).contains("三级甲等|"));
        click(guide, R.id.tv_tab_map);
        MapView map = guide.findViewById(R.id.bmapView);
        // Opening the map tab adds exactly one overlay, the hospital marker.
        assertEquals(1, map.getOverlays().size());
        assertTrue(texts(guide).contains("地铁1号线健康路站B出口步行200米"));
        click(guide, R.id.btn_notice);
        // The notice button stores the hospital name in AppPrefs before starting
        // YuyueNoticeActivity.
        assertEquals("东湖市第一人民医院", AppPrefs.getString("hosName", ""));
        assertStarted(YuyueNoticeActivity.class, guide);
    }

    @Test
    public void hospitalInformationListsBulletinsAndOpensOne() {
        Activity intro = tile("ANDROIDXT004", "医院介绍");
        assertEquals(HospitalInformationActivity.class, intro.getClass());
        // HospitalInformationActivity is a TabActivity whose tab labels arrive with a request,
        // hence the await on the tab widget's texts.
        TabHost tabs = ((TabActivity) intro).getTabHost();
        await("医院简介|", () -> texts(tabs.getTabWidget()));
        assertTrue(texts(tabs.getCurrentView()).contains("医院始建于1950年，是一所三级甲等综合医院。"));

        // Calls dispatchAction directly with a code, a type of 1, an empty address and a title,
        // reaching the news screen without a grid click.
        new ServiceAdapter(intro, new ArrayList<>()).dispatchAction("ANDROIDXT025", "1", "", "健康资讯");
        Activity news = follow(intro);
        // tab0's page exists only once the tab host has started it through EmbeddedActivities.
        waitFor(() -> ((TabActivity) news).getLocalActivityManager().getActivity("tab0") != null);
        assertTrue(texts(news).contains("健康资讯|"));
        Activity list = ((TabActivity) news).getLocalActivityManager().getActivity("tab0");
        ListView rows = list.findViewById(R.id.list);
        assertEquals(3, rows.getCount());
        // Row 1 is the second of the three bulletins.
        clickRow(list, R.id.list, 1);
        Activity detail = follow(list);
        assertEquals(ChooseDetailActivity.class, detail.getClass());
        assertTrue(texts(detail), texts(detail).contains("高血压患者的饮食建议|") && texts(detail).contains("来自：心血管内科|"));
        // The bulletin body is shown through loadData in the detail screen's WebView.
        assertEquals("<p>低盐低脂，控制体重，规律服药。</p>", lastData(detail.findViewById(R.id.health_content)));
    }

    @Test
    public void featuredServicesAndInpatientGuideShowOneTabPerType() throws Exception {
        Activity services = tile("ANDROIDXT008", "特色服务");
        assertEquals(HospitalSericeActivity.class, services.getClass());
        TabHost tabs = ((TabActivity) services).getTabHost();
        await("便民服务|特色专科|", () -> texts(tabs.getTabWidget()));
        // Switching to the second tab makes the tab host start that page through
        // EmbeddedActivities.
        tabs.setCurrentTab(1);
        assertEquals("<p>胸痛中心24小时开放，提供急性心梗快速救治。</p>", lastData(tabs.getCurrentView().findViewById(R.id.health_content)));

        Activity inpatient = tile("ANDROIDXT007", "住院须知");
        assertEquals(HospitalizationInfoActivity.class, inpatient.getClass());
        TabHost info = ((TabActivity) inpatient).getTabHost();
        await("入院须知|出院指南|", () -> texts(info.getTabWidget()));
        assertEquals("<p>请携带身份证、医保卡及住院证到住院部一楼办理入院手续。</p>", lastData(info.getCurrentView().findViewById(R.id.health_content)));

        // Rewrites the first bulletin of type 62 so it carries an img tag, then reopens the tile
        // to see how the page changes it.
        store().row("bulletinTypes", "typeId", "62").getJSONArray("bulletin").getJSONObject(0)
                .put("content", "<p>胸痛中心</p><img src=\"/img/xtzx.jpg\">");
        TabHost again = ((TabActivity) tile("ANDROIDXT008", "特色服务")).getTabHost();
        await("便民服务|特色专科|", () -> texts(again.getTabWidget()));
        again.setCurrentTab(1);
        // "<img src=" becomes "<img width=100%  src=": the inserted attribute plus the original
        // space gives the double space.
        assertEquals("<p>胸痛中心</p><img width=100%  src=\"/img/xtzx.jpg\">", lastData(again.getCurrentView().findViewById(R.id.health_content)));
    }

    @Test
    public void parkingListsFloorsAndOpensZoneDetail() throws Exception {
        // Sets G2's free count to 0 in the store, so the second floor's row shows zero.
        store().update("garage", "id", "G2", "leftNum", "0");
        Activity garage = tile("ANDROIDXT011", "停车服务");
        assertEquals(GarageManagementActivity.class, garage.getClass());
        ListView floors = garage.findViewById(R.id.lv_garage);
        waitFor(() -> floors.getCount() == 2);
        // The first row's text starts with its name, followed by 35 free places and 120 in total.
        assertTrue(texts(floors), texts(floors).startsWith("地下一层|剩余车位：35|总车位：120|") && texts(floors).contains("地下二层|剩余车位：0|"));
        floors.getChildAt(0).performClick();
        Activity plan = follow(garage);
        assertEquals(GarageDetailActivity.class, plan.getClass());
        View image = plan.findViewById(R.id.iv_garage_map);
        // No layout pass runs on its own, so the image is sized to 640 x 1008 by hand before the
        // touch coordinates mean anything.
        image.layout(0, 0, 640, 1008);
        // A single ACTION_DOWN at (600, 900), near the lower right, is enough to open a zone. The
        // zone screen is expected to show the first floor's D area.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 900, 0));
        Activity zone = follow(plan);
        assertEquals(GarageDetailInfoActivity.class, zone.getClass());
        assertEquals("地下一层-D区", text(zone, R.id.tv_garage_area));
    }

    @Test
    public void webTilesLoadServerPagesAndBridgeCloses() {
        blankKeyHospital();
        Activity free = tile("ANDROIDXT018", "免费义诊");
        assertEquals(FreeDiagnosisActivity.class, free.getClass());
        // The page address is the server base plus /page/news.
        assertEquals(server.baseUrl() + "/page/news", lastUrl(free.findViewById(R.id.site_view)));

        HomepageActivityGrid home = home();
        // handleServiceClick is called directly with a type of 2 and a page address, which routes
        // to CommenActivity.
        home.handleServiceClick("ANDROIDXT017", "2", server.baseUrl() + "/page/training", "就医培训");
        Activity web = follow(home);
        assertEquals(CommenActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.comment_webView);
        assertEquals(server.baseUrl() + "/page/training", lastUrl(page));
        // The page's JavaScript bridge is registered under _jsBridge, and calling receive with
        // goBack does what the page's script would.
        Object bridge = shadowOf(page).getJavascriptInterface("_jsBridge");
        ((com.drarodor.cloud2.view.JsBridge) bridge).receive("goBack", "{}", "");
        // settle lets the posted finish run before isFinishing is checked.
        settle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void moreServicesListsEveryTileAndRoutesIt() {
        MoreServiceActivity more = (MoreServiceActivity) tile("33", "更多服务");
        GridView grid = more.findViewById(R.id.gv_more_service);
        // The grid shows one cell per tile row in the store.
        assertEquals(store().rows("tiles").size(), grid.getCount());
        // codes[k] and screens[k] pair a tile code with the activity its click must start.
        String[] codes = {"ANDROIDXT011", "ANDROIDXT033"};
        Class<?>[] screens = {GarageManagementActivity.class, FamilyDoctorActivity.class};
        for (int i = 0; i < grid.getCount(); i++) {
            // getView with a null convertView builds a fresh row outside the grid, and clicking it
            // still starts the tile's action.
            View row = grid.getAdapter().getView(i, null, grid);
            String code = text(row.findViewById(R.id.item_txt));
            for (int k = 0; k < codes.length; k++) {
                if (code.equals(codes[k])) {
                    row.performClick();
                    Activity screen = follow(more);
                    assertEquals(screens[k], screen.getClass());
                }
            }
            // This tile starts no activity.
            if (code.equals("ANDROIDXT006")) {
                row.performClick();
                assertNull(nextStarted(more));
            }
            if (code.equals("ANDROIDXT002")) {
                row.performClick();
                // The triage tile opens a web view at AppConfig.getTriageUrl(), which Backend's
                // settings file sets to the server base plus /page/triage.
                assertEquals(AppConfig.getTriageUrl(), lastUrl(follow(more).findViewById(R.id.inteligencce_webview)));
            }
        }
        assertTrue(texts(launch(FamilyDoctorActivity.class)).contains("家庭医生|"));

        ServiceItem shut = new ServiceItem(), open = new ServiceItem();
        // openFlag "1" makes the row show unOpenImg, and "0" makes it hide it.
        shut.setOpenFlag("1");
        shut.setIconUrl("img/none.jpg");
        open.setOpenFlag("0");
        ServiceAdapter adapter = new ServiceAdapter(more, Arrays.asList(shut, open));
        View row = adapter.getView(0, null, grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.unOpenImg).getVisibility());
        // Passing row back as convertView checks that a recycled view is reset to GONE.
        assertEquals(View.GONE, adapter.getView(1, row, grid).findViewById(R.id.unOpenImg).getVisibility());
    }

    private static VisitCenterDetailActivity survey() {
        Activity center = tile("ANDROIDXT015", "随访中心");
        assertEquals(VisitCenterActivity.class, center.getClass());
        click(center, R.id.satisfaction_layout);
        VisitCenterDetailActivity survey = (VisitCenterDetailActivity) follow(center);
        ExpandableListView questions = survey.findViewById(R.id.elv_satisfaction_questionnaires);
        // The survey is ready once its three question groups have arrived.
        waitFor(() -> questions.getExpandableListAdapter().getGroupCount() == 3);
        return survey;
    }

    /** Picks the first transaction number in the picker the header opens. */
    private static void pickTransaction(Activity survey) {
        click(survey, R.id.ll_choose_transact_num);
        waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        confirm();
    }

    @Test
    public void followUpSurveyIsAnsweredStoredAndShownAgain() {
        VisitCenterDetailActivity survey = survey();
        ExpandableListView questions = survey.findViewById(R.id.elv_satisfaction_questionnaires);
        pickTransaction(survey);
        // Choosing the transaction fills in its number and department.
        assertEquals("T900001", text(survey, R.id.tv_transact_num));
        assertEquals("心血管内科", text(survey, R.id.tv_dept_name));
        // Group 0 child 1 answers Q1 with A12, and children 0 and 2 of group 1 give Q2 the
        // comma-joined "A21,A23".
        clickChild(questions, 0, 1);
        clickChild(questions, 1, 0);
        clickChild(questions, 1, 2);
        click(survey, R.id.txt_submit);
        await("提交成功，感谢您的参与", JobTest::toast);
        JSONObject q1 = store().row("answers", "questionId", "Q1");
        assertEquals("A12", q1.optString("answerChoiceId"));
        // deptId matches the picked transaction's department.
        assertEquals("101", q1.optString("deptId"));
        assertEquals("A21,A23", stored("answers", "questionId", "Q2", "answerChoiceIds"));

        // A fresh survey screen with the same transaction must load the stored answers.
        survey = survey();
        ExpandableListView again = survey.findViewById(R.id.elv_satisfaction_questionnaires);
        pickTransaction(survey);
        // getChildView with no convertView builds a row from the adapter's current state, so the
        // check reads the loaded answer rather than a recycled view.
        waitFor(() -> ((Checkable) again.getExpandableListAdapter().getChildView(0, 1, false, null, again).findViewById(R.id.rb_single_choose)).isChecked());
        assertFalse(((Checkable) again.getExpandableListAdapter().getChildView(0, 0, false, null, again).findViewById(R.id.rb_single_choose)).isChecked());
    }

    @Test
    public void followUpSurveyNeedsAnAnswerAndATransaction() {
        VisitCenterDetailActivity survey = survey();
        // Counts the rows before submitting, to show that the refused submission stores nothing.
        int answers = store().rows("answers").size();
        click(survey, R.id.txt_submit);
        assertEquals("请至少选择填写一项调查内容", toast());
        assertEquals(answers, store().rows("answers").size());

        // This psnId has no transaction number, so the picker shows a refusal instead of a list.
        AppPrefs.putString("psnId", "P0002");
        click(survey, R.id.ll_choose_transact_num);
        waitFor(() -> dialogText().contains("您暂无合同号，无法进行随访评价！"));
    }

    @Test
    public void visitRatingIsStoredAndLoadedAgain() {
        home();
        Activity list = launch(MyRegisterSingleActivity.class);
        ListView orders = list.findViewById(R.id.lv_my_register);
        waitFor(() -> texts(orders).contains("心血管内科"));
        // Picks the order row that contains the department and clicks its rating button.
        row(list, R.id.lv_my_register, "心血管内科").findViewById(R.id.tv_satisfaction).performClick();
        SatisfactionActivity rating = (SatisfactionActivity) follow(list);
        assertTrue(texts(rating).contains("心血管内科|"));
        // Row 3 alone is refused: the message asks for a dissatisfied item, and nothing is stored.
        clickRow(rating, R.id.lv_satisfaction_choice, 3);
        click(rating, R.id.txt_submit);
        assertEquals("你必须选择一项不满意的内容！", toast());
        assertTrue(store().rows("ratings").isEmpty());

        // Row 1 is then chosen, and it is stored as rateVisit "1".
        clickRow(rating, R.id.lv_satisfaction_choice, 1);
        type(rating, R.id.et_suggestion, "候诊区座位偏少");
        click(rating, R.id.txt_submit);
        await("评价成功！", JobTest::toast);
        assertTrue(rating.isFinishing());
        JSONObject stored = store().rows("ratings").get(0);
        assertEquals("1", stored.optString("rateVisit"));
        assertEquals("候诊区座位偏少", stored.optString("otherSuggestions"));

        // Relaunching with the same intent loads the stored suggestion back into the form.
        Activity again = launch(SatisfactionActivity.class, rating.getIntent());
        await("候诊区座位偏少", () -> text(again, R.id.et_suggestion));
    }

    @Test
    public void visitPatientsAreAddedListedAndDeleted() {
        loggedIn();
        Activity patients = launch(VisitPatientActivity.class);
        // The logged-in user's own card is listed, with the user as the patient.
        assertTrue(texts(patients).contains("张三|与患者关系：本人|"));
        click(patients, R.id.add_card_lay);
        Activity add = follow(patients);
        type(add, R.id.tv_patient_card, "110101198001011234");
        type(add, R.id.tv_username, "李四");
        type(add, R.id.tv_phonenumber, "13900000002");
        click(add, R.id.btn_update);
        // Without a visit card number the form is refused with a dialog, and nothing is stored.
        assertTrue(dialogText().contains("您输入就诊卡号"));
        assertTrue(store().rows("visitPatients").isEmpty());
        type(add, R.id.tv_visit_card, "J0009");
        type(add, R.id.tv_visit_relation, "父亲");
        click(add, R.id.btn_update);
        waitFor(() -> dialogText().contains("添加成功"));

        patients = launch(VisitPatientActivity.class);
        ListView list = patients.findViewById(R.id.ls_visit_patient);
        waitFor(() -> list.getCount() == 1);
        assertTrue(texts(list), texts(list).contains("李四") && texts(list).contains("就诊卡号：J0009"));
        // The long-click listener is called directly on the first row, and confirming its dialog
        // deletes the entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        confirm();
        waitFor(() -> list.getCount() == 0);
        assertTrue(store().rows("visitPatients").isEmpty());
    }

    @Test
    public void checkAppointmentListsEntriesAndPrefillsTheForm() throws Exception {
        loggedIn();
        Activity list = launch(CheckAppointmentListActivity.class);
        ListView rows = list.findViewById(R.id.lv_check_appointment);
        // Four entries are listed. Row 1 opens the detail screen, and the add button opens a form
        // prefilled from the logged-in user.
        assertEquals(4, rows.getCount());
        assertTrue(texts(rows).contains("核磁共振|"));
        clickRow(list, R.id.lv_check_appointment, 1);
        assertEquals(CheckAppointmentDetailActivity.class, follow(list).getClass());
        click(list, R.id.ll_add_appointment);
        Activity add = follow(list);
        assertEquals(AddCheckAppointmentActivity.class, add.getClass());
        assertEquals("张三", text(add, R.id.tv_username));
        assertEquals("110101199003071233", text(add, R.id.tv_idcard));
        // The hospital picker row is hidden in the single edition; the area edition shows it and
        // fills in a hospital name from a request.
        assertFalse(add.findViewById(R.id.rl_hos_name).isShown());

        edition("area");
        try {
            add = launch(AddCheckAppointmentActivity.class);
            Activity area = add;
            assertTrue(area.findViewById(R.id.rl_hos_name).isShown());
            waitFor(() -> !text(area, R.id.tv_hos_name).isEmpty());
        } finally {
            // Restores the single edition even on failure, so later tests see the default
            // settings.
            edition("single");
        }
    }

    @Test
    public void expiredTokenIsRenewedBeforeTheNextRequest() throws Exception {
        loggedIn();
        AppPrefs.putString("token", "expired");
        // The list is empty right after launch, and the token renewal is then awaited through the
        // changed token value.
        Activity garage = launch(GarageManagementActivity.class);
        assertEquals(0, ((ListView) garage.findViewById(R.id.lv_garage)).getCount());
        waitFor(() -> !"expired".equals(AppPrefs.getString("token", "")));
        // A second launch uses the renewed token and lists both floors.
        ListView floors = launch(GarageManagementActivity.class).findViewById(R.id.lv_garage);
        waitFor(() -> floors.getCount() == 2);

        // the stand-in answers the intro's blank code without a token check, so its 501 reply is handed over here
        AppPrefs.putString("token", "expired");
        blankKeyHospital();
        Activity guide = launch(HospitalGuideTyActivity.class);
        waitFor(() -> texts(guide).contains("三级甲等|"));
        ((HttpCallbacks.ResponseCallback) field(guide.getFragmentManager().findFragmentById(R.id.fl_hospital_view), "responseCallback"))
                .onResponse("{\"code\":\"501\",\"messageOut\":\"令牌无效或已过期\"}", 1);
        // The 501 answer handed to the fragment's responseCallback, fetched by name through field,
        // must by itself make the token be renewed.
        waitFor(() -> !"expired".equals(AppPrefs.getString("token", "")));
    }
}
