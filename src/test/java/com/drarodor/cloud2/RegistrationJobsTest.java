/*
 * Drives the registration screens end to end under Robolectric, using helpers inherited from
 * JobTest. Each test opens a screen through a home tile, a launch or a preference set beforehand.
 * It then moves from activity to activity with follow(), tapping and clicking, and checks both
 * what is shown and the rows the store holds afterwards. The screens read shared state from
 * AppPrefs keys such as hosId, deptid, docId, sign and token rather than from intent extras, so
 * tests set those keys before launching. The helpers at the end book an order straight through
 * HttpClient, open an order's detail, find a list row, count the user's store rows, pick a number
 * and answer dialogs.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommonArrangeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorDepartmentActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorSchemeAndMemo;
import com.drarodor.cloud2.activity.medicalwisdom.ExpertsActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FutureScheduleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.medicalwisdom.OrderQrCodeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RegistrationDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SelectDeptBySingleHosActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SelectSpecialDoctorActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SpecialDoctorInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.YuyueNoticeActivity;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.ExpertIntroductionActivity;
import com.drarodor.cloud2.activity.multiregion.SelectDeptByAreaHosActivity;
import com.drarodor.cloud2.adapter.CalendarAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Registration jobs C1-C14: notice, hospital, department, schedule, doctor, number, order, my registrations. */
public class RegistrationJobsTest extends JobTest {

    /** Dates picked on a schedule screen live in a static list that outlives a test; a fresh start has none. */
    @Before
    public void noPickedDates() {
        CalendarAdapter.selectedDates.clear();
    }

    /**
     * Follows a future booking from the home tile through notice, department, schedule, doctor,
     * period, number, confirm, card choice and detail. It then checks the stored order and the
     * remaining count the test expects for S1006 after one booking.
     */
    @Test
    public void bookFromHomeTileThroughDepartmentDoctorAndNumber() {
        Activity notice = tile("ANDROIDXT001", "预约挂号");
        assertTrue(lastData(notice.findViewById(R.id.notice_webview)).contains("实名制"));
        // The agreement has to be ticked before the future button moves on; the next test shows a
        // refusal toast when it is not.
        click(notice, R.id.agree_lay);
        click(notice, R.id.future);
        Activity dept = follow(notice);
        tap(dept, "心血管内科");
        Activity schedule = follow(dept);
        assertEquals(FutureScheduleActivity.class, schedule.getClass());
        tap(schedule, "李秀英");
        Activity doctor = follow(schedule);
        assertEquals("女", text(doctor, R.id.tv_doctor_sex));
        tap(doctor, "可预约");
        Activity period = follow(doctor);
        // Picks the first number cell of the period grid.
        number(period, 0);
        Activity confirm = follow(period);
        // The confirm screen joins the date, the half day and the slot with two spaces each;
        // day(1, ...) formats the date one day ahead.
        assertEquals(day(1, "yyyy/MM/dd") + "  上午  08:00-08:10", text(confirm, R.id.et_silk_date));
        assertEquals("1", text(confirm, R.id.order_number));
        click(confirm, R.id.submit_btn);
        // The dialog button for having a card opens the card list.
        answer("有就诊卡");
        // choosing the card goes straight on to the booking
        Activity cards = follow(confirm);
        tap(cards, "JZ10010001");
        // The card list hands its choice back as an activity result, which Robolectric does not
        // deliver by itself. The test passes the card screen's result code and intent to the
        // confirm screen, and settle() lets the booking request finish.
        shadowOf(confirm).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        settle();
        Activity detail = follow(confirm);
        assertEquals("未付费", text(detail, R.id.tv_order_state_round));
        // Looks the new order up by its schedule id, since its order id is not known here.
        JSONObject order = store().row("orders", "schId", "S1006");
        assertEquals("10", order.optString("orderStatus"));
        assertEquals("JZ10010001", order.optString("medicalCard"));
        assertEquals("1", order.optString("numNo"));
        assertEquals("29", stored("schedules", "schId", "S1006", "numRemain"));
    }

    /**
     * Hospital 2001 offers only appointments, so the "now" and real-time entries stay hidden.
     * Pressing make_an_appointment without the agreement gives a toast and starts nothing.
     */
    @Test
    public void noticeAsksForAgreementAndOffersTheHospitalsTypes() {
        home();
        // Set after home() and before the launch, so the notice screen sees this hospital when it
        // is created.
        AppPrefs.putString("hosId", "2001");
        Activity notice = launch(YuyueNoticeActivity.class);
        assertEquals(View.GONE, notice.findViewById(R.id.now).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.real_time_registration).getVisibility());
        assertTrue(notice.findViewById(R.id.make_an_appointment).isShown());
        click(notice, R.id.make_an_appointment);
        assertEquals("请先阅读并同意挂号须知", toast());
        assertNull(nextStarted(notice));
    }

    /**
     * Checks the doctor screen's states and the favourite toggle first, then narrows the open
     * schedule screen to a date picked in its calendar popup.
     */
    @Test
    public void scheduleByPickedDateAndDoctorStatesAndFavourite() throws Exception {
        home();
        AppPrefs.putString("sign", "1");
        AppPrefs.putString("deptid", "101");
        Activity schedule = launch(FutureScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FutureScheduleActivity.class).putExtra("functionCode", "100701"));
        // Set only after the schedule screen is up; the doctor screen reads it when launched.
        AppPrefs.putString("docId", "D101");
        Activity doctor = launch(DoctorSchemeAndMemo.class);
        assertTrue(shows(doctor, "停诊"));
        // A slot marked full opens nothing when tapped.
        tap(doctor, "约满");
        assertNull(nextStarted(doctor));
        click(doctor, R.id.save_doctor);
        assertEquals(1, count("collects", "docId", "D101"));
        // After a first click the button's tag turns to "cancel", so the second click removes the
        // favourite instead of adding another.
        assertEquals("cancel", doctor.findViewById(R.id.save_doctor).getTag());
        click(doctor, R.id.save_doctor);
        assertEquals(0, count("collects", "docId", "D101"));

        // With no date picked the list shows the doctor's availability for tomorrow.
        assertTrue(shows(schedule, "可预约:" + day(1, "yyyyMMdd")));
        click(schedule, R.id.btn_choose_date);
        // The popup lives in the screen's popupWindow field, read by reflection because the screen
        // exposes no accessor for it.
        View popup = ((PopupWindow) field(schedule, "popupWindow")).getContentView();
        GridView days = popup.findViewById(R.id.gv_calendar);
        // getView with a null convertView builds cell 4 anew, and its click is expected to add
        // that cell's date: the list below then shows day 4 and no longer day 1.
        days.getAdapter().getView(4, null, days).findViewById(R.id.ll_schemetime).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(shows(schedule, "可预约:" + day(4, "yyyyMMdd")));
        assertFalse(shows(schedule, "可预约:" + day(1, "yyyyMMdd")));
        tap(schedule, "李秀英");
        // The picked date carries over to the doctor screen, which then lists day 4 only.
        Activity picked = follow(schedule);
        assertTrue(shows(picked, day(4, "yyyy-MM-dd")));
        assertFalse(shows(picked, day(1, "yyyy-MM-dd")));
    }

    /**
     * Books S1012 directly first, then tries the same schedule through the screens; the confirm
     * screen must refuse and leave one order.
     */
    @Test
    public void secondBookingOfTheSameScheduleIsRefusedOnTheConfirmScreen() throws Exception {
        home();
        book("S1012");
        AppPrefs.putString("sign", "1");
        AppPrefs.putString("docId", "D105");
        Activity doctor = launch(DoctorSchemeAndMemo.class);
        tap(doctor, "可预约");
        Activity period = follow(doctor);
        number(period, 0);
        Activity confirm = follow(period);
        click(confirm, R.id.submit_btn);
        // Without a card a second question follows, and the refusal comes after answering it.
        answer("无就诊卡");
        answer("是");
        assertEquals("您已预约该医生同一时段的号源", toast());
        assertNull(nextStarted(confirm));
        assertEquals(1, count("orders", "schId", "S1012"));
    }

    /**
     * With an expired token the first list comes back empty while the token is renewed in the
     * background. waitFor polls until the stored token is neither the old value nor empty, and a
     * second launch then lists the orders.
     */
    @Test
    public void myRegistrationsRenewAnExpiredTokenRateAVisitAndCancelGiveTheNumberBack() throws Exception {
        home();
        String orderId = book("S1011");
        AppPrefs.putString("token", "expired");
        Activity first = launch(MyRegisterSingleActivity.class);
        assertFalse(shows(first, "刘洋"));
        waitFor(() -> !AppPrefs.getString("token", "").equals("expired") && !AppPrefs.getString("token", "").isEmpty());
        Activity list = launch(MyRegisterSingleActivity.class);
        // Order 900001 is already in the store; it is not booked here.
        row(list, "900001").findViewById(R.id.tv_satisfaction).performClick();
        Activity rating = follow(list);
        assertEquals("王建国", text(rating, R.id.tv_register_doctor));
        click(rating, R.id.txt_submit);
        // Submitting the rating marks the order as evaluated, and a fresh list then hides its
        // rating entry.
        assertEquals("1", stored("orders", "orderId", "900001", "ifAlreadyEvaluate"));
        assertEquals(View.GONE, row(launch(MyRegisterSingleActivity.class), "900001").findViewById(R.id.ll_satisfaction).getVisibility());

        // The order booked through book() starts unpaid and without the timeout text.
        Activity detail = detail(orderId);
        assertEquals(RegistrationDetailActivity.class, detail.getClass());
        assertEquals("未付费", text(detail, R.id.tv_order_state_round));
        assertFalse(shows(detail, "支付超时"));
        click(detail, R.id.registration_deny);
        answer("确定");
        // Cancelling runs a request, so the test waits for the state text rather than checking at
        // once.
        waitFor(() -> "已取消".equals(text(detail, R.id.tv_order_state_round)));
        assertEquals("45", stored("orders", "orderId", orderId, "orderStatus"));
        // The booking took one number from S1011 and the cancel gives it back, bringing the count
        // to 30.
        assertEquals("30", stored("schedules", "schId", "S1011", "numRemain"));
    }

    /**
     * Hospital 1001 is set to hide the number and hospital 1002 to time sharing type 3. The 1001
     * row then hides its registration_ view, while the reused row must still show the slot for
     * 1002's order.
     */
    @Test
    public void myRegistrationsShowATimeSlotInARowThatHidItsNumber() {
        home();
        AppPrefs.putStringKeyed("IF_SHOW_GH_NUMBER", "1001", "1");
        AppPrefs.putStringKeyed("HOS_GH_TIME_SHARING_TYPE", "1002", "3");
        Activity list = launch(MyRegisterSingleActivity.class);
        View hidden = row(list, "900001");
        assertEquals(View.GONE, hidden.findViewById(R.id.registration_).getVisibility());
        // A list hands a row that scrolls away to one that comes in: here 900001's row goes to 900002 of 1002.
        AdapterView<?> rows = list.findViewById(R.id.lv_my_register);
        assertEquals("900002", ((RegistrationBean) rows.getItemAtPosition(rows.getCount() - 2)).getOrderId());
        // Passing the hidden row as convertView makes the adapter fill that same view. The slot
        // text is only found if the adapter shows it again for order 900002.
        assertTrue(texts(rows.getAdapter().getView(rows.getCount() - 2, hidden, rows)).contains("08:00-08:10"));
    }

    /**
     * Both orders are set to status 0 straight in the store so the refund button applies. The
     * S1009 order is refunded online, while the S1010 order only gets a dialog sending the user to
     * the hospital window.
     */
    @Test
    public void refundIsOnlineBeforeTheDeadlineAndAtTheWindowAfterIt() throws Exception {
        home();
        String later = book("S1009");
        String today = book("S1010");
        store().update("orders", "orderId", later, "orderStatus", "0");
        store().update("orders", "orderId", today, "orderStatus", "0");
        Activity detail = detail(later);
        assertEquals("申请退号", text(detail, R.id.registration_deny));
        click(detail, R.id.registration_deny);
        answer("确定");
        waitFor(() -> "已退号".equals(text(detail, R.id.tv_order_state_round)));
        assertEquals("40", stored("orders", "orderId", later, "orderStatus"));
        // The refund gives the number back to S1009, leaving 20 as the test expects.
        assertEquals("20", stored("schedules", "schId", "S1009", "numRemain"));

        Activity past = detail(today);
        click(past, R.id.registration_deny);
        assertTrue(dialogText().contains("请至医院窗口办理退号退费"));
        // The order past the deadline keeps its status, since the dialog only informs.
        assertEquals("0", stored("orders", "orderId", today, "orderStatus"));
    }

    /**
     * Covers the QR voucher, writing messages on a paid order, and reading them once the order
     * moves to status 70.
     */
    @Test
    public void voucherAndMessagesOfARegistration() throws Exception {
        home();
        String orderId = book("S1013");
        store().update("orders", "orderId", orderId, "orderStatus", "0");
        Activity detail = detail(orderId);
        click(detail, R.id.iv_img);
        Activity voucher = follow(detail);
        assertEquals(OrderQrCodeActivity.class, voucher.getClass());
        assertEquals("请在取号时出示此二维码", text(voucher, R.id.tv_qr_notice));

        click(detail, R.id.registration_message);
        Activity message = follow(detail);
        click(message, R.id.txt_submit);
        // With every box empty the submit is refused by a toast.
        assertEquals("提交时留言不能都为空", toast());
        type(message, R.id.et_leave_message_1, "咳嗽");
        type(message, R.id.et_leave_message_3, "做过胸片");
        click(message, R.id.txt_submit);
        assertEquals("留言成功！", toast());
        assertTrue(message.isFinishing());
        // Only two boxes were filled yet five rows exist, so every box is stored, empty ones
        // included.
        assertEquals(5, count("messages", "numId", orderId));

        // Status 70 switches the button to viewing messages, and the message screen opens without
        // a submit button.
        store().update("orders", "orderId", orderId, "orderStatus", "70");
        Activity visited = detail(orderId);
        assertEquals("查看留言", text(visited, R.id.registration_message));
        click(visited, R.id.registration_message);
        Activity again = follow(visited);
        assertEquals("做过胸片", text(again, R.id.et_leave_message_3));
        assertFalse(again.findViewById(R.id.txt_submit).isShown());

        // Once the empty rows are gone, the text typed in box 3 shows in box 2, so the screen
        // fills boxes in row order and not by the box each was typed in.
        store().rows("messages").removeIf(m -> m.optString("messageContent").isEmpty());
        click(visited, R.id.registration_message);
        assertEquals("做过胸片", text(follow(visited), R.id.et_leave_message_2));
    }

    /**
     * In the area edition the path begins at the hospital list; after a department is picked, the
     * notice offers "now" and hides the other two entries.
     */
    @Test
    public void areaBookingStartsWithTheHospitalList() throws Exception {
        edition("area");
        loggedIn();
        launch(AreaHomepageActivity.class);
        Activity hospitals = launch(ChooseHospitalActivity.class);
        // The list reads the hospital's name under a blank key, which carries its id.
        tap(hospitals, "1002");
        Activity dept = follow(hospitals);
        tap(dept, "中医内科");
        Activity notice = follow(dept);
        assertTrue(notice.findViewById(R.id.now).isShown());
        assertFalse(notice.findViewById(R.id.real_time_registration).isShown());
        assertFalse(notice.findViewById(R.id.make_an_appointment).isShown());
        click(notice, R.id.agree_lay);
        click(notice, R.id.future);
        Activity schedule = follow(notice);
        // The schedule's title is the department chosen in the list.
        assertEquals("中医内科", text(schedule, R.id.tv_titlebar));
        assertTrue(shows(schedule, "孙思远"));
    }

    /**
     * Appending to the search box's Editable fires its text watchers, and settle() lets the
     * filtered list arrive before the result is tapped.
     */
    @Test
    public void departmentSearchLeadsToItsSchedule() {
        home();
        AppPrefs.putString("sign", "1");
        Activity dept = launch(SelectDeptBySingleHosActivity.class);
        click(dept, R.id.main_search_lay);
        Activity search = follow(dept);
        ((EditText) search.findViewById(R.id.search_input)).getText().append("骨");
        settle();
        tap(search, "骨科");
        Activity schedule = follow(search);
        assertEquals("骨科", text(schedule, R.id.tv_titlebar));
        // Choosing the department found by search stores its id, 104, as the current department.
        assertEquals("104", AppPrefs.getString("deptid", ""));
    }

    /**
     * Uses one ActivityController so the same screen instance is stopped and resumed. The hospital
     * changes while it is stopped, and the groups are expected to reload from four to two on
     * return.
     */
    @Test
    public void departmentGroupsFollowTheHospitalOnReturn() {
        home();
        ActivityController<SelectDeptBySingleHosActivity> screen = Robolectric.buildActivity(SelectDeptBySingleHosActivity.class).setup();
        settle();
        // texts() joins each shown text followed by a bar, so the four groups read as
        // "内科|外科|儿科|其它|".
        assertEquals("内科|外科|儿科|其它|", texts(screen.get().findViewById(R.id.list1)));
        screen.pause().stop();
        AppPrefs.putString("hosId", "1002");
        screen.restart().start().resume();
        settle();
        assertEquals("内科|其它|", texts(screen.get().findViewById(R.id.list1)));
    }

    /**
     * Checks that the triage page's link calls the bridge with a department id and name. The test
     * then makes that call, and registration through the notice's "now" entry lists only today's
     * slots.
     */
    @Test
    public void triagePageRegistersInTheDepartmentItNames() throws Exception {
        Activity triage = tile("ANDROIDXT002", "智能导诊");
        WebView web = triage.findViewById(R.id.inteligencce_webview);
        assertEquals(AppConfig.getTriageUrl(), lastUrl(web));
        // The page's link runs androidJs.guahao; the test host runs no script, so the test makes the call.
        String page = new String(new URL(AppConfig.getTriageUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("androidJs.guahao('101','心血管内科')"));
        Object bridge = shadowOf(web).getJavascriptInterface("androidJs");
        Method register = bridge.getClass().getMethod("guahao", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge class itself is
        // not public.
        register.setAccessible(true);
        register.invoke(bridge, "101", "心血管内科");
        settle();
        Activity notice = follow(triage);
        click(notice, R.id.agree_lay);
        click(notice, R.id.now);
        Activity schedule = follow(notice);
        assertEquals("心血管内科", text(schedule, R.id.tv_titlebar));
        tap(schedule, "王建国");
        Activity doctor = follow(schedule);
        assertTrue(shows(doctor, day(0, "yyyy-MM-dd")));
        assertFalse(shows(doctor, day(1, "yyyy-MM-dd")));
    }

    /**
     * From the expert list a doctor is favoured and booked through the notice. The departments
     * screen, still alive, then runs a name search that keeps only matching doctors.
     */
    @Test
    public void expertOfADepartmentIsFavouredAndBookedAndFoundBySearch() {
        home();
        Activity guide = launch(DoctorDepartmentActivity.class);
        click(guide, R.id.doctorintroduce);
        Activity depts = follow(guide);
        tap(depts, "消化内科");
        Activity experts = follow(depts);
        tap(experts, "张伟");
        Activity info = follow(experts);
        assertEquals(SpecialDoctorInfoActivity.class, info.getClass());
        assertEquals("主任医师", text(info, R.id.tv_doctor_title));
        click(info, R.id.btn_collect);
        assertEquals(1, count("collects", "docId", "D103"));
        click(info, R.id.btn_appointment);
        Activity notice = follow(info);
        click(notice, R.id.agree_lay);
        click(notice, R.id.future);
        Activity doctor = follow(notice);
        assertEquals("张伟", text(doctor, R.id.tv_doctor_name));
        assertTrue(shows(doctor, "可预约"));

        type(depts, R.id.et_special_name, "李");
        click(depts, R.id.btn_search);
        Activity found = follow(depts);
        assertEquals(ExpertsActivity.class, found.getClass());
        assertTrue(shows(found, "李秀英"));
        assertFalse(shows(found, "张伟"));
    }

    /**
     * The rota has tabs tab1 to tab5, where tab5 is the whole week, and no tab6. Each day's page
     * lists only that day's departments, and a page rebuilt from an edited cache still finds the
     * same doctor.
     */
    @Test
    public void expertRotaHasATabPerDayWithThatDaysDoctors() throws Exception {
        home();
        Activity guide = launch(DoctorDepartmentActivity.class);
        click(guide, R.id.doctorScheduling);
        TabActivity rota = (TabActivity) follow(guide);
        assertNull(shadowOf(rota.getTabHost()).getSpecByTag("tab6"));
        TabHost.TabSpec tomorrow = shadowOf(rota.getTabHost()).getSpecByTag("tab1");
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the
        // weekday characters: a Tuesday tomorrow gives 2 - 1 = 1, the second character.
        assertEquals("周" + "一二三四五六日".charAt(LocalDate.now().plusDays(1).getDayOfWeek().getValue() - 1),
                shadowOf(tomorrow).getIndicatorLabel());
        // The tab host starts each day's page as an activity of its own.
        Activity page = launch(CommonArrangeActivity.class, shadowOf(tomorrow).getContentAsIntent());
        assertTrue(shows(page, "儿科"));
        assertFalse(shows(page, "普通外科"));
        tap(page, "儿科");
        assertTrue(shows(page, "陈静"));
        // A department without doctors that day, cached ahead of the others, leaves their names in place.
        JSONObject cached = DataCache.getJsonObject((String) field(rota, "submitView"));
        JSONArray depts = cached.getJSONArray("list").getJSONObject(1).getJSONArray("list");
        // Appends a copy of the first department, then puts a department without doctors in its
        // place, so the original first moves to the end.
        depts.put(depts.get(0)).put(0, new JSONObject().put("deptName", "眼科"));
        DataCache.save(cached, (String) field(rota, "submitView"));
        Activity again = launch(CommonArrangeActivity.class, shadowOf(tomorrow).getContentAsIntent());
        tap(again, "儿科");
        assertTrue(shows(again, "陈静"));
        TabHost.TabSpec all = shadowOf(rota.getTabHost()).getSpecByTag("tab5");
        assertEquals("全部", shadowOf(all).getIndicatorLabel());
        Activity week = launch(CommonArrangeActivity.class, shadowOf(all).getContentAsIntent());
        assertTrue(shows(week, "儿科") && shows(week, "普通外科"));
    }

    /**
     * After the level filter, the doctor of the tapped department is gone from the list; the
     * search screen then finds them by name once the keyboard's search action fires.
     */
    @Test
    public void areaExpertsByDepartmentLevelAndName() throws Exception {
        edition("area");
        loggedIn();
        launch(AreaHomepageActivity.class);
        Activity depts = launch(SelectDeptByAreaHosActivity.class);
        tap(depts, "心血管内科");
        Activity experts = follow(depts);
        assertEquals(ExpertIntroductionActivity.class, experts.getClass());
        assertTrue(shows(experts, "王建国"));
        tap(experts, "筛选");
        tap(experts, "二级医院");
        click(experts, R.id.btn_filter_confirm);
        assertFalse(shows(experts, "王建国"));
        click(experts, R.id.btn_search);
        Activity search = follow(experts);
        TextView box = search.findViewById(R.id.et_search);
        box.setText("王");
        // Firing IME_ACTION_SEARCH on the box starts the search as the keyboard would; setting the
        // text alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shows(search, "王建国"));
    }

    /**
     * Without home(), only the deptid preference decides which doctors are listed: department 102
     * shows one doctor and hides another.
     */
    @Test
    public void doctorsOfTheChosenDepartment() {
        loggedIn();
        AppPrefs.putString("deptid", "102");
        Activity doctors = launch(SelectSpecialDoctorActivity.class);
        assertTrue(shows(doctors, "张伟"));
        assertFalse(shows(doctors, "王建国"));
    }

    /** Books a number on a schedule as ConfirmMyOrderActivity does (no card, any number); returns the order id. */
    private static String book(String schId) throws Exception {
        // A one-slot array lets the anonymous callback write the reply, since a captured local
        // must be effectively final.
        String[] reply = new String[1];
        // Request 100710 books for person P0001 with resType 1, using whatever token AppPrefs
        // holds at the time.
        new HttpClient().request("100710", new JSONObject().put("psnId", "P0001").put("schId", schId).put("resType", "1").toString(),
                AppPrefs.getString("token", ""), new HttpCallbacks.ResponseCallback() {
                    @Override
                    public void onResponse(String response, int requestCode) {
                        reply[0] = response;
                    }
                }, 1);
        // waitFor polls until the callback has run. A reply without data.orderId throws
        // JSONException and fails the calling test.
        waitFor(() -> reply[0] != null);
        return new JSONObject(reply[0]).getJSONObject("data").getString("orderId");
    }

    /** Opens an order from my registrations, as the user does. */
    private static Activity detail(String orderId) {
        // A fresh launch each time, so the list reflects store changes made since the last one.
        Activity list = launch(MyRegisterSingleActivity.class);
        row(list, orderId).findViewById(R.id.registrationDetail).performClick();
        return follow(list);
    }

    /** The row that my registrations' list makes for an order. */
    private static View row(Activity list, String orderId) {
        AdapterView<?> rows = list.findViewById(R.id.lv_my_register);
        for (int i = 0; i < rows.getCount(); i++) {
            // Matches on the bean's order id, then builds a new row for that position with a null
            // convertView.
            if (orderId.equals(((RegistrationBean) rows.getItemAtPosition(i)).getOrderId())) {
                return rows.getAdapter().getView(i, null, rows);
            }
        }
        // An order missing from the list fails the test at once instead of returning null.
        throw new AssertionError("order not listed: " + orderId);
    }

    /** Rows of the stand-in's table of the user P0001 with the given field value. */
    private static long count(String table, String field, String value) {
        // Rows with no psnId count for any user; rows with one count only when it is P0001.
        return store().rows(table).stream().filter(r -> value.equals(r.optString(field))
                && (!r.has("psnId") || "P0001".equals(r.optString("psnId")))).count();
    }

    /**
     * getChildAt counts from the first visible cell, so index 0 is the first cell on screen, and
     * the click lands on its num_remain view.
     */
    private static void number(Activity period, int index) {
        GridView grid = period.findViewById(R.id.exactnumber);
        grid.getChildAt(index).findViewById(R.id.num_remain).performClick();
    }

    /** Taps a button of the dialog on top. */
    private static void answer(String button) {
        // Finds the button by its label anywhere in the top dialog's decor view.
        tap(dialog().getWindow().getDecorView(), button);
    }

    /**
     * Substring match over all shown text, so part of a label, such as a status before its date,
     * also counts as shown.
     */
    private static boolean shows(Activity a, String s) {
        return texts(a).contains(s);
    }
}
