/*
 * Registers four pk routes (result, question, home and friend room) in a new list on each call,
 * all with Integer.MAX_VALUE.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.zjpk.home.ZJPkHomeActivity;
import com.vallenix.android.zjpk.question.ZJPkQuestionActivity;
import com.vallenix.android.zjpk.result.ZJPkResultActivity;
import com.vallenix.android.zjpk.room.ZJPkRoomActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjpk implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjpk/result/{courseId}", Integer.MAX_VALUE, ZJPkResultActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjpk/question/{courseId}", Integer.MAX_VALUE, ZJPkQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        // The home path puts {tiCourse} after /pk/home, while result and question start with it.
        // All three end with {courseId}.
        routeMetaList.add(new RouteMeta("/pk/home/{tiCourse}/{courseId}", Integer.MAX_VALUE, ZJPkHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // The friend room path is literal, with no course or id segment.
        routeMetaList.add(new RouteMeta("/pk/friendRoom", Integer.MAX_VALUE, ZJPkRoomActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
