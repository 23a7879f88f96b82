/*
 * A share option that, when chosen, routes to a complaint page for one complaint id. It passes the
 * business id, payload, comment and title as route parameters, with bottom-up entry animations.
 * The route is opened through the application context held by ActivityHolder. This item reports
 * itself as always visible.
 */
package unnamed;

import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.ShareInfo;

public class ComplainShareItem extends ShareItem {
    public final String bizId;
    public final long complainId;
    public final String comment;
    public final String payload;
    public final String title;

    public ComplainShareItem(ShareItem.ShareContext shareContext, long complainId, String bizId) {
        // The short form leaves payload, comment and title null, and these nulls are still added
        // as route parameters in onShare.
        this(shareContext, complainId, bizId, null, null, null);
    }

    @Override
    public void onShare(ShareInfo shareInfo, ShareItem.ShareCallback callback) {
        RouteRequest.Builder request = new RouteRequest.Builder();
        // The complaint id is part of the path itself. For example, id 42 gives "/complain/42".
        request.path("/complain/" + this.complainId);
        request.addParam("bizId", this.bizId);
        request.addParam("payload", this.payload);
        request.addParam("comment", this.comment);
        request.addParam("title", this.title);
        request.setAnimations(R.anim.view_in_bottom_up, R.anim.view_out_top_down);
        RouteRequest routeRequest = request.build();
        // The shareInfo and callback arguments are not used; the route depends only on the values
        // fixed at construction.
        Router.getInstance().open(ActivityHolder.getInstance().getApplication(), routeRequest);
    }

    public ComplainShareItem(ShareItem.ShareContext shareContext, long complainId, String bizId, String payload, String comment, String title) {
        super(shareContext);
        this.complainId = complainId;
        this.bizId = bizId;
        this.payload = payload;
        this.comment = comment;
        this.title = title;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
