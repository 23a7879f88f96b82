/*
 * Registers seven course routes in a new list on each call: lecture SPU detail, search, pay and
 * two extra-episode lists. The SPU detail Activity has three paths. The third begins with /#/, so
 * a hash-style path is registered as literal text next to the /web/ one.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeListActivity;
import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeSetListActivity;
import com.vallenix.android.module.zhaojiao.zjke.ui.ZJPayActivity;
import com.vallenix.android.module.zhaojiao.zjke.ui.detail.ZJLectureSPUDetailActivity;
import com.vallenix.android.module.zhaojiao.zjke.ui.search.ZJSearchLectureActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjke implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecturespus/detail/{lectureSPUId}", 1, ZJLectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/web/coursespu/{kePrefix}/{lectureSPUId}", 1, ZJLectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/#/coursespu/{kePrefix}/{lectureSPUId}", 1, ZJLectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // Search is the only entry in these route lists with 0 as its int; all the others use 1 or
        // Integer.MAX_VALUE.
        routeMetaList.add(new RouteMeta("/lecture/search", 0, ZJSearchLectureActivity.class, RouteMeta.Type.ACTIVITY));
        // The pay path uses {keCourse} where the detail and extra-episode paths use {kePrefix}.
        routeMetaList.add(new RouteMeta("/{keCourse}/lecture/pay/{lectureId}", 1, ZJPayActivity.class, RouteMeta.Type.ACTIVITY));
        // The episodes of a lecture's extra episode set, as a set in ExtraEpisodeSetListActivity opens them.
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode/list", 1, ExtraEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        // This shares the {kePrefix}/lecture/{lectureId} stem with the line above and differs only
        // in the extra_episode_set segment. It uses Integer.MAX_VALUE where the episode list uses
        // 1.
        routeMetaList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode_set/list", Integer.MAX_VALUE, ExtraEpisodeSetListActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
