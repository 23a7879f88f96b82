package unnamed;

/**
 * A price as the pay page shows it, in yuan with two decimals.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(float price) {
        return Logger.formatPrice(price);
    }
}
