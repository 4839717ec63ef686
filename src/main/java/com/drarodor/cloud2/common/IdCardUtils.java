/*
 * Reads sex, birth date and age from an 18- or 15-character resident ID number. birth extracts the
 * yyyyMMdd part, which getBirthday and getAge parse through DateUtils. Any other length, or a date
 * that will not parse, yields "" or 0 instead of an exception.
 */
package com.drarodor.cloud2.common;

import java.util.Calendar;
import java.util.Date;

/**
 * 从身份证号取性别、出生日期、年龄；号码无效时返回 "" 或 0
 */
public class IdCardUtils {

    /** 出生日期 yyyyMMdd；15 位号码补 "19" */
    private static String birth(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim();
        if (id.length() == 18) {
            // In an 18-character number, zero-based positions 6 to 13 hold the full yyyyMMdd.
            return id.substring(6, 14);
        }
        // A 15-character number carries a six-digit yyMMdd at positions 6 to 11, so "19" is
        // prepended to form yyyyMMdd.
        return id.length() == 15 ? "19" + id.substring(6, 12) : null;
    }

    /** "1" 男，"2" 女 */
    public static String getSex(String idCard) {
        String id = idCard == null ? "" : idCard.trim();
        // The sex digit is at index 16 of an 18-character number and at index 14 of a 15-character
        // one; any other length gives -1.
        int pos = id.length() == 18 ? 16 : id.length() == 15 ? 14 : -1;
        if (pos < 0 || !Character.isDigit(id.charAt(pos))) {
            return "";
        }
        // An odd digit means male: '7' gives 7 % 2 == 1, so the result is "1".
        return (id.charAt(pos) - '0') % 2 == 1 ? "1" : "2";
    }

    public static String getSexCode(String idCard) {
        return getSex(idCard);
    }

    public static String getGender(String idCard) {
        return getSex(idCard);
    }

    /** yyyy-MM-dd */
    public static String getBirthday(String idCard) {
        Date date = DateUtils.parse(birth(idCard), DateUtils.COMPACT_DATE_FORMAT);
        return date == null ? "" : DateUtils.format(date, DateUtils.DATE_FORMAT);
    }

    /** 周岁 */
    public static int getAge(String idCard) {
        Date date = DateUtils.parse(birth(idCard), DateUtils.COMPACT_DATE_FORMAT);
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        // The code first subtracts the years, then moves the birth date into the current year. If
        // that anniversary is still ahead, one year is taken off. For example, someone born in
        // December of year Y and checked in June of Y+24 first gets 24, then 23.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        born.set(Calendar.YEAR, now.get(Calendar.YEAR));
        if (now.before(born)) {
            age--;
        }
        // A birth date in the future would give a negative age, so the result is clamped to 0.
        return Math.max(age, 0);
    }
}
