/*
 * String helpers for emptiness checks, two-decimal amount formatting and a two-style price label
 * built with spans. formatAmount and buildPriceText do the work, while format, formatDecimal,
 * formatPrice and formatAmountText only forward to them.
 */
package com.drarodor.cloud2.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(Object value) {
        // The check uses toString, so any object whose text is empty counts as empty.
        // Whitespace-only text is not empty here; hasText covers that case.
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** 含有非空白字符 */
    public static boolean hasText(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** 非空且不是 "null" */
    public static boolean isValid(String value) {
        // Rejects null, "" and the literal text "null" in any letter case.
        return isNotEmpty(value) && !"null".equalsIgnoreCase(value);
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 金额保留两位小数；数字或数字字符串，无法识别时原样返回
     */
    public static String formatAmount(Object amount) {
        if (amount == null) {
            // null formats as zero rather than as an empty string.
            return "0.00";
        }
        try {
            // Strings are trimmed before parsing, so " 12.5 " gives "12.50".
            double value = amount instanceof Number ? ((Number) amount).doubleValue()
                    : Double.parseDouble(amount.toString().trim());
            // Locale.US forces a dot as the decimal separator whatever the device locale, and the
            // value is rounded to two places, so 3.14159 gives "3.14".
            return String.format(Locale.US, "%.2f", value);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "abc", is returned unchanged.
            return amount.toString();
        }
    }

    public static String format(Object amount) {
        return formatAmount(amount);
    }

    public static String formatDecimal(Object amount) {
        return formatAmount(amount);
    }

    public static String formatPrice(Object amount) {
        return formatAmount(amount);
    }

    /**
     * 金额文字：金额部分 amountSize(sp)/amountColor，后缀部分 unitSize(sp)/unitColor
     */
    public static CharSequence buildPriceText(Context context, String amount, String unit, float amountSize,
                                              float unitSize, int amountColor, int unitColor) {
        String a = nullToEmpty(amount);
        // Amount and unit are joined into one string, and the spans split it at the amount's
        // length. For example, "12.00" with a one-character unit gives ranges 0–5 for the amount
        // and 5–6 for the unit.
        SpannableString text = new SpannableString(a + nullToEmpty(unit));
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        // The true flag makes the size density-independent instead of raw pixels. The int cast
        // drops fractions, so 14.5 becomes 14.
        text.setSpan(new AbsoluteSizeSpan((int) amountSize, true), 0, a.length(), flags);
        // amountColor and unitColor are color resource IDs resolved through the context, not color
        // values themselves.
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(amountColor)), 0, a.length(), flags);
        text.setSpan(new AbsoluteSizeSpan((int) unitSize, true), a.length(), text.length(), flags);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(unitColor)), a.length(), text.length(), flags);
        return text;
    }

    public static CharSequence formatAmountText(Context context, String amount, String unit, float amountSize,
                                                float unitSize, int amountColor, int unitColor) {
        return buildPriceText(context, amount, unit, amountSize, unitSize, amountColor, unitColor);
    }
}
