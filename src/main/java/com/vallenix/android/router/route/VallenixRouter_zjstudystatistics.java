/*
 * Supplies the study record and study check activities under literal /zj paths, both with
 * Integer.MAX_VALUE and type ACTIVITY, in a list rebuilt on each routeList call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.ui.StudyCheckActivity;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.ui.StudyRecordActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjstudystatistics implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    list.add(new RouteMeta("/zj/studyrecord", Integer.MAX_VALUE, StudyRecordActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zj/studycheck", Integer.MAX_VALUE, StudyCheckActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
