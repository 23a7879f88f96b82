package com.vallenix.android.module.vip.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.course.data.MemberEpisode;

/** A row of a member lecture's episode list: the episode's title and its audition badge. */
public class MemberEpisodeItemView extends FrameLayout {

    /** Answers whether the user may play the episode, offering membership when not. */
    public interface PlayCheck {
        boolean canPlay();
    }

    private int style;
    private MemberEpisode episode;
    private String productPrefix;
    private PlayCheck playCheck;

    public MemberEpisodeItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.vip_member_episode_item, this);
    }

    public void bindEpisode(int style, MemberEpisode episode, String productPrefix, PlayCheck playCheck,
            boolean hasAudition) {
        this.style = style;
        this.episode = episode;
        this.productPrefix = productPrefix;
        this.playCheck = playCheck;
        TextView title = findViewById(R.id.title);
        title.setText(episode != null && episode.getEpisodeDetail() != null
                ? episode.getEpisodeDetail().getTitle() : "");
        findViewById(R.id.audition).setVisibility(hasAudition ? View.VISIBLE : View.GONE);
    }

    /** Whether the bound episode may be played; false when none is bound. */
    public boolean canPlay() {
        return playCheck != null && playCheck.canPlay();
    }
}
