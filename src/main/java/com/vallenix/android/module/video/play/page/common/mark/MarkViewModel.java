package com.vallenix.android.module.video.play.page.common.mark;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.module.video.refact.common.EpisodeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The marks this user sets on an episode (1 key point, 2 question, 3 note), at a play time and a
 * room time. Marks closer than {@link #MIN_INTERVAL_MS} of room time to the last one are refused.
 */
public class MarkViewModel extends ViewModel {

    public static final long MIN_INTERVAL_MS = 3000;

    /** Hears whether a mark was saved. */
    public interface Callback {
        void onResult(boolean success);
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final String kePrefix;
        public final long episodeId;
        public final long bizId;
        public final int bizType;

        public Factory(String kePrefix, long episodeId, long bizId, int bizType) {
            this.kePrefix = kePrefix;
            this.episodeId = episodeId;
            this.bizId = bizId;
            this.bizType = bizType;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MarkViewModel(kePrefix, episodeId, bizId, bizType);
        }
    }

    public final String kePrefix;
    public final long episodeId;
    public final long bizId;
    public final int bizType;
    /** The room time of the last mark, or -1 before the first. */
    public long lastMarkRoomTime = -1;

    public MarkViewModel(String kePrefix, long episodeId, long bizId, int bizType) {
        this.kePrefix = kePrefix;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    public boolean canMark(long roomTime) {
        return lastMarkRoomTime < 0 || Math.abs(roomTime - lastMarkRoomTime) >= MIN_INTERVAL_MS;
    }

    public void addMark(int type, int playTime, long roomTime) {
        addMarkWithContent(type, playTime, roomTime, null, null);
    }

    /** Saves the mark with its text; the callback, when given, hears how it went. */
    public void addMarkWithContent(int type, int playTime, long roomTime, String content, Callback callback) {
        lastMarkRoomTime = roomTime;
        EpisodeApi.getInstance()
                .addMark(kePrefix, episodeId, type, playTime, roomTime, content, bizId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (callback != null) {
                        callback.onResult(rsp.isSuccess());
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
    }
}
