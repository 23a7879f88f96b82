package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjquestion.ZJReportActivity;
import com.vallenix.android.module.zhaojiao.zjquestion.solution.ZJSolutionActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjquestion implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/report", 1, ZJReportActivity.class, RouteMeta.Type.ACTIVITY));
        // This two-segment pattern also fits the literal /zjenroll/report in VallenixRouter_zjmkds,
        // with tiCourse = "zjenroll".
        routeMetaList.add(new RouteMeta("/{tiCourse}/report", 1, ZJReportActivity.class, RouteMeta.Type.ACTIVITY));
        // The solutions of some questions (zjexercise, "quesIds") and of an exercise (exercise).
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjexercise/{exerciseId}/solution", Integer.MAX_VALUE, ZJSolutionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/solution", Integer.MAX_VALUE, ZJSolutionActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
