/*
 * Turns a period code into its Chinese display label; every other public method simply delegates
 * to formatAmPm, so the mapping lives in one place.
 */
package com.drarodor.cloud2.common;

/**
 * 午别代码转显示文字："1" 上午，"2" 下午，"3" 晚上；其它值原样返回
 */
public class TimeUtils {

    public static String formatAmPm(String code) {
        if ("1".equals(code)) {
            return "上午";
        } else if ("2".equals(code)) {
            return "下午";
        } else if ("3".equals(code)) {
            return "晚上";
        }
        // Unknown codes pass through unchanged and null becomes "", so the result can go straight
        // into a text view.
        return code == null ? "" : code;
    }

    public static String formatAmpm(String code) {
        return formatAmPm(code);
    }

    public static String formatPeriod(String code) {
        return formatAmPm(code);
    }

    public static String formatTime(String code) {
        return formatAmPm(code);
    }

    public static String getAmPmText(String code) {
        return formatAmPm(code);
    }

    public static String getTimeSignName(String code) {
        return formatAmPm(code);
    }

    public static String convertName(String code) {
        return formatAmPm(code);
    }
}
