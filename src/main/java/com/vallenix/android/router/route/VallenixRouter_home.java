package com.vallenix.android.router.route;

import com.vallenix.android.kjhome.discovery.KJDiscoveryActivity;
import com.vallenix.android.kjstudycenter.assist.StudyAssistActivity;
import com.vallenix.android.kjstudycenter.detail.KJCouseDetailActivity;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;
import com.vallenix.android.module.home.zj.zjcollect.CollectActivity;
import com.vallenix.android.module.home.zj.zjreport.ZJUserReportActivity;
import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.uni.activity.addon.WebBrowseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * The routes of the home part's screens, as their @Route annotations name them: home (its tab
 * in the "tab" parameter), the KJ discovery (the community feed), a study-centre course's detail
 * (its id in the path), the study assistant (its QR code in "qrUrl"), the user report, whose
 * tiCourse is carried in the path, the collection (its course in "tiCourse"), a practice's course
 * home (tiCourseId, tiCourseName, tiCoursePrefix) and the web page (its "title" and "url").
 */
public class VallenixRouter_home implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/home", Integer.MAX_VALUE, HomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/kjdiscovery/home", Integer.MAX_VALUE, KJDiscoveryActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/kjstudycenter/detail/{courseId}", Integer.MAX_VALUE, KJCouseDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/kjstudycenter/assist", Integer.MAX_VALUE, StudyAssistActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/zjuser/report", Integer.MAX_VALUE, ZJUserReportActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zj/collect", Integer.MAX_VALUE, CollectActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/kjhome/course", Integer.MAX_VALUE, KJCourseHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/browser", Integer.MAX_VALUE, WebBrowseActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
