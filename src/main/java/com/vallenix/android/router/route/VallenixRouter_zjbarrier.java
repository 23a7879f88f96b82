/*
 * Registers four barrier-practice routes (exercise, report, home and detail) in a new list on each
 * call, all with Integer.MAX_VALUE.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.zjbarrier.ui.detail.ZJBarrierDetailActivity;
import com.vallenix.android.zjbarrier.ui.exercise.ZJBarrierExerciseActivity;
import com.vallenix.android.zjbarrier.ui.home.ZJBarrierHomeActivity;
import com.vallenix.android.zjbarrier.ui.report.ZJBarrierReportActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjbarrier implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // The exercise placeholder carries a suffix, :\\d+ in the source and \d+ in the resulting
        // string. The report path's {exerciseId} has no suffix.
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjBarrierExercise/{exerciseId:\\d+}", Integer.MAX_VALUE, ZJBarrierExerciseActivity.class, RouteMeta.Type.ACTIVITY));
        // The segment here is lower-case zjbarrier, while the other paths in this list write
        // zjBarrierExercise and zjBarrier. The text differs in case.
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjbarrier/report/{exerciseId}", Integer.MAX_VALUE, ZJBarrierReportActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjBarrier/home", Integer.MAX_VALUE, ZJBarrierHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // The detail route names its placeholder {tiCoursePrefix}, not the {tiCourse} the first
        // two entries use.
        routeMetaList.add(new RouteMeta("/zjBarrier/detail/{tiCoursePrefix}", Integer.MAX_VALUE, ZJBarrierDetailActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
