package com.vallenix.android.common.util;

import java.util.regex.Pattern;

/**
 * Patterns that account input is checked against before it is sent.
 */
public class RegUtils {

    /** What an account text is: an e-mail address or a mobile number. */
    public enum AccountType {
        EMAIL, MOBILE
    }

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    // An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // Chinese characters, letters, digits and the underscore.
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5\\w]+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isNickname(String text) {
        return text != null && NICKNAME.matcher(text).matches();
    }
}
