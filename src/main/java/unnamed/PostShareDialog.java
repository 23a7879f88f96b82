/*
 * Extends ShareDialog with a fixed share-app order, a forward entry and a complaint item for app
 * id 6. The forward entry opens a forwarding route for the post and topic. onCreate lets the
 * superclass build the dialog, then finds the share app container and wires the forward click on
 * the child that matches id 5.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.moment.topic.Topic;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PostShareDialog extends ShareDialog {
    public static final int[] SHARE_APP_ORDER = new int[]{5, 0, 1, 2, 4, 6};

    public Activity activity;
    public Post post;
    public Topic topic;

    public PostShareDialog(Activity activity, DialogManager dialogManager,
                           Callback<Integer, ShareItem.ShareContext> shareContextCallback, Post post,
                           Topic topic) {
        super(activity, dialogManager, null, null, shareContextCallback, SHARE_APP_ORDER);
        this.activity = activity;
        this.post = post;
        this.topic = topic;
    }

    /**
     * Assumes child i of group stands for appOrder[i]. Only the first 5 found gets the listener,
     * and with SHARE_APP_ORDER that is child 0.
     */
    public final void bindForwardClick(ViewGroup group, final int[] appOrder) {
        for (int i = 0; i < appOrder.length; i++) {
            // 5 对应转发入口
            if (appOrder[i] == 5) {
                View view = group.getChildAt(i);
                ImageView iconView = view.findViewById(R.id.share_app_icon);
                // post and topic are read from the fields when the icon is clicked, not when the
                // listener is set.
                iconView.setOnClickListener(v -> {
                    RouteRequest request = new RouteRequest.Builder()
                            .url("/moment/post/forward")
                            .requestCode(1970)
                            .param("post", post)
                            .param("topic", topic)
                            .build();
                    Router.getInstance().open(activity, request);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            }
        }
    }

    @Override
    public ShareItem createShareItem(int shareAppId, ShareItem.ShareContext context) {
        switch (shareAppId) {
            case 6:
                // Builds the complaint item from the share context, a constant 5L and the post id
                // as a string; every other id goes to the superclass.
                return new ComplainShareItem(context, 5L, String.valueOf(post.getId()));
            default:
                return super.createShareItem(shareAppId, context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup shareAppContainer = findViewById(com.vallenix.android.moment.R.id.share_app_container);
        // Uses the same SHARE_APP_ORDER the constructor gave the superclass, so child positions
        // match that order.
        bindForwardClick(shareAppContainer, SHARE_APP_ORDER);
    }
}
