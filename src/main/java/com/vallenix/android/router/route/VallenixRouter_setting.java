/*
 * Gives the router one fixed route, with no path variables, that opens AboutActivity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.setting.about.AboutActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Registers the about page of the settings.
 */
public class VallenixRouter_setting implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    // This is the same top priority as the Route annotation's default, so no route can outrank it.
    list.add(new RouteMeta("/about", Integer.MAX_VALUE, AboutActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
