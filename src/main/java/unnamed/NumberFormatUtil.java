/*
 * Formats doubles with a per-thread DecimalFormat in the default locale; every call sets grouping,
 * rounding and digit counts again because the instance is reused.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberFormatUtil {
    /**
     * ThreadLocal because DecimalFormat is not thread-safe; each thread gets its own instance.
     */
    public static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            return df;
        }
    };

    public static String formatFixed(double d, int fractonDigit) {
        // No grouping, at least one integer digit, and exactly fractonDigit decimals rounded half
        // up, e.g. 1234.5 with 0 gives "1235".
        return formatNumber(d, false, 1, fractonDigit, true);
    }

    public static String formatNumber(double value, boolean useGrouping, int minIntegerDigit,
                                      int fractionDigit, boolean fractionHalfUp) {
        DecimalFormat df = getDecimalFormat();
        df.setGroupingUsed(useGrouping);
        // DOWN truncates toward zero, e.g. -1.29 with one decimal gives "-1.2".
        df.setRoundingMode(fractionHalfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        df.setMinimumIntegerDigits(minIntegerDigit);
        df.setMinimumFractionDigits(fractionDigit);
        df.setMaximumFractionDigits(fractionDigit);
        return df.format(value);
    }

    public static DecimalFormat getDecimalFormat() {
        return DECIMAL_FORMAT.get();
    }

}
