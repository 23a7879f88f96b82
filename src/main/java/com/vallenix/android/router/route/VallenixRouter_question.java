package com.vallenix.android.router.route;

import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * The question module's answering page: a new exercise made from the "createForm" parameter, or
 * the exercise of the path's id. "/x/exercise/create" fits both patterns; the first one listed,
 * the create route, takes it.
 */
public class VallenixRouter_question implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{tiCourse}/exercise/create", Integer.MAX_VALUE, QuestionActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}", Integer.MAX_VALUE, QuestionActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
