/*
 * Registers one route with int 1 that sends /{tiCourse}/ocr/{questionId} to the shenlun OCR
 * Activity, in a new list built on each call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjocr.shenlun.ZJShenlunOcrActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjocr implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // The path has two placeholders, the course first and the question id last.
        routeMetaList.add(new RouteMeta("/{tiCourse}/ocr/{questionId}", 1, ZJShenlunOcrActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
