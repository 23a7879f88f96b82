package com.vallenix.android.ke.utils;

import android.app.Activity;
import android.content.Context;

import unnamed.KeCourseSetManager;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Opens the lecture screens of the ke course module through the router.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Opens the live room of an episode of a lecture. A watched length of -1 means the user has no
     * watch record; otherwise it is passed on so that play goes on from there.
     */
    public static void openEpisode(Context context, String kePrefix, long episodeId, int bizType, long bizId, int watchedLength) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/lecture/%s/episode/%s/live", kePrefix, bizId, episodeId));
        builder.addParam("bizType", bizType);
        if (watchedLength >= 0) {
            builder.addParam("watchedLength", watchedLength);
        }
        Router.getInstance().open(context, builder.build());
    }

    /** Opens the user's lectures of the current ke course set. */
    public static void toMyLectures(Activity activity, Object currentCourseSet) {
        Router.getInstance().open(activity, String.format("/%s/my/lectures", KeCourseSetManager.getInstance().getPrefix()));
    }

    /** Opens a teacher's page; from says where it was opened from. */
    public static void toTeacher(Activity activity, int teacherId, String from) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/teacher/%s", KeCourseSetManager.getInstance().getPrefix(), teacherId));
        builder.addParam("from", from);
        Router.getInstance().open(activity, builder.build());
    }
}
