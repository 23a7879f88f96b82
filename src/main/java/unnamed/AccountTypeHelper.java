/*
 * Sorts a typed account name into phone, email or unknown by matching precompiled patterns, and
 * checks a nickname against an allowed character set; every member is static.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Tells what kind of account name was typed, and checks nicknames.
 */
public class AccountTypeHelper {

    /** Kinds of account names. */
    public static class AccountType {
        public static final int UNKNOWN = 0;
        public static final int PHONE = 1;
        public static final int EMAIL = 2;
    }

    /**
     * Exactly 11 digits with a leading 1: "12345678901" matches, while a 10- or 12-digit string
     * does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** Chinese characters, letters, digits, '_' and '-'. */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_-]+$");

    public static int getAccountType(String account) {
        if (account == null) {
            return AccountType.UNKNOWN;
        }
        // Surrounding spaces are dropped first, so " 12345678901 " still counts as a phone; phone
        // is tested before email, and null or a match for neither gives UNKNOWN.
        String trimmed = account.trim();
        if (PHONE.matcher(trimmed).matches()) {
            return AccountType.PHONE;
        }
        if (EMAIL.matcher(trimmed).matches()) {
            return AccountType.EMAIL;
        }
        return AccountType.UNKNOWN;
    }

    /**
     * Unlike the account name, the nickname is not trimmed, so a leading space fails; null and the
     * empty string also fail.
     */
    public static boolean isValidNickname(String nickname) {
        return nickname != null && NICKNAME.matcher(nickname).matches();
    }
}
