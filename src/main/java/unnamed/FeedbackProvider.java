/*
 * Builds the feedback API client through the shared ApiFactory, pointed at the base URL from
 * ApiHosts.
 */
package unnamed;

import com.vallenix.android.zjsetting.feedback.ZJFeedbackActivity;

public final class FeedbackProvider {
    public static ZJFeedbackActivity.FeedbackApi provide() {
        return ApiFactory.getInstance().create(ApiHosts.getBaseUrl(), ZJFeedbackActivity.FeedbackApi.class);
    }
}
