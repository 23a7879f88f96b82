/*
 * Registers fifteen study-room routes in a new list on each call. They cover home, room list,
 * history, purchase and pay, live QA, two playback Activities and three room Activities.
 * ZixiHomeActivity is reached by three patterns. RoomWrapperActivity and ZixiSaleCenterActivity
 * are reached by two each.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zixi.buy.ZixiPayActivity;
import com.vallenix.android.module.zixi.buy.ZixiSaleCenterActivity;
import com.vallenix.android.module.zixi.gridroom.RoomWrapperActivity;
import com.vallenix.android.module.zixi.history.HistoryActivity;
import com.vallenix.android.module.zixi.home.ZixiHomeActivity;
import com.vallenix.android.module.zixi.playback.RecitePlaybackActivity;
import com.vallenix.android.module.zixi.playback.ZixiPlaybackActivity;
import com.vallenix.android.module.zixi.qa.LiveQaActivity;
import com.vallenix.android.module.zixi.roomlist.DrillRoomListActivity;
import com.vallenix.android.module.zixi.studyroom.StudyRoomActivity;
import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.zixi.bszx.room.BszxRoomActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zixi implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/zixi/room/list", Integer.MAX_VALUE, DrillRoomListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/studyroom/home", Integer.MAX_VALUE, ZixiHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // The home page is also reachable with a {tiCourse} prefix and, on the next line, with a
        // {roomId} detail path. All three lead to the same Activity.
        routeMetaList.add(new RouteMeta("/{tiCourse}/studyroom/home", Integer.MAX_VALUE, ZixiHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/studyroom/detail/{roomId}", Integer.MAX_VALUE, ZixiHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zixi/history/{type}/room", Integer.MAX_VALUE, HistoryActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zixi/room/{zixiId}/{lessonId}", Integer.MAX_VALUE, RoomWrapperActivity.class, RouteMeta.Type.ACTIVITY));
        // This adds a third placeholder, {playback}, to the /zixi/room pattern above, so a path
        // with one more segment still goes to RoomWrapperActivity.
        routeMetaList.add(new RouteMeta("/zixi/room/{zixiId}/{lessonId}/{playback}", Integer.MAX_VALUE, RoomWrapperActivity.class, RouteMeta.Type.ACTIVITY));
        // The buy page has two paths, one under /studyroom and one under /sale/guide/center. Both
        // use int 1, while every other entry in this list uses Integer.MAX_VALUE.
        routeMetaList.add(new RouteMeta("/studyroom/buy", 1, ZixiSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/sale/guide/center/primestudyroom", 1, ZixiSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/studyroom/pay", Integer.MAX_VALUE, ZixiPayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zixi/qa/{kePrefix}/{episodeId}", Integer.MAX_VALUE, LiveQaActivity.class, RouteMeta.Type.ACTIVITY));
        // This is /studyroom/playback with a leading recite segment, and it opens a different
        // Activity from the next line.
        routeMetaList.add(new RouteMeta("/recite/studyroom/playback/{zixiId}/{lessonId}", Integer.MAX_VALUE, RecitePlaybackActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/studyroom/playback/{zixiId}/{lessonId}", Integer.MAX_VALUE, ZixiPlaybackActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/studyroom/room/{zixiId}/{lessonId}", Integer.MAX_VALUE, StudyRoomActivity.class, RouteMeta.Type.ACTIVITY));
        // This room Activity is imported from com.vallenix.android.zixi.bszx rather than the
        // module.zixi packages the other entries use.
        routeMetaList.add(new RouteMeta("/bszx/room/{zixiId}/{lessonId}", Integer.MAX_VALUE, BszxRoomActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
