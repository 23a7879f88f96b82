package com.vallenix.android.module.video.play.page.common.mark;

import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ControlBarPresenter;
import unnamed.Consumer2;

/**
 * The list of the user's marks of an episode in a player page: a tap on a mark hands its
 * position (milliseconds) to onMarkClick; "添加笔记" asks for a text note through the input and
 * hands it to onAddNote.
 */
public class MarkListComponent {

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
        MarkViewModel.service().getMarks(kePrefix, episode.getId(), episode.getBizId(), episode.getBizType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> show(rsp == null ? null : rsp.getData()), e -> { });
    }

    private void show(List<MarkViewModel.Mark> marks) {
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
        for (MarkViewModel.Mark mark : marks) {
            TextView item = new TextView(activity);
            String time = ControlBarPresenter.formatTime((int) (mark.progress / 1000));
            item.setText(mark.note == null || mark.note.isEmpty() ? time : time + " " + mark.note);
            if (onMarkClick != null) {
                item.setOnClickListener(v -> onMarkClick.accept(mark.progress));
            }
            listView.addView(item);
        }
    }
}
