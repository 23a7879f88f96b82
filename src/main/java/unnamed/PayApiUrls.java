package unnamed;

/** URLs of the pay APIs. */
public final class PayApiUrls {

    private PayApiUrls() {
    }

    /** The nations that an order's buyer may name ("/android/pay/nations"). */
    public static String getNationListUrl() {
        return Logger.baseUrl() + "/pay/nations";
    }
}
