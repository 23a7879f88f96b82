/*
 * Gives the router a single route, a fixed path with no variables, that opens AddressEditActivity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.address.activity.AddressEditActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Registers the address page.
 */
public class VallenixRouter_address implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    // Integer.MAX_VALUE is the Route annotation's default priority, and no route can rank above
    // it.
    list.add(new RouteMeta("/user/address/edit", Integer.MAX_VALUE, AddressEditActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
