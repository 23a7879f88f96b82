/*
 * Hands the router one route, a fixed path with no variables, that opens SubjectChooseActivity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.kjaccount.subject.SubjectChooseActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/** The kj account routes: the subject (exam direction) choice. */
public class VallenixRouter_kjaccount implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        // Each call builds a new list, so a caller that changes it leaves later calls unaffected.
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/kjaccount/subject", Integer.MAX_VALUE, SubjectChooseActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
