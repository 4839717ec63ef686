/*
 * Date helpers, each call using a new SimpleDateFormat with Locale.CHINA. parse is strict and
 * returns null on failure, and the other methods build on it. parseDate and parseDateTime each try
 * two patterns in turn, format turns a null date into "", and convert and the String variants of
 * formatDate fall back to the input text when parsing fails. Calendar-based helpers shift dates,
 * compare them, count the days between them and read single fields. Most public names are aliases
 * of a few methods and patterns.
 */
package com.drarodor.cloud2.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。服务器日期为 yyyyMMdd，时间为 yyyy-MM-dd HH:mm:ss；解析失败时转换方法返回原字符串。
 */
public class DateUtils {
    /**
     * The pattern constants are aliases of a few base patterns; changing a base pattern changes
     * every alias that refers to it.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = DATE_FORMAT;
    public static final String PATTERN_DATE = DATE_FORMAT;
    public static final String DISPLAY_DATE_FORMAT = DATE_FORMAT;
    public static final String DISPLAY_DATE_PATTERN = DATE_FORMAT;
    public static final String PATTERN_DISPLAY_DATE = DATE_FORMAT;
    public static final String DISPLAY_PATTERN = DATE_FORMAT;
    public static final String OUTPUT_FORMAT = DATE_FORMAT;
    public static final String COMPACT_DATE_FORMAT = "yyyyMMdd";
    public static final String SERVER_DATE_PATTERN = COMPACT_DATE_FORMAT;
    public static final String REQUEST_DATE_FORMAT = COMPACT_DATE_FORMAT;
    public static final String INPUT_FORMAT = COMPACT_DATE_FORMAT;
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE_TIME = DATE_TIME_FORMAT;
    public static final String SERVER_DATE_FORMAT = DATE_TIME_FORMAT;
    public static final String SOURCE_PATTERN = DATE_TIME_FORMAT;
    public static final String PATTERN_SOURCE = DATE_TIME_FORMAT;
    public static final String PATTERN_DISPLAY = "MM-dd HH:mm";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DAY_SOURCE_FORMAT = COMPACT_DATE_FORMAT;
    public static final String DAY_FORMAT = "MM月dd日";
    public static final String MONTH_SOURCE_FORMAT = "yyyyMM";
    public static final String MONTH_FORMAT = "yyyy年MM月";
    private static final String DISPLAY_DATE_TIME = "yyyy-MM-dd HH:mm";

    /** 按格式解析，失败返回 null */
    public static Date parse(String value, String pattern) {
        if (value == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // over.
        format.setLenient(false);
        try {
            // DateFormat.parse(String) may stop before the end of the text, so trailing characters
            // after a match are ignored.
            return format.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String value, String pattern) {
        return parse(value, pattern);
    }

    /** 解析 yyyyMMdd 或 yyyy-MM-dd */
    public static Date parseDate(String value) {
        // The compact pattern is tried first; input it can't read falls back to yyyy-MM-dd.
        Date date = parse(value, COMPACT_DATE_FORMAT);
        return date != null ? date : parse(value, DATE_FORMAT);
    }

    /** 解析 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm */
    public static Date parseDateTime(String value) {
        // A value without seconds fails the full pattern and is then read by the shorter one.
        Date date = parse(value, DATE_TIME_FORMAT);
        return date != null ? date : parse(value, DISPLAY_DATE_TIME);
    }

    /** 今天的 HH:mm 时刻 */
    public static Date parseTime(String value) {
        // Joins today's date with the time, so "08:30" becomes today at 08:30; an unreadable time
        // gives null.
        return parse(format(new Date(), DATE_FORMAT) + " " + value, DISPLAY_DATE_TIME);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getCurrentDate() {
        return format(new Date(), COMPACT_DATE_FORMAT);
    }

    public static String format(Date date, String pattern) {
        // A null date gives "" rather than an exception.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_FORMAT);
    }

    public static String formatDateTime(Date date) {
        return format(date, DISPLAY_DATE_TIME);
    }

    public static String formatTime(Date date) {
        return format(date, TIME_FORMAT);
    }

    /** 从一种格式转为另一种，解析失败返回原字符串 */
    public static String convert(String value, String fromPattern, String toPattern) {
        Date date = parse(value, fromPattern);
        // When parsing fails, the original value comes back, even if it is null.
        return date == null ? value : format(date, toPattern);
    }

    public static String convertFormat(String value, String fromPattern, String toPattern) {
        return convert(value, fromPattern, toPattern);
    }

    public static String formatDate(String value, String fromPattern, String toPattern) {
        return convert(value, fromPattern, toPattern);
    }

    /** 服务器日期按 pattern 显示 */
    public static String formatDate(String value, String pattern) {
        // Accepts both server date shapes through parseDate.
        Date date = parseDate(value);
        return date == null ? value : format(date, pattern);
    }

    /** 服务器日期显示为 yyyy-MM-dd */
    public static String formatDate(String value) {
        return formatDate(value, DATE_FORMAT);
    }

    /** 服务器时间显示为 yyyy-MM-dd HH:mm */
    public static String formatDateTime(String value) {
        Date date = parseDateTime(value);
        return date == null ? value : format(date, DISPLAY_DATE_TIME);
    }

    /** 按 pattern 解析后取 HH:mm */
    public static String formatTime(String value, String pattern) {
        return convert(value, pattern, TIME_FORMAT);
    }

    public static String shiftDate(Date date, int days, String pattern) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over months and years, so day 31 plus 1 becomes the 1st of the next
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), pattern);
    }

    public static String offsetDate(Date date, int days, String pattern) {
        return shiftDate(date, days, pattern);
    }

    public static String addDays(String value, int days, String pattern) {
        // An unparseable value gives "" through shiftDate.
        return shiftDate(parse(value, pattern), days, pattern);
    }

    /** 前者晚于后者返回正数；无法解析的一方当作最早 */
    public static int compareDate(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        // An unparseable side counts as Long.MIN_VALUE, so two unparseable values compare as equal
        // (0).
        return Long.compare(a == null ? Long.MIN_VALUE : a.getTime(), b == null ? Long.MIN_VALUE : b.getTime());
    }

    public static int compareTime(String first, String second, String pattern) {
        return compareDate(first, second, pattern);
    }

    /** first - second 的天数 */
    public static int daysBetween(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null) {
            // 0 is returned both for equal dates and for unparseable input.
            return 0;
        }
        // Rounding keeps days with a 23 or 25 hour clock change whole: 23 hours is 0.958 days,
        // which rounds to 1.
        return (int) Math.round((a.getTime() - b.getTime()) / 86400000.0);
    }

    private static int field(String value, String pattern, int field) {
        Date date = parse(value, pattern);
        Calendar calendar = Calendar.getInstance();
        // When the value can't be parsed, the field comes from the current date and time.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(field);
    }

    public static int getYear(String value, String pattern) {
        return field(value, pattern, Calendar.YEAR);
    }

    /** 月份从 0 开始 */
    public static int getMonth(String value, String pattern) {
        return field(value, pattern, Calendar.MONTH);
    }

    public static int getDay(String value, String pattern) {
        return field(value, pattern, Calendar.DAY_OF_MONTH);
    }

    /** 服务器日期是星期几 */
    public static String getWeek(String value) {
        Date date = parseDate(value);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is passed on as that digit
        // string.
        return CodeEnums.WeekDay.fromCode(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK))).getLabel();
    }

    public static String getWeekDay(String value) {
        return getWeek(value);
    }

    public static String getWeekOfDate(String value) {
        return getWeek(value);
    }
}
