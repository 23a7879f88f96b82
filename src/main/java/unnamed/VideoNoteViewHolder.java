/*
 * Binds the note entry of a video mark list page. With no note it shows an empty state; otherwise
 * it shows the title, a note download control and the material entry. bindNote stores the course
 * prefix, episode and consumer that the click handlers use later. The download control takes one
 * of three states, a button, "downloading" or "downloaded", based on a DownloadTask, and the
 * button's callback moves it between them. Tapping the note entry fetches the episode's note
 * material through a second task and passes the file path to the consumer as a DownloadAction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.VideoMarkListPagerNoteViewBinding;
import com.vallenix.android.module.video.play.page.common.mark.data.Note;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VideoNoteViewHolder extends BaseViewHolder<VideoMarkListPagerNoteViewBinding> {
    public Episode episode;
    public String coursePrefix;
    public Consumer<DownloadAction> resultConsumer;

    public VideoNoteViewHolder(@NonNull ViewGroup parent) {
        super(parent, VideoMarkListPagerNoteViewBinding.class);
    }

    public void bindNote(int changePos, int liveStatus, String coursePrefix, Episode episode, Note note, Consumer<DownloadAction> resultConsumer) {
        // On a null note the stored fields and the entry click listener are left untouched, so a
        // reused holder keeps its previous values. The event logs "回放" (replay) or "直播" (live) and
        // "没有笔记内容" (no note content).
        if (note == null) {
            ((VideoMarkListPagerNoteViewBinding) this.binding).emptyView.setVisibility(View.VISIBLE);
            ((VideoMarkListPagerNoteViewBinding) this.binding).noteContainer.setVisibility(View.GONE);

            EventLogger.logEventWithId(
                    40011769L,
                    "type", !LiveChecker.isLive(liveStatus) ? "回放" : "直播",
                    "hasEpisodeNote", "没有笔记内容"
            );

            return;
        }
        this.coursePrefix = coursePrefix;
        this.episode = episode;
        this.resultConsumer = resultConsumer;


        // Same event id as the empty case, with "有笔记内容" (has note content).
        EventLogger.logEventWithId(
                40011769L,
                "type", !LiveChecker.isLive(liveStatus) ? "回放" : "直播",
                "hasEpisodeNote", "有笔记内容"
        );

        ((VideoMarkListPagerNoteViewBinding) this.binding).emptyView.setVisibility(View.GONE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).noteContainer.setVisibility(View.VISIBLE);


        ((VideoMarkListPagerNoteViewBinding) this.binding).titleView.setText(note.getTitle());

        // Without a download URL, both download views are hidden and no task is created.
        if (StringUtils.isEmpty(note.getDownloadUrl())) {
            ((VideoMarkListPagerNoteViewBinding) this.binding).downloadView.setVisibility(View.GONE);
            ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setVisibility(View.GONE);
        } else {
            FbActivity activity = AppRuntime2.getInstance().getActivity();
            // The task is built from the prefix, the episode, the note's recent update time as a
            // string, and the download URL.
            DownloadTask task = new DownloadTask(
                    "note_download",
                    coursePrefix,
                    episode,
                    String.valueOf(note.getRecentUpdatedTime()),
                    note.getDownloadUrl()
            );
            // The downloaded check comes first, so a finished task never shows as downloading.
            if (task.isDownloaded()) {
                showDownloadedState(activity, task);
            } else if (task.isDownloading()) {
                showDownloadingState();
            } else {
                showDownloadButton(activity, task);
            }
        }

        ((VideoMarkListPagerNoteViewBinding) this.binding).noteEntryView.setOnClickListener(v -> {
            // changePos is captured at bind time and becomes the position in the DownloadAction.
            startMaterialDownload(changePos, episode);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void startMaterialDownload(int downloadItemPos, Episode episode) {
        DownloadTask task = new DownloadTask(
                "cache_download",
                coursePrefix,
                episode,
                episode.getNoteMaterialId()
        );
        // An already-downloaded material sends its path synchronously. Otherwise the task starts,
        // and the path is sent only on the success action; failure shows "下载失败" (download failed),
        // and other actions are ignored.
        if (task.isDownloaded()) {
            sendDownloadAction(downloadItemPos, task.getFilePath());
        } else {
            task.start(action -> {
                if (StringUtils.equals("action.download.material.succ", action)) {
                    sendDownloadAction(downloadItemPos, task.getFilePath());
                } else if (StringUtils.equals("action.download.material.fail", action)) {
                    ToastUtils2.show("下载失败");
                }
            });
        }
    }

    /**
     * Type 5 is a fixed value. With no consumer set, the result is dropped silently.
     */
    public final void sendDownloadAction(int downloadItemPos, String filePath) {
        if (this.resultConsumer != null) {
            DownloadAction downloadAction = new DownloadAction();
            downloadAction.setType(5);
            downloadAction.setPath(filePath);
            downloadAction.setPosition(downloadItemPos);
            this.resultConsumer.accept(downloadAction);
        }
    }

    public final void showDownloadButton(FbActivity activity, DownloadTask manager) {
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadView.setVisibility(View.VISIBLE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setVisibility(View.GONE);

        // "add" switches to downloading and "succ" switches to downloaded. "fail" shows a toast
        // and reinstalls the button, which builds a fresh callback and click listener.
        Callback2<String> callback2 = action -> {
            if (StringUtils.equals("action.download.material.add", action)) {
                showDownloadingState();
            } else if (StringUtils.equals("action.download.material.succ", action)) {
                showDownloadedState(activity, manager);
            } else if (StringUtils.equals("action.download.material.fail", action)) {
                ToastUtils2.show("下载失败");
                showDownloadButton(activity, manager);
            }
        };

        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadView.setOnClickListener(v -> {
            // Before starting, the handler deletes the path built from "note_download", the
            // holder's stored prefix and the episode id, and logs the click after starting the
            // task.
            FileUtil.delete(
                    EventBuilder.buildPath("note_download", coursePrefix, episode.getId())
            );
            manager.start(callback2);
            EventLogger.logEventWithId(40011771L);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void showDownloadedState(FbActivity activity, DownloadTask manager) {
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadView.setVisibility(View.GONE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setVisibility(View.VISIBLE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setText("已下载");
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setOnClickListener(v -> {
            // Opens the file with the activity captured when the state was shown.
            manager.open(activity);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void showDownloadingState() {
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadView.setVisibility(View.GONE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setVisibility(View.VISIBLE);
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setText("下载中");
        ((VideoMarkListPagerNoteViewBinding) this.binding).downloadStateView.setOnClickListener(v -> {
            // Shows the episode title followed by "正在下载中" (downloading), using the holder's stored
            // episode.
            ToastUtils2.show(episode.getTitle() + "正在下载中");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
