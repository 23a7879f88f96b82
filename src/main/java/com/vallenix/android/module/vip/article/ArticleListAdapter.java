/*
 * Binds rows of a member article list through AudioHolder, which looks up the title, unread mark
 * and play button once per row view and refills them on each bind call. The play button is lit
 * when the audio player's current audio carries the row's article id. Tapping it plays the article
 * for members or auditions, and otherwise opens the member page through ArticleHelper. Tapping the
 * row opens the article's detail route, and both taps are reported to Sensors Data.
 */
package com.vallenix.android.module.vip.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Locale;

import unnamed.AudioController;
import unnamed.AudioData;
import unnamed.AudioPlayer;
import unnamed.Router;

/**
 * The rows of a member article list.
 */
public final class ArticleListAdapter {

    private ArticleListAdapter() {
    }

    /**
     * An article with audio: its title, an unread mark, and a play button that members (or anyone,
     * for an audition) use to listen; others are sent to the member page.
     */
    public static class AudioHolder extends RecyclerView.ViewHolder {

        public final FbActivity activity;
        public final TextView titleView;
        public final View unreadView;
        public final ImageView playView;

        public AudioHolder(@NonNull View itemView, FbActivity activity) {
            super(itemView);
            this.activity = activity;
            titleView = itemView.findViewById(R.id.vip_article_title);
            unreadView = itemView.findViewById(R.id.vip_article_unread);
            playView = itemView.findViewById(R.id.vip_article_play);
        }

        public void bind(ArticleListBean bean, int position) {
            Article article = bean.getArticleSummary();
            titleView.setText(article.getTitle());
            unreadView.setVisibility(bean.isUnread() ? View.VISIBLE : View.GONE);
            // The play button is lit while the player holds this article's audio.
            AudioData current = AudioPlayer.getInstance().getCurrentAudio();
            // Set on every bind, so a recycled row drops the lit state of the article it showed
            // before; with no current audio it stays off.
            playView.setSelected(current != null && current.articleId == article.getId());
            // Replaced on every bind, so a tap always acts on the bean and article bound last.
            playView.setOnClickListener(v -> {
                if (bean.isLocalMember() || bean.isLocalHasAudition()) {
                    // An article without source info plays with source id 0.
                    long sourceId = article.getSourceInfo() == null ? 0 : article.getSourceInfo().getId();
                    AudioData audio = new AudioData(article.getAudio(), article.getScore(), article.getId(), sourceId);
                    AudioController.getInstance().play(activity, audio, audio.record.getBreakpoint());
                } else {
                    // The bean's local member type picks the member page, and the list's source
                    // goes out as fb_source.
                    ArticleHelper.launchVipPage(activity, bean.getLocalMemberType(), "dailyreading_list");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            itemView.setOnClickListener(v -> {
                Router.getInstance().open(activity,
                        String.format(Locale.getDefault(), "/moment/article/detail/%s", article.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
