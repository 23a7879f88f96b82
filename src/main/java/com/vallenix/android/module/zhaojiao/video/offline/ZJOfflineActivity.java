/*
 * Adds episode status reporting to OfflineActivityZ for a route that carries an extra zjEpisodeId
 * path segment. onCreate reports state 1 after the parent setup, and onDestroy reports state 2
 * after the parent teardown. Both calls go through reportEpisodeState, which posts the state to
 * the server on an IO thread.
 */
package com.vallenix.android.module.zhaojiao.video.offline;

import android.os.Bundle;

import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppRuntime2;
import unnamed.CommonApiFactory;
import io.reactivex.schedulers.Schedulers;

@Route("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video/zjEpisode/{zjEpisodeId}")
public class ZJOfflineActivity extends OfflineActivityZ {

    /**
     * Filled by the router from the {zjEpisodeId} path segment; it stays 0 when unset, and
     * reportEpisodeState then sends nothing.
     */
    @PathVariable
    public long zjEpisodeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reportEpisodeState(1);
        prepareVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        reportEpisodeState(2);
    }

    public final void prepareVideo() {
    }

    /**
     * Sends only when zjEpisodeId is nonzero and the app package is com.vallenix.android.zhaojiao.
     * The request is fire-and-forget: no result or error handler.
     */
    public final void reportEpisodeState(int state) {
        if (zjEpisodeId != 0) {
            // Reports only from the app whose package name matches; any other app sharing this
            // class sends nothing.
            if ("com.vallenix.android.zhaojiao".equals(AppRuntime2.getInstance().getApplication().getPackageName())) {
                CommonApiFactory.createApi().reportStatus(zjEpisodeId, state)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }
    }
}
