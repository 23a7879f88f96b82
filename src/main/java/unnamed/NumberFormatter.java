/*
 * Formats numbers through NumberFormatUtils with 1 as second argument; floats widen first.
 */
package unnamed;

public class NumberFormatter {

    public static String formatDouble(double value) {
        return NumberFormatUtils.format(value, 1);
    }

    public static String formatFloat(float value) {
        return formatDouble(value);
    }

}
