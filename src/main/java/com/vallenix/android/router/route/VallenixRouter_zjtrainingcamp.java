/*
 * Registers eight training camp routes, all of type ACTIVITY, in a list rebuilt on each call. Six
 * summary paths for different camp kinds all open ZJCampSummaryActivity, so each of them reaches
 * the same screen.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjtrainingcamp.ZJTrainingCampHomeActivity;
import com.vallenix.android.module.zhaojiao.zjtrainingcamp.summary.ZJCampSummaryActivity;
import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.training_camp.exercise.CampSubjectReportActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjtrainingcamp implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    list.add(new RouteMeta("/{coursePrefix}/trainingCamp/home", 1, ZJTrainingCampHomeActivity.class, RouteMeta.Type.ACTIVITY));
    // The six summary paths share the {tiCourse} prefix and the trailing {productId}/{exerciseId}
    // segments, and differ only in the camp word before summary.
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/hell/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/sub/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/ultimate/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/mnks/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{tiCourse}/trainingCamp/xingzhengzhifa/summary/{productId}/{exerciseId}", 1, ZJCampSummaryActivity.class, RouteMeta.Type.ACTIVITY));
    // Only this report route passes Integer.MAX_VALUE; the other seven pass 1.
    list.add(new RouteMeta("/{tiCourse}/camp/subject/exercise/{exerciseId}/report", Integer.MAX_VALUE, CampSubjectReportActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
