/*
 * Sends "ocr" analytics events whose two parameters are the source and message; success and
 * failure differ only in the third argument.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class OcrLogger {

    public static void logOcrFailure(String source, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("ocr_source", source);
        params.put("ocr_result", msg);
        AnalyticsTracker.getInstance().logEvent("ocr", params, "ocr failed");
    }

    public static void logOcrSuccess(String source, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("ocr_source", source);
        params.put("ocr_result", msg);
        AnalyticsTracker.getInstance().logEvent("ocr", params, "ocr succeeded");
    }
}
