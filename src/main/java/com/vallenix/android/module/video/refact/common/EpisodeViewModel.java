package com.vallenix.android.module.video.refact.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.Episode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The episode of a live or replay page and whether this user keeps it among the favorites. */
public class EpisodeViewModel extends ViewModel {

    /** Makes the view model of one episode of a course. */
    public static class Factory implements ViewModelProvider.Factory {
        public final String kePrefix;
        public final long bizId;
        public final int bizType;
        public final Episode episode;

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
    public final MutableLiveData<Boolean> favorite = new MutableLiveData<>();
    /** The favorite state under the name the replay page gives it. */
    public final MutableLiveData<Boolean> favoriteState = favorite;

    public EpisodeViewModel(String kePrefix, long bizId, int bizType, Episode episode) {
        this.kePrefix = kePrefix;
        this.bizId = bizId;
        this.bizType = bizType;
        this.episode = episode;
    }

    public Episode getEpisode() {
        return episode;
    }

    /** Asks the server whether the episode is a favorite; {@link #favorite} gets the answer. */
    public void loadFavorite() {
        EpisodeApi.getInstance().getFavorite(kePrefix, episode.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> favorite.setValue(rsp.isSuccess() && Boolean.TRUE.equals(rsp.getData())),
                        error -> { });
    }

    public void loadFavoriteState() {
        loadFavorite();
    }
}
