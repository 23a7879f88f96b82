/*
 * Registers five material routes in a new list on each call. Three go to material pages, and two
 * go to SingleFileRouter from the downloader package.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.zjmaterial.ui.auto.MaterialAutoListActivity;
import com.vallenix.android.zjmaterial.ui.detail.ZJMaterialDetailActivity;
import com.vallenix.android.zjmaterial.ui.home.ZJMaterialHomeActivity;
import com.vallenix.downloader.singlefile.SingleFileRouter;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * All routes are literal paths with no placeholders and use Integer.MAX_VALUE. Nothing the
 * pages need is carried in the path.
 */
public class VallenixRouter_zjmaterial implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/zjmaterial/home", Integer.MAX_VALUE, ZJMaterialHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjmaterial/detail", Integer.MAX_VALUE, ZJMaterialDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjmaterial/autolist", Integer.MAX_VALUE, MaterialAutoListActivity.class, RouteMeta.Type.ACTIVITY));
        // SingleFileRouter is registered with the ACTIVITY type under both /viewpdf and
        // /jingpinban/material, so both paths reach the same class.
        routeMetaList.add(new RouteMeta("/viewpdf", Integer.MAX_VALUE, SingleFileRouter.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/jingpinban/material", Integer.MAX_VALUE, SingleFileRouter.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
