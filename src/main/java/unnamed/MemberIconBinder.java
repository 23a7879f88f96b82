/*
 * Binds a member badge image. It is hidden when info is null or not flagged to show; otherwise it
 * is shown, loaded from the icon URL with Glide, and opens the info's jump URL with a fixed source
 * query on tap.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.vip.data.MemberIconInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MemberIconBinder {

    public static void bindMemberIcon(@NonNull final ImageView view, MemberIconInfo info,
                                      final long keCourseId) {
        if (info == null || !info.isShowVip()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // On click, keCourseId is logged first, then the route opens with the view's context, then
        // the click is reported for tracking.
        view.setOnClickListener(v -> {
            EventLogger.logEventWithId(keCourseId);
            Router.getInstance().open(view.getContext(),
                    new RouteRequest.Builder()
                            .url(info.getJumpUrl())
                            .addQuery("fb_source", "member_sign")
                            .build()
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Glide.with(view)
                .load(info.getVipIconUrl())
                .into(view);

    }
}
