package unnamed;

/**
 * The outcome of one Alipay payment, read from the SDK's result text; see {@link AlipayResult}.
 */
public class PayResult extends AlipayResult {

    public PayResult(String text) {
        super(text);
    }

    /** Only status "9000" means the order was paid. */
    public boolean isPaid() {
        return "9000".equals(resultStatus);
    }

    /** Status "6001": the user left the payment. */
    public boolean isCancelled() {
        return "6001".equals(resultStatus);
    }
}
