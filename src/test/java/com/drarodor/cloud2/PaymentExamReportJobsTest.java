/*
 * Robolectric tests drive the payment, bill, physical-exam, report and check-in screens end to end
 * against the seeded in-memory store, using helpers from JobTest. Each test opens a home tile or
 * launches an activity directly, moves to each started screen with follow, and returns results to
 * the caller with back. Assertions check both the visible text and the store rows behind it.
 * Cashier tests follow one pattern: while the web cashier is open the test rewrites the order's
 * status in the store, then leaves so the screen's result query reads the new status. Hospital
 * params and system properties changed by a test are restored in finally blocks.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.MedicalDetailsActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PaymentArrearsActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PhysicalExamReportDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RegistrationDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ToAlipayActivity;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs D1-D5 (settlement, bills, arrears, cashier), F1-F3 (physical exam) and G1-G4 (reports, check-in). */
public class PaymentExamReportJobsTest extends JobTest {

    /** These home tiles read the hospital's settings through the blank-key hospital id. */
    @Before
    public void hospitalKey() {
        // Runs before every test in the class, including those that launch activities directly
        // rather than through a tile.
        blankKeyHospital();
    }

    /** Hands the finished sub-screen's result back to the screen that started it for a result. */
    private static void back(Activity from, Activity sub) {
        // The sub-screen must already have finished; delivering a result from a screen that is
        // still open would not match a real return.
        assertTrue(sub.isFinishing());
        // receiveResult finds the request that `from` started with this same intent, so the result
        // code and data reach its onActivityResult as they would on device.
        shadowOf(from).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Lets work queued by onActivityResult, such as a reload of the list, run before the
        // caller asserts.
        settle();
    }

    /** Clicks the row of a list that shows the text. */
    private static void clickRow(Activity a, int listId, String text) {
        AdapterView<?> list = a.findViewById(listId);
        // indexOfChild counts only on-screen children, so the first visible position is added to
        // get the adapter position; for example, with position 3 at the top and the row as child
        // 1, position 4 is clicked.
        clickRow(a, listId, list.getFirstVisiblePosition() + list.indexOfChild(row(a, listId, text)));
    }

    private static String url(Activity page) {
        return lastUrl(page.findViewById(R.id.webview));
    }

    private static String now() {
        // Local time at second precision, written to createTime so added rows look freshly
        // created.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A copy of the seed's registration order 900001 under another id, status and day. */
    private static void order(String id, String status, String day) throws Exception {
        // Parsing the seed row's text builds a separate object, so the puts below leave order
        // 900001 unchanged.
        JSONObject o = new JSONObject(store().row("orders", "orderId", "900001").toString());
        // Appended as a new row; the seed order stays in the table beside it.
        store().rows("orders").add(o.put("orderId", id).put("orderStatus", status).put("appointmentDate", day).put("createTime", now()));
    }

    /** A physical-exam order of the seed user, as 102404 stores one, for the exam day three days on. */
    private static void checkup(String id, String packageCode, String packageName, String status) throws Exception {
        // hosId 1001 and psnId P0001 match the hospital and user the other tests use; resDate uses
        // the compact yyyyMMdd form, unlike the dashed dates the screens show.
        store().rows("checkups").add(new JSONObject().put("platCheckupId", id).put("hosId", "1001").put("psnId", "P0001").put("patName", "张三")
                .put("cardId", "110101199003071233").put("sex", "1").put("packageCode", packageCode).put("packageName", packageName)
                .put("price", "880.00").put("marriage", "0").put("pregnant", "1").put("resDate", day(3, "yyyyMMdd"))
                .put("ampm", "1").put("phone", "13800000001").put("orderStatus", status).put("createTime", now()));
    }

    /** Leaves the web cashier the way the user does (back) and waits for its result query. */
    private static void leaveCashier(Activity pay) {
        // Uses the title back button rather than finish(), so the screen runs its own exit path,
        // which queries the payment result.
        pay.findViewById(R.id.iv_backtitle).performClick();
        settle();
        // The screen finishes only after that query returns, so the helper polls rather than
        // asserting right after the click.
        waitFor(pay::isFinishing);
    }

    @Test
    public void settlementNeedsCardThenPaysAtCashierAndMovesToPaidTab() {
        Activity input = tile("ANDROIDXT005", "缴费结算");
        click(input, R.id.btn_looknow);
        // With no card chosen, the query is refused with a dialog and no screen is started.
        assertTrue(dialogText().contains("请选择您的卡号"));
        click(input, R.id.rl_card_type);
        Activity cards = follow(input);
        clickRow(cards, R.id.card_listview, "JZ10010001");
        back(input, cards);
        // The card picked in the sub-screen comes back as a result and fills the card field.
        assertEquals("JZ10010001", text(input, R.id.tv_card_num));
        click(input, R.id.btn_looknow);
        Activity list = follow(input);
        assertTrue(texts(list).contains("48.00|") && texts(list).contains("205.00|"));

        // Fees locked for paying but left unpaid at the cashier: the saved settlement can be cancelled.
        clickRow(list, R.id.elv_exam_selectment, "205.00");
        Activity detail = follow(list);
        assertTrue(texts(detail).contains("心脏彩超") && texts(detail).contains("未付费"));
        click(detail, R.id.btn_pay_now);
        // Pressing pay locks the settlement (payState 3) before the cashier opens, so the fee
        // can't be settled twice.
        assertEquals("3", stored("settlements", "platOrderId", "9002", "payState"));
        Activity pay = follow(detail);
        assertTrue(url(pay).contains("/pay/clinicalPay.do?orderId=9002&joinType=1&psnId=P0001"));
        leaveCashier(pay);
        back(detail, pay);
        // The status was not changed at the cashier, so the settlement is still unpaid and the
        // detail stays open to offer cancelling.
        assertFalse(detail.isFinishing());
        click(detail, R.id.btn_cancel_pay);
        // Cancelling releases the lock by putting payState back to 1.
        assertEquals("1", stored("settlements", "platOrderId", "9002", "payState"));

        // Paid at the cashier: the detail closes and the list shows the paid tab.
        clickRow(list, R.id.elv_exam_selectment, "48.00");
        detail = follow(list);
        click(detail, R.id.btn_pay_now);
        pay = follow(detail);
        // Marks settlement 9001 paid while the cashier is open, so the result query on leaving
        // sees a paid order.
        store().update("settlements", "platOrderId", "9001", "payState", "0");
        leaveCashier(pay);
        back(detail, pay);
        back(list, detail);
        // After a paid return the list switches to the paid tab, which holds 48.00 but not the
        // still-unpaid 205.00.
        assertTrue(((RadioButton) list.findViewById(R.id.rb_has_pay)).isChecked());
        assertTrue(texts(list).contains("48.00|"));
        assertFalse(texts(list).contains("205.00|"));
    }

    @Test
    public void clinicModeTyListsSettleableVisitsBeforeTheirFees() throws Exception {
        JSONObject own = store().seed("params").getJSONObject("1001");
        // Sets CLINIC_MODE on hospital 1001's seeded params, which makes the settlement list show
        // visits first and their fees one level below.
        own.put("CLINIC_MODE", "2");
        try {
            // With a card already stored in prefs, the query goes straight to the list without the
            // card dialog.
            AppPrefs.putString("cardType", "1");
            AppPrefs.putString("cardTypeName", "就诊卡号");
            AppPrefs.putString("cardNumber", "JZ10010001");
            Activity input = tile("ANDROIDXT005", "缴费结算");
            click(input, R.id.btn_looknow);
            Activity visits = follow(input);
            clickRow(visits, R.id.elv_exam_selectment, "王建国");
            Activity fees = follow(visits);
            clickRow(fees, R.id.lv_exam_settlement, "检查费");
            Activity detail = follow(fees);
            assertTrue(texts(detail).contains("心脏彩超|") && texts(detail).contains("180.00|"));
            click(detail, R.id.btn_pay_now);
            Activity pay = follow(detail);
            assertTrue(url(pay).contains("clinicalPay.do?orderId=9002"));
            leaveCashier(pay);
            back(detail, pay);
            click(detail, R.id.btn_cancel_pay);
            assertEquals("1", stored("settlements", "platOrderId", "9002", "payState"));
        } finally {
            // Removed even when an assertion fails, so later tests see hospital 1001's params
            // without the mode.
            own.remove("CLINIC_MODE");
        }
    }

    @Test
    public void inpatientBillsByDayTotalAndReminder() throws Exception {
        Activity input = tile("ANDROIDXT026", "住院费用");
        click(input, R.id.btnlook);
        assertTrue(dialogText().contains("请输入住院号"));
        type(input, R.id.et_hospitalization_num, "ZY20240001");
        click(input, R.id.btnlook);
        Activity list = follow(input);
        clickRow(list, R.id.elv_hospitalization_bill, "85.00");
        Activity day = follow(list);
        assertTrue(texts(day).contains("日费用单明细|") && texts(day).contains("普通病房床位费|"));
        assertFalse(texts(day).contains("腹腔镜"));
        // Two cost groups: bed fees with no sub-items, and drug fees holding one sub-item, so it
        // can be checked that children appear only when their group is expanded.
        JSONArray costs = new JSONArray().put(new JSONObject().put("category", "床位费"))
                .put(new JSONObject().put("category", "药费").put("subCostList", new JSONArray().put(new JSONObject().put("costName", "头孢克肟"))));
        ((HttpCallbacks.ResponseCallback) field(day, "responseCallback")).onResponse(new JSONObject().put("code", "0")
                .put("data", new JSONObject().put("result", new JSONObject().put("costList", costs))).toString(), 1);
        // The callback is called directly with the built JSON and 1 as its second argument, so the
        // day screen draws this list in place of the one it loaded.
        settle();
        // Group children stay hidden until the group is expanded.
        assertFalse(texts(day).contains("头孢克肟"));
        ((ExpandableListView) day.findViewById(R.id.sample_activity_list)).expandGroup(1);
        settle();
        assertTrue(texts(day).contains("头孢克肟"));
        // The total tab replaces the daily rows with the stay's overall sum.
        list.findViewById(R.id.rb_total_list).performClick();
        settle();
        assertTrue(texts(list).contains("3511.00|"));
        list.findViewById(R.id.rb_reminder_list).performClick();
        settle();
        clickRow(list, R.id.elv_hospitalization_bill, "404.40");
        Activity reminder = follow(list);
        assertTrue(texts(reminder).contains("404.40|") && texts(reminder).contains("1000.00元|") && texts(reminder).contains("未付费|"));
    }

    @Test
    public void arrearsListDetailAndPaymentHistory() {
        loggedIn();
        // An expired token makes the first load fail, so the list starts without the 302.00 row.
        AppPrefs.putString("token", "expired");
        Activity arrears = launch(PaymentArrearsActivity.class);
        assertFalse(texts(arrears).contains("302.00"));
        // The app fetches a new token in the background; the test waits for it before launching
        // again.
        waitFor(() -> !AppPrefs.getString("token", "").equals("expired"));
        arrears = launch(PaymentArrearsActivity.class);
        row(arrears, R.id.lv_payment_arrears, "302.00").findViewById(R.id.btn_to_pay).performClick();
        // The pay button of the row at index 0 only shows a toast naming that position.
        assertEquals("第0个，去支付", toast());
        clickRow(arrears, R.id.lv_payment_arrears, "302.00");
        Activity detail = follow(arrears);
        assertTrue(texts(detail).contains("302.00|") && texts(detail).contains("头颅CT平扫|"));
        // The history button is on the arrears screen, which is still open behind the detail.
        click(arrears, R.id.btn_history);
        Activity history = follow(arrears);
        assertTrue(texts(history).contains("东湖市第一人民医院|") && texts(history).contains("150.00|"));
        clickRow(history, R.id.lv_payment_history, "150.00");
        assertTrue(texts(follow(history)).contains("腹部彩超|"));
    }

    @Test
    public void registrationCashierAndAlipayPageReportBackToTheOrder() throws Exception {
        // Status 10 gives an unpaid registration for three days ahead, which offers the pay
        // button.
        order("900009", "10", day(3, "yyyyMMdd"));
        home();
        Activity detail = launch(RegistrationDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegistrationDetailActivity.class)
                .putExtra("orderId", "900009").putExtra("hosId", "1001"));
        assertTrue(texts(detail).contains("未付费|"));
        click(detail, R.id.registration_pay);
        Activity pay = follow(detail);
        String url = url(pay);
        // The registration cashier URL carries an MD5sign parameter in addition to the order and
        // user ids.
        assertTrue(url.contains("/pay/payBank.do?orderId=900009&joinType=1&psnId=P0001&MD5sign="));
        // Marks the order paid while the cashier is open, so leaving reports success.
        store().update("orders", "orderId", "900009", "orderStatus", "0");
        leaveCashier(pay);
        assertEquals("支付成功", toast());
        back(detail, pay);
        // The detail reloads after the cashier returns and shows the order as registered.
        assertTrue(texts(detail).contains("已挂号|"));

        Intent alipay = new Intent(RuntimeEnvironment.getApplication(), ToAlipayActivity.class)
                .putExtra("orderId", "900009").putExtra("payAskUrl", AppPrefs.getStringKeyed("HRREN_PAYFOR_URL", "1001", ""));
        Activity page = launch(ToAlipayActivity.class, alipay);
        assertEquals(url, url(page));
        click(page, R.id.iv_backtitle);
        // Back from the Alipay page finishes it with result code 48.
        assertEquals(48, shadowOf(page).getResultCode());
    }

    @Test
    public void bookExamPackageAfterTheNoticeOneUnpaidOrderAtATime() {
        Activity notice = tile("ANDROIDXT028", "体检预约");
        click(notice, R.id.btn_next);
        assertEquals("请先阅读并同意体检须知", toast());
        // Without agreeing to the notice, nothing is started.
        assertNull(nextStarted(notice));
        click(notice, R.id.agree_lay);
        click(notice, R.id.btn_next);
        Activity index = follow(notice);
        clickRow(index, R.id.lv_physical_package, "入职体检套餐");
        Activity details = follow(index);
        assertTrue(texts(details).contains("胸部正位片|"));
        click(details, R.id.btn_order);
        Activity order = follow(details);
        click(order, R.id.bt_submit);
        assertTrue(dialogText().contains("请选择婚姻状况"));
        // Each row opens a picker dialog that is confirmed with its default choice; the marriage
        // choice later shows as married.
        for (int row : new int[] {R.id.rl_marriage, R.id.rl_pregnant}) {
            click(order, row);
            dialog().findViewById(R.id.btn_ok).performClick();
        }
        click(order, R.id.rl_choose_time);
        Activity time = follow(order);
        ViewGroup slots = time.findViewById(R.id.lv_choose_time);
        // Reads the last slot's date before clicking it, to check that the date reaches the order
        // form and the store.
        String day = text(slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.tv_date));
        slots.getChildAt(slots.getChildCount() - 1).performClick();
        back(order, time);
        assertTrue(text(order, R.id.tv_physical_time).startsWith(day));
        click(order, R.id.bt_submit);
        Activity detail = follow(order);
        assertTrue(texts(detail).contains("未付费|") && texts(detail).contains("已婚|") && texts(detail).contains("取消预约|"));
        String id = detail.getIntent().getStringExtra("platCheckupId");
        // The stored resDate is the chosen date with its dashes removed, the yyyyMMdd form.
        assertEquals(day.replace("-", ""), stored("checkups", "platCheckupId", id, "resDate"));

        // While it is unpaid a second order is refused; the dialog leads to the unpaid one, which is cancelled.
        click(order, R.id.bt_submit);
        assertTrue(dialogText().contains("您有未支付的体检订单"));
        confirm();
        Activity unpaid = follow(order);
        assertEquals(id, unpaid.getIntent().getStringExtra("platCheckupId"));
        click(unpaid, R.id.btn_deny);
        confirm();
        // Cancelling the booking stores status 45 and the screen shows it as cancelled.
        assertEquals("45", stored("checkups", "platCheckupId", id, "orderStatus"));
        assertTrue(texts(unpaid).contains("已取消|"));
    }

    @Test
    public void examOrderPaidAtCashierThenRefunded() throws Exception {
        // Status 10 is an unpaid exam order, so the detail offers payment.
        checkup("880001", "P1002", "中老年健康体检", "10");
        Activity list = tile("ANDROIDXT029", "体检订单");
        // The click goes to the inner ll_order_item view, which handles the tap, rather than to
        // the row.
        row(list, R.id.lv_physical_order_list, "中老年健康体检").findViewById(R.id.ll_order_item).performClick();
        settle();
        Activity detail = follow(list);
        click(detail, R.id.btn_pay);
        Activity pay = follow(detail);
        assertTrue(texts(pay).contains("未付费|"));
        click(pay, R.id.btn_action);
        Activity cashier = follow(pay);
        assertTrue(url(cashier).contains("/pay/checkUpPay.do?orderId=880001&joinType=1&psnId=P0001"));
        // Marks the exam order paid while the cashier is open, so the pay screen reloads as paid.
        store().update("checkups", "platCheckupId", "880001", "orderStatus", "0");
        leaveCashier(cashier);
        back(pay, cashier);
        assertTrue(texts(pay).contains("已付费|"));
        // Once paid, the action button is disabled so the order can't be paid again.
        assertFalse(pay.findViewById(R.id.btn_action).isEnabled());
        // The pay screen does not close on its own after a paid return, so the test finishes it to
        // hand control back to the detail.
        pay.finish();
        back(detail, pay);
        assertTrue(texts(detail).contains("已付费|") && texts(detail).contains("申请退费|"));
        // The payment countdown started while unpaid runs out: the paid order keeps its refund button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(texts(detail).contains("申请退费|"));

        click(detail, R.id.btn_deny);
        Activity refund = follow(detail);
        click(refund, R.id.btn_action);
        confirm();
        // Applying for a refund stores status 40, shown on the detail as refunded.
        assertEquals("40", stored("checkups", "platCheckupId", "880001", "orderStatus"));
        back(detail, refund);
        assertTrue(texts(detail).contains("已退费|"));
    }

    @Test
    public void examReportResultAndSuggestionTabs() {
        Activity list = tile("ANDROIDXT030", "体检报告");
        clickRow(list, R.id.lv_physical_exam_report, "入职体检套餐");
        Activity report = follow(list);
        assertTrue(texts(report).contains("身高|172|") && texts(report).contains("白细胞计数|10.1 ↑|"));
        report.findViewById(R.id.rb_physical_exam_suggestion).performClick();
        settle();
        assertTrue(texts(report).contains("白细胞计数偏高") && texts(report).contains("两周后复查血常规"));
        // With a different id card the user has no exam reports, so the relaunched list shows the
        // empty text.
        AppPrefs.putString("idcard", "110101198506122341");
        Activity none = launch(list.getClass());
        assertTrue(texts(none).contains("暂无数据|"));
    }

    @Test
    public void examReportShownOnceAfterRotation() {
        Activity list = tile("ANDROIDXT030", "体检报告");
        clickRow(list, R.id.lv_physical_exam_report, "入职体检套餐");
        ActivityController<PhysicalExamReportDetailActivity> report =
                Robolectric.buildActivity(PhysicalExamReportDetailActivity.class, nextStarted(list)).setup();
        settle();
        report.recreate();
        settle();
        String shown = texts(report.get());
        // indexOf equal to lastIndexOf shows the suggestion is drawn once, not added again when
        // the screen is rebuilt.
        assertTrue(shown.contains("血压正常高值") && shown.indexOf("血压正常高值") == shown.lastIndexOf("血压正常高值"));
    }

    @Test
    public void reportQueryNeedsCardThenShowsImagingAndLabReports() {
        Activity query = tile("ANDROIDXT014", "报告查询");
        click(query, R.id.btnlook);
        assertTrue(dialogText().contains("请输入就诊卡号"));
        type(query, R.id.et_card_num, "JZ10010001");
        type(query, R.id.et_report_num, "A202401");
        click(query, R.id.btnlook);
        // Once the inputs pass, a notice dialog is shown and must be confirmed before the report
        // list opens.
        assertTrue(dialogText().contains("报告出具后可在此查询"));
        confirm();
        Activity reports = follow(query);
        ExpandableListView imaging = reports.findViewById(R.id.inspect_list);
        // Clicks the second visible row of the imaging list, position 1, in the way a tap would.
        imaging.performItemClick(imaging.getChildAt(1), 1, 0);
        settle();
        Activity exam = follow(reports);
        // The report shown is looked up by its displayed id, so its diagnosis can be compared with
        // the stored one.
        JSONObject shown = store().row("examReports", "repId", text(exam, R.id.tv_report_id));
        assertEquals(shown.optString("diagnosis"), text(exam, R.id.tv_report_diagnose));
        click(reports, R.id.my_check);
        clickRow(reports, R.id.check_list, "血常规");
        Activity lab = follow(reports);
        assertTrue(texts(lab).contains("白细胞计数|11.2 ↑|3.5-9.5|") && texts(lab).contains("检验结果仅对本次标本负责"));
    }

    @Test
    public void scanningACardBarcodeFillsTheCardNumber() throws Exception {
        Activity query = tile("ANDROIDXT014", "报告查询");
        click(query, R.id.imgscanner);
        // Scanning needs a target field; with neither input focused, a dialog asks for one.
        assertTrue(dialogText().contains("请先选中就诊卡号或报告单号"));
        query.findViewById(R.id.et_card_num).requestFocus();
        click(query, R.id.imgscanner);
        Activity capture = follow(query);
        // The capture screen's camera is read by reflection so the test can feed it a preview
        // frame.
        Camera camera = (Camera) field(capture, "camera");
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(320, 240);
        camera.setParameters(p);
        BitMatrix qr = new QRCodeWriter().encode("JZ10010001", BarcodeFormat.QR_CODE, 160, 160);
        // A 320x240 frame in YUV 4:2:0 layout: 76800 luminance bytes followed by 38400 chroma
        // bytes, 115200 in all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        for (int i = 0; i < 320 * 240; i++) {
            // Offsets center the 160x160 code in the frame: (320-160)/2 = 80 and (240-160)/2 = 40,
            // so i = 40*320+80 = 12880 maps to the code's top-left module.
            int x = i % 320 - 80, y = i / 320 - 40;
            // Dark modules become luminance 0 and all other pixels 255; only the luminance plane
            // is filled.
            frame[i] = x >= 0 && x < 160 && y >= 0 && y < 160 && qr.get(x, y) ? 0 : (byte) 255;
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The capture screen decodes the frame and finishes with the text, which returns to the
        // focused card field.
        waitFor(capture::isFinishing);
        back(query, capture);
        assertEquals("JZ10010001", text(query, R.id.et_card_num));
    }

    @Test
    public void labItemsOfAVisitRecordOpenTheItemDetail() {
        home();
        // Opens visit V001's record directly, with no tile.
        Activity record = launch(MedicalDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalDetailsActivity.class).putExtra("healthEvnId", "V001"));
        clickRow(record, R.id.lv_lab, "L001");
        Activity groups = follow(record);
        assertTrue(texts(groups).contains("L001|静脉血|") && texts(groups).contains("血常规|肝功能|"));
        clickRow(groups, R.id.ll_list, "肝功能");
        Activity items = follow(groups);
        assertTrue(texts(items).contains("丙氨酸氨基转移酶|35|9-50|U/L|"));
        // The check time is the stored regTime passed through DateUtils.formatDateTime, so its
        // format is checked, not just its presence.
        assertEquals(DateUtils.formatDateTime(stored("labReports", "repId", "L001", "regTime")), text(items, R.id.tv_check_time));
    }

    @Test
    public void clinicCheckInNeedsAFixNearTheHospital() throws Exception {
        // An order for today with status 0 gives a paid registration that can be checked in.
        order("900010", "0", day(0, "yyyyMMdd"));
        try {
            HomepageActivityGrid home = home();
            // No stub coordinates are set, so getting a location fails and only a toast is shown.
            home.handleServiceClick("ANDROIDXT010", "1", "", "门诊报到");
            follow(home);
            assertEquals("定位失败！", toast());
            // The stub location is set through system properties, first to a point the screen
            // reports as too far from the hospital.
            System.setProperty("stub.location.lat", "30.3500");
            System.setProperty("stub.location.lng", "120.1551");
            home.handleServiceClick("ANDROIDXT010", "1", "", "门诊报到");
            Activity checkIn = follow(home);
            row(checkIn, R.id.report_list, "王建国").findViewById(R.id.btn_report).performClick();
            settle();
            assertTrue(dialogText().contains("您距离医院较远"));
            // The too-far dialog leaves the order not checked in.
            assertEquals("", stored("orders", "orderId", "900010", "checkedIn"));
            // Only the latitude moves; the new point is close enough for check-in to succeed.
            System.setProperty("stub.location.lat", "30.2745");
            // An expired token on the list load and on the check-in itself fetches a new one.
            AppPrefs.putString("token", "expired");
            home.handleServiceClick("ANDROIDXT010", "1", "", "门诊报到");
            follow(home);
            waitFor(() -> !AppPrefs.getString("token", "").equals("expired"));
            home.handleServiceClick("ANDROIDXT010", "1", "", "门诊报到");
            checkIn = follow(home);
            // A second expired token hits the check-in request itself; the retry only refreshes
            // the token, and the order stays not checked in until the button is pressed again.
            AppPrefs.putString("token", "expired");
            row(checkIn, R.id.report_list, "王建国").findViewById(R.id.btn_report).performClick();
            waitFor(() -> !AppPrefs.getString("token", "").equals("expired"));
            assertEquals("", stored("orders", "orderId", "900010", "checkedIn"));
            row(checkIn, R.id.report_list, "王建国").findViewById(R.id.btn_report).performClick();
            settle();
            assertEquals("报到成功！", toast());
            assertEquals("0", stored("orders", "orderId", "900010", "checkedIn"));
            View done = row(checkIn, R.id.report_list, "王建国").findViewById(R.id.btn_report);
            // After check-in, the row's button changes to checked-in and opens the voucher instead
            // of checking in again.
            assertEquals("已报到", text(done));
            done.performClick();
            settle();
            Activity voucher = follow(checkIn);
            // The voucher shows the order id as contract number and queue number 1, with a code
            // image drawn below.
            assertTrue(texts(voucher).contains("合同号|900010|排队号|1|"));
            assertTrue(((ImageView) voucher.findViewById(R.id.btn_clinicreport_decode)).getDrawable() != null);
        } finally {
            // Cleared in finally so later tests start with no stub location.
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }
}
