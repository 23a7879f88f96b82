package com.vallenix.android.module.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Plays one episode of a ke course: loads the episode, then hands it to the callback, or, with no
 * callback set, opens its video screen through the router.
 */
public class VideoRouterUtil {

    /** Hears whether the episode could be loaded. */
    public interface Callback {
        void onSuccess(@NonNull Episode episode);

        void onFailed(@Nullable Episode episode, @NonNull String message);
    }

    /** The Retrofit service of the episode detail. */
    public interface Service {
        @GET("/android/{prefix}/episode/detail")
        Observable<BaseRsp<Episode>> getEpisode(@Path("prefix") String prefix, @Query("episodeId") long episodeId,
                                                @Query("bizId") long bizId, @Query("bizType") int bizType);
    }

    private final Context context;
    private final String kePrefix;
    private final long episodeId;
    private final long bizId;
    private final int bizType;
    private Callback callback;

    public VideoRouterUtil(Context context, String kePrefix, long episodeId, long bizId, int bizType) {
        this.context = context;
        this.kePrefix = kePrefix;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the episode and plays it, or tells the callback why not. */
    public void route() {
        ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getEpisode(kePrefix, episodeId, bizId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    Episode episode = rsp == null ? null : rsp.getData();
                    if (episode == null) {
                        failed(null, rsp != null && rsp.getMsg() != null ? rsp.getMsg() : "课程加载失败");
                    } else if (callback != null) {
                        callback.onSuccess(episode);
                    } else {
                        open(episode);
                    }
                }, e -> failed(null, "课程加载失败"));
    }

    private void failed(Episode episode, String message) {
        if (callback != null) {
            callback.onFailed(episode, message);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /** Opens the episode's video screen of the lecture it belongs to. */
    private void open(Episode episode) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/lecture/%s/episode/%s/video", kePrefix, episode.getBizId(), episode.getId()));
        builder.addParam("bizType", episode.getBizType());
        Router.getInstance().open(context, builder.build());
    }
}
