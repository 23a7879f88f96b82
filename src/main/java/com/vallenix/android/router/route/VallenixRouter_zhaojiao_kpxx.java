/*
 * Registers one route to the all-study-cards Activity, returned in a new one-element list on each
 * call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.kpxx.ui.AllStudyCardsActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zhaojiao_kpxx implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // {cardSubjectId} is a placeholder segment, and its name is part of the registered path
        // text.
        routeMetaList.add(new RouteMeta("/zj/allcard/{cardSubjectId}", Integer.MAX_VALUE, AllStudyCardsActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
