package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as the pages write them: small counts in Chinese numerals (1 is 一, 12 is 十二) and
 * amounts with at most some decimals, without trailing zeros (85.50 is 85.5, 85.0 is 85).
 */
public final class ChineseNumbers {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private ChineseNumbers() {
    }

    /** The number in Chinese numerals, for 0 to 9999; other numbers in digits. */
    public static String toChinese(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        String[] units = {"", "十", "百", "千"};
        StringBuilder sb = new StringBuilder();
        String text = String.valueOf(number);
        boolean zero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 10 to 19 are written 十, 十一 ... rather than 一十.
            if (!(digit == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[digit]);
            }
            sb.append(units[unit]);
        }
        return sb.toString();
    }

    /** Same as {@link #toChinese}. */
    public static String format(int number) {
        return toChinese(number);
    }

    /** The amount rounded half up to at most this many decimals, without trailing zeros. */
    public static String format(double value, int decimals) {
        BigDecimal rounded = new BigDecimal(String.valueOf(value)).setScale(decimals, RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }
}
