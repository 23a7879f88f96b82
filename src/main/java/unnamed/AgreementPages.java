/*
 * Both public methods build a fresh route request to the "/browser" path carrying a page title and
 * an address. They pass it to the shared Router, which opens the page from the given context.
 */
package unnamed;

import android.content.Context;

/**
 * Opens the user agreement and the privacy policy in the app's browser page.
 */
public final class AgreementPages {

    public static final String USER_AGREEMENT_URL = "https://static.example/user-agreement/index.html";
    public static final String PRIVACY_POLICY_URL = "https://static.example/privacy/index.html";

    private AgreementPages() {
    }

    public static void openUserAgreement(Context context) {
        open(context, "用户协议", USER_AGREEMENT_URL);
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, "隐私政策", PRIVACY_POLICY_URL);
    }

    /**
     * The title and address travel as the "title" and "url" extras, which the browser page reads.
     * A new request is built on every call, so nothing is kept between opens.
     */
    private static void open(Context context, String title, String url) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.path("/browser");
        builder.extra("title", title);
        builder.extra("url", url);
        Router.getInstance().route(context, builder.build());
    }
}
