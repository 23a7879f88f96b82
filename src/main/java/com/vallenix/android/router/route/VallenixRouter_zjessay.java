/*
 * Registers the single literal route /ocr/search/ti to the essay camera Activity with int 1, in a
 * new list built on each call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjessay.ui.ZJEssayCameraActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjessay implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/ocr/search/ti", 1, ZJEssayCameraActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
