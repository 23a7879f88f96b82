package com.vallenix.android.module.video.play.page.common.mark;

import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;
import unnamed.ControlBarPresenter;
import unnamed.Consumer2;

/**
 * The list of the user's marks of an episode in a player page: a tap on a mark hands its
 * position (milliseconds) to onMarkClick; "添加笔记" asks for a text note through the input and
 * hands it to onAddNote.
 */
public class MarkListComponent {

    /** A mark as the server lists it: its type, play position (milliseconds) and note. */
    public static class Mark {
        public int type;
        public long roomTime;
        public String content;
    }

    /** The Retrofit service of the user's marks of an episode. */
    public interface Service {
        @GET("/android/{kePrefix}/episodes/{episodeId}/marks")
        Observable<BaseRsp<List<Mark>>> getMarks(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                 @Query("bizId") long bizId, @Query("bizType") int bizType);
    }

    public final FbActivity activity;
    public final int courseType;
    public final String kePrefix;
    public final Episode episode;
    public final MarkListView listView;
    public final PlayerPresenter.PlayerView playerView;
    public final InputComponent inputComponent;
    public final Consumer2<Long> onMarkClick;
    public final Consumer2<String> onAddNote;

    public MarkListComponent(FbActivity activity, int courseType, String kePrefix, Episode episode,
                             MarkListView listView, PlayerPresenter.PlayerView playerView,
                             InputComponent inputComponent, Consumer2<Long> onMarkClick,
                             Consumer2<String> onAddNote) {
        this.activity = activity;
        this.courseType = courseType;
        this.kePrefix = kePrefix;
        this.episode = episode;
        this.listView = listView;
        this.playerView = playerView;
        this.inputComponent = inputComponent;
        this.onMarkClick = onMarkClick;
        this.onAddNote = onAddNote;
    }

    /** Loads the episode's marks into the list. */
    public void refresh() {
        ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class).getMarks(kePrefix, episode.getId(), episode.getBizId(), episode.getBizType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> show(rsp == null ? null : rsp.getData()), e -> { });
    }

    private void show(List<Mark> marks) {
        listView.removeAllViews();
        if (onAddNote != null) {
            TextView add = new TextView(activity);
            add.setText("添加笔记");
            add.setOnClickListener(v -> inputComponent.showInput(250, onAddNote::accept));
            listView.addView(add);
        }
        if (marks == null) {
            return;
        }
        for (Mark mark : marks) {
            TextView item = new TextView(activity);
            String time = ControlBarPresenter.formatTime((int) (mark.roomTime / 1000));
            item.setText(mark.content == null || mark.content.isEmpty() ? time : time + " " + mark.content);
            if (onMarkClick != null) {
                item.setOnClickListener(v -> onMarkClick.accept(mark.roomTime));
            }
            listView.addView(item);
        }
    }
}
