package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;

/**
 * The course list of a live page: the episodes of the course in a panel over the page, the one
 * playing marked. A tap on another opens its live page, or its replay when it has ended, and
 * closes this page.
 */
public class CourseListPresenter {

    public final Activity activity;
    public final ViewGroup container;
    public final int sourceType;
    public final String kePrefix;
    public final Episode episode;
    public final NodeWrapper<EpisodeNode> nodes;

    public CourseListPresenter(Activity activity, ViewGroup container, int sourceType, String kePrefix, Episode episode,
                               NodeWrapper<EpisodeNode> nodes) {
        this.activity = activity;
        this.container = container;
        this.sourceType = sourceType;
        this.kePrefix = kePrefix;
        this.episode = episode;
        this.nodes = nodes;
    }

    public void show() {
        container.removeAllViews();
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> hide());
        list.addView(close);
        for (NodeWrapper<EpisodeNode> child : nodes.getChildren()) {
            Episode item = child.getNode() == null ? null : child.getNode().getEpisode();
            if (item == null) {
                continue;
            }
            TextView row = new TextView(activity);
            boolean current = episode != null && item.getId() == episode.getId();
            row.setText(current ? item.getTitle() + "（正在播放）" : item.getTitle());
            if (!current) {
                row.setOnClickListener(v -> open(item));
            }
            list.addView(row);
        }
        container.addView(scroll);
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /** An ended episode opens as a replay, any other as a live class. */
    public void open(Episode item) {
        boolean ended = item.getEndTime() > 0 && item.getEndTime() < System.currentTimeMillis();
        String path = String.format(ended ? "/webrtc/offline/%s/episode/%s" : "/webrtc/live/%s/episode/%s",
                kePrefix, item.getId());
        Router.getInstance().open(activity, path);
        hide();
        activity.finish();
    }
}
