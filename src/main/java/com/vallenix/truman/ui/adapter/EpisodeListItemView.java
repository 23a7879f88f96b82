/*
 * Row view for one episode in a list. It inflates its layout and exposes each child as a public
 * injected field, and nothing in the class fills them with content. ItemActionListener is the
 * callback that the row's click listeners report to, for the evaluate action and for opening
 * handouts. ActionHandler implements it for one Activity: it logs each action and routes through
 * LectureRouter, and for handouts it first resolves a file path through MaterialDownloadManager.
 */
package com.vallenix.truman.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.RatingBar;
import com.vallenix.truman.data.BaseEpisode;

import unnamed.Analytics;
import unnamed.LectureRouter;
import unnamed.MaterialDownloadManager;
import unnamed.NoSdcardException;
import unnamed.Strings.StringUtils;

public class EpisodeListItemView extends FbLinearLayout
{

    /**
     * The three constructors only delegate to the superclass; layout and field setup live in init,
     * which none of them calls directly.
     */
    public EpisodeListItemView(Context context)
    {
        super(context);
    }

    public EpisodeListItemView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public EpisodeListItemView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutinflater, AttributeSet attributeset)
    {
        super.init(context, layoutinflater, attributeset);
        // Inflation into this view (attachToRoot true) must come before Injector.inject, which
        // finds the @ViewId targets among the inflated children.
        layoutinflater.inflate(R.layout.episode_item_view, this, true);
        Injector.inject(this, this);
    }

    @ViewId(R.id.episode_teacher_avatar)
    public ImageView avatarImageView;
    @ViewId(R.id.episode_comment_tab_mask)
    public View commentMaskView;
    @ViewId(R.id.episode_comment_tab_desc)
    public TextView commentNumView;
    @ViewId(R.id.episode_comment_tab)
    public View commentTab;
    @ViewId(R.id.episode_item_divider)
    public View dividerView;
    @ViewId(R.id.episode_downloaded_status)
    public View downloadedStatusView;
    @ViewId(R.id.episode_handouts_tab_mask)
    public View handoutsMaskView;
    @ViewId(R.id.episode_handouts_tab_icon)
    public ImageView handoutsStatusIcon;
    @ViewId(R.id.episode_handouts_tab_desc)
    public TextView handoutsStatusView;
    @ViewId(R.id.episode_handouts_tab)
    public View handoutsTab;
    @ViewId(R.id.episode_mask)
    public View maskView;
    @ViewId(R.id.episode_item_progress_area)
    public ViewGroup progressArea;
    @ViewId(R.id.episode_score_bar)
    public RatingBar scoreBar;
    @ViewId(R.id.score_info_group)
    public ViewGroup scoreInfoGroup;
    @ViewId(R.id.episode_score_text)
    public TextView scoreTextView;
    @ViewId(R.id.episode_teacher_name)
    public TextView teacherNameView;
    @ViewId(R.id.episode_time)
    public TextView timeView;
    @ViewId(R.id.episode_title)
    public TextView titleView;
    @ViewId(R.id.watch_progress)
    public TextView watchProgressView;

    /**
     * Callbacks for actions on a row; ActionHandler passes the two arguments of onHandoutsClick
     * straight to MaterialDownloadManager.getMaterialPath.
     */
    public static interface ItemActionListener
    {

        public abstract void onEvaluateClick(BaseEpisode baseepisode);

        public abstract void onHandoutsClick(int i, String s);
    }

    /**
     * Holds one Activity, which serves as the context for logging and toasts and as the starting
     * point for LectureRouter navigation.
     */
    public static final class ActionHandler
        implements ItemActionListener
    {

        @Override
        public final void onEvaluateClick(BaseEpisode baseepisode)
        {
            // This handler always passes true as the third argument.
            LectureRouter.toEpisodeEvaluate(activity, baseepisode, true);
            Analytics.getInstance().logEvent(activity, "fb_episode_browse_evaluate");
        }

        @Override
        public final void onHandoutsClick(int i, String s)
        {
            Analytics.getInstance().logEvent(activity, "fb_episode_browse_handouts_others");
            try
            {
                MaterialDownloadManager.getInstance();
                // The parameter s is replaced by the resolved path. With no SD card, a short toast
                // is shown and the method returns before anything is opened.
                s = MaterialDownloadManager.getMaterialPath(i, s);
            }
             catch(NoSdcardException nosdcardexception)
            {
                Toast.makeText(activity, R.string.no_sdcard, 0).show();
                return;
            }
            // An empty resolved path means there is nothing to open, so the click ends without
            // feedback.
            if(!StringUtils.isEmpty(s))
            {
                LectureRouter.openMaterial(activity, s);
            }
        }

        private Activity activity;

        public ActionHandler(Activity activity1)
        {
            super();
            activity = activity1;
        }
    }

}
