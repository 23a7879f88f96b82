/*
 * A live page reachable by two route patterns that reports an episode status through a common API
 * when it is created (status 1) and when it is destroyed (status 2). It also sets StudyTimeTracker
 * to state 1 with time 0 after the course-ended dialog appears. The router fills zjEpisodeId from
 * a request parameter, and each report runs on the IO scheduler and delivers on the main thread.
 */
package com.vallenix.android.module.zhaojiao.video.live;

import android.os.Bundle;

import com.vallenix.android.module.video.refact.webrtc.live.LiveActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.AppRuntime2;
import unnamed.CommonApiFactory;
import unnamed.StudyTimeTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(value = {"/webrtc/live/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/live"}, priority = 1)
public class LiveActivityZ extends LiveActivity {
    // This stays at 0 when the route supplies no such parameter, which makes reportEpisodeStatus a
    // no-op.
    @RequestParam
    public long zjEpisodeId;

    // Reports only when zjEpisodeId was supplied as nonzero and the running package is
    // com.vallenix.android.zhaojiao; otherwise nothing is sent. The result is not observed.
    public final void reportEpisodeStatus(int status) {
        if (zjEpisodeId != 0 && "com.vallenix.android.zhaojiao".equals(AppRuntime2.getInstance().getApplication().getPackageName())) {
            CommonApiFactory.createApi().reportStatus(zjEpisodeId, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportEpisodeStatus(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The report is fire-and-forget, so nothing in teardown waits on it.
        reportEpisodeStatus(2);
    }

    @Override
    public void showCourseEndedDialog() {
        super.showCourseEndedDialog();
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }
}
