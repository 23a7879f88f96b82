/*
 * Registers five mock-exam routes in a new list on each call: an enroll report, position selection
 * and three paths to the enroll Activity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll.ZJEnrollActivity;
import com.vallenix.android.module.zhaojiao.zjmkds.mkds.positionselect.ZJMkdsPositionSelectActivity;
import com.vallenix.android.module.zhaojiao.zjmkds.mkds.report.ZJErollReportActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjmkds implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // This literal path also fits the two-segment pattern /{tiCourse}/report in
        // VallenixRouter_zjquestion, with tiCourse = "zjenroll". Edit the two together.
        routeMetaList.add(new RouteMeta("/zjenroll/report", Integer.MAX_VALUE, ZJErollReportActivity.class, RouteMeta.Type.ACTIVITY));
        // Position selection is registered only with the {tiCourse} prefix; there is no bare form
        // of this path.
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjmkds/position/select", Integer.MAX_VALUE, ZJMkdsPositionSelectActivity.class, RouteMeta.Type.ACTIVITY));
        // ZJEnrollActivity is reached from /{tiCourse}/mkds/enroll/list, /{tiCourse}/mkds/home and
        // the bare /mkds/home, each with int 1. The first two entries in this list use
        // Integer.MAX_VALUE.
        routeMetaList.add(new RouteMeta("/{tiCourse}/mkds/enroll/list", 1, ZJEnrollActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/mkds/home", 1, ZJEnrollActivity.class, RouteMeta.Type.ACTIVITY));
        // This form has no {tiCourse} segment, so it matches a path that carries no course value.
        routeMetaList.add(new RouteMeta("/mkds/home", 1, ZJEnrollActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
