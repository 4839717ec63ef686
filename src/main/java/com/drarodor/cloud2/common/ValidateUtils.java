/*
 * Regex checks for phone numbers, names, card numbers and passwords, plus an ID-card check that
 * parses the embedded birth date through DateUtils and, for 18-character numbers, also verifies a
 * weighted checksum.
 */
package com.drarodor.cloud2.common;

/**
 * 输入校验
 */
public class ValidateUtils {
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** 11 位手机号 */
    public static boolean isValidPhone(String phone) {
        // matches tests the whole string, so a leading "+86" or any space fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isPhone(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isValidPhone(phone);
    }

    /** 18 位身份证（出生日期与校验位正确）或 15 位旧号码 */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number holds a six-digit birth date at positions 6 to 11; prefixing "19"
        // makes it eight digits for the compact-format parse. This form has no checksum test.
        if (idCard.matches("\\d{15}")) {
            return DateUtils.parse("19" + idCard.substring(6, 12), DateUtils.COMPACT_DATE_FORMAT) != null;
        }
        // Positions 6 to 13 hold the birth date; a null parse rejects the number before any
        // checksum work.
        if (!idCard.matches("\\d{17}[0-9Xx]") || DateUtils.parse(idCard.substring(6, 14), DateUtils.COMPACT_DATE_FORMAT) == null) {
            return false;
        }
        // The weighted sum of the first 17 digits is reduced mod 11 to an index 0 to 10 into
        // ID_CHECK. For example, a sum of 189 gives index 2, the third character. The last
        // character is upper-cased before comparing, so a lowercase x matches X.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHT[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static boolean isIdCard(String idCard) {
        return isValidIdCard(idCard);
    }

    /** 2 到 20 个汉字、字母或间隔号 */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·]{2,20}");
    }

    /** 卡号：1 到 30 位字母或数字 */
    public static boolean isValidCardNo(String cardNo) {
        return cardNo != null && cardNo.matches("[A-Za-z0-9]{1,30}");
    }

    /** 密码不合要求（6 到 16 位字母或数字）时返回 true */
    public static boolean isInvalid(String password) {
        // Null counts as invalid.
        return password == null || !password.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isIllegal(String password) {
        return isInvalid(password);
    }

    /** 与 isInvalid 相同：密码不合要求时返回 true */
    public static boolean isValidPassword(String password) {
        return isInvalid(password);
    }
}
