/*
 * Walks the message center, medication reminders, queue calling and health-record screens under
 * Robolectric. Each test checks what the screens show against rows put into the shared store or
 * into the app's local message database. Most tests set up their data first: push writes local
 * messages, todaysQueue adds today's orders and calls, and other store rows are added or cleared.
 * Screens are then opened either by launching them or by following the intent a click started. On
 * the record screens, a long click gives a dialog whose confirm_btn opens the editor and whose
 * cancel_btn deletes, and store rows are JSONObjects edited in place, so a row fetched before an
 * edit shows the edit afterwards.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.drarodor.cloud2.activity.medicalwisdom.AddAllergicHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.AllergicHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.activity.medicalwisdom.EditAllergicHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.EditBaseHealthSurveyActivity;
import com.drarodor.cloud2.activity.medicalwisdom.EditPastHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.EditSlowHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FeedBackRemindActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.MedicalDetailsActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindDialogActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindListActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindNotesActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalServiceActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyCallNumberActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PastHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.PrescriptionDetailActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RecentlyDrugHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RegisterRemindActivity;
import com.drarodor.cloud2.activity.medicalwisdom.SlowHistoryActivity;
import com.drarodor.cloud2.activity.medicalwisdom.TreatmentReminderActivity;
import com.drarodor.cloud2.activity.multiregion.HealthManagerActivity;
import com.drarodor.cloud2.activity.multiregion.MyMessageActivity;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs E1-E4 (messages, medication reminders, queue calling) and H1-H7 (health records), and the rules they rest on. */
public class RecordsAndRemindersJobsTest extends JobTest {

    /** E1: pushed messages are grouped by type with unread counts; each type opens its reminder screen. */
    @Test
    public void messageCenterOpensEachReminder() throws Exception {
        loggedIn();
        long now = System.currentTimeMillis();
        // Five messages of four types: two of type 1 for orders 900001 and 900002, and one each of
        // types 2, 3 and 4. Their timestamps are one second apart, so their order is fixed.
        push("1", "900001", "您已成功预约心血管内科王建国医生", "", now - 4000);
        push("1", "900002", "您已成功预约中医内科孙思远医生", "", now - 5000);
        push("2", "", "已转交相关科室处理", "2", now - 3000);
        push("3", "", "", "2", now - 2000);
        push("4", "900001", "请按时就诊", "", now - 1000);
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        // The health screen's unread total counts all five.
        assertEquals("5", text(health, R.id.all_count));
        click(health, R.id.linear1);
        Activity messages = follow(health);
        assertEquals(MyMessageActivity.class, messages.getClass());
        // The list has one row per type, so 4 rows. The type-1 group's newest message, at
        // now-4000, is older than every other group's, and that group sits in row 3 with its count
        // of 2.
        assertEquals(4, adapter(messages, R.id.lv_message_list).getCount());
        assertTrue(rowText(messages, R.id.lv_message_list, 3).contains("预约挂号提醒 2"));

        Activity register = openMessage(messages, "预约挂号提醒");
        assertEquals(RegisterRemindActivity.class, register.getClass());
        assertEquals(2, adapter(register, R.id.lv_register_list).getCount());
        // Both type-1 messages are listed. Row 0 holds the one at now-4000, which names 心血管内科.
        assertTrue(rowText(register, R.id.lv_register_list, 0).contains("心血管内科"));
        Activity treatment = openMessage(messages, "就诊提醒");
        assertEquals(TreatmentReminderActivity.class, treatment.getClass());
        assertEquals(1, adapter(treatment, R.id.lv_reminder_list).getCount());
        // The type-4 text names no doctor, yet its row does, so the row draws on order 900001,
        // which that message points to.
        assertTrue(rowText(treatment, R.id.lv_reminder_list, 0).contains("王建国"));

        Activity feedback = openMessage(messages, "意见反馈回复");
        assertEquals(FeedBackRemindActivity.class, feedback.getClass());
        ListView replies = (ListView) feedback.findViewById(R.id.lv_feedback_list);
        // The adapter builds the reply row's view, which is then clicked. The reply screen shows
        // the message content as the answer and the userContent set by push as the question.
        replies.getAdapter().getView(0, null, replies).performClick();
        Activity reply = follow(feedback);
        assertEquals("已转交相关科室处理", text(reply, R.id.answer_info));
        assertEquals("挂号处排队太久", text(reply, R.id.question_info));

        Activity queue = openMessage(messages, "排队叫号提醒");
        // The queue message text carries beforeNum, 2, as the number of people ahead.
        assertEquals("您好，你前面的就诊人数还有2人，请安排时间至相应就诊区就诊！", text(queue, R.id.queue_info));
        // The detail screen reads today's orders. Number 3 is being called, the user holds 9, and
        // one other waiting order holds 5, so one person is ahead.
        todaysQueue(true);
        click(queue, R.id.queue_detail);
        Activity info = follow(queue);
        assertTrue(rowText(info, R.id.lv_queue, 0).endsWith("当前叫号：3 您前面还有1人"));

        // A fresh message screen hides the unread count after each type has been opened above.
        messages = launch(MyMessageActivity.class);
        assertEquals(View.GONE, messages.findViewById(R.id.all_count).getVisibility());
    }

    /** E4, E2: the medication service has the notes signed once, then lists the prescribed drugs; a reminder switched on is kept. */
    @Test
    public void medicationServiceSignsNotesAndListsReminders() {
        // Clearing the signatures makes the notes screen come before the list.
        store().rows("reminderSigns").clear();
        HomepageActivityGrid home = home();
        // handleServiceClick is the entry a home tile uses, called here with the medicine-service
        // code.
        home.handleServiceClick("ANDROIDXT032", "1", "", "药品服务");
        Activity service = follow(home);
        assertEquals(MedicinalServiceActivity.class, service.getClass());
        assertEquals("药品服务", text(service, R.id.tv_titlebar));
        click(service, R.id.ll_medicinal_remind);
        Activity notes = follow(service);
        assertEquals(MedicinalRemindNotesActivity.class, notes.getClass());
        click(notes, R.id.btn_notes_agree);
        // Agreeing stores a signature row for P0001 and moves on to the list.
        assertNotNull(store().row("reminderSigns", "psnId", "P0001"));
        Activity list = follow(notes);
        assertEquals(MedicinalRemindListActivity.class, list.getClass());
        // The list shows the prescription's two drugs, the first reminding at 08:00.
        assertEquals(2, adapter(list, R.id.lv_medicinal_remind).getCount());
        assertTrue(rowText(list, R.id.lv_medicinal_remind, 0).contains("08:00"));
        // the dosage as the reply gives it (30mg), with no unit of the app's own
        assertTrue(text(adapter(list, R.id.lv_medicinal_remind).getView(0, null, null).findViewById(R.id.tv_info)).matches("\\d+mg"));
        // Switching on the first reminder schedules an alarm. The saved intent of its
        // PendingIntent launches the reminder dialog screen as the alarm would, and the dialog's
        // list button goes back to the reminder list.
        adapter(list, R.id.lv_medicinal_remind).getView(0, null, null).findViewById(R.id.rb_isRemind).performClick();
        AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        Activity remind = launch(MedicinalRemindDialogActivity.class, shadowOf(alarm).getSavedIntent());
        dialog().findViewById(R.id.btn_remind_list).performClick();
        assertStarted(MedicinalRemindListActivity.class, remind);
        clickRow(list, R.id.lv_medicinal_remind, 0);
        Activity info = follow(list);
        assertEquals(MedicinalRemindInfoActivity.class, info.getClass());
        assertEquals("08:00", text(info, R.id.tv_remind_time1));
        // This drug has a single reminder time, so the second time view is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tv_remind_time2).getVisibility());

        // Opening reminders again skips the notes because P0001 has signed, and the first reminder
        // is still switched on.
        click(service, R.id.ll_medicinal_remind);
        list = follow(service);
        assertEquals(MedicinalRemindListActivity.class, list.getClass());
        assertEquals(2, adapter(list, R.id.lv_medicinal_remind).getCount());
        assertTrue(((RadioButton) adapter(list, R.id.lv_medicinal_remind).getView(0, null, null).findViewById(R.id.rb_isRemind)).isChecked());
        click(service, R.id.ll_medicinal_education);
        assertStarted(CommenActivity.class, service);
        // The reminder tile on home leads to the notes screen. settle lets the posted start run
        // first.
        home.handleServiceClick("ANDROIDXT027", "1", "", "用药提醒");
        settle();
        assertEquals(MedicinalRemindNotesActivity.class, follow(home).getClass());
    }

    /** E3: the queue screen shows the patient's number today, and the department board on the other tab. */
    @Test
    public void queueCallingMineAndDepartments() throws Exception {
        // Without today's orders, the screen shows its no-data view.
        todaysQueue(false);
        Activity calls = tile("ANDROIDXT012", "排队叫号");
        assertEquals(MyCallNumberActivity.class, calls.getClass());
        assertEquals(View.VISIBLE, calls.findViewById(R.id.tv_nodata).getVisibility());
        todaysQueue(true);
        // A new launch reads the queue just added. The patient's row ends with the called number
        // 3, the department and the doctor.
        calls = launch(MyCallNumberActivity.class);
        assertEquals(1, adapter(calls, R.id.lv_call_number).getCount());
        assertTrue(rowText(calls, R.id.lv_call_number, 0).endsWith(" 3 心血管内科 王建国"));
        ((RadioButton) calls.findViewById(R.id.rb_department_call)).setChecked(true);
        settle();
        // Checking the department tab loads the department board. Its first row matches the
        // patient's own, and a later row shows 0 for a department with nothing called.
        assertTrue(adapter(calls, R.id.lv_call_number).getCount() > 1);
        assertTrue(rowText(calls, R.id.lv_call_number, 0).endsWith(" 3 心血管内科 王建国"));
        assertTrue(rowText(calls, R.id.lv_call_number, 1).endsWith(" 0 普通外科 刘洋"));
    }

    /** H1, H7: the summary shows the record counts and the latest prescription's drugs; the timeline tab lists the visits. */
    @Test
    public void healthSummaryTimelineAndRecentDrugs() {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        // The user's name and the scroll area with the records show only when logged in. The
        // counts come in full-width brackets, 3 of each.
        assertEquals("张三", text(health, R.id.user_name));
        assertEquals(View.VISIBLE, health.findViewById(R.id.lay_scroll).getVisibility());
        assertEquals("（3）", text(health, R.id.examine_count));
        assertEquals("（3）", text(health, R.id.check_count));
        // The recent-drug list holds the latest prescription's drugs, and its own screen lists
        // them as well, with the second row checked there.
        assertEquals("硝苯地平控释片", rowText(health, R.id.recentdrug_listview, 0));
        click(health, R.id.recentdrug_LinearLayout);
        Activity drugs = follow(health);
        assertEquals(RecentlyDrugHistoryActivity.class, drugs.getClass());
        assertEquals("阿司匹林肠溶片", rowText(drugs, R.id.recently_drug_listView, 1));

        click(health, R.id.my_check);
        assertEquals(View.VISIBLE, health.findViewById(R.id.timeline_layout).getVisibility());
        // The timeline tab lists three visits. Rows 0 and 2 carry the diagnoses of the first and
        // third.
        assertEquals(3, adapter(health, R.id.timeline_listView).getCount());
        assertTrue(rowText(health, R.id.timeline_listView, 0).contains("原发性高血压"));
        assertTrue(rowText(health, R.id.timeline_listView, 2).contains("慢性胃炎"));
    }

    /** H2: a visit of the timeline opens its prescriptions, exam and lab reports; a prescription opens its drugs. */
    @Test
    public void visitRecordPrescriptionsAndReports() {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        click(health, R.id.my_check);
        clickRow(health, R.id.timeline_listView, 0);
        Activity visit = follow(health);
        assertEquals(MedicalDetailsActivity.class, visit.getClass());
        // The visit screen fills its lists after loading. The lab list is waited for, and the
        // others are read after it.
        waitFor(() -> adapter(visit, R.id.lv_lab).getCount() > 0);
        assertEquals("诊断：原发性高血压", text(visit, R.id.tv_visit_diagnosis));
        // The prescription row gives its number and the hospital, joined by a space.
        assertEquals("处方号：RX0001 东湖市第一人民医院", rowText(visit, R.id.lv_prescription, 0));
        assertTrue(rowText(visit, R.id.lv_check, 0).startsWith("胸部正位片"));
        assertTrue(rowText(visit, R.id.lv_lab, 0).startsWith("L001"));
        clickRow(visit, R.id.lv_prescription, 0);
        Activity prescription = follow(visit);
        assertEquals(PrescriptionDetailActivity.class, prescription.getClass());
        // The prescription screen shows its id and description and lists its 2 drugs.
        assertEquals("RX0001", text(prescription, R.id.tv_prescription_id));
        assertEquals("无药物过敏史", text(prescription, R.id.tv_prescription_description));
        assertEquals(2, adapter(prescription, R.id.prescription_listview).getCount());
        assertTrue(rowText(prescription, R.id.prescription_listview, 0).startsWith("硝苯地平控释片"));
    }

    /** H3: height, weight and blood type picked from the lists are saved and shown by the summary. */
    @Test
    public void basicHealthDataSaved() {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        click(health, R.id.ll_basic_health);
        Activity survey = follow(health);
        assertEquals(EditBaseHealthSurveyActivity.class, survey.getClass());
        rotate(survey);
        // select picks items by their text, so the spinners must offer these exact strings.
        select(survey, R.id.sp_health_height_survey_value, "172");
        select(survey, R.id.sp_health_weight_survey_value, "65");
        select(survey, R.id.sp_health_bloodType_survey_value, "AB型");
        select(survey, R.id.sp_health_bloodTypeRH_survey_value, "阴性");
        click(survey, R.id.txt_submit);
        assertTrue(survey.isFinishing());
        JSONObject r = store().row("healthData", "psnId", "P0001");
        // Joined with slashes, the four stored fields read 172/65/AB型/阴性.
        assertEquals("172/65/AB型/阴性", String.join("/", r.optString("height"), r.optString("weight"), r.optString("bloodType"), r.optString("bloodTypeRH")));

        health = launch(HealthManagerActivity.class);
        // The summary adds units: 172 shows as 172cm and 65 as 65kg.
        assertEquals("172cm", text(health, R.id.tv_basic_height));
        assertEquals("65kg", text(health, R.id.tv_basic_weight));
        assertEquals("AB型", text(health, R.id.tv_basic_blood));
        click(health, R.id.ll_basic_health);
        survey = follow(health);
        // Opened again, the form preselects the saved values.
        assertEquals("172", ((Spinner) survey.findViewById(R.id.sp_health_height_survey_value)).getSelectedItem());
        assertEquals("阴性", ((Spinner) survey.findViewById(R.id.sp_health_bloodTypeRH_survey_value)).getSelectedItem());
    }

    /** H4: the allergy list from the health summary; add, edit and delete go to the backend and come back. */
    @Test
    public void allergyHistoryAddEditDelete() throws Exception {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        // With no allergies, the summary shows its no-data item, which opens the list.
        click(health, R.id.ll_allergic_history_item_no_data);
        Activity list = follow(health);
        assertEquals(AllergicHistoryActivity.class, list.getClass());
        click(list, R.id.txt_submit);
        Activity add = follow(list);
        assertEquals(AddAllergicHistoryActivity.class, add.getClass());
        rotate(add);
        // Only the name is picked. The store row gets its code, 0104, from that pick.
        select(add, R.id.sp_add_allergic_history_anaphylactogenName_2, "阿司匹林");
        type(add, R.id.et_add_allergic_history_description, "全身皮疹");
        click(add, R.id.txt_submit);
        assertTrue(add.isFinishing());
        JSONObject r = store().row("allergies", "psnId", "P0001");
        assertEquals("阿司匹林", r.getString("anaphylactogenName"));
        assertEquals("0104", r.getString("anaphylactogenCode"));

        list = launch(AllergicHistoryActivity.class);
        // The row ends with the name, the source 个人 (the patient's own) and the symptom. The
        // leading date is not checked.
        assertTrue(rowText(list, R.id.allergic_listView, 0).endsWith(" 阿司匹林 个人 全身皮疹"));
        longClickRow(list, R.id.allergic_listView, 0);
        // In the long-click dialog, confirm_btn opens the editor.
        dialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        Activity edit = follow(list);
        assertEquals(EditAllergicHistoryActivity.class, edit.getClass());
        rotate(edit);
        type(edit, R.id.et_add_allergic_history_description, "");
        click(edit, R.id.txt_submit);
        // An empty symptom is refused with a toast, and the editor stays open.
        assertEquals("症状描述不能为空", toast());
        type(edit, R.id.et_add_allergic_history_description, "皮疹瘙痒");
        click(edit, R.id.txt_submit);
        assertTrue(edit.isFinishing());
        // r is the same JSONObject the store holds, so it shows the new symptom without being read
        // again.
        assertEquals("皮疹瘙痒", r.getString("symptom"));

        list = launch(AllergicHistoryActivity.class);
        longClickRow(list, R.id.allergic_listView, 0);
        // cancel_btn in the same dialog deletes the record, which leaves both the store and the
        // list.
        dialog().findViewById(R.id.cancel_btn).performClick();
        settle();
        assertNull(store().row("allergies", "psnId", "P0001"));
        assertEquals(0, adapter(list, R.id.allergic_listView).getCount());
        // the deleted row no longer shows on screen
        assertFalse(texts(list.findViewById(R.id.allergic_listView)).contains("阿司匹林"));
    }

    /** H5: past history added, edited and deleted; the summary shows the newest entry. */
    @Test
    public void pastHistoryAddEditDelete() throws Exception {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        click(health, R.id.ll_past_history_item_no_data);
        Activity list = follow(health);
        assertEquals(PastHistoryActivity.class, list.getClass());
        click(list, R.id.txt_submit);
        Activity add = follow(list);
        type(add, R.id.et_add_past_history_diseaseName, "阑尾炎");
        type(add, R.id.et_add_past_history_description, "手术切除");
        click(add, R.id.txt_submit);
        assertTrue(add.isFinishing());
        JSONObject r = store().row("pastHistory", "psnId", "P0001");
        assertEquals("阑尾炎", r.getString("diseaseName"));
        // A fresh summary shows the newest past-history disease name.
        assertEquals("阑尾炎", text(launch(HealthManagerActivity.class), R.id.tv_past_repid));

        list = launch(PastHistoryActivity.class);
        assertTrue(rowText(list, R.id.past_history_listView, 0).endsWith("阑尾炎 个人 手术切除"));
        longClickRow(list, R.id.past_history_listView, 0);
        dialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        Activity edit = follow(list);
        assertEquals(EditPastHistoryActivity.class, edit.getClass());
        // The editor opens filled in with the saved description.
        assertEquals("手术切除", text(edit, R.id.et_add_past_history_description));
        type(edit, R.id.et_add_past_history_diseaseName, "");
        click(edit, R.id.txt_submit);
        // An empty disease name is refused.
        assertEquals("病症名称不能为空", toast());
        type(edit, R.id.et_add_past_history_diseaseName, "急性阑尾炎");
        click(edit, R.id.txt_submit);
        assertTrue(edit.isFinishing());
        // r shows the rename in place.
        assertEquals("急性阑尾炎", r.getString("diseaseName"));

        list = launch(PastHistoryActivity.class);
        longClickRow(list, R.id.past_history_listView, 0);
        dialog().findViewById(R.id.cancel_btn).performClick();
        settle();
        assertNull(store().row("pastHistory", "psnId", "P0001"));
        // Deleting the only entry leaves the list with no rows.
        assertEquals(0, adapter(list, R.id.past_history_listView).getCount());
    }

    /** H6: a chronic disease picked from the list is added, edited and deleted; a description is required. */
    @Test
    public void chronicHistoryAddEditDelete() throws Exception {
        loggedIn();
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        click(health, R.id.ll_slow_history_item_no_data);
        Activity list = follow(health);
        assertEquals(SlowHistoryActivity.class, list.getClass());
        click(list, R.id.txt_submit);
        Activity add = follow(list);
        rotate(add);
        select(add, R.id.sp_add_slow_history_diseaseName, "高血压");
        click(add, R.id.txt_submit);
        // A disease with no description is refused.
        assertEquals("慢病描述不能为空", toast());
        type(add, R.id.et_add_slow_history_description, "服药控制");
        click(add, R.id.txt_submit);
        assertTrue(add.isFinishing());
        JSONObject r = store().row("chronic", "psnId", "P0001");
        // The stored row holds code 2, the picked name and the source 个人.
        assertEquals("2 高血压 个人", r.getString("diseaseCode") + " " + r.getString("diseaseName") + " " + r.getString("recordSource"));
        // The summary's chronic list shows the name.
        assertEquals("高血压", rowText(launch(HealthManagerActivity.class), R.id.slow_listview, 0));

        list = launch(SlowHistoryActivity.class);
        assertTrue(rowText(list, R.id.slow_history_listview, 0).endsWith("高血压 个人 服药控制"));
        longClickRow(list, R.id.slow_history_listview, 0);
        dialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        Activity edit = follow(list);
        assertEquals(EditSlowHistoryActivity.class, edit.getClass());
        rotate(edit);
        // After the turn, the editor still has the saved disease selected.
        assertEquals("高血压", ((Spinner) edit.findViewById(R.id.sp_add_slow_history_diseaseName)).getSelectedItem());
        type(edit, R.id.et_add_slow_history_description, "血压已平稳");
        click(edit, R.id.txt_submit);
        assertEquals("血压已平稳", r.getString("description"));
        // Saving edits the existing row in place: r shows the new description, and the store still
        // holds a single chronic row.
        assertEquals(1, store().rows("chronic").size());

        list = launch(SlowHistoryActivity.class);
        longClickRow(list, R.id.slow_history_listview, 0);
        dialog().findViewById(R.id.cancel_btn).performClick();
        settle();
        assertNull(store().row("chronic", "psnId", "P0001"));
        // the deleted row no longer shows on screen
        assertFalse(texts(list.findViewById(R.id.slow_history_listview)).contains("高血压"));
    }

    /** Only the patient's own records (source 个人) open the edit/delete choice; the hospital's are kept as they are. */
    @Test
    public void hospitalRecordsCannotBeChanged() throws Exception {
        loggedIn();
        // Rows with source 医院 (the hospital) are added straight to the store for P0001.
        store().rows("allergies").add(new JSONObject().put("id", "A9").put("psnId", "P0001").put("recordTime", "2020/01/02")
                .put("anaphylactogenName", "青霉素类").put("anaphylactogenCode", "0101").put("symptom", "皮试阳性").put("recordSource", "医院"));
        store().rows("chronic").add(new JSONObject().put("id", "C9").put("psnId", "P0001").put("recordTime", "2020/01/02")
                .put("diseaseCode", "1").put("diseaseName", "糖尿病").put("description", "二型").put("recordSource", "医院"));
        try {
            Activity allergies = launch(AllergicHistoryActivity.class);
            assertTrue(rowText(allergies, R.id.allergic_listView, 0).endsWith("青霉素类 医院 皮试阳性"));
            longClickRow(allergies, R.id.allergic_listView, 0);
            // A long click on such a row opens no dialog, for allergies and chronic diseases
            // alike.
            assertNull(dialog());
            Activity chronic = launch(SlowHistoryActivity.class);
            longClickRow(chronic, R.id.slow_history_listview, 0);
            assertNull(dialog());
        } finally {
            // Runs whatever the outcome, so later tests start with these lists empty.
            store().rows("allergies").clear();
            store().rows("chronic").clear();
        }
    }

    /** An expired token ("501") is renewed; a record removed meanwhile cannot be saved and the server's reason is shown. */
    @Test
    public void expiredTokenAndRemovedRecord() throws Exception {
        loggedIn();
        // The list's first request meets the expired token, and the app fetches a new one that is
        // neither "expired" nor empty.
        AppPrefs.putString("token", "expired");
        launch(AllergicHistoryActivity.class);
        waitFor(() -> !"expired".equals(AppPrefs.getString("token", "")));
        assertFalse(AppPrefs.getString("token", "").isEmpty());
        // Adds a personal record, which is then opened for editing.
        store().rows("allergies").add(new JSONObject().put("id", "A8").put("psnId", "P0001").put("recordTime", "2020/01/02")
                .put("anaphylactogenName", "花粉").put("anaphylactogenCode", "0301").put("symptom", "打喷嚏").put("recordSource", "个人"));
        Activity list = launch(AllergicHistoryActivity.class);
        longClickRow(list, R.id.allergic_listView, 0);
        dialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        Activity edit = follow(list);
        // Removing the record from the store before saving makes the server answer 记录不存在 (record
        // not found). The editor shows that reason and stays open.
        store().rows("allergies").clear();
        click(edit, R.id.txt_submit);
        assertEquals("记录不存在", toast());
        assertFalse(edit.isFinishing());
    }

    /** Logged out, the health screen asks for a login; the medication service goes on to the notes once the login returns. */
    @Test
    public void healthAndMedicationNeedLogin() {
        HealthManagerActivity health = launch(HealthManagerActivity.class);
        // Logged out, the health screen shows 未登录 and hides its records.
        assertEquals("未登录", text(health, R.id.user_name));
        assertEquals(View.GONE, health.findViewById(R.id.lay_scroll).getVisibility());
        Activity service = launch(MedicinalServiceActivity.class);
        click(service, R.id.ll_medicinal_remind);
        // btn_neg in the login dialog starts LoginActivity for a result.
        dialog().findViewById(R.id.btn_neg).performClick();
        Intent login = nextStarted(service);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        loggedIn();
        store().rows("reminderSigns").clear();
        // Once logged in with no signature stored, handing RESULT_OK for that login intent makes
        // the service screen go on to the notes.
        shadowOf(service).receiveResult(login, Activity.RESULT_OK, null);
        settle();
        assertStarted(MedicinalRemindNotesActivity.class, service);
    }

    /** Stores a message as the push service does. */
    private static void push(String type, String orderId, String content, String beforeNum, long time) {
        // Each row is stored as unread ("0"), with the same question text and an operateTime one
        // day (86400000 ms) before its tstime. It is written to the app's message table through a
        // new DatabaseHelper on the test application.
        ContentValues v = new ContentValues();
        v.put("orderId", orderId);
        v.put("read", "0");
        v.put("type", type);
        v.put("content", content);
        v.put("userContent", "挂号处排队太久");
        v.put("operateTime", String.valueOf(time - 86400000L));
        v.put("beforeNum", beforeNum);
        v.put("tstime", String.valueOf(time));
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(DatabaseHelper.TABLE_MESSAGE, null, v);
    }

    /** Opens the message row of the given type and returns the screen it starts. */
    private static Activity openMessage(Activity messages, String type) {
        ListView list = (ListView) messages.findViewById(R.id.lv_message_list);
        // Walks the rows from 0 until one's text contains the type title. The adapter then
        // rebuilds that row's view, and its message_layout is clicked.
        int i = 0;
        while (!rowText(messages, R.id.lv_message_list, i).contains(type)) {
            i++;
        }
        list.getAdapter().getView(i, null, list).findViewById(R.id.message_layout).performClick();
        return follow(messages);
    }

    /** Removes, then (when asked) adds today's paid and checked-in visit of P0001 (number 9) while 3 is called and 5 waits. */
    private static void todaysQueue(boolean add) throws Exception {
        // Removing the two test orders and every call first lets the helper run more than once
        // without duplicates. todaysQueue(false) leaves no queue at all.
        store().rows("orders").removeIf(o -> o.optString("orderId").matches("900009|900010"));
        store().rows("calls").clear();
        if (add) {
            // The copy goes through toString, so the seeded order 900001 stays unchanged. The copy
            // gets today's date as yyyyMMdd, schedule S1001 and number 9.
            JSONObject mine = new JSONObject(store().row("orders", "orderId", "900001").toString());
            mine.put("orderId", "900009").put("schId", "S1001").put("appointmentDate", day(0, "yyyyMMdd"))
                    .put("orderStatus", "0").put("numNo", "9").put("checkedIn", "0");
            store().rows("orders").add(mine);
            // A second copy for P0002, numbered 5, falls between the called 3 and the patient's 9.
            store().rows("orders").add(new JSONObject(mine.toString()).put("orderId", "900010").put("psnId", "P0002").put("numNo", "5"));
            // The call row marks number 3 as being called on schedule S1001.
            store().rows("calls").add(new JSONObject().put("schId", "S1001").put("curNo", "3"));
        }
    }

    /** The adapter of a list without its header rows. */
    private static ListAdapter adapter(Activity activity, int listId) {
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        // Lists with header views wrap their adapter in a HeaderViewListAdapter, whose positions
        // count the headers. Unwrapping makes position 0 the first data row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The texts of a list row as its adapter draws it, joined by spaces. */
    private static String rowText(Activity activity, int listId, int position) {
        View row = adapter(activity, listId).getView(position, null, (ListView) activity.findViewById(listId));
        // Bars become spaces, the ends are trimmed, and each run of whitespace becomes one space:
        // "a | b\n c" turns into "a b c".
        return texts(row).replace('|', ' ').trim().replaceAll("\\s+", " ");
    }

    /** Turns the screen: the form is made again from the state it saved, its spinners keeping their choice. */
    private static void rotate(Activity form) {
        // Builds a new instance from the same intent, takes it through setup and then recreate, so
        // the saved-state path runs.
        Robolectric.buildActivity(form.getClass(), form.getIntent()).setup().recreate();
        settle();
    }

    private static void longClickRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // The adapter builds the row view, and the listener is called directly with the position
        // also passed as the id.
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        settle();
    }

    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared to the text with equals, so only exact matches count.
            if (item.equals(spinner.getItemAtPosition(i))) {
                // false skips the selection animation, and settle lets the posted selection
                // callback run.
                spinner.setSelection(i, false);
                settle();
                return;
            }
        }
        // When no item matches, this fails the test with the missing text.
        throw new AssertionError("no " + item);
    }
}
