/*
 * Registers five member routes, each passing 1 as the second RouteMeta argument and type ACTIVITY,
 * in a list built fresh on each routeList call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjvip.ui.ZJMemberRightsActivity;
import com.vallenix.android.module.zhaojiao.zjvip.ui.pay.ZJPayActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Four paths all open ZJMemberRightsActivity; /member/pay opens ZJPayActivity.
 */
public class VallenixRouter_zjvip implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    list.add(new RouteMeta("/member/rights", 1, ZJMemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
    // This path and the next lead with a braced segment, named {coursePrefix} here and
    // {coursePrefix2} below, while /member/rights and /member/center are fully literal.
    list.add(new RouteMeta("/{coursePrefix}/member/center", 1, ZJMemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/{coursePrefix2}/member", 1, ZJMemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/member/center", 1, ZJMemberRightsActivity.class, RouteMeta.Type.ACTIVITY));
    // The member pay page's path (PayActivity's @Route) opens its zj form.
    list.add(new RouteMeta("/member/pay", 1, ZJPayActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
