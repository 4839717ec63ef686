/*
 * Application entry point. At process start it initializes config, preferences and cache, copies
 * the type, system code, auth password and the device's ANDROID_ID into preferences, then re-arms
 * the medication reminder alarms. Each alarm is keyed by minute of day. The keys from the previous
 * run are read back from a private preferences file so the old alarms can be cancelled before new
 * ones are set, and the new keys are then written back. It also holds a few static fields that the
 * rest of the app shares.
 */
package com.drarodor.cloud2.application;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.drarodor.cloud2.activity.bean.CardInfo;
import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用入口：初始化设置、存储和缓存，并按用药提醒安排闹钟
 */
public class RCApplication extends Application {
    /** 用药提醒闹钟打开的页面 */
    private static final String REMIND_ACTIVITY = "com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindDialogActivity";
    /**
     * Preferences file whose "minutes" string set lists the minute-of-day keys that currently have
     * an alarm, so the next run can cancel them.
     */
    private static final String ALARM_STORE = "remind_alarms";

    /** 本次启动还没有加载系统参数（10010701）时为 true */
    public static boolean enabled = true;
    /** 推送 clientId */
    public static String cachedValue;
    /** 就诊卡类型列表 */
    public static List<CardInfo> cardInfoList = new ArrayList<>();
    /**
     * Points at the same list object as cardInfoList when the class loads; if either field is
     * reassigned later, the other still refers to the old list.
     */
    public static List<CardInfo> gList = cardInfoList;
    public static List<Object> bkList;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        AppPrefs.saveGlobal(this);
        DataCache.init(this);
        // 版本类型、平台代码和鉴权密码来自设置文件
        AppPrefs.putString(AppPrefs.TYPE, AppConfig.get("type"));
        AppPrefs.putString(AppPrefs.SYS_CODE, AppConfig.get("sysCode"));
        AppPrefs.putString(AppPrefs.AUTH_PSW, AppConfig.get("authPsw"));
        // 设备码：绑定就诊卡和各查询的 appImei
        AppPrefs.putString(AppPrefs.DEVICE_ID, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // Runs on every process start, so alarms are rebuilt from the stored reminders each time.
        startBackgroundService();
    }

    /**
     * 按已开启的用药提醒重新安排闹钟：每个提醒时刻（HH:mm）一个每天重复的闹钟，
     * 从下一个还在提醒期内的时间点开始
     */
    public void startBackgroundService() {
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        SharedPreferences store = getSharedPreferences(ALARM_STORE, MODE_PRIVATE);
        for (String minute : store.getStringSet("minutes", new HashSet<String>())) {
            // The request code equals the minute key, so this rebuilds a matching PendingIntent
            // and cancels the alarm that was set with it earlier.
            alarms.cancel(alarmIntent(Integer.parseInt(minute)));
        }
        Map<Integer, Long> next = new HashMap<>();
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        for (ExamItemDetailBean reminder : MedicinalRemindDao.queryReminders(this, null)) {
            for (Date at : MedicinalRemindDao.getRemindTimes(reminder)) {
                calendar.setTime(at);
                // Minute of day, from 0 to 1439; for example 08:30 gives 8 * 60 + 30 = 510.
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                // Only future times count, and for each minute the earliest one wins, so two
                // reminders at the same clock time share one alarm.
                if (at.after(now) && (!next.containsKey(minute) || next.get(minute) > at.getTime())) {
                    next.put(minute, at.getTime());
                }
            }
        }
        Set<String> scheduled = new HashSet<>();
        for (Map.Entry<Integer, Long> alarm : next.entrySet()) {
            // Repeats every day, starting from the earliest future occurrence of that clock time.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, alarm.getValue(), AlarmManager.INTERVAL_DAY,
                    alarmIntent(alarm.getKey()));
            scheduled.add(String.valueOf(alarm.getKey()));
        }
        // Replaces the stored set, so minutes with no future time are dropped and are not
        // cancelled again on the next run.
        store.edit().putStringSet("minutes", scheduled).apply();
    }

    /**
     * One PendingIntent per minute of day. The minute is the request code, so intents for
     * different times don't replace each other, and FLAG_UPDATE_CURRENT reuses the same
     * PendingIntent when a minute is scheduled again.
     */
    private PendingIntent alarmIntent(int minuteOfDay) {
        // The intent is started from an alarm rather than from an activity, so it carries
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent().setClassName(this, REMIND_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, minuteOfDay, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
