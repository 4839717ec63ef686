/*
 * Stores medication reminders in SQLite tables named by DatabaseHelper and derives notices from
 * them. saveReminder upserts the server's drug data, updateRemind stores the user's times and
 * on/off state, and queryReminders reads rows back into beans. getRemindTimes expands an enabled
 * reminder into dated time points. queryByPsnId turns the points already passed into notices
 * sorted newest first, each marked read when a matching row exists in the read table that update
 * maintains. All access goes through one helper cached per application context.
 */
package com.drarodor.cloud2.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 用药提醒存放在应用数据库里，按用户（psnId）区分。
 * 已开启的提醒每到一个提醒时间点就算一条提醒消息，消息的已读状态单独记录。
 */
public class MedicinalRemindDao {
    /**
     * A reminder is identified per user, so the same drugReminderId can exist under several
     * psnIds.
     */
    private static final String WHERE_REMIND = "psnId=? AND drugReminderId=?";
    private static DatabaseHelper helper;
    private static Context helperContext;

    /** 同一个应用共用一个数据库连接 */
    private static synchronized SQLiteDatabase db(Context context) {
        // The helper is rebuilt only when a different application context arrives; passing any
        // activity of the same app reuses it. synchronized keeps concurrent first calls from
        // creating two helpers.
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new DatabaseHelper(helperContext);
        }
        return helper.getWritableDatabase();
    }

    /**
     * 保存服务器下发的提醒。已有的提醒只更新药品信息，保留用户设置的时间和开关。
     */
    public static void saveReminder(Context context, ExamItemDetailBean bean, String psnId) {
        SQLiteDatabase db = db(context);
        ContentValues values = new ContentValues();
        values.put("deptName", bean.getDeptName());
        values.put("drugName", bean.getDrugName());
        values.put("usage", bean.getUsage());
        values.put("dosage", bean.getDosage());
        values.put("frequency", bean.getFrequency());
        values.put("dayCount", bean.getDayCount());
        values.put("startDate", bean.getStartDate());
        values.put("memo", bean.getMemo());
        values.put("extraInfo", bean.getExtraInfo());
        values.put("defaultTimeFlag", bean.getDefaultTimeFlag());
        String[] args = {psnId, bean.getDrugReminderId()};
        // update returns the number of affected rows. Zero means no row exists for this user and
        // id, so the key columns and the server's initial times and state are added and the row is
        // inserted.
        if (db.update(DatabaseHelper.TABLE_REMIND, values, WHERE_REMIND, args) == 0) {
            values.put("psnId", psnId);
            values.put("drugReminderId", bean.getDrugReminderId());
            values.put("time1", bean.getTime1());
            values.put("time2", bean.getTime2());
            values.put("time3", bean.getTime3());
            values.put("remindState", bean.getRemindState());
            db.insert(DatabaseHelper.TABLE_REMIND, null, values);
        }
    }

    /** 保存用户设置的提醒时间和开关 */
    public static void updateRemind(Context context, ExamItemDetailBean bean, String psnId) {
        ContentValues values = new ContentValues();
        values.put("time1", bean.getTime1());
        values.put("time2", bean.getTime2());
        values.put("time3", bean.getTime3());
        values.put("remindState", bean.getRemindState());
        // Only the four user-editable columns change. If no row matches, nothing happens, so the
        // reminder must already have been saved.
        db(context).update(DatabaseHelper.TABLE_REMIND, values, WHERE_REMIND,
                new String[]{psnId, bean.getDrugReminderId()});
    }

    public static void updateReminder(Context context, ExamItemDetailBean bean, String psnId) {
        updateRemind(context, bean, psnId);
    }

    /** 用户的提醒；psnId 为 null 时返回全部用户的提醒 */
    public static List<ExamItemDetailBean> queryReminders(Context context, String psnId) {
        List<ExamItemDetailBean> list = new ArrayList<>();
        // There is no ORDER BY, so list order is whatever order the database returns rows in.
        Cursor c = db(context).query(DatabaseHelper.TABLE_REMIND, null,
                psnId == null ? null : "psnId=?", psnId == null ? null : new String[]{psnId}, null, null, null);
        while (c.moveToNext()) {
            ExamItemDetailBean bean = new ExamItemDetailBean();
            bean.setDrugReminderId(c.getString(c.getColumnIndex("drugReminderId")));
            bean.setDeptName(c.getString(c.getColumnIndex("deptName")));
            bean.setDrugName(c.getString(c.getColumnIndex("drugName")));
            bean.setUsage(c.getString(c.getColumnIndex("usage")));
            bean.setDosage(c.getString(c.getColumnIndex("dosage")));
            bean.setFrequency(c.getFloat(c.getColumnIndex("frequency")));
            bean.setDayCount(c.getInt(c.getColumnIndex("dayCount")));
            bean.setStartDate(c.getString(c.getColumnIndex("startDate")));
            bean.setMemo(c.getString(c.getColumnIndex("memo")));
            bean.setExtraInfo(c.getString(c.getColumnIndex("extraInfo")));
            bean.setDefaultTimeFlag(c.getInt(c.getColumnIndex("defaultTimeFlag")));
            bean.setTime1(c.getString(c.getColumnIndex("time1")));
            bean.setTime2(c.getString(c.getColumnIndex("time2")));
            bean.setTime3(c.getString(c.getColumnIndex("time3")));
            bean.setRemindState(c.getInt(c.getColumnIndex("remindState")));
            list.add(bean);
        }
        c.close();
        return list;
    }

    /**
     * 提醒的各个时间点（从开始日期起 dayCount 天，每天 time1~time3），只算已开启的提醒
     */
    public static List<Date> getRemindTimes(ExamItemDetailBean bean) {
        List<Date> times = new ArrayList<>();
        // A disabled reminder (remindState other than 1) or an unparseable start date yields an
        // empty list.
        Date start = DateUtils.parse(bean.getStartDate(), DateUtils.DISPLAY_DATE_FORMAT);
        if (bean.getRemindState() != 1 || start == null) {
            return times;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        // At least one day runs even when dayCount is 0 or negative. dayCount 3 with time1 and
        // time2 set and time3 null gives 3 x 2 = 6 points.
        for (int d = 0; d < Math.max(bean.getDayCount(), 1); d++) {
            for (String time : new String[]{bean.getTime1(), bean.getTime2(), bean.getTime3()}) {
                // The day's date text is joined to the time and parsed as yyyy-MM-dd HH:mm, so
                // DATE_FORMAT must produce that date part; a null or malformed time fails here and
                // is skipped.
                Date at = DateUtils.parse(DateUtils.format(day.getTime(), DateUtils.DATE_FORMAT) + " " + time, "yyyy-MM-dd HH:mm");
                if (time != null && at != null) {
                    times.add(at);
                }
            }
            // Calendar carries over month and year boundaries.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return times;
    }

    /**
     * 用户已到时间的提醒消息，最新的在前。count 为 1 表示已读。
     */
    public static Collection<ItemOrderBean> queryByPsnId(Context context, String psnId) {
        SQLiteDatabase db = db(context);
        List<ItemOrderBean> notices = new ArrayList<>();
        Date now = new Date();
        for (ExamItemDetailBean bean : queryReminders(context, psnId)) {
            // Built once per reminder; trim removes edge spaces when the name or dosage is
            // missing. The text is also part of the read-state key.
            String info = (StringUtils.nullToEmpty(bean.getDrugName()) + " " + StringUtils.nullToEmpty(bean.getUsage())
                    + " " + StringUtils.nullToEmpty(bean.getDosage())).trim();
            for (Date at : getRemindTimes(bean)) {
                // now is taken once, so all reminders are compared against the same instant and
                // future points are left out.
                if (at.after(now)) {
                    continue;
                }
                ItemOrderBean notice = new ItemOrderBean();
                notice.setTitle(DateUtils.format(at, DateUtils.DATE_TIME_FORMAT));
                notice.setTime(DateUtils.format(at, DateUtils.PATTERN_SOURCE));
                notice.setSubtitle("该服用" + bean.getDrugName() + "了");
                notice.setInfo(info);
                // One query per notice. Read state is keyed by psnId, title and info, so editing
                // the drug name, usage or dosage changes info and makes earlier notices unread
                // again.
                Cursor c = db.query(DatabaseHelper.TABLE_REMIND_READ, null, "psnId=? AND title=? AND info=?",
                        new String[]{psnId, notice.getTitle(), info}, null, null, null);
                notice.setCount(c.getCount() > 0 ? 1 : 0);
                c.close();
                notices.add(notice);
            }
        }
        Collections.sort(notices, new Comparator<ItemOrderBean>() {
            @Override
            public int compare(ItemOrderBean a, ItemOrderBean b) {
                // Reverse string order of title, which means newest first only if DATE_TIME_FORMAT
                // sorts as text the way time does (year first, zero-padded).
                return b.getTitle().compareTo(a.getTitle());
            }
        });
        return notices;
    }

    /** 保存提醒消息的已读状态 */
    public static void update(Context context, ItemOrderBean notice, String psnId) {
        SQLiteDatabase db = db(context);
        // title and info must be unchanged from queryByPsnId, or the mark will not match later
        // queries.
        String[] args = {psnId, notice.getTitle(), notice.getInfo()};
        // Deleting before the optional insert keeps at most one read row per key, so repeated
        // calls with count 1 add no duplicates; count 0 only removes the mark.
        db.delete(DatabaseHelper.TABLE_REMIND_READ, "psnId=? AND title=? AND info=?", args);
        if (notice.getCount() != 0) {
            ContentValues values = new ContentValues();
            values.put("psnId", psnId);
            values.put("title", notice.getTitle());
            values.put("info", notice.getInfo());
            db.insert(DatabaseHelper.TABLE_REMIND_READ, null, values);
        }
    }
}
