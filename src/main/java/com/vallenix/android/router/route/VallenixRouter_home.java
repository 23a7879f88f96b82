package com.vallenix.android.router.route;

import com.vallenix.android.module.home.zj.zjreport.ZJUserReportActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.si9;

/**
 * The routes of the home part's screens, as their @Route annotations name them. tiCourse is
 * carried in the report's path.
 */
public class VallenixRouter_home implements si9 {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjuser/report", Integer.MAX_VALUE, ZJUserReportActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
