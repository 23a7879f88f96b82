package com.vallenix.android.module.video.play.page.common.mark;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.MarkResultCallback;
import unnamed.Observable;
import unnamed.ToastUtils2;

/**
 * The marks the user sets on an episode's video: type 1 a like, 2 a question, 3 one with a
 * note, each at a position (milliseconds) of a part (hlsIdx) of the video. Marks less than
 * MIN_INTERVAL_MS apart are refused.
 */
public class MarkViewModel extends ViewModel {

    public static final long MIN_INTERVAL_MS = 3000;

    /** A mark as the server keeps it. */
    public static class Mark {
        public int type;
        public int hlsIdx;
        public long progress;
        public String note;
    }

    /** The Retrofit service of an episode's marks. */
    public interface Service {
        @GET("/android/{prefix}/episodes/{episodeId}/marks")
        Observable<BaseRsp<List<Mark>>> getMarks(@Path("prefix") String prefix, @Path("episodeId") long episodeId,
                                                 @Query("bizId") long bizId, @Query("bizType") int bizType);

        @POST("/android/{prefix}/episodes/{episodeId}/marks")
        Observable<BaseRsp<Mark>> addMark(@Path("prefix") String prefix, @Path("episodeId") long episodeId,
                                          @Query("bizId") long bizId, @Query("bizType") int bizType,
                                          @Query("type") int type, @Query("hlsIdx") int hlsIdx,
                                          @Query("progress") long progress, @Query("note") String note);
    }

    /** Makes the model of one episode. */
    public static class Factory implements androidx.lifecycle.ViewModelProvider.Factory {
        private final String kePrefix;
        private final long episodeId;
        private final long bizId;
        private final int bizType;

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

    public static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    public final String kePrefix;
    public final long episodeId;
    public final long bizId;
    public final int bizType;
    /** When the last mark was set (elapsed realtime), 0 before any. */
    public long lastMarkAt;

    public MarkViewModel(String kePrefix, long episodeId, long bizId, int bizType) {
        this.kePrefix = kePrefix;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    /** Whether a mark may be set now: none in the last MIN_INTERVAL_MS. */
    public boolean canAddMark(long progress) {
        return lastMarkAt == 0 || SystemClock.elapsedRealtime() - lastMarkAt >= MIN_INTERVAL_MS;
    }

    /** Sets a mark without a note; a mark too soon after the last is refused with a toast. */
    public void addMark(int type, int hlsIdx, long progress) {
        if (!canAddMark(progress)) {
            ToastUtils2.show("不要频繁标记");
            return;
        }
        addMarkWithNote(type, hlsIdx, progress, null, new MarkResultCallback(null));
    }

    /** Sets a mark with the note; the callback hears how it went. */
    public void addMarkWithNote(int type, int hlsIdx, long progress, String note, MarkResultCallback callback) {
        lastMarkAt = SystemClock.elapsedRealtime();
        service().addMark(kePrefix, episodeId, bizId, bizType, type, hlsIdx, progress, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.getData() != null) {
                        callback.onSuccess(rsp.getData());
                    } else {
                        callback.onFailed(rsp != null ? rsp.getMsg() : null);
                    }
                }, e -> callback.onFailed(null));
    }
}
