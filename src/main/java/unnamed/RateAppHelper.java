package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.vallenix.android.uni.fragment.dialog.RateDialogFragment;

import java.util.List;

/**
 * The channels the app can be rated in, for {@link RateAppChannelDialog}: the installed markets
 * that {@link RateDialogFragment} knows, and where none is installed one app-store entry (a
 * ResolveInfo without activityInfo) that opens the store's web page.
 */
public final class RateAppHelper {

    private RateAppHelper() {
    }

    public static List<ResolveInfo> getChannels() {
        List<ResolveInfo> channels = RateDialogFragment.queryMarketActivities(AppContextHolder.getContext());
        if (channels.isEmpty()) {
            channels.add(new ResolveInfo());
        }
        return channels;
    }

    /** Opens the app's page in the chosen market, or in the app store's web page for the store entry. */
    public static void openChannel(Context context, ResolveInfo channel) {
        if (channel.activityInfo == null) {
            LectureRouter.openUrl(context, "http://a.myapp.com/o/simple.jsp?pkgname=" + context.getPackageName());
        } else {
            RateDialogFragment.openMarket(context, channel);
        }
    }
}
