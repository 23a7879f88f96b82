package com.vallenix.android.module.video.refact.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;

/**
 * The episode a video page plays and whether the user keeps it as a favourite.
 */
public class EpisodeViewModel extends ViewModel {

    /** The Retrofit service of an episode's favourite state. */
    public interface Service {
        @GET("/android/{prefix}/episodes/{episodeId}/favorite")
        Observable<BaseRsp<Boolean>> getFavorite(@Path("prefix") String prefix, @Path("episodeId") long episodeId,
                                                 @Query("bizId") long bizId, @Query("bizType") int bizType);

        @POST("/android/{prefix}/episodes/{episodeId}/favorite")
        Observable<BaseRsp<Boolean>> setFavorite(@Path("prefix") String prefix, @Path("episodeId") long episodeId,
                                                 @Query("bizId") long bizId, @Query("bizType") int bizType,
                                                 @Query("favorite") boolean favorite);
    }

    /** Makes the model of one episode. */
    public static class Factory implements androidx.lifecycle.ViewModelProvider.Factory {
        private final String kePrefix;
        private final long bizId;
        private final int bizType;
        private final Episode episode;

        public Factory(String kePrefix, long bizId, int bizType, Episode episode) {
            this.kePrefix = kePrefix;
            this.bizId = bizId;
            this.bizType = bizType;
            this.episode = episode;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new EpisodeViewModel(kePrefix, bizId, bizType, episode);
        }
    }

    public final String kePrefix;
    public final long bizId;
    public final int bizType;
    public final Episode episode;
    /** Whether the episode is a favourite; set once loaded. */
    public final MutableLiveData<Boolean> favoriteState = new MutableLiveData<>();

    public EpisodeViewModel(String kePrefix, long bizId, int bizType, Episode episode) {
        this.kePrefix = kePrefix;
        this.bizId = bizId;
        this.bizType = bizType;
        this.episode = episode;
    }

    private Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** Loads the favourite state; on failure it stays as it was. */
    public void loadFavoriteState() {
        service().getFavorite(kePrefix, episode.getId(), bizId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.getData() != null) {
                        favoriteState.setValue(rsp.getData());
                    }
                }, e -> { });
    }

    /** Keeps (or drops) the episode as a favourite; the state changes once the server agrees. */
    public void setFavorite(boolean favorite) {
        service().setFavorite(kePrefix, episode.getId(), bizId, bizType, favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.getData() != null) {
                        favoriteState.setValue(rsp.getData());
                    }
                }, e -> { });
    }
}
