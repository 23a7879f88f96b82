package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for display.
 */
public final class NumberFormatUtils {

    /**
     * The value rounded half-up to at most the given number of decimals, without trailing zeros:
     * format(85.0, 1) is "85", format(85.46, 1) is "85.5".
     */
    public static String format(double value, int decimals) {
        BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP);
        return rounded.stripTrailingZeros().toPlainString();
    }
}
