/*
 * Checks registration and login inputs and returns a localized error string, or null when the
 * input passes. The inputs are mobile number, email, nickname, password, password confirmation and
 * verification code. Each validator tests emptiness first, then length, then format, and returns
 * the first failure, so only one message is reported. The WithToast variants show that message as
 * a short toast and return whether the input passed. Length bounds are fixed here: nickname 2 to
 * 12, password 6 to 32, mobile exactly 11, code exactly 6.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.vallenix.android.common.R;
import com.vallenix.android.common.util.RegUtils;
import com.blankj.utilcode.util.ToastUtils;

public class RegValidationUtils {
    public static boolean validateMobileWithToast(Context context, String mobile) {
        String error = RegValidationUtils.getMobileError(context, mobile);
        // A null or empty error string means the input is valid.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            return false;
        }
        return true;
    }


    public static boolean validateNickWithToast(Context context, String nick) {
        String error = RegValidationUtils.getNickError(context, nick);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            return false;
        }
        return true;
    }

    public static String getAccountError(Context context, RegUtils.AccountType type, String account) {
        // The generic account tips cover only the empty case and the unknown-type case.
        return getAccountErrorByType(context, type, account, context.getString(R.string.tip_account_empty)
                , context.getString(R.string.tip_account_invalid));
    }


    public static String getAccountErrorByType(Context context, RegUtils.AccountType type, String account
            , String emptyTip, String invalidTip) {
        if (TextUtils.isEmpty(account)) {
            return emptyTip;
        }

        // Email and mobile accounts delegate and return those validators' own messages. Any other
        // type, including null, returns invalidTip whatever the content.
        if (type == RegUtils.AccountType.EMAIL) {
            return getEmailError(context, account);
        }

        if (type == RegUtils.AccountType.MOBILE) {
            return getMobileError(context, account);
        }

        return invalidTip;
    }

    public static String getEmailError(Context context, String email) {
        if (TextUtils.isEmpty(email)) {
            return context.getString(R.string.tip_email_empty);
        }
        if (!RegUtils.isEmail(email)) {
            return context.getString(R.string.tip_email_invalid);
        }
        return null;
    }

    /**
     * Requires an exact length, and content must be non-null because it is dereferenced.
     */
    public static String getLengthError(Context context, String content, int length, int tip) {
        String error = null;
        if (content.length() != length) {
            error = context.getString(tip);
        }
        return error;
    }


    public static String getLengthRangeError(Context context, String content
            , int minLength, int maxLength, int tip) {
        return getLengthRangeErrorWithTips(context, content
                , minLength, maxLength, tip, tip);
    }


    public static String getLengthRangeErrorWithTips(Context context, String content
            , int minLength, int maxLength
            , int minLengthTip, int maxLengthTip) {
        // Each bound is passed as a format argument, so each tip string can show its own limit.
        return getRangeErrorMessage(content, minLength, maxLength
                , context.getString(minLengthTip, minLength)
                , context.getString(maxLengthTip, maxLength));
    }


    public static String getRangeErrorMessage(String content, int minLength, int maxLength, String minError, String maxError) {
        // A negative bound disables that check. When the minimum is enabled, null content counts
        // as too short, even with a minimum of 0.
        if (minLength >= 0 && (content == null || content.length() < minLength)) {
            return minError;
        }

        // With a maximum of 12, a 13-character string returns maxError.
        if (maxLength >= 0 && content != null && content.length() > maxLength) {
            return maxError;
        }

        return null;
    }


    public static String getMobileError(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return context.getString(R.string.tip_mobile_empty);
        }

        // Length is checked before format, so a 10-character value gets tip_mobile_invalid without
        // calling isMobile. Both failures share that tip.
        String error = getLengthError(context, mobile
                , 11, R.string.tip_mobile_invalid);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        if (!RegUtils.isMobile(mobile)) {
            return context.getString(R.string.tip_mobile_invalid);
        }

        return null;
    }

    private final static int minLength = 2;
    private final static int maxLength = 12;

    /**
     * 获取用户昵称检测错误信息
     */
    public static String getNickError(Context context, String nick) {
        if (TextUtils.isEmpty(nick)) {
            return context.getString(R.string.tip_nick_empty);
        }

        // One tip serves both bounds; it is formatted with 2 when too short and with 12 when too
        // long.
        String error = getLengthRangeError(context, nick
                , minLength, maxLength, R.string.tip_nick_length_invalid);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        if (!RegUtils.isNickname(nick)) {
            return context.getString(R.string.tip_nick_format_invalid);
        }

        return null;
    }

    private final static int minPasswordLength = 6;
    private final static int maxPasswordLength = 32;


    public static String getPasswordError(Context context, String password) {
        return getPasswordErrorWithEmptyTip(context, password, context.getString(R.string.tip_password_empty));
    }

    public static String getPasswordErrorWithEmptyTip(Context context, String password, String emptyTip) {
        // The fixed bounds 6 and 32 are formatted into the too-short and too-long messages.
        return getPasswordLengthError(password, emptyTip,
                context.getString(R.string.tip_password_too_short, minPasswordLength),
                context.getString(R.string.tip_password_too_long, maxPasswordLength));
    }


    public static String getPasswordConfirmError(Context context, String password, String password2
            , String passwordEmpty, String password2Empty, String notEqual) {
        // Uses the fixed 6 to 32 password bounds rather than caller-supplied ones.
        return getPasswordConfirmErrorDetailed(password, password2
                , minPasswordLength, maxPasswordLength
                , passwordEmpty, context.getString(R.string.tip_password_too_short, minPasswordLength)
                , context.getString(R.string.tip_password_too_long, maxPasswordLength)
                , password2Empty, notEqual);

    }


    public static String getPasswordConfirmErrorDetailed(String password, String password2
            , int minLength, int maxLength
            , String passwordEmpty, String minLengthError, String maxLengthError, String password2Empty, String notEqual) {
        // Checks run in this order: first password empty, its length, confirmation empty, then
        // equality. The confirmation is only compared, so "abc123" against "abc124" returns
        // notEqual.
        if (TextUtils.isEmpty(password))
            return passwordEmpty;
        String error = getRangeErrorMessage(password, minLength, maxLength, minLengthError, maxLengthError);
        if (!TextUtils.isEmpty(error))
            return error;

        if (TextUtils.isEmpty(password2))
            return password2Empty;
        if (!password.equals(password2))
            return notEqual;

        return null;
    }


    public static String getPasswordErrorSingleTip(String password, String passwordEmpty, String tip) {
        // The same tip is reported for passwords that are too short and too long.
        return getPasswordLengthError(password, passwordEmpty, tip, tip);
    }

    public static String getPasswordLengthError(String password, String passwordEmpty
            , String minLengthError, String maxLengthError) {
        if (TextUtils.isEmpty(password)) {
            return passwordEmpty;
        }

        // Always uses the fixed bounds, so a 5-character password returns minLengthError and a
        // 33-character one returns maxLengthError.
        String error = getRangeErrorMessage(password, minPasswordLength, maxPasswordLength
                , minLengthError, maxLengthError);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        return null;
    }


    public static String getVerifyCodeError(Context context, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return context.getString(R.string.tip_veri_code_empty);
        }

        // Requires exactly 6 characters; the characters themselves are not checked.
        String error = getLengthError(context, verifyCode
                , 6, R.string.tip_veri_code_error);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }

        return null;
    }
}
