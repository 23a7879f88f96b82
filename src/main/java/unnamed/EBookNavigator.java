package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Opens the member page that sells the e-books of a list: the page of the first member type that
 * may read them; source names the entry (fb_source).
 */
public final class EBookNavigator {

    private EBookNavigator() {
    }

    public static void open(Context context, List<Integer> memberTypes, String source) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .uri("/member/rights")
                .addParam("pageTitle", "我的会员")
                .addParam("fb_source", source);
        if (memberTypes != null && !memberTypes.isEmpty()) {
            builder.addParam("memberType", memberTypes.get(0));
        }
        Router.getInstance().open(context, builder.build());
    }
}
