/*
 * Drives the personal-center screens end to end under Robolectric. Each test reaches a screen the
 * way a user would, from the home screen through the "me" tab, then types and clicks, and checks
 * both what the screen shows and the store rows the app's requests change. Screens are chained by
 * three helpers. open clicks a view and waits for the intent it starts. answer takes a recorded
 * start-for-result and delivers a result to it. resume replays onResume on a screen lying beneath
 * another. Every test starts logged in with the plain password in the app prefs, and tests that
 * alter the account put the changed rows back before they end.
 */
package com.drarodor.cloud2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.activity.bean.RelatedPersonBean;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorSchemeAndMemo;
import com.drarodor.cloud2.activity.medicalwisdom.FreeDiagnosisActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RealNameAuthenticationActivity;
import com.drarodor.cloud2.activity.medicalwisdom.YuyueNoticeActivity;
import com.drarodor.cloud2.activity.personalcenter.AddRelationPersonActivity;
import com.drarodor.cloud2.activity.personalcenter.CheckListActivity;
import com.drarodor.cloud2.activity.personalcenter.DisclaimerActivity;
import com.drarodor.cloud2.activity.personalcenter.EditUserNameActivity;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;
import com.drarodor.cloud2.activity.personalcenter.UpdatePasswordActivity;
import com.drarodor.cloud2.activity.personalcenter.UpdatePhoneNumberActivity;
import com.drarodor.cloud2.activity.personalcenter.UserInfoActivity;
import com.drarodor.cloud2.activity.personalcenter.UserVerifyActivity;
import com.drarodor.cloud2.activity.personalcenter.VisitCardListActivity;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.wxapi.WXEntryActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The assertions read back the seeded account P0001, phone 13800000001 and card JZ10010001. Store
 * rows are changed in place, so tests that rename the user or change the password or phone restore
 * those values before returning.
 */
public class PersonalCenterJobsTest extends JobTest {

    /** The user logged in, with the plain password LoginActivity keeps (100204 and 100221 send it). */
    @Before
    public void signedIn() {
        loggedIn();
        AppPrefs.putString("password", "123456");
    }

    /** The "me" tab as the home screen opens it, after the home screen stored the hospital settings. */
    private static Activity me() {
        Activity me = open(home(), R.id.linear3);
        assertEquals(MyServiceActivity.class, me.getClass());
        return me;
    }

    /**
     * The start may come some time after the click, so this polls until Robolectric has recorded a
     * started intent, then returns the screen that follow builds from that intent.
     */
    private static Activity open(Activity from, int id) {
        click(from, id);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Hands a result to the caller for the activity it started last. */
    private static IntentForResult answer(Activity caller, int resultCode, Intent data) {
        // Each call takes one recorded start-for-result, so the two calls in the avatar flow
        // answer the picker and then the crop that the picker's result starts. receiveResult runs
        // the caller's onActivityResult, and settle lets any work posted from it finish.
        IntentForResult last = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(last.intent, resultCode, data);
        settle();
        return last;
    }

    /** Brings a screen back to the front, as Android does when the screen above it closes. */
    private static void resume(Activity activity) {
        // Activity keeps its Instrumentation in the private field mInstrumentation, reached here
        // through reflection. Calling callActivityOnResume through it runs the screen's onResume,
        // which is where the screens below reload after the one above them finishes.
        ReflectionHelpers.<Instrumentation>getField(activity, "mInstrumentation").callActivityOnResume(activity);
        settle();
    }

    @Test
    public void b1ProfileRenameAndAvatar() {
        Activity info = open(me(), R.id.img_go_userinfo);
        assertEquals(UserInfoActivity.class, info.getClass());
        // The profile fills its fields after loading, so the masked values are read only once the
        // phone is non-empty. The phone keeps its first 3 and last 4 digits (13800000001 becomes
        // 138*****0001), and the ID number keeps its first 8 and last 4.
        waitFor(() -> text(info, R.id.phone).length() > 0);
        assertEquals("138*****0001", text(info, R.id.phone));
        assertEquals("11010119******1233", text(info, R.id.idCardNum));

        Activity edit = open(info, R.id.rl_username);
        assertEquals(EditUserNameActivity.class, edit.getClass());
        type(edit, R.id.et_user_edit, "张三丰");
        click(edit, R.id.txt_submit);
        // The store row is read only after the edit screen has finished, which follows the save.
        waitFor(edit::isFinishing);
        assertEquals("张三丰", stored("accounts", "psnId", "P0001", "name"));
        // Once RESULT_OK is delivered, the profile shows the new name with no wait.
        shadowOf(info).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        assertEquals("张三丰", text(info, R.id.username));
        // Puts the seeded name back for later tests.
        store().update("accounts", "psnId", "P0001", "name", "张三");

        click(info, R.id.rl_user_pic);
        // btn_picture in the avatar dialog starts a picker for a result, answered here with a
        // content URI for one image.
        dialog().findViewById(R.id.btn_picture).performClick();
        answer(info, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The picker's result starts the crop action. Its answer carries an 8 by 8 bitmap in the
        // "data" extra, and answer returns the crop's intent so its action can be checked.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("com.android.camera.action.CROP", answer(info, Activity.RESULT_OK, cropped).intent.getAction());
        // The upload happens after the crop, so the test waits for the picture pref to hold a path
        // under /img/ that starts with the account id and an underscore, then finds the same path
        // in the store row.
        waitFor(() -> AppPrefs.getString("picture", "").contains("/img/P0001_"));
        assertTrue(stored("accounts", "psnId", "P0001", "picture").contains("/img/P0001_"));
    }

    @Test
    public void b2RealNameVerification() {
        // Flag "1" is the unverified state: the profile shows 未认证 (not verified) for it, and the
        // successful check below turns it into "0".
        store().update("accounts", "psnId", "P0001", "userAuthFlag", "1");
        Activity info = open(me(), R.id.img_go_userinfo);
        waitFor(() -> "未认证".equals(text(info, R.id.tv_id_verification)));
        Activity verify = open(info, R.id.rl_id_verification);
        assertEquals(UserVerifyActivity.class, verify.getClass());
        // This screen masks the ID differently from the profile: it keeps the first 6 and last 4
        // digits with 8 stars between, where the profile keeps 8 and shows 6 stars.
        assertEquals("110101********1233", text(verify, R.id.tv_idCard));

        Activity org = open(verify, R.id.tv_organization);
        // The organization screen loads its name after opening. Its phone line lists two numbers
        // joined by a comma.
        waitFor(() -> text(org, R.id.tv_organization_name).endsWith("东湖市第一人民医院"));
        assertEquals("联系电话：0571-88000001,0571-88000002", text(org, R.id.tv_organization_phone));

        click(verify, R.id.btn_verify_code);
        // The dialog may be built some time after the click, so the test waits until it exists and
        // holds the phone view.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_phone_num) != null);
        assertEquals("138*****0001", text(dialog().findViewById(R.id.tv_phone_num)));
        dialog().findViewById(R.id.btn_send).performClick();
        waitFor(() -> "获取验证码成功，请注意查收短信".equals(toast()));
        // Advances the main looper's clock by 61 seconds without real waiting, so every message
        // delayed up to then runs. After that the button reads 重新发送 (send again) and takes taps
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(verify, R.id.btn_verify_code));
        assertTrue(verify.findViewById(R.id.btn_verify_code).isClickable());
        String code = store().lastSmsCode("13800000001");
        // Types a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000. The failure toast and the unchanged flag show that a wrong code
        // changes nothing.
        type(verify, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertEquals("1", stored("accounts", "psnId", "P0001", "userAuthFlag"));
        // No submit is clicked: typing the right code is enough for the screen to check it and
        // finish with RESULT_OK.
        type(verify, R.id.et_verify_code, code);
        waitFor(verify::isFinishing);
        assertEquals("0", stored("accounts", "psnId", "P0001", "userAuthFlag"));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(info).receiveResult(verify.getIntent(), Activity.RESULT_OK, null);
        // The profile updates its status only after the result arrives, hence the wait. A freshly
        // launched real-name screen then shows verified and hides its verify button.
        waitFor(() -> "已认证".equals(text(info, R.id.tv_id_verification)));
        Activity realName = launch(RealNameAuthenticationActivity.class);
        assertEquals("已认证", text(realName, R.id.tv_verify_status));
        assertEquals(View.GONE, realName.findViewById(R.id.btn_to_verify).getVisibility());
    }

    @Test
    public void b3ChangePasswordThenLogInAgain() {
        // Keeps the stored password value so the end of the test can put it back.
        String password = stored("accounts", "psnId", "P0001", "password");
        Activity settings = open(me(), R.id.account_settings);
        assertEquals("11010119******1233", text(settings, R.id.account_username));
        Activity change = open(settings, R.id.updatPswlayout);
        assertEquals(UpdatePasswordActivity.class, change.getClass());
        type(change, R.id.et_curpassword, "123456");
        type(change, R.id.et_newpassword, "654321");
        type(change, R.id.et_newpassword2, "654322");
        // The two new passwords differ (654321 and 654322), and the toast is asserted with no
        // wait, so this mismatch is caught on the device before any request.
        click(change, R.id.txt_submit);
        assertEquals("两次新密码输入不一致", toast());
        // The second try has matching new passwords but a wrong current one. The server answers
        // it, so the test waits for the toast, and the stored password must be unchanged.
        type(change, R.id.et_curpassword, "111111");
        type(change, R.id.et_newpassword2, "654321");
        click(change, R.id.txt_submit);
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals(password, stored("accounts", "psnId", "P0001", "password"));

        type(change, R.id.et_curpassword, "123456");
        click(change, R.id.txt_submit);
        // The success dialog appears after the request, so the test polls for the latest
        // AlertDialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改密码成功，请重新登录！", shadowOf(done).getMessage().toString());
        // Confirming logs the user out: the login screen is started and the psnId pref is emptied.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertStarted(LoginActivity.class, change);
        assertEquals("", AppPrefs.getString("psnId", ""));
        // The store holds the new password with EncryptUtils.encrypt applied twice.
        assertEquals(EncryptUtils.encrypt(EncryptUtils.encrypt("654321")), stored("accounts", "psnId", "P0001", "password"));
        // Restores the seeded password for later tests.
        store().update("accounts", "psnId", "P0001", "password", password);
    }

    @Test
    public void b4BindNewPhone() {
        Activity settings = open(me(), R.id.account_settings);
        Activity bind = open(settings, R.id.BindPhonelayout);
        assertEquals(UpdatePhoneNumberActivity.class, bind.getClass());
        type(bind, R.id.et_password, "123456");
        type(bind, R.id.et_number, "13800000002");
        click(bind, R.id.get_captcha);
        // 13800000002 is already in use, so the request for a code is refused with 该手机号已被使用
        // (number in use).
        waitFor(() -> "该手机号已被使用".equals(toast()));
        type(bind, R.id.et_number, "13900000009");
        click(bind, R.id.get_captcha);
        waitFor(() -> "验证码获取成功！".equals(toast()));
        // The code is the one the store recorded as sent to the new number.
        type(bind, R.id.et_captcha, store().lastSmsCode("13900000009"));
        type(bind, R.id.et_password, "12345");
        click(bind, R.id.btn_sub);
        // A five-digit password is refused with no wait, before any bind request. With the right
        // password the screen finishes, and both the store row and the phoneNumber pref hold the
        // new number.
        assertEquals("请输入正确的密码", toast());
        type(bind, R.id.et_password, "123456");
        click(bind, R.id.btn_sub);
        waitFor(bind::isFinishing);
        assertEquals("13900000009", stored("accounts", "psnId", "P0001", "phone"));
        assertEquals("13900000009", AppPrefs.getString("phoneNumber", ""));
        // Puts the seeded phone back for later tests.
        store().update("accounts", "psnId", "P0001", "phone", "13800000001");
    }

    @Test
    public void b5VisitCardsAddDefaultDelete() {
        Activity info = open(me(), R.id.img_go_userinfo);
        Activity list = open(info, R.id.choose_visitcard);
        assertEquals(VisitCardListActivity.class, list.getClass());
        ListView cards = (ListView) list.findViewById(R.id.card_listview);
        // The list loads the one seeded card, and the cardNumber pref holds that card's number.
        waitFor(() -> cards.getCount() == 1);
        assertEquals("JZ10010001", AppPrefs.getString("cardNumber", ""));

        // The flag keyed by 1001 is written before the add screen opens, so the screen finds it
        // when it starts.
        AppPrefs.putStringKeyed("IF_BIND_DEVICE", "1001", "0");
        Activity add = open(list, R.id.txt_submit);
        // Submitting with no card type chosen is refused at once.
        click(add, R.id.txt_submit);
        assertEquals("请选择就诊卡类别！", toast());
        Activity types = open(add, R.id.rl_choose_card_type);
        ExpandableListView groups = (ExpandableListView) types.findViewById(R.id.elv_card_type);
        // The type list fills after loading, with 5 groups.
        waitFor(() -> groups.getCount() == 5);
        // A tap on flat position 2, the third group, picks that type and closes the type screen at
        // once. resume then lets the add screen show the chosen type, 医保卡号.
        groups.performItemClick(null, 2, 0);
        assertTrue(types.isFinishing());
        resume(add);
        assertEquals("医保卡号", text(add, R.id.tv_card_type));
        type(add, R.id.card_num, "YB10010009");
        // the hospital binds the card to this device: an SMS code first, then the card with the device's id
        click(add, R.id.get_captcha);
        assertEquals("获取验证码成功", toast());
        type(add, R.id.et_captcha, store().lastSmsCode("13800000001"));
        click(add, R.id.txt_submit);
        waitFor(add::isFinishing);
        assertEquals("新增就诊卡成功！", toast());
        // The stored card's appImei is the device's ANDROID_ID from Settings.Secure.
        assertEquals(Settings.Secure.getString(add.getContentResolver(), Settings.Secure.ANDROID_ID),
                stored("cards", "cardNumber", "YB10010009", "appImei"));
        // Handing RESULT_OK to the list makes it reload, now with 2 cards.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> cards.getCount() == 2);

        // The test does not rely on the order of the reloaded list, so it finds the new card's
        // position: 0 if it comes first, otherwise 1.
        int added = ((VisitCard) cards.getItemAtPosition(0)).getCardNum().equals("YB10010009") ? 0 : 1;
        // Picking a card makes it the default and closes the list. Its defaultFlag becomes "1" and
        // the old card's becomes "0", and resume makes the profile show the new default number.
        cards.performItemClick(null, added, added);
        waitFor(list::isFinishing);
        assertEquals("1", stored("cards", "cardNumber", "YB10010009", "defaultFlag"));
        assertEquals("0", stored("cards", "cardNumber", "JZ10010001", "defaultFlag"));
        resume(info);
        assertEquals("YB10010009", text(info, R.id.tv_accoutn_num));

        Activity again = open(info, R.id.choose_visitcard);
        ListView rows = (ListView) again.findViewById(R.id.card_listview);
        waitFor(() -> rows.getCount() == 2);
        // Calls the long-click listener directly for the new card, then confirms the delete. The
        // card leaves the store, and the cardNumber pref returns to the seeded card.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, added, added);
        confirm();
        waitFor(() -> rows.getCount() == 1);
        assertEquals(null, store().row("cards", "cardNumber", "YB10010009"));
        assertEquals("JZ10010001", AppPrefs.getString("cardNumber", ""));
    }

    @Test
    public void b6RelatedPersonsAddEditDelete() {
        Activity related = open(me(), R.id.related_person);
        ListView people = (ListView) related.findViewById(R.id.relatepersonlistviwe);
        // The adapter is set only after the list loads, so the test waits for both the adapter and
        // the count.
        waitFor(() -> people.getAdapter() != null && people.getCount() == 1);
        assertEquals("张小明", ((RelatedPersonBean) people.getItemAtPosition(0)).getName());

        Activity add = open(related, R.id.btn_more);
        assertEquals(AddRelationPersonActivity.class, add.getClass());
        // An empty form is refused first for the missing name.
        click(add, R.id.btn_more);
        assertEquals("就诊人姓名不能为空", toast());
        type(add, R.id.username, "张小红");
        type(add, R.id.tv_idcard, "110101201203045642");
        // The sex fills in from the ID number. Its 17th digit is 4, which is even, and in the
        // national ID layout an even digit marks a woman, 女.
        assertEquals("女", text(add, R.id.sex));
        type(add, R.id.tv_phonenumber, "13800000011");
        type(add, R.id.cardnumber, "JZ10010011");
        click(add, R.id.btn_more);
        // With every field filled but no card type chosen, submit asks for a type.
        assertEquals("请选择一种就诊卡类型", toast());
        click(add, R.id.cardstype);
        ListView kinds = (ListView) dialog().findViewById(R.id.dialog_cate_list);
        // The type dialog offers 3 kinds. Row 1's view is built by its adapter and clicked, which
        // sets 就诊卡 on the form, and the saved relative gets cardType "2" for that row.
        assertEquals(3, kinds.getCount());
        kinds.getAdapter().getView(1, null, kinds).performClick();
        assertEquals("就诊卡", text(add, R.id.cardstype));
        click(add, R.id.btn_more);
        waitFor(add::isFinishing);
        assertEquals("2", stored("relatives", "idCard", "110101201203045642", "cardType"));

        // Resuming the list reloads it with the new relative, whose position is found the same way
        // as for cards.
        resume(related);
        waitFor(() -> people.getCount() == 2);
        int added = "张小红".equals(((RelatedPersonBean) people.getItemAtPosition(0)).getName()) ? 0 : 1;
        people.performItemClick(null, added, added);
        // A tap opens the edit screen filled in with the saved ID and card type.
        Activity edit = follow(related);
        assertEquals("110101201203045642", text(edit, R.id.tv_idcard));
        assertEquals("就诊卡", text(edit, R.id.cardstype));
        type(edit, R.id.tv_phonenumber, "13800000012");
        click(edit, R.id.btn_more);
        // The result dialog appears after the request. Confirming it closes the edit screen, and
        // the store then holds the new phone.
        waitFor(() -> dialog().findViewById(R.id.btn_pos) != null);
        assertEquals("修改成功", text(dialog().findViewById(R.id.txt_msg)));
        confirm();
        assertTrue(edit.isFinishing());
        assertEquals("13800000012", stored("relatives", "idCard", "110101201203045642", "phone"));

        // people still belongs to the related-persons screen, so the long click and the confirm
        // delete from there. The count drops to 1 and the row leaves the store.
        people.getOnItemLongClickListener().onItemLongClick(people, null, added, added);
        confirm();
        waitFor(() -> people.getCount() == 1);
        assertEquals(null, store().row("relatives", "idCard", "110101201203045642"));
    }

    @Test
    public void b7FavouriteDoctorBookAndRemove() {
        Activity me = me();
        Activity none = open(me, R.id.img_mycollection);
        // With no favourites, the list shows its empty message.
        waitFor(() -> "您还没有收藏过医生".equals(text(none, R.id.tv_no_message)));
        // A directly launched doctor screen takes its doctor from these prefs.
        AppPrefs.putString("docId", "D101");
        AppPrefs.putString("doctorname", "王建国");
        AppPrefs.putString("deptid", "101");
        AppPrefs.putString("sign", "1");
        DoctorSchemeAndMemo doctor = launch(DoctorSchemeAndMemo.class);
        View toggle = doctor.findViewById(R.id.save_doctor);
        // The toggle's tag gives its state: "add" while the doctor is not a favourite, "cancel"
        // once it is.
        waitFor(() -> "add".equals(toggle.getTag()));
        click(doctor, R.id.save_doctor);
        waitFor(() -> "cancel".equals(toggle.getTag()));
        assertEquals("您已成功收藏该医生", toast());

        Activity mine = open(me, R.id.img_mycollection);
        ListView doctors = (ListView) mine.findViewById(R.id.lv_doctor);
        waitFor(() -> doctors.getCount() == 1);
        // The adapter builds the row view so its child views can be read and clicked.
        View row = doctors.getAdapter().getView(0, null, doctors);
        assertEquals("王建国", text(row.findViewById(R.id.doctor_name)));
        // With docId cleared, the booking screen can only get its doctor from the favourites row,
        // not from the pref set above.
        AppPrefs.putString("docId", "");
        row.findViewById(R.id.yuyue_state).performClick();
        Activity notice = follow(mine);
        assertEquals(YuyueNoticeActivity.class, notice.getClass());
        // The notice must be agreed to before its future tab opens the doctor screen.
        click(notice, R.id.agree_lay);
        Activity booking = open(notice, R.id.future);
        assertEquals(DoctorSchemeAndMemo.class, booking.getClass());
        View again = booking.findViewById(R.id.save_doctor);
        // The booking screen sees the doctor as a favourite ("cancel"). Toggling it removes the
        // favourite, which leaves the collects rows empty.
        waitFor(() -> "cancel".equals(again.getTag()));
        click(booking, R.id.save_doctor);
        waitFor(() -> "add".equals(again.getTag()));
        assertTrue(store().rows("collects").isEmpty());
    }

    @Test
    public void b8FeedbackAfterLogin() {
        Activity me = me();
        // An empty psnId counts as logged out, so the feedback entry shows a dialog whose btn_neg
        // starts the login screen.
        AppPrefs.putString("psnId", "");
        click(me, R.id.feedback_list);
        dialog().findViewById(R.id.btn_neg).performClick();
        assertStarted(LoginActivity.class, me);
        assertEquals("0004", AppPrefs.getString("0000", ""));

        loggedIn();
        // Logged in again, the same entry opens the feedback screen directly.
        Activity feedback = open(me, R.id.feedback_list);
        click(feedback, R.id.bt_feed_back);
        // Empty content is refused.
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.et_conent, "挂号页面希望能显示医生照片");
        // The tip counts the characters left: the typed text has 13 characters and 187 remain,
        // which matches a 200-character limit.
        assertEquals("您还可以输入187个字", text(feedback, R.id.tv_feed_back_tip));
        click(feedback, R.id.bt_feed_back);
        // The store row appears after the request, and the screen finishes after that.
        waitFor(() -> store().row("feedback", "psnId", "P0001") != null);
        assertEquals("挂号页面希望能显示医生照片", stored("feedback", "psnId", "P0001", "content"));
        waitFor(feedback::isFinishing);
    }

    @Test
    public void b9CallCustomerService() {
        Activity me = me();
        // The dialog shows the hospital number the home screen stored and a fixed company number.
        // Tapping the hospital number starts ACTION_DIAL with a tel: URI, which opens the dialer
        // without placing a call.
        click(me, R.id.call_phoner_layout);
        TextView hospital = (TextView) dialog().findViewById(R.id.tv_hospital_phone);
        assertEquals("0571-88000001", text(hospital));
        assertEquals("400-000-0000", text(dialog().findViewById(R.id.tv_company_phone)));
        hospital.performClick();
        Intent dial = nextStarted(me);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000001", dial.getDataString());
    }

    @Test
    public void b10AboutAndPrivacy() {
        Activity more = open(me(), R.id.img_more);
        assertEquals("当前版本：v2.7.9", text(more, R.id.tv_version));
        more.findViewById(R.id.img_about).performClick();
        // The first tap on about shows a dialog. Cancelling it must start no screen, which the
        // empty next-started intent confirms.
        shadowOf(dialog()).getOnCancelListener().onCancel(dialog());
        settle();
        assertEquals(null, nextStarted(more));
        // A later tap opens the about page, titled 关于我们.
        Activity about = open(more, R.id.img_about);
        assertEquals(DisclaimerActivity.class, about.getClass());
        assertEquals("关于我们", text(about, R.id.hd_titlebar));
        Activity privacy = open(more, R.id.img_duty);
        assertEquals(FreeDiagnosisActivity.class, privacy.getClass());
        // The privacy page loads the server's /page/protocol address into its web view.
        assertEquals(server.baseUrl() + "/page/protocol", lastUrl(privacy.findViewById(R.id.site_view)));
    }

    @Test
    public void b11InpatientFeeList() throws Exception {
        Activity hidden = me();
        // With the seeded params, the fee-list entry is hidden.
        assertEquals(View.GONE, hidden.findViewById(R.id.check_list).getVisibility());
        // Changes the params seed keyed by 1001 in place. A me screen opened afterwards through
        // home reads the flag and shows the entry once it has loaded.
        JSONObject own = store().seed("params").getJSONObject("1001");
        own.put("IF_HOSPITAL_INFO", "0");
        try {
            Activity me = me();
            waitFor(() -> me.findViewById(R.id.check_list).getVisibility() == View.VISIBLE);
            Activity list = open(me, R.id.check_list);
            assertEquals(CheckListActivity.class, list.getClass());
            // The fee-list screen loads AppConfig's fee-list URL into its web view.
            assertEquals(AppConfig.getFeeListUrl(), lastUrl(list.findViewById(R.id.checklist_webView)));
        } finally {
            // Runs whatever the outcome, so tests run later see the seed as it was.
            own.remove("IF_HOSPITAL_INFO");
        }
    }

    @Test
    public void b12ShareTheApp() {
        Activity me = me();
        Activity share = open(me, R.id.softShare_list);
        assertEquals(WXEntryActivity.class, share.getClass());
        // The share screen gets the download address through the downloadurl extra and shows an
        // image in btn_share_decode.
        assertEquals(server.baseUrl() + "/download/app.apk", share.getIntent().getStringExtra("downloadurl"));
        assertTrue(((ImageView) share.findViewById(R.id.btn_share_decode)).getDrawable() != null);
        assertEquals("wx00000000000000", AppPrefs.getString("wx_app_id", ""));
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_qq_layout).getVisibility());
        // No app to share to is installed on the test device, so the button gives the
        // not-installed toast.
        click(share, R.id.btn_share_weixin);
        assertEquals("您未安装相应软件，请先安装软件!", toast());
    }

    @Test
    public void expiredTokenIsRenewedBeforeTheProfileLoads() {
        // With an expired token, the first profile request fails and the app fetches a new token.
        // The wait ends once the token is neither "expired" nor empty.
        AppPrefs.putString("token", "expired");
        Activity first = launch(UserInfoActivity.class);
        waitFor(() -> !AppPrefs.getString("token", "expired").equals("expired") && AppPrefs.getString("token", "").length() > 0);
        // At that point the first screen still shows no phone, while a second launch with the new
        // token shows the masked phone.
        assertEquals("", text(first, R.id.phone));
        Activity again = launch(UserInfoActivity.class);
        waitFor(() -> "138*****0001".equals(text(again, R.id.phone)));
    }
}
