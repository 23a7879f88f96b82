package unnamed;

/**
 * The status of an Alipay result text "resultStatus={9000};memo={..};result={..}".
 */
public class AlipayResult {

    /** "9000" paid, "6001" cancelled by the user; null when the text has none. */
    public String resultStatus;

    public AlipayResult(String text) {
        if (text == null) {
            return;
        }
        for (String part : text.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }
}
